/*
 * Binds the holder of the sticky-header category grid to its cell. The image and name views are
 * found by id, with an error if either is missing, and cast into the holder; unbind nulls both
 * fields.
 */
package com.ixririo.outsource.shopping.adapter.feilei;

import android.view.View;

import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;

public class CategoryRigthAdapter$ViewHolder$$ViewBinder<T extends CategoryRigthAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_shopping_img, "field 'ivShoppingImg'");
    target.ivShoppingImg = finder.castView(view, R.id.iv_shopping_img, "field 'ivShoppingImg'");
    view = finder.findRequiredView(source, R.id.tv_shopping_name, "field 'tvShoppingName'");
    target.tvShoppingName = finder.castView(view, R.id.tv_shopping_name, "field 'tvShoppingName'");
  }

  @Override public void unbind(T target) {
    target.ivShoppingImg = null;
    target.tvShoppingName = null;
  }
}
