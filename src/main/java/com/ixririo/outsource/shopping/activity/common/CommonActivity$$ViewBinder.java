/*
 * Binds the title bar's tv_title, tv_wc and iv_back views into CommonActivity's fields and nulls
 * them in unbind. Each lookup is required, so any layout returned by getLayoutId must contain all
 * three ids with matching view types.
 */
package com.ixririo.outsource.shopping.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;

public class CommonActivity$$ViewBinder<T extends CommonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_wc, "field 'tvWc'");
    target.tvWc = finder.castView(view, R.id.tv_wc, "field 'tvWc'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvWc = null;
    target.ivBack = null;
  }
}
