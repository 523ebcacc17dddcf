/*
 * Wires the ten views of BanDingActivity's layout into its fields and clears them again. bind
 * looks each id up through the Finder, where findRequiredView fails with the given field
 * description if the view is absent, then casts it to the field's declared type. unbind nulls the
 * same ten fields so the activity stops referencing the views. The activity's
 * ButterKnife.bind(this) call in onCreate is what runs bind, so the fields are set before any
 * listener there touches them.
 */
package com.ixririo.outsource.shopping.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;

public class BanDingActivity$$ViewBinder<T extends com.ixririo.outsource.shopping.activity.me.BanDingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable is reused for every lookup; each result is cast straight into its
    // typed field, so a layout view of the wrong class fails at that cast.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_wc, "field 'tvWc'");
    target.tvWc = (TextView) finder.castView(view, R.id.tv_wc, "field 'tvWc'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = (ImageView) finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.tv_bl, "field 'tvBl'");
    target.tvBl = (TextView) finder.castView(view, R.id.tv_bl, "field 'tvBl'");
    view = finder.findRequiredView(source, R.id.et_number, "field 'etNumber'");
    target.etNumber = (EditText) finder.castView(view, R.id.et_number, "field 'etNumber'");
    view = finder.findRequiredView(source, R.id.iv_del, "field 'ivDel'");
    target.ivDel = (ImageView) finder.castView(view, R.id.iv_del, "field 'ivDel'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = (EditText) finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.btn_getcode, "field 'btnGetcode'");
    target.btnGetcode = (Button) finder.castView(view, R.id.btn_getcode, "field 'btnGetcode'");
    view = finder.findRequiredView(source, R.id.rl_login, "field 'rlLogin'");
    target.rlLogin = (RelativeLayout) finder.castView(view, R.id.rl_login, "field 'rlLogin'");
  }

  @Override
  public void unbind(T target) {
    // Mirrors the field list in bind one for one; a view added to bind must also be nulled here or
    // the activity keeps a reference to it.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvWc = null;
    target.ivLogo = null;
    target.tvBl = null;
    target.etNumber = null;
    target.ivDel = null;
    target.etCode = null;
    target.btnGetcode = null;
    target.rlLogin = null;
  }
}
