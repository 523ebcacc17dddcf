/*
 * Connects the colour grid holder to its cell: bind finds the required text view by id and casts
 * it into tvYs, and unbind clears it.
 */
package com.ixririo.outsource.shopping.adapter.feilei;

import android.view.View;

import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;

public class ColorGridAdapter$ViewHolder$$ViewBinder<T extends ColorGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ys, "field 'tvYs'");
    target.tvYs = finder.castView(view, R.id.tv_ys, "field 'tvYs'");
  }

  @Override public void unbind(T target) {
    target.tvYs = null;
  }
}
