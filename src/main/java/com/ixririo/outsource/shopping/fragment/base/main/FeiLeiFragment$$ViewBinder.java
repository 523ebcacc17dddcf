/*
 * Looks up the three bound views of a FeiLeiFragment by id and assigns them to its fields;
 * findRequiredView makes bind fail when any of the ids is absent from the layout, and unbind
 * clears all three fields again.
 */
package com.ixririo.outsource.shopping.fragment.base.main;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;

public class FeiLeiFragment$$ViewBinder<T extends FeiLeiFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // The placeholder field is declared as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    target.fake_status_bar = view;
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.viewpager = null;
    target.fake_status_bar = null;
  }
}
