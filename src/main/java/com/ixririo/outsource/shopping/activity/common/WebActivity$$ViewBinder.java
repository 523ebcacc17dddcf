/*
 * Copies the views of WebActivity's layout into the activity's fields, and clears them again. bind
 * looks up each of nine ids with findRequiredView, and castView turns each view into the field's
 * declared type. The text passed with each lookup names the field in the error raised when that
 * view is absent. unbind sets the same nine fields back to null.
 */
package com.ixririo.outsource.shopping.activity.common;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * If a view is missing from the layout, binding stops at that lookup with an exception naming
   * the field, so the fields after it in this list stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.root_view, "field 'mRootView'");
    view = finder.findRequiredView(source, R.id.wb_url, "field 'webView'");
    target.webView = finder.castView(view, R.id.wb_url, "field 'webView'");
    view = finder.findRequiredView(source, R.id.iv_pro_back, "field 'ivProBack'");
    target.ivProBack = finder.castView(view, R.id.iv_pro_back, "field 'ivProBack'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_webshare, "field 'iv_webshare'");
    target.iv_webshare = finder.castView(view, R.id.iv_webshare, "field 'iv_webshare'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_webclose, "field 'iv_webclose'");
    target.iv_webclose = finder.castView(view, R.id.iv_webclose, "field 'iv_webclose'");
    view = finder.findRequiredView(source, R.id.ll_web, "field 'll_web'");
    target.ll_web = finder.castView(view, R.id.ll_web, "field 'll_web'");
    view = finder.findRequiredView(source, R.id.tv_wc, "field 'tvWc'");
    target.tvWc = finder.castView(view, R.id.tv_wc, "field 'tvWc'");
  }

  /**
   * After this call the activity's view fields are null, so its code must not touch them until
   * bind runs again.
   */
  @Override public void unbind(T target) {
    target.mRootView = null;
    target.webView = null;
    target.ivProBack = null;
    target.ivBack = null;
    target.iv_webshare = null;
    target.tvTitle = null;
    target.iv_webclose = null;
    target.ll_web = null;
    target.tvWc = null;
  }
}
