/*
 * Binds the single tv_sort TextView of a SortAdapter.ViewHolder from the row by id, failing if the
 * layout lacks it, and sets the field back to null in unbind.
 */
package com.ixririo.outsource.shopping.adapter.common;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;

public class SortAdapter$ViewHolder$$ViewBinder<T extends SortAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'");
    target.tvSort = finder.castView(view, R.id.tv_sort, "field 'tvSort'");
  }

  @Override public void unbind(T target) {
    target.tvSort = null;
  }
}
