/*
 * Connects LogisticsActivity's six annotated view fields to views in its inflated layout, and
 * clears them again. bind runs once the content view is set and looks up each id in turn. unbind
 * nulls the same fields so the activity no longer holds its views.
 */
package com.ixririo.outsource.shopping.activity.common;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;

public class LogisticsActivity$$ViewBinder<T extends LogisticsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws if the id is absent from source, and the quoted field text goes
   * into the error message. castView then casts to the field's declared type, so a layout view of
   * another class fails here rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_wc, "field 'tvWc'");
    target.tvWc = finder.castView(view, R.id.tv_wc, "field 'tvWc'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.fg_logisitics, "field 'fgLogisitics'");
    target.fgLogisitics = finder.castView(view, R.id.fg_logisitics, "field 'fgLogisitics'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvWc = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.fgLogisitics = null;
  }
}
