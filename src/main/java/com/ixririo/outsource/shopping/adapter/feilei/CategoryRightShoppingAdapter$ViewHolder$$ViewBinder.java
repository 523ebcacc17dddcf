/*
 * Binds the right-hand shopping row holder. bind finds the required image and name views by id in
 * the row and casts each into the holder's field, and the quoted field name labels the error if a
 * view is absent. unbind sets both fields back to null.
 */
package com.ixririo.outsource.shopping.adapter.feilei;

import android.view.View;

import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;

public class CategoryRightShoppingAdapter$ViewHolder$$ViewBinder<T extends CategoryRightShoppingAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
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
