/*
 * Connects the about screen's fourteen views to GuanYuActivity's fields and releases them again.
 * bind looks up each id in source and casts the view to its field's type, throwing an exception
 * that names the field when an id is missing or has another view type. unbind nulls the same
 * fourteen fields.
 */
package com.ixririo.outsource.shopping.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;

public class GuanYuActivity$$ViewBinder<T extends GuanYuActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run one after another in this order, and the first missing id stops bind, leaving
    // the later fields unset.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_pro_back, "field 'ivProBack'");
    target.ivProBack = finder.castView(view, R.id.iv_pro_back, "field 'ivProBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_wc, "field 'tvWc'");
    target.tvWc = finder.castView(view, R.id.tv_wc, "field 'tvWc'");
    // tv_sort is cast to ImageView because the tvSort field is declared as one; a TextView with
    // that id would fail the cast.
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'");
    target.tvSort = finder.castView(view, R.id.tv_sort, "field 'tvSort'");
    view = finder.findRequiredView(source, R.id.iv_pro_sort, "field 'ivProSort'");
    target.ivProSort = finder.castView(view, R.id.iv_pro_sort, "field 'ivProSort'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit'");
    target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
    view = finder.findRequiredView(source, R.id.iv_title, "field 'ivTitle'");
    target.ivTitle = finder.castView(view, R.id.iv_title, "field 'ivTitle'");
    view = finder.findRequiredView(source, R.id.tv_bbh, "field 'tvBbh'");
    target.tvBbh = finder.castView(view, R.id.tv_bbh, "field 'tvBbh'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_img_des, "field 'ivImgDes'");
    target.ivImgDes = finder.castView(view, R.id.iv_img_des, "field 'ivImgDes'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    // ll_load must be a LinearLayout; it is the row the activity shows or hides depending on the
    // update info it receives.
    view = finder.findRequiredView(source, R.id.ll_load, "field 'll_load'");
    target.ll_load = finder.castView(view, R.id.ll_load, "field 'll_load'");
  }

  /**
   * Nulling the fields releases the activity's references to its views; bind must run again before
   * the fields are used.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.ivProBack = null;
    target.tvTitle = null;
    target.tvWc = null;
    target.tvSort = null;
    target.ivProSort = null;
    target.tvEdit = null;
    target.ivTitle = null;
    target.tvBbh = null;
    target.tvName = null;
    target.ivImgDes = null;
    target.tvDes = null;
    target.tvCompany = null;
    target.ll_load = null;
  }
}
