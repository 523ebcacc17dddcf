/*
 * Connects OkOrderActivity's view fields to the inflated layout, and later clears them. bind looks
 * up each layout id through the ButterKnife Finder, casts the view to the field's declared type
 * and stores it on the target. unbind sets the same 26 fields back to null. Binding must run after
 * the layout is in place, and every id listed here must exist in that layout, because every lookup
 * is a required one.
 */
package com.ixririo.outsource.shopping.activity.common;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.view.CustomScrollListView;

/**
 * T is bounded by OkOrderActivity, so the fields can be assigned without casts; any subclass can
 * be bound too. The binder writes the fields directly, which is why the activity does not declare
 * them private.
 */
public class OkOrderActivity$$ViewBinder<T extends OkOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches for views, and target receives them. The single local
   * view holds each found view only until it is cast and stored.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every pair below follows one pattern. findRequiredView fails with the quoted field text when
    // the id is absent, and castView fails when the view is not of the field's type. For example,
    // tv_sort must be an ImageView because the field tvSort is declared as one.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_pro_back, "field 'ivProBack'");
    target.ivProBack = finder.castView(view, R.id.iv_pro_back, "field 'ivProBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_wc, "field 'tvWc'");
    target.tvWc = finder.castView(view, R.id.tv_wc, "field 'tvWc'");
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'");
    target.tvSort = finder.castView(view, R.id.tv_sort, "field 'tvSort'");
    view = finder.findRequiredView(source, R.id.iv_pro_sort, "field 'ivProSort'");
    target.ivProSort = finder.castView(view, R.id.iv_pro_sort, "field 'ivProSort'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit'");
    target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
    view = finder.findRequiredView(source, R.id.iv_line, "field 'ivLine'");
    target.ivLine = finder.castView(view, R.id.iv_line, "field 'ivLine'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_sf_money, "field 'tv_sf_money'");
    target.tv_sf_money = finder.castView(view, R.id.tv_sf_money, "field 'tv_sf_money'");
    view = finder.findRequiredView(source, R.id.tv_qfk, "field 'tv_qfk'");
    target.tv_qfk = finder.castView(view, R.id.tv_qfk, "field 'tv_qfk'");
    view = finder.findRequiredView(source, R.id.tv_mr, "field 'tv_mr'");
    target.tv_mr = finder.castView(view, R.id.tv_mr, "field 'tv_mr'");
    view = finder.findRequiredView(source, R.id.tv_addresmr, "field 'tv_addresmr'");
    target.tv_addresmr = finder.castView(view, R.id.tv_addresmr, "field 'tv_addresmr'");
    view = finder.findRequiredView(source, R.id.iv_enter, "field 'ivEnter'");
    target.ivEnter = finder.castView(view, R.id.iv_enter, "field 'ivEnter'");
    view = finder.findRequiredView(source, R.id.rl_mr, "field 'rlMr'");
    target.rlMr = finder.castView(view, R.id.rl_mr, "field 'rlMr'");
    view = finder.findRequiredView(source, R.id.lv_shopping, "field 'lvShopping'");
    target.lvShopping = finder.castView(view, R.id.lv_shopping, "field 'lvShopping'");
    view = finder.findRequiredView(source, R.id.rl_wykfp, "field 'rlWykfp'");
    target.rlWykfp = finder.castView(view, R.id.rl_wykfp, "field 'rlWykfp'");
    view = finder.findRequiredView(source, R.id.rl_xy, "field 'rl_xy'");
    target.rl_xy = finder.castView(view, R.id.rl_xy, "field 'rl_xy'");
    view = finder.findRequiredView(source, R.id.cb_me_yi, "field 'cb_me_yi'");
    target.cb_me_yi = finder.castView(view, R.id.cb_me_yi, "field 'cb_me_yi'");
    view = finder.findRequiredView(source, R.id.tv_xieyi, "field 'tv_xieyi'");
    target.tv_xieyi = finder.castView(view, R.id.tv_xieyi, "field 'tv_xieyi'");
    // The layout id and field name differ here. The view with id ly_coupon is stored in rl_coupon,
    // whose declared type is LinearLayout, so that view must be a LinearLayout or a subclass of
    // it.
    view = finder.findRequiredView(source, R.id.ly_coupon, "field 'rl_coupon'");
    target.rl_coupon = finder.castView(view, R.id.ly_coupon, "field 'rl_coupon'");
    view = finder.findRequiredView(source, R.id.tv_coupon_count, "field 'tvCouponCount'");
    target.tvCouponCount = finder.castView(view, R.id.tv_coupon_count, "field 'tvCouponCount'");
    view = finder.findRequiredView(source, R.id.tv_use_coupon_name, "field 'tvUseCouponName'");
    target.tvUseCouponName = finder.castView(view, R.id.tv_use_coupon_name, "field 'tvUseCouponName'");
    view = finder.findRequiredView(source, R.id.tv_hint_use_limit, "field 'mTvHintUseLimit'");
    target.mTvHintUseLimit = finder.castView(view, R.id.tv_hint_use_limit, "field 'mTvHintUseLimit'");
  }

  /**
   * Releases every view reference that bind set, so the activity stops pointing at its views. The
   * fields must not be used again until bind runs once more.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.ivProBack = null;
    target.tvTitle = null;
    target.tvWc = null;
    target.tvSort = null;
    target.ivProSort = null;
    target.tvEdit = null;
    target.ivLine = null;
    target.tvName = null;
    target.tvNumber = null;
    target.tvAddress = null;
    target.tv_sf_money = null;
    target.tv_qfk = null;
    target.tv_mr = null;
    target.tv_addresmr = null;
    target.ivEnter = null;
    target.rlMr = null;
    target.lvShopping = null;
    target.rlWykfp = null;
    target.rl_xy = null;
    target.cb_me_yi = null;
    target.tv_xieyi = null;
    target.rl_coupon = null;
    target.tvCouponCount = null;
    target.tvUseCouponName = null;
    target.mTvHintUseLimit = null;
  }
}
