/*
 * Binds the after-sales detail screen's views to the activity's fields and wires its click
 * handlers. bind() runs the parent binder first, then looks up each view by id, casts it to the
 * field's type and assigns it. Four of the views forward clicks to the activity's single
 * onViewClicked method. unbind() sets the same fields back to null after the parent's unbind, so
 * the activity stops holding those views.
 */
package com.ixririo.outsource.shopping.activity.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.activity.common.CommonActivity$$ViewBinder;
import com.ixririo.outsource.shopping.view.AmountView;

public class AfterSalesOrderDetailActivity$$ViewBinder<T extends AfterSalesOrderDetailActivity> extends CommonActivity$$ViewBinder<T> {
  /**
   * The string passed with each lookup is used only to describe the field or method in the
   * exception thrown when the id is missing or the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder fills the fields that CommonActivity declares before this subclass fills
    // its own.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails at once if the layout lacks the id, so a renamed or removed view in
    // the layout breaks binding rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.root_view, "field 'mRootView'");
    view = finder.findRequiredView(source, R.id.iv_order_list, "field 'ivOrderList'");
    target.ivOrderList = finder.castView(view, R.id.iv_order_list, "field 'ivOrderList'");
    view = finder.findRequiredView(source, R.id.tv_sp_name, "field 'tvSpName'");
    target.tvSpName = finder.castView(view, R.id.tv_sp_name, "field 'tvSpName'");
    view = finder.findRequiredView(source, R.id.tv_sp_color, "field 'tvSpColor'");
    target.tvSpColor = finder.castView(view, R.id.tv_sp_color, "field 'tvSpColor'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_sp_number, "field 'tvSpNumber'");
    target.tvSpNumber = finder.castView(view, R.id.tv_sp_number, "field 'tvSpNumber'");
    // vLine is declared as a plain View, so no cast is needed and the found view is assigned
    // directly.
    view = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.vLine = view;
    view = finder.findRequiredView(source, R.id.rbRefund, "field 'rbRefund'");
    target.rbRefund = finder.castView(view, R.id.rbRefund, "field 'rbRefund'");
    view = finder.findRequiredView(source, R.id.group_returned_way, "field 'groupReturnedWay'");
    target.groupReturnedWay = finder.castView(view, R.id.group_returned_way, "field 'groupReturnedWay'");
    view = finder.findRequiredView(source, R.id.tv_refund_reason, "field 'tvRefundReason'");
    target.tvRefundReason = finder.castView(view, R.id.tv_refund_reason, "field 'tvRefundReason'");
    view = finder.findRequiredView(source, R.id.btn_atv, "field 'btnAtv'");
    target.btnAtv = finder.castView(view, R.id.btn_atv, "field 'btnAtv'");
    view = finder.findRequiredView(source, R.id.tv_hint_return_num, "field 'mHintReturnNum'");
    target.mHintReturnNum = finder.castView(view, R.id.tv_hint_return_num, "field 'mHintReturnNum'");
    view = finder.findRequiredView(source, R.id.edit_price, "field 'editPrice'");
    target.editPrice = finder.castView(view, R.id.edit_price, "field 'editPrice'");
    view = finder.findRequiredView(source, R.id.tv_returned_desc, "field 'tvReturnedDesc'");
    target.tvReturnedDesc = finder.castView(view, R.id.tv_returned_desc, "field 'tvReturnedDesc'");
    view = finder.findRequiredView(source, R.id.edit_problem, "field 'editProblem'");
    target.editProblem = finder.castView(view, R.id.edit_problem, "field 'editProblem'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    // This description names both the field and the method, because this id also gets a click
    // listener.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_edit_content_number, "field 'tvEditContentNumber'");
    target.tvEditContentNumber = finder.castView(view, R.id.tv_edit_content_number, "field 'tvEditContentNumber'");
    view = finder.findRequiredView(source, R.id.ly_apply_refund, "field 'mLyApplyRefund'");
    target.mLyApplyRefund = finder.castView(view, R.id.ly_apply_refund, "field 'mLyApplyRefund'");
    view = finder.findRequiredView(source, R.id.ly_change_address, "field 'mLyChangeAddress' and method 'onViewClicked'");
    target.mLyChangeAddress = finder.castView(view, R.id.ly_change_address, "field 'mLyChangeAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.iv_add_img, "field 'mAddReturnImg' and method 'onViewClicked'");
    target.mAddReturnImg = finder.castView(view, R.id.iv_add_img, "field 'mAddReturnImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // ly_Refunds gets only a listener and no field, which is why unbind() has no matching line for
    // it.
    view = finder.findRequiredView(source, R.id.ly_Refunds, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views, which are released
   * together with the view hierarchy.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Each field assigned in bind() is set to null here; a new bound field needs a matching line
    // in both methods.
    target.mRootView = null;
    target.ivOrderList = null;
    target.tvSpName = null;
    target.tvSpColor = null;
    target.tvMoney = null;
    target.tvSpNumber = null;
    target.vLine = null;
    target.rbRefund = null;
    target.groupReturnedWay = null;
    target.tvRefundReason = null;
    target.btnAtv = null;
    target.mHintReturnNum = null;
    target.editPrice = null;
    target.tvReturnedDesc = null;
    target.editProblem = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.btnConfirm = null;
    target.tvEditContentNumber = null;
    target.mLyApplyRefund = null;
    target.mLyChangeAddress = null;
    target.recyclerView = null;
    target.mAddReturnImg = null;
  }
}
