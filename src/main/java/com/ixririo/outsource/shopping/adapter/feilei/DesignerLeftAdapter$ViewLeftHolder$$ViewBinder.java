/*
 * Wires the designer-list row holder to its layout: bind looks up the marker image and title text
 * by id and casts each into the holder's field, and unbind nulls both fields.
 */
package com.ixririo.outsource.shopping.adapter.feilei;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;

public class DesignerLeftAdapter$ViewLeftHolder$$ViewBinder<T extends DesignerLeftAdapter.ViewLeftHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error quoting the field description when the row
    // layout has no view with this id.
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
