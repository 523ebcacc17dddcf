/*
 * Binds the after-sales detail screen's views to the activity's fields and hooks up its click
 * handling whenever ButterKnife binds that activity. bind first lets the parent binder fill the
 * fields inherited from CommonActivity. Then, for each view ID, it looks up a required view in the
 * source, casts it to the field's declared type and stores it on the target. Four views also get a
 * debouncing click listener that forwards to the activity's single onViewClicked method. unbind
 * calls the parent first, then nulls every field that bind assigned.
 */
package com.ixririo.outsource.shopping.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;

/**
 * T is bounded by the activity type so the binder can write its package-private fields directly,
 * and extending the CommonActivity binder keeps the inherited bindings in the same bind and unbind
 * calls.
 */
public class AfterSalesRecordDetailActivity$$ViewBinder<T extends com.ixririo.outsource.shopping.activity.me.AfterSalesRecordDetailActivity> extends com.ixririo.outsource.shopping.activity.common.CommonActivity$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so fields declared in CommonActivity are set before any of
    // this screen's fields.
    super.bind(finder, target, source);

    // One local is reused for every lookup, so each setOnClickListener call must come right after
    // the lookup of its own view, before the next assignment overwrites it.
    View view;
    // The layout ID iv_cancel is stored in the field ivRevoked, so renaming either one means
    // changing both this line and the @Bind annotation. The description strings only appear in the
    // exception ButterKnife throws when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'ivRevoked' and method 'onViewClicked'");
    target.ivRevoked = finder.castView(view, R.id.iv_cancel, "field 'ivRevoked'");
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so a double tap does not open the cancel popup twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // Every listener in this method calls the same onViewClicked, and the activity chooses
          // what to do from the clicked view's ID.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_after_sale_number, "field 'tvAfterSaleNumber'");
    target.tvAfterSaleNumber = finder.castView(view, R.id.tv_after_sale_number, "field 'tvAfterSaleNumber'");
    view = finder.findRequiredView(source, R.id.tv_after_sale_type, "field 'tvAfterSaleType'");
    target.tvAfterSaleType = finder.castView(view, R.id.tv_after_sale_type, "field 'tvAfterSaleType'");
    view = finder.findRequiredView(source, R.id.tv_audit_time, "field 'tvAuditTime'");
    target.tvAuditTime = finder.castView(view, R.id.tv_audit_time, "field 'tvAuditTime'");
    view = finder.findRequiredView(source, R.id.tvAuditDesc, "field 'tvAuditDesc'");
    target.tvAuditDesc = finder.castView(view, R.id.tvAuditDesc, "field 'tvAuditDesc'");
    // ctResApply is both stored and clickable, and the cast must match its CheckedTextView field
    // type or binding fails.
    view = finder.findRequiredView(source, R.id.ctResApply, "field 'ctResApply' and method 'onViewClicked'");
    target.ctResApply = finder.castView(view, R.id.ctResApply, "field 'ctResApply'");
    // Same debounced forwarding as the cancel icon. The activity decides what to do from the
    // ctResApply ID.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_logistics, "field 'tvLogistics'");
    target.tvLogistics = finder.castView(view, R.id.tv_logistics, "field 'tvLogistics'");
    view = finder.findRequiredView(source, R.id.tvUserInfo, "field 'tvUserInfo'");
    target.tvUserInfo = finder.castView(view, R.id.tvUserInfo, "field 'tvUserInfo'");
    view = finder.findRequiredView(source, R.id.tvUserAddress, "field 'tvUserAddress'");
    target.tvUserAddress = finder.castView(view, R.id.tvUserAddress, "field 'tvUserAddress'");
    view = finder.findRequiredView(source, R.id.tvShowRefunds, "field 'tvShowRefunds'");
    target.tvShowRefunds = finder.castView(view, R.id.tvShowRefunds, "field 'tvShowRefunds'");
    view = finder.findRequiredView(source, R.id.tv_returned_reason, "field 'tvReturnedReason'");
    target.tvReturnedReason = finder.castView(view, R.id.tv_returned_reason, "field 'tvReturnedReason'");
    view = finder.findRequiredView(source, R.id.tv_returned_amount, "field 'tvReturnedAmount'");
    target.tvReturnedAmount = finder.castView(view, R.id.tv_returned_amount, "field 'tvReturnedAmount'");
    view = finder.findRequiredView(source, R.id.tv_returned_number, "field 'tvReturnedNumber'");
    target.tvReturnedNumber = finder.castView(view, R.id.tv_returned_number, "field 'tvReturnedNumber'");
    view = finder.findRequiredView(source, R.id.tv_problem_time, "field 'tvProblemTime'");
    target.tvProblemTime = finder.castView(view, R.id.tv_problem_time, "field 'tvProblemTime'");
    // The cast returns the RecyclerView that the activity later gives a grid layout manager and an
    // adapter.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_problem_desc, "field 'tvProblemDesc'");
    target.tvProblemDesc = finder.castView(view, R.id.tv_problem_desc, "field 'tvProblemDesc'");
    view = finder.findRequiredView(source, R.id.tv_revoked_apply_desc, "field 'tvRevokedApplyDesc'");
    target.tvRevokedApplyDesc = finder.castView(view, R.id.tv_revoked_apply_desc, "field 'tvRevokedApplyDesc'");
    // The reviewStatus and vLine views form the step indicator. All seven are cast to
    // CheckedTextView to match their fields, including the lines.
    view = finder.findRequiredView(source, R.id.reviewStatus0, "field 'reviewStatus0'");
    target.reviewStatus0 = finder.castView(view, R.id.reviewStatus0, "field 'reviewStatus0'");
    view = finder.findRequiredView(source, R.id.v_line0, "field 'vLine0'");
    target.vLine0 = finder.castView(view, R.id.v_line0, "field 'vLine0'");
    view = finder.findRequiredView(source, R.id.reviewStatus1, "field 'reviewStatus1'");
    target.reviewStatus1 = finder.castView(view, R.id.reviewStatus1, "field 'reviewStatus1'");
    view = finder.findRequiredView(source, R.id.v_line1, "field 'vLine1'");
    target.vLine1 = finder.castView(view, R.id.v_line1, "field 'vLine1'");
    view = finder.findRequiredView(source, R.id.reviewStatus2, "field 'reviewStatus2'");
    target.reviewStatus2 = finder.castView(view, R.id.reviewStatus2, "field 'reviewStatus2'");
    view = finder.findRequiredView(source, R.id.v_line2, "field 'vLine2'");
    target.vLine2 = finder.castView(view, R.id.v_line2, "field 'vLine2'");
    view = finder.findRequiredView(source, R.id.reviewStatus3, "field 'reviewStatus3'");
    target.reviewStatus3 = finder.castView(view, R.id.reviewStatus3, "field 'reviewStatus3'");
    view = finder.findRequiredView(source, R.id.ly_review_status_apply, "field 'lyReviewStatusApply'");
    target.lyReviewStatusApply = finder.castView(view, R.id.ly_review_status_apply, "field 'lyReviewStatusApply'");
    view = finder.findRequiredView(source, R.id.ly_revoked_apply, "field 'lyRevokedApply'");
    target.lyRevokedApply = finder.castView(view, R.id.ly_revoked_apply, "field 'lyRevokedApply'");
    view = finder.findRequiredView(source, R.id.ly_problem, "field 'lyProblem'");
    target.lyProblem = finder.castView(view, R.id.ly_problem, "field 'lyProblem'");
    view = finder.findRequiredView(source, R.id.ly_revoked_apply_record, "field 'lyRevokedApplyRecord'");
    target.lyRevokedApplyRecord = finder.castView(view, R.id.ly_revoked_apply_record, "field 'lyRevokedApplyRecord'");
    // The ID ly_Refunds is mixed-case and must match the layout resource exactly. This row is also
    // clickable.
    view = finder.findRequiredView(source, R.id.ly_Refunds, "field 'lyRefunds' and method 'onViewClicked'");
    target.lyRefunds = finder.castView(view, R.id.ly_Refunds, "field 'lyRefunds'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The view with ID tagRefundsHint is stored as mRefundsHint, so the ID and field names differ
    // here too.
    view = finder.findRequiredView(source, R.id.tagRefundsHint, "field 'mRefundsHint'");
    target.mRefundsHint = finder.castView(view, R.id.tagRefundsHint, "field 'mRefundsHint'");
    view = finder.findRequiredView(source, R.id.ly_after_sale_detail, "field 'lyAfterSaleDetail'");
    target.lyAfterSaleDetail = finder.castView(view, R.id.ly_after_sale_detail, "field 'lyAfterSaleDetail'");
    view = finder.findRequiredView(source, R.id.ly_after_sale_detail_refunds_info, "field 'lyAfterSaleDetailRefundsInfo'");
    target.lyAfterSaleDetailRefundsInfo = finder.castView(view, R.id.ly_after_sale_detail_refunds_info, "field 'lyAfterSaleDetailRefundsInfo'");
    view = finder.findRequiredView(source, R.id.ly_after_sale_detail_replacement_order, "field 'lyAfterSaleDetailReplacementOrder'");
    target.lyAfterSaleDetailReplacementOrder = finder.castView(view, R.id.ly_after_sale_detail_replacement_order, "field 'lyAfterSaleDetailReplacementOrder'");
    view = finder.findRequiredView(source, R.id.ly_after_sale_detail_refunds, "field 'lyAfterSaleDetailRefunds'");
    target.lyAfterSaleDetailRefunds = finder.castView(view, R.id.ly_after_sale_detail_refunds, "field 'lyAfterSaleDetailRefunds'");
    view = finder.findRequiredView(source, R.id.ly_audit, "field 'lyAudit'");
    target.lyAudit = finder.castView(view, R.id.ly_audit, "field 'lyAudit'");
    view = finder.findRequiredView(source, R.id.ly_audit_remarks, "field 'lyAuditRemarks'");
    target.lyAuditRemarks = finder.castView(view, R.id.ly_audit_remarks, "field 'lyAuditRemarks'");
    view = finder.findRequiredView(source, R.id.ly_return_address, "field 'lyReturnAddress'");
    target.lyReturnAddress = finder.castView(view, R.id.ly_return_address, "field 'lyReturnAddress'");
    view = finder.findRequiredView(source, R.id.ly_audit_returned_info, "field 'lyAuditReturnedInfo'");
    target.lyAuditReturnedInfo = finder.castView(view, R.id.ly_audit_returned_info, "field 'lyAuditReturnedInfo'");
    // ly_change_address feeds the field lyUserAddress, which the activity does not otherwise use.
    view = finder.findRequiredView(source, R.id.ly_change_address, "field 'lyUserAddress'");
    target.lyUserAddress = finder.castView(view, R.id.ly_change_address, "field 'lyUserAddress'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.tv_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'mUserMobile'");
    target.mUserMobile = finder.castView(view, R.id.tv_mobile, "field 'mUserMobile'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mUserAddress'");
    target.mUserAddress = finder.castView(view, R.id.tv_address, "field 'mUserAddress'");
    // The cast targets the support library Space class, matching the field's type.
    view = finder.findRequiredView(source, R.id.space_return_address, "field 'mSpaceReturnAddress'");
    target.mSpaceReturnAddress = finder.castView(view, R.id.space_return_address, "field 'mSpaceReturnAddress'");
    // tvShowDetail gets only a listener and no field, which is why unbind has no matching line for
    // it.
    view = finder.findRequiredView(source, R.id.tvShowDetail, "method 'onViewClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clears the parent's fields before this class clears its own, mirroring the order in bind.
    super.unbind(target);

    // Nulling the fields drops the activity's references to the view hierarchy after unbinding.
    // The click listeners are not removed here.
    target.ivRevoked = null;
    target.tvAfterSaleNumber = null;
    target.tvAfterSaleType = null;
    target.tvAuditTime = null;
    target.tvAuditDesc = null;
    target.ctResApply = null;
    target.tvLogistics = null;
    target.tvUserInfo = null;
    target.tvUserAddress = null;
    target.tvShowRefunds = null;
    target.tvReturnedReason = null;
    target.tvReturnedAmount = null;
    target.tvReturnedNumber = null;
    target.tvProblemTime = null;
    target.recyclerView = null;
    target.tvProblemDesc = null;
    target.tvRevokedApplyDesc = null;
    target.reviewStatus0 = null;
    target.vLine0 = null;
    target.reviewStatus1 = null;
    target.vLine1 = null;
    target.reviewStatus2 = null;
    target.vLine2 = null;
    target.reviewStatus3 = null;
    target.lyReviewStatusApply = null;
    target.lyRevokedApply = null;
    target.lyProblem = null;
    target.lyRevokedApplyRecord = null;
    target.lyRefunds = null;
    target.mRefundsHint = null;
    target.lyAfterSaleDetail = null;
    target.lyAfterSaleDetailRefundsInfo = null;
    target.lyAfterSaleDetailReplacementOrder = null;
    target.lyAfterSaleDetailRefunds = null;
    target.lyAudit = null;
    target.lyAuditRemarks = null;
    target.lyReturnAddress = null;
    target.lyAuditReturnedInfo = null;
    target.lyUserAddress = null;
    target.mUserName = null;
    target.mUserMobile = null;
    target.mUserAddress = null;
    target.mSpaceReturnAddress = null;
  }
}
