/*
 * Connects ProtoclWebActivity's eight annotated view fields to views in its layout, and releases
 * them. bind looks up and casts each id in field order. unbind sets the same eight fields back to
 * null.
 */
package com.ixririo.outsource.shopping.activity.common;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;

public class ProtoclWebActivity$$ViewBinder<T extends ProtoclWebActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups stop at the first failure. findRequiredView throws when an id is missing from source,
   * and castView throws when the view is not of the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_pro_back, "field 'ivProBack'");
    target.ivProBack = finder.castView(view, R.id.iv_pro_back, "field 'ivProBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_wc, "field 'tvWc'");
    target.tvWc = finder.castView(view, R.id.tv_wc, "field 'tvWc'");
    // The tv_sort id is cast to the field's type, ImageView, so the layout must hold an ImageView
    // under that id or castView throws.
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'");
    target.tvSort = finder.castView(view, R.id.tv_sort, "field 'tvSort'");
    view = finder.findRequiredView(source, R.id.iv_pro_sort, "field 'ivProSort'");
    target.ivProSort = finder.castView(view, R.id.iv_pro_sort, "field 'ivProSort'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit'");
    target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
    // The wb_url view lands in the field named webView, and the quoted text names the field, not
    // the id, in any error message.
    view = finder.findRequiredView(source, R.id.wb_url, "field 'webView'");
    target.webView = finder.castView(view, R.id.wb_url, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.ivProBack = null;
    target.tvTitle = null;
    target.tvWc = null;
    target.tvSort = null;
    target.ivProSort = null;
    target.tvEdit = null;
    target.webView = null;
  }
}
