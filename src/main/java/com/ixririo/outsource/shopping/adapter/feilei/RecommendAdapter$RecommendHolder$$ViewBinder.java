/*
 * Wires the recommendation row holder to its layout: bind finds the three image views by id, each
 * required, and casts them into ivImg, ivImgOne and ivImgTwo; unbind nulls all three so the holder
 * no longer references them.
 */
package com.ixririo.outsource.shopping.adapter.feilei;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;

public class RecommendAdapter$RecommendHolder$$ViewBinder<T extends RecommendAdapter.RecommendHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id stops binding with an error that quotes the field description given here.
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.iv_img_one, "field 'ivImgOne'");
    target.ivImgOne = finder.castView(view, R.id.iv_img_one, "field 'ivImgOne'");
    view = finder.findRequiredView(source, R.id.iv_img_two, "field 'ivImgTwo'");
    target.ivImgTwo = finder.castView(view, R.id.iv_img_two, "field 'ivImgTwo'");
  }

  @Override public void unbind(T target) {
    target.ivImg = null;
    target.ivImgOne = null;
    target.ivImgTwo = null;
  }
}
