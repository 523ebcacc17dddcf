/*
 * Ties the designer detail cell holder to its layout. bind finds the required image, price and
 * name views by id and casts each into its field, and the quoted field name labels the error if
 * one is missing. unbind clears all three.
 */
package com.ixririo.outsource.shopping.adapter.feilei;

import android.view.View;

import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;

public class DeginerDetailAdapter$ViewHolder$$ViewBinder<T extends DeginerDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_detail, "field 'ivDetail'");
    target.ivDetail = finder.castView(view, R.id.iv_detail, "field 'ivDetail'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.ivDetail = null;
    target.tvMoney = null;
    target.tvName = null;
  }
}
