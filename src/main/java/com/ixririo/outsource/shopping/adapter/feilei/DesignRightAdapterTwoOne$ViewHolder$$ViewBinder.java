/*
 * Attaches the designer row holder to its layout. bind looks up the required avatar, name, work
 * count and description views by id and casts each into the matching holder field, and a missing
 * view raises an error naming that field. unbind sets all four fields back to null so the holder
 * no longer keeps the row's views.
 */
package com.ixririo.outsource.shopping.adapter.feilei;

import android.view.View;

import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;

public class DesignRightAdapterTwoOne$ViewHolder$$ViewBinder<T extends DesignRightAdapterTwoOne.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_degin_img, "field 'ivDeginImg'");
    target.ivDeginImg = finder.castView(view, R.id.iv_degin_img, "field 'ivDeginImg'");
    view = finder.findRequiredView(source, R.id.tv_degin_name, "field 'tvDeginName'");
    target.tvDeginName = finder.castView(view, R.id.tv_degin_name, "field 'tvDeginName'");
    view = finder.findRequiredView(source, R.id.tv_degin_number, "field 'tvDeginNumber'");
    target.tvDeginNumber = finder.castView(view, R.id.tv_degin_number, "field 'tvDeginNumber'");
    view = finder.findRequiredView(source, R.id.tv_degin_des, "field 'tvDeginDes'");
    target.tvDeginDes = finder.castView(view, R.id.tv_degin_des, "field 'tvDeginDes'");
  }

  @Override public void unbind(T target) {
    target.ivDeginImg = null;
    target.tvDeginName = null;
    target.tvDeginNumber = null;
    target.tvDeginDes = null;
  }
}
