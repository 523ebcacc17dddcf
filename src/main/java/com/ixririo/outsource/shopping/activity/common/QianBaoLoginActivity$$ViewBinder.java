/*
 * Connects QianBaoLoginActivity's eleven annotated view fields to views in its layout, and
 * releases them. These include the account and password inputs, the clear icon and the login row.
 * bind must run after setContentView, since each lookup searches the already inflated views.
 * unbind nulls all eleven fields.
 */
package com.ixririo.outsource.shopping.activity.common;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;

public class QianBaoLoginActivity$$ViewBinder<T extends QianBaoLoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order and stop at the first failure. findRequiredView throws when an id
   * is missing, and castView throws when the found view is not of the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_pro_back, "field 'ivProBack'");
    target.ivProBack = finder.castView(view, R.id.iv_pro_back, "field 'ivProBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_wc, "field 'tvWc'");
    target.tvWc = finder.castView(view, R.id.tv_wc, "field 'tvWc'");
    // The tv_sort view is cast to ImageView, matching the field's declared type rather than its
    // name.
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'");
    target.tvSort = finder.castView(view, R.id.tv_sort, "field 'tvSort'");
    view = finder.findRequiredView(source, R.id.iv_pro_sort, "field 'ivProSort'");
    target.ivProSort = finder.castView(view, R.id.iv_pro_sort, "field 'ivProSort'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit'");
    target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
    view = finder.findRequiredView(source, R.id.et_number, "field 'etNumber'");
    target.etNumber = finder.castView(view, R.id.et_number, "field 'etNumber'");
    view = finder.findRequiredView(source, R.id.iv_del, "field 'ivDel'");
    target.ivDel = finder.castView(view, R.id.iv_del, "field 'ivDel'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    // rl_login is bound as a RelativeLayout, and the activity attaches the login click listener to
    // it.
    view = finder.findRequiredView(source, R.id.rl_login, "field 'rlLogin'");
    target.rlLogin = finder.castView(view, R.id.rl_login, "field 'rlLogin'");
  }

  /**
   * After this runs, the activity's clear icon, input and login listeners would see null fields if
   * they ran.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.ivProBack = null;
    target.tvTitle = null;
    target.tvWc = null;
    target.tvSort = null;
    target.ivProSort = null;
    target.tvEdit = null;
    target.etNumber = null;
    target.ivDel = null;
    target.etCode = null;
    target.rlLogin = null;
  }
}
