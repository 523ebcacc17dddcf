/*
 * Binds the coupon list's RecyclerView into SelectCouponActivity after super.bind has bound the
 * CommonActivity views. The view must exist in source and is cast to the field's type. unbind
 * nulls it after the parent's fields are cleared.
 */
package com.ixririo.outsource.shopping.activity.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.activity.common.CommonActivity$$ViewBinder;

public class SelectCouponActivity$$ViewBinder<T extends SelectCouponActivity> extends CommonActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.recyclerView = null;
  }
}
