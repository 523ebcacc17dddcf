/*
 * Binds the twelve views of one order-detail row into the fields of an
 * OrderDetailAdapter.OrderViewHolder, and clears those fields again. bind looks up each id in the
 * row view through the ButterKnife Finder and casts it to the field's declared type. unbind sets
 * the same fields back to null. The holder's constructor reaches this class through
 * ButterKnife.bind(this, view).
 */
package com.ixririo.outsource.shopping.adapter.me;

import android.view.View;

import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;

public class OrderDetailAdapter$OrderViewHolder$$ViewBinder<T extends OrderDetailAdapter.OrderViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from source, so
   * order_detail_list must contain every id listed here. castView then converts the view to the
   * field's type, such as CustomScrollListView for lvOrderList.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_bgmc, "field 'tvBgmc'");
    target.tvBgmc = finder.castView(view, R.id.tv_bgmc, "field 'tvBgmc'");
    view = finder.findRequiredView(source, R.id.tv_zzwl, "field 'tvZzwl'");
    target.tvZzwl = finder.castView(view, R.id.tv_zzwl, "field 'tvZzwl'");
    view = finder.findRequiredView(source, R.id.lv_order_list, "field 'lvOrderList'");
    target.lvOrderList = finder.castView(view, R.id.lv_order_list, "field 'lvOrderList'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, R.id.ll_heji, "field 'llHeji'");
    target.llHeji = finder.castView(view, R.id.ll_heji, "field 'llHeji'");
    view = finder.findRequiredView(source, R.id.tv_qfk, "field 'tvQfk'");
    target.tvQfk = finder.castView(view, R.id.tv_qfk, "field 'tvQfk'");
    view = finder.findRequiredView(source, R.id.tv_dfk, "field 'tvDfk'");
    target.tvDfk = finder.castView(view, R.id.tv_dfk, "field 'tvDfk'");
    view = finder.findRequiredView(source, R.id.tv_ddgb, "field 'tvDdgb'");
    target.tvDdgb = finder.castView(view, R.id.tv_ddgb, "field 'tvDdgb'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
    view = finder.findRequiredView(source, R.id.rl_zjs, "field 'rl_zjs'");
    target.rl_zjs = finder.castView(view, R.id.rl_zjs, "field 'rl_zjs'");
    view = finder.findRequiredView(source, R.id.rl_dfks, "field 'rl_dfks'");
    target.rl_dfks = finder.castView(view, R.id.rl_dfks, "field 'rl_dfks'");
  }

  /**
   * Nulls exactly the fields that bind filled, so the holder keeps no references to views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.tvBgmc = null;
    target.tvZzwl = null;
    target.lvOrderList = null;
    target.tvOrderNumber = null;
    target.llHeji = null;
    target.tvQfk = null;
    target.tvDfk = null;
    target.tvDdgb = null;
    target.tv_money = null;
    target.rl_title = null;
    target.rl_zjs = null;
    target.rl_dfks = null;
  }
}
