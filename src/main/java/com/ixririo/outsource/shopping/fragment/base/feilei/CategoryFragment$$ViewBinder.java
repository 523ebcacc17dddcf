/*
 * Copies the lv_left and lv_right views of a CategoryFragment layout into its lvLeft and lvRight
 * fields on bind, and sets both back to null on unbind.
 */
package com.ixririo.outsource.shopping.fragment.base.feilei;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.view.StickyGridHeadersGridView;

public class CategoryFragment$$ViewBinder<T extends com.ixririo.outsource.shopping.fragment.base.feilei.CategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout; the quoted field name only
    // labels that error.
    view = finder.findRequiredView(source, R.id.lv_left, "field 'lvLeft'");
    target.lvLeft = finder.castView(view, R.id.lv_left, "field 'lvLeft'");
    view = finder.findRequiredView(source, R.id.lv_right, "field 'lvRight'");
    target.lvRight = finder.castView(view, R.id.lv_right, "field 'lvRight'");
  }

  @Override
  public void unbind(T target) {
    // CategoryFragment's handler tests lvLeft for null to see whether the view is gone.
    target.lvLeft = null;
    target.lvRight = null;
  }
}
