/*
 * Binds the after-sale screen's pager and sliding tab strip into the activity, after super.bind
 * has bound the views CommonActivity uses. Each id must be present in source, and its view is cast
 * to the field's type. unbind lets the parent clear its fields first, then nulls these two.
 */
package com.ixririo.outsource.shopping.activity.me;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.activity.common.CommonActivity$$ViewBinder;

public class ReturnedAfterSaleActivity$$ViewBinder<T extends ReturnedAfterSaleActivity> extends CommonActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.viewpager = null;
    target.tabLayout = null;
  }
}
