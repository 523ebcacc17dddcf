/*
 * Binds the payment result screen's seven views into its target on bind, and clears the same seven
 * fields on unbind.
 */
package com.ixririo.outsource.shopping.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;

public class ZhiFuZhuang$$ViewBinder<T extends ZhiFuZhuang> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: findRequiredView fails if the id is missing from the source, and it
   * puts the quoted field name in the error. castView then converts the view to the type of the
   * field it is assigned to, so a layout view of the wrong class also fails here rather than
   * later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_wc, "field 'tvWc'");
    target.tvWc = finder.castView(view, R.id.tv_wc, "field 'tvWc'");
    view = finder.findRequiredView(source, R.id.iv_pay, "field 'iv_pay'");
    target.iv_pay = finder.castView(view, R.id.iv_pay, "field 'iv_pay'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay'");
    target.tv_pay = finder.castView(view, R.id.tv_pay, "field 'tv_pay'");
    view = finder.findRequiredView(source, R.id.tv_fhsy, "field 'tv_fhsy'");
    target.tv_fhsy = finder.castView(view, R.id.tv_fhsy, "field 'tv_fhsy'");
    view = finder.findRequiredView(source, R.id.rl_seacher_order, "field 'rl_seacher_order'");
    target.rl_seacher_order = finder.castView(view, R.id.rl_seacher_order, "field 'rl_seacher_order'");
    view = finder.findRequiredView(source, R.id.rl_scucess_fail, "field 'rl_scucess_fail'");
    target.rl_scucess_fail = finder.castView(view, R.id.rl_scucess_fail, "field 'rl_scucess_fail'");
  }

  /**
   * Nulls exactly the fields that bind set, so the target stops holding views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvWc = null;
    target.iv_pay = null;
    target.tv_pay = null;
    target.tv_fhsy = null;
    target.rl_seacher_order = null;
    target.rl_scucess_fail = null;
  }
}
