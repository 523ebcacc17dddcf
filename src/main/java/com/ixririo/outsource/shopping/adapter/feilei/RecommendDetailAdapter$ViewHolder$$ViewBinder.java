/*
 * Wires the recommendation-detail row holder to its layout: bind finds the product image, price
 * text and name text by id, each required, and casts them into the holder's fields; unbind nulls
 * all three.
 */
package com.ixririo.outsource.shopping.adapter.feilei;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;

public class RecommendDetailAdapter$ViewHolder$$ViewBinder<T extends RecommendDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If any of these ids is absent from the inflated row, binding stops with an error that names
    // the field.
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
