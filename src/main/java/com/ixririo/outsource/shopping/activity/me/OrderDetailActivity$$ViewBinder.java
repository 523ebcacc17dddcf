/*
 * Binds the order detail screen's four views by resource id into the activity's fields. The Finder
 * fails with the quoted field name if a view is missing. unbind nulls the same fields so no view
 * references remain.
 */
package com.ixririo.outsource.shopping.activity.me;

import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;

public class OrderDetailActivity$$ViewBinder<T extends com.ixririo.outsource.shopping.activity.me.OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvWc = finder.castView(finder.findRequiredView(source, R.id.tv_wc, "field 'tvWc'"), R.id.tv_wc, "field 'tvWc'");
    target.lvOrderDetail = finder.castView(finder.findRequiredView(source, R.id.lv_order_detail, "field 'lvOrderDetail'"), R.id.lv_order_detail, "field 'lvOrderDetail'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvWc = null;
    target.lvOrderDetail = null;
  }
}
