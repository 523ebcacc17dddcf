/*
 * Extends the common binder. After the base class binds its own views, it binds the status icon,
 * the status text and the detail link of the after-sale result screen. Clicks on the link go to
 * onViewClicked. unbind clears the base fields first, then these three.
 */
package com.ixririo.outsource.shopping.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.activity.common.CommonActivity$$ViewBinder;

public class AfterSaleOrderStatusActivity$$ViewBinder<T extends AfterSaleOrderStatusActivity> extends CommonActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.iv_status, "field 'ivStatus'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_show_detail, "field 'tvShowDetail' and method 'onViewClicked'");
    target.tvShowDetail = finder.castView(view, R.id.tv_show_detail, "field 'tvShowDetail'");
    // The debouncing listener ignores quick repeat taps, so a double tap calls onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.ivStatus = null;
    target.tvStatus = null;
    target.tvShowDetail = null;
  }
}
