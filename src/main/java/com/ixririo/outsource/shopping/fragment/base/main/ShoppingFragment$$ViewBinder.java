/*
 * Copies each view that ShoppingFragment needs out of an inflated layout into the fragment's
 * package-visible fields, and clears those fields again. ButterKnife.bind finds this class for the
 * fragment and calls bind with the fragment's root view as the source. ButterKnife.unbind calls
 * unbind. bind must run before the fragment touches any of these fields, and after unbind they all
 * read null until the next bind. Each id, field and description triple here must stay in step with
 * the @Bind annotations and field types in the fragment.
 */
package com.ixririo.outsource.shopping.fragment.base.main;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.ixririo.outsource.shopping.R;

/**
 * The bound on T lets the same binder serve ShoppingFragment or a subclass of it, writing the
 * fields that subclass inherits.
 */
public class ShoppingFragment$$ViewBinder<T extends com.ixririo.outsource.shopping.fragment.base.main.ShoppingFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls below looks up a view by id inside source and then casts it to the declared
   * type of the field. If the layout lacks the id, the lookup fails with an error that quotes the
   * description string. If the view's class does not match the field, the failure comes at the
   * cast, before the fragment ever reads the field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_wc, "field 'tvWc'");
    target.tvWc = finder.castView(view, R.id.tv_wc, "field 'tvWc'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit'");
    target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
    view = finder.findRequiredView(source, R.id.iv_emp, "field 'ivEmp'");
    target.ivEmp = finder.castView(view, R.id.iv_emp, "field 'ivEmp'");
    view = finder.findRequiredView(source, R.id.tv_emp_title, "field 'tvEmpTitle'");
    target.tvEmpTitle = finder.castView(view, R.id.tv_emp_title, "field 'tvEmpTitle'");
    view = finder.findRequiredView(source, R.id.tv_emp_content, "field 'tvEmpContent'");
    target.tvEmpContent = finder.castView(view, R.id.tv_emp_content, "field 'tvEmpContent'");
    view = finder.findRequiredView(source, R.id.rl_emp, "field 'rlEmp'");
    target.rlEmp = finder.castView(view, R.id.rl_emp, "field 'rlEmp'");
    view = finder.findRequiredView(source, R.id.xlv_shopping, "field 'xlvShopping'");
    target.xlvShopping = finder.castView(view, R.id.xlv_shopping, "field 'xlvShopping'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_delxx, "field 'tv_delxx'");
    target.tv_delxx = finder.castView(view, R.id.tv_delxx, "field 'tv_delxx'");
    view = finder.findRequiredView(source, R.id.tv_js_number, "field 'tvJsNumber'");
    target.tvJsNumber = finder.castView(view, R.id.tv_js_number, "field 'tvJsNumber'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
    view = finder.findRequiredView(source, R.id.rl_shopping, "field 'rlShopping'");
    target.rlShopping = finder.castView(view, R.id.rl_shopping, "field 'rlShopping'");
    view = finder.findRequiredView(source, R.id.ll_ck, "field 'll_ck'");
    target.ll_ck = finder.castView(view, R.id.ll_ck, "field 'll_ck'");
    view = finder.findRequiredView(source, R.id.iv_selectimg, "field 'iv_selectimg'");
    target.iv_selectimg = finder.castView(view, R.id.iv_selectimg, "field 'iv_selectimg'");
    // fake_status_bar is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    target.fake_status_bar = view;
    view = finder.findRequiredView(source, R.id.rl_js, "field 'rl_js'");
    target.rl_js = finder.castView(view, R.id.rl_js, "field 'rl_js'");
    // From here on the field names no longer follow the id names, so the description strings name
    // the field, which is what an error message will show.
    view = finder.findRequiredView(source, R.id.ly_coupon_selector, "field 'mLySelectorOption'");
    target.mLySelectorOption = finder.castView(view, R.id.ly_coupon_selector, "field 'mLySelectorOption'");
    view = finder.findRequiredView(source, R.id.ly_all_option, "field 'mLyAllOption'");
    target.mLyAllOption = finder.castView(view, R.id.ly_all_option, "field 'mLyAllOption'");
    view = finder.findRequiredView(source, R.id.ly_coupon_option, "field 'mLyCouponOption'");
    target.mLyCouponOption = finder.castView(view, R.id.ly_coupon_option, "field 'mLyCouponOption'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'mCkAll'");
    target.mCkAll = finder.castView(view, R.id.tv_all, "field 'mCkAll'");
    view = finder.findRequiredView(source, R.id.tv_all_line, "field 'mCkAllLine'");
    target.mCkAllLine = finder.castView(view, R.id.tv_all_line, "field 'mCkAllLine'");
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'mCkCoupon'");
    target.mCkCoupon = finder.castView(view, R.id.tv_coupon, "field 'mCkCoupon'");
    view = finder.findRequiredView(source, R.id.tv_coupon_line, "field 'mCkCouponLine'");
    target.mCkCouponLine = finder.castView(view, R.id.tv_coupon_line, "field 'mCkCouponLine'");
  }

  /**
   * Nulls the same 25 fields that bind set, so none of them still refers to the old view. The
   * fragment reaches this through ButterKnife.unbind in onDestroyView.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvWc = null;
    target.tvEdit = null;
    target.ivEmp = null;
    target.tvEmpTitle = null;
    target.tvEmpContent = null;
    target.rlEmp = null;
    target.xlvShopping = null;
    target.tvMoney = null;
    target.tv_delxx = null;
    target.tvJsNumber = null;
    target.rlBottom = null;
    target.rlShopping = null;
    target.ll_ck = null;
    target.iv_selectimg = null;
    target.fake_status_bar = null;
    target.rl_js = null;
    target.mLySelectorOption = null;
    target.mLyAllOption = null;
    target.mLyCouponOption = null;
    target.mCkAll = null;
    target.mCkAllLine = null;
    target.mCkCoupon = null;
    target.mCkCouponLine = null;
  }
}
