/*
 * Links the left-hand category row holder to its layout. bind looks up the image and title views
 * by id in the inflated row and casts each into the holder's field, and unbind clears both fields
 * again.
 */
package com.ixririo.outsource.shopping.adapter.feilei;

import android.view.View;

import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;

public class CategoryLeftAdapter$ViewLeftHolder$$ViewBinder<T extends CategoryLeftAdapter.ViewLeftHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_tile, "field 'tvTile'");
    target.tvTile = finder.castView(view, R.id.tv_tile, "field 'tvTile'");
  }

  @Override public void unbind(T target) {
    target.ivImg = null;
    target.tvTile = null;
  }
}
