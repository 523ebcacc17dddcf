/*
 * Butter Knife binder for MainActivity. bind() looks up each layout view by id in the source,
 * casts it to the type of its field and stores it on the target. unbind() clears the same thirteen
 * fields, so the binder must run after the layout is inflated and before any of those fields are
 * read.
 */
package com.ixririo.outsource.shopping;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends com.ixririo.outsource.shopping.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids fails binding at once
   * instead of leaving a field null. The quoted text names the field in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_man, "field 'mRootView'");
    // castView converts the found View to the declared field type, here LinearLayout for
    // mRootView.
    target.mRootView = finder.castView(view, R.id.rl_man, "field 'mRootView'");
    view = finder.findRequiredView(source, R.id.fragment, "field 'fragment'");
    target.fragment = finder.castView(view, R.id.fragment, "field 'fragment'");
    view = finder.findRequiredView(source, R.id.rl_index, "field 'rlIndex'");
    target.rlIndex = finder.castView(view, R.id.rl_index, "field 'rlIndex'");
    view = finder.findRequiredView(source, R.id.iv_feilei, "field 'ivFeilei'");
    target.ivFeilei = finder.castView(view, R.id.iv_feilei, "field 'ivFeilei'");
    view = finder.findRequiredView(source, R.id.rl_feilei, "field 'rlFeilei'");
    target.rlFeilei = finder.castView(view, R.id.rl_feilei, "field 'rlFeilei'");
    view = finder.findRequiredView(source, R.id.iv_index, "field 'ivIndex'");
    target.ivIndex = finder.castView(view, R.id.iv_index, "field 'ivIndex'");
    view = finder.findRequiredView(source, R.id.iv_shopping, "field 'ivShopping'");
    target.ivShopping = finder.castView(view, R.id.iv_shopping, "field 'ivShopping'");
    view = finder.findRequiredView(source, R.id.rl_shopping, "field 'rlShopping'");
    target.rlShopping = finder.castView(view, R.id.rl_shopping, "field 'rlShopping'");
    view = finder.findRequiredView(source, R.id.iv_me, "field 'ivMe'");
    target.ivMe = finder.castView(view, R.id.iv_me, "field 'ivMe'");
    view = finder.findRequiredView(source, R.id.tv_shopping_number, "field 'tv_shopping_number'");
    target.tv_shopping_number = finder.castView(view, R.id.tv_shopping_number, "field 'tv_shopping_number'");
    // redPoint is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.red_point, "field 'redPoint'");
    target.redPoint = view;
    view = finder.findRequiredView(source, R.id.rl_me, "field 'rlMe'");
    target.rlMe = finder.castView(view, R.id.rl_me, "field 'rlMe'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
  }

  /**
   * Nulls every bound field so the target no longer holds references to views from the released
   * layout.
   */
  @Override public void unbind(T target) {
    target.mRootView = null;
    target.fragment = null;
    target.rlIndex = null;
    target.ivFeilei = null;
    target.rlFeilei = null;
    target.ivIndex = null;
    target.ivShopping = null;
    target.rlShopping = null;
    target.ivMe = null;
    target.tv_shopping_number = null;
    target.redPoint = null;
    target.rlMe = null;
    target.tabLayout = null;
  }
}
