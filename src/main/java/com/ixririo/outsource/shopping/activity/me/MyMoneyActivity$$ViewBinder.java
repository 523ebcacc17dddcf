/*
 * Wires the wallet screen's views into the activity's fields and clears them again. bind looks up
 * each view by resource id in the given source through the Finder, casts it to the field's type
 * and assigns it. unbind sets the same eleven fields back to null, so the two methods must always
 * list the same fields.
 */
package com.ixririo.outsource.shopping.activity.me;

import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;

public class MyMoneyActivity$$ViewBinder<T extends com.ixririo.outsource.shopping.activity.me.MyMoneyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder resolves each id against source. findRequiredView fails with the quoted field name
   * when an id is absent, so a layout lacking any of these ids stops binding at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvWc = finder.castView(finder.findRequiredView(source, R.id.tv_wc, "field 'tvWc'"), R.id.tv_wc, "field 'tvWc'");
    target.ivImg = finder.castView(finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'"), R.id.iv_img, "field 'ivImg'");
    target.rlMoneyBao = finder.castView(finder.findRequiredView(source, R.id.rl_money_bao, "field 'rlMoneyBao'"), R.id.rl_money_bao, "field 'rlMoneyBao'");
    target.rlUnbind = finder.castView(finder.findRequiredView(source, R.id.rl_unbind, "field 'rlUnbind'"), R.id.rl_unbind, "field 'rlUnbind'");
    target.tvQbName = finder.castView(finder.findRequiredView(source, R.id.tv_qb_name, "field 'tvQbName'"), R.id.tv_qb_name, "field 'tvQbName'");
    target.tvMoneys = finder.castView(finder.findRequiredView(source, R.id.tv_moneys, "field 'tvMoneys'"), R.id.tv_moneys, "field 'tvMoneys'");
    target.tvBqye = finder.castView(finder.findRequiredView(source, R.id.tv_bqye, "field 'tvBqye'"), R.id.tv_bqye, "field 'tvBqye'");
    target.rlQxbind = finder.castView(finder.findRequiredView(source, R.id.rl_qxbind, "field 'rlQxbind'"), R.id.rl_qxbind, "field 'rlQxbind'");
    target.llBind = finder.castView(finder.findRequiredView(source, R.id.ll_bind, "field 'llBind'"), R.id.ll_bind, "field 'llBind'");
  }

  /**
   * This clears every field set in bind so the activity keeps no view references after unbinding.
   * Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvWc = null;
    target.ivImg = null;
    target.rlMoneyBao = null;
    target.rlUnbind = null;
    target.tvQbName = null;
    target.tvMoneys = null;
    target.tvBqye = null;
    target.rlQxbind = null;
    target.llBind = null;
  }
}
