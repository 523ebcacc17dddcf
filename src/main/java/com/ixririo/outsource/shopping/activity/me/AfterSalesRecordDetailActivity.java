/*
 * Shows one after-sales request, identified by a return ID, and offers four actions: cancel it,
 * edit its logistics, apply again, or jump to the order list. initParams takes the ID from saved
 * state or the start intent, and initData submits a query runnable to the application thread pool,
 * passing it mHandler. handleMessage turns message code 0 into a call to showAfterSaleDetail and
 * the other codes into toasts or closing the screen. showAfterSaleDetail switches section
 * visibility on the review status, return type and isBack flag, then fills the texts, the image
 * grid and both addresses. Two EventBus subscriptions update the logistics text and start the
 * cancel request.
 */
package com.ixririo.outsource.shopping.activity.me;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.Space;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.ixririo.outsource.shopping.MainActivity;
import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.activity.common.CommonActivity;
import com.ixririo.outsource.shopping.entity.AddressManager;
import com.ixririo.outsource.shopping.entity.AfterSaleOrderItem;
import com.ixririo.outsource.shopping.entity.AfterSaleOrderItemDetail;
import com.ixririo.outsource.shopping.entity.ExpressInfo;
import com.ixririo.outsource.shopping.entity.event.ExpressInfoEvent;
import com.ixririo.outsource.shopping.runnable.aftersale.CancelApplyReturnedRunnable;
import com.ixririo.outsource.shopping.runnable.aftersale.QueryOrderReturnRunnable;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.StringUtils;
import com.ixririo.outsource.shopping.view.popup.PopupWindowOption;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 功 能：售后详情
 **/

public class AfterSalesRecordDetailActivity extends CommonActivity {

    /**
     * Cancel icon that opens the cancel popup. It is hidden for review statuses 3, 4 and 5.
     */
    @Bind(R.id.iv_cancel)
    ImageView ivRevoked;
    @Bind(R.id.tv_after_sale_number)
    TextView tvAfterSaleNumber;
    @Bind(R.id.tv_after_sale_type)
    TextView tvAfterSaleType;
    @Bind(R.id.tv_audit_time)
    TextView tvAuditTime;
    /**
     * Shows the review remarks in red only when the status is 2. Otherwise it keeps the layout's
     * text.
     */
    @Bind(R.id.tvAuditDesc)
    TextView tvAuditDesc;
    /**
     * Apply-again button. It is made visible only when the status is 2.
     */
    @Bind(R.id.ctResApply)
    CheckedTextView ctResApply;
    /**
     * Shows the express number or a placeholder, and an ExpressInfoEvent can also overwrite it.
     */
    @Bind(R.id.tv_logistics)
    TextView tvLogistics;
    @Bind(R.id.tvUserInfo)
    TextView tvUserInfo;
    @Bind(R.id.tvUserAddress)
    TextView tvUserAddress;
    @Bind(R.id.tvShowRefunds)
    TextView tvShowRefunds;
    @Bind(R.id.tv_returned_reason)
    TextView tvReturnedReason;
    @Bind(R.id.tv_returned_amount)
    TextView tvReturnedAmount;
    @Bind(R.id.tv_returned_number)
    TextView tvReturnedNumber;
    @Bind(R.id.tv_problem_time)
    TextView tvProblemTime;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_problem_desc)
    TextView tvProblemDesc;
    @Bind(R.id.tv_revoked_apply_desc)
    TextView tvRevokedApplyDesc;
    /**
     * reviewStatus0 and vLine0 are never changed in this class, so their look comes from the
     * layout. Steps 1 to 3 are checked as the status advances.
     */
    @Bind(R.id.reviewStatus0)
    CheckedTextView reviewStatus0;
    @Bind(R.id.v_line0)
    CheckedTextView vLine0;
    @Bind(R.id.reviewStatus1)
    CheckedTextView reviewStatus1;
    @Bind(R.id.v_line1)
    CheckedTextView vLine1;
    @Bind(R.id.reviewStatus2)
    CheckedTextView reviewStatus2;
    @Bind(R.id.v_line2)
    CheckedTextView vLine2;
    @Bind(R.id.reviewStatus3)
    CheckedTextView reviewStatus3;
    /**
     * Hidden for status 5, when the revoked section replaces it.
     */
    @Bind(R.id.ly_review_status_apply)
    LinearLayout lyReviewStatusApply;
    @Bind(R.id.ly_revoked_apply)
    RelativeLayout lyRevokedApply;
    @Bind(R.id.ly_problem)
    LinearLayout lyProblem;
    @Bind(R.id.ly_revoked_apply_record)
    LinearLayout lyRevokedApplyRecord;
    /**
     * Tapping this row opens the logistics editor unless the status is 3.
     */
    @Bind(R.id.ly_Refunds)
    RelativeLayout lyRefunds;

    @Bind(R.id.tagRefundsHint) TextView mRefundsHint;

    @Bind(R.id.ly_after_sale_detail)
    LinearLayout lyAfterSaleDetail;
    @Bind(R.id.ly_after_sale_detail_refunds_info)
    LinearLayout lyAfterSaleDetailRefundsInfo;
    @Bind(R.id.ly_after_sale_detail_replacement_order)
    LinearLayout lyAfterSaleDetailReplacementOrder;
    @Bind(R.id.ly_after_sale_detail_refunds)
    LinearLayout lyAfterSaleDetailRefunds;
    @Bind(R.id.ly_audit)
    LinearLayout lyAudit;

    @Bind(R.id.ly_audit_remarks) LinearLayout lyAuditRemarks;
    @Bind(R.id.ly_return_address) LinearLayout lyReturnAddress;

    @Bind(R.id.ly_audit_returned_info) LinearLayout lyAuditReturnedInfo;
    @Bind(R.id.ly_change_address) LinearLayout lyUserAddress;
    @Bind(R.id.tv_name) TextView mUserName;
    @Bind(R.id.tv_mobile) TextView mUserMobile;
    @Bind(R.id.tv_address) TextView mUserAddress;
    /**
     * Hidden only when the status is 3 and the return type is 3.
     */
    @Bind(R.id.space_return_address) Space mSpaceReturnAddress;

    private ReturnedImgAdapter mAdapter;
    
    /**
     * The adapter holds this same list, so showAfterSaleDetail appends image URLs to it and then
     * hands it back with setNewData. Nothing in this class clears it.
     */
    private List<String> mReturnedImgs = new ArrayList<>();
    /**
     * Holds -1 when neither the saved state nor the intent carries an ID, and that -1 is then sent
     * to the server as a string.
     */
    private long mReturnId;
    /**
     * mExpressNo and mExpressName are cached from the last loaded detail so a tap on the refunds
     * row can prefill the logistics editor.
     */
    private String mExpressNo;
    private String mExpressName;

    /**
     * Stays 0 until a detail arrives, so a tap on the refunds row before loading finishes also
     * opens the editor.
     */
    private int mReviewStatus;

    /**
     * The Handler is created with the activity on the main thread, so handleMessage runs there and
     * may touch views. It is an inner class and keeps a reference to the activity, which is the
     * warning the annotation silences.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Code 0 carries the query result in msg.obj. A null result is reposted as code 1
                // so the generic data-error toast appears.
                case 0:
                    //售后详情
                    AfterSaleOrderItemDetail afterSaleDetail = (AfterSaleOrderItemDetail) msg.obj;
                    if (afterSaleDetail != null) {
                        // getData may return null, and showAfterSaleDetail ignores a null item, so
                        // the screen then stays as laid out.
                        showAfterSaleDetail(afterSaleDetail.getData());
                    } else {
                        mHandler.sendEmptyMessage(1);
                    }
                    break;
                case 1:
                    showToast("数据异常，请重试。");
                    break;
                // Code 2 means the cancel succeeded, so the toast is shown and the screen closes.
                case 2:
                    showToast("撤销成功");
                    finish();
                    break;
                // Code 3 shows a network-error toast and code 4 a cancel-failed toast. Neither one
                // retries.
                case 3:
                    showToast("网络异常，请重试。");
                    break;
                case 4:
                    showToast("撤销失败");
                    break;
            }
        }
    };

    /**
     * Undoes the EventBus registration made in initParams, so no bus events reach this activity
     * after it is destroyed.
     */
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("returnId", mReturnId);
    }

    /**
     * The extra key must stay "returnId" to match what initParams reads.
     */
    public static void start(Context context, long returnId) {
        Intent intent = new Intent(context, AfterSalesRecordDetailActivity.class);
        intent.putExtra("returnId", returnId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_after_sale_detail;
    }

    @Override
    protected String getToolbarTitle() {
        return "售后详情";
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        if (savedInstanceState != null) {
            mReturnId = savedInstanceState.getLong("returnId", -1);
        } else {
            mReturnId = mIntent.getLongExtra("returnId", -1);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        //设置rv 布局管理器
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // relayout of itself.
        recyclerView.setHasFixedSize(true);
        // The adapter gets the field list itself, so later appends to mReturnedImgs are what it
        // displays.
        mAdapter = new ReturnedImgAdapter(mReturnedImgs);
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void initData() {
        // Uses the ID set in initParams. The result arrives later through mHandler, not as a
        // return value.
        getOrderReturnDetail(mReturnId);
    }

    @OnClick({R.id.iv_cancel, R.id.ly_Refunds, R.id.ctResApply, R.id.tvShowDetail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                // The popup is anchored just below the cancel icon.
                PopupWindow popupWindow = PopupWindowOption.makePopupCancelApply(this);
                popupWindow.showAsDropDown(ivRevoked);
                break;
            case R.id.ly_Refunds:
                //物流信息
                if (mReviewStatus != 3) {
                    EditLogisticsActivity.start(this, mReturnId, mExpressNo, mExpressName);
                }
                break;
            case R.id.ctResApply:
                //再次申请售后
                AfterSalesOrderDetailActivity.startAgainApply(this, mReturnId);
                break;

            // Starts the home screen and then the order list with argument 0, in that order.
            case R.id.tvShowDetail:
                MainActivity.startHomeActivity(this);
                OrderListActivity.start(this, 0);
                break;
        }
    }

    /**
     * EventBus calls methods with this name on the main thread. Only the label is updated, so
     * mExpressNo keeps the value from the last loaded detail.
     */
    public void onEventMainThread(ExpressInfoEvent event) {
        if (event != null) {
            ExpressInfo expressInfo = event.info;
            String expressNo = event.expressNo;
            tvLogistics.setText(expressNo);
        }
    }

    /**
     * Every String posted on the bus reaches this method. Null, empty and any text other than
     * "AfterSaleCancelApply" are ignored.
     */
    public void onEventMainThread(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (msg.equals("AfterSaleCancelApply")) {
                sendCancelApplyReturned();
            }
        }
    }

    /**
     * Sends the ID as a string parameter and returns at once, and the shared thread pool runs the
     * query off the main thread.
     */
    private void getOrderReturnDetail(long returnId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("returnId", String.valueOf(returnId));
        MyApplication.getInstance().threadPool.submit(new QueryOrderReturnRunnable(params, mHandler));
    }

    /**
     * 撤销售后
     */
    private void sendCancelApplyReturned() {
        // Follows the same pattern as the detail query, but always uses the current mReturnId
        // field.
        HashMap<String, String> params = new HashMap<>();
        params.put("returnId", String.valueOf(mReturnId));
        MyApplication.getInstance().threadPool.submit(new CancelApplyReturnedRunnable(params, mHandler));
    }

    /**
     * Applies the status switch first and the return-type switch second, so visibility set in the
     * second switch overrides the first. A null item changes nothing.
     */
    private void showAfterSaleDetail(AfterSaleOrderItem afterSaleDetail) {
        if (afterSaleDetail != null) {
            final int isBack = afterSaleDetail.getIsBack();
            final int returnType = afterSaleDetail.getReturnType();
            int payType = afterSaleDetail.getPayType();
            Logger.e(String.format("--->售后详情 returnType= %d ，isBack= %d", returnType, isBack));

            //得到返回的信息
            String returnTypeStr = "";
            //售后处理状态 (1 等待处理、2 换货、退货、仅退款 拒绝申请、3 等待买家退货、4已完成 、5 撤销申请)

            mReviewStatus = afterSaleDetail.getReviewStatus();
            // This colour fills the connector line after each completed step.
            final int selectedColor = ContextCompat.getColor(this, R.color.color_be9c63);
            // Status 0 and any value outside 1 to 5 leave the step views and sections as the
            // layout defines them.
            switch (mReviewStatus) {
                case 1:
                    reviewStatus1.setChecked(true);
                    vLine1.setBackgroundColor(selectedColor);
                    // The audit section is shown only when isBack is 1.
                    lyAudit.setVisibility(isBack == 1 ? View.VISIBLE : View.GONE);
                    break;

                case 2:
                    //拒绝
                    Drawable refundWaringD = ContextCompat.getDrawable(this, R.mipmap.ic_retunrn_apply_warning);
                    refundWaringD.setBounds(0, 0, refundWaringD.getMinimumWidth(), refundWaringD.getMinimumHeight());
                    reviewStatus1.setCompoundDrawables(null, refundWaringD, null, null);
                    reviewStatus1.setTextColor(ContextCompat.getColor(this, R.color.color_d0021b));
                    lyAudit.setVisibility(isBack == 1 ? View.VISIBLE : View.GONE);
                    lyAuditReturnedInfo.setVisibility(View.GONE);

                    break;

                case 3:
                    //审核通过
                    reviewStatus1.setChecked(true);
                    vLine1.setBackgroundColor(selectedColor);
                    reviewStatus2.setChecked(true);
                    vLine2.setBackgroundColor(selectedColor);
                    ivRevoked.setVisibility(View.GONE);
                    lyAudit.setVisibility(View.VISIBLE);
                    lyAuditReturnedInfo.setVisibility(View.VISIBLE);
                    lyReturnAddress.setVisibility(View.GONE);

                    // For return type 3 the return-address spacer is also removed.
                    if (returnType == 3) {
                        mSpaceReturnAddress.setVisibility(View.GONE);
                    }
                    lyAuditRemarks.setVisibility(View.GONE);
                    mRefundsHint.setVisibility(View.VISIBLE);

                    break;

                case 4:
                    //售后完成
                    reviewStatus1.setChecked(true);
                    vLine1.setBackgroundColor(selectedColor);
                    reviewStatus2.setChecked(true);
                    vLine2.setBackgroundColor(selectedColor);
                    reviewStatus3.setChecked(true);
                    ivRevoked.setVisibility(View.GONE);
                    //退款详情
                    if (returnType == 1) {
                        lyAfterSaleDetailRefunds.setVisibility(View.VISIBLE);
                    } else if (returnType == 3) {
                        //换货
                        lyAfterSaleDetail.setVisibility(View.GONE);
                        lyAfterSaleDetailReplacementOrder.setVisibility(View.VISIBLE);
                    } else if (returnType == 2) {
                        lyProblem.setVisibility(View.GONE);
                        lyAfterSaleDetailRefunds.setVisibility(View.VISIBLE);
                    }
                    break;

                case 5:
                    //撤销申请
                    lyReviewStatusApply.setVisibility(View.GONE);
                    lyRevokedApply.setVisibility(View.VISIBLE);
                    ivRevoked.setVisibility(View.GONE);
                    lyRevokedApplyRecord.setVisibility(View.VISIBLE);
                    break;

            }

            // returnType 1、2、3 对应的售后类型文字
            switch (returnType) {
                case 1:
                    // For return type 1 the label is "退货" when isBack is 1 or the status is 0, and
                    // "仅退款" otherwise. For example, isBack 0 with status 2 gives "仅退款".
                    returnTypeStr = (isBack == 1 || mReviewStatus == 0) ? "退货" : "仅退款";

                    lyAfterSaleDetail.setVisibility(View.VISIBLE);
                    lyAfterSaleDetailRefundsInfo.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    returnTypeStr = "退款";
                    lyAfterSaleDetailRefundsInfo.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    returnTypeStr = "换货";
                    break;
            }

            // Runs after both switches, so isBack 0 hides step 2 and its line even when status 3
            // or 4 has just checked them.
            hideGoodsReturn(isBack);

            //已退款
            int totalBbipg = afterSaleDetail.getBbAmount();
            int totalBq = afterSaleDetail.getBqAmount(); //宝券数量
            String reviewRemarks = afterSaleDetail.getReviewRemarks();  //审核备注
            String expressNo = afterSaleDetail.getExpressNo();
            // The values are cached here for the logistics editor opened from the refunds row.
            mExpressNo = expressNo;
            mExpressName = afterSaleDetail.getExpressName();
            String backAddressStr = afterSaleDetail.getBackAdreesInfo();
            String returnAddressStr = afterSaleDetail.getReturnAddress();

            //退款
            int returnReason = afterSaleDetail.getReturnReason(); //退货原因
            int totalAmount = afterSaleDetail.getTotalAmount(); //退货金额
            int goodsNum = afterSaleDetail.getGoodsNum(); //退货数量
            String buyerComment = afterSaleDetail.getBuyerComment(); //买家备注信息
            String createTime = afterSaleDetail.getCreateTime();
            String reviewTime = afterSaleDetail.getReviewTime();
            String imgUrl = afterSaleDetail.getImgUrl();

            tvAfterSaleNumber.setText(String.format("售后单号：%s", afterSaleDetail.getReturnId()));
            tvAfterSaleType.setText(returnTypeStr);
            tvAfterSaleType.setTextColor(ContextCompat.getColor(this, R.color.color_9b9b9b));
            tvAfterSaleType.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_bg_return));
            tvAuditTime.setText(reviewTime);

            // Only a rejected request shows its remarks and the apply-again button. For other
            // statuses these views are not touched.
            if (mReviewStatus == 2) {
                //拒绝申请
                tvAuditDesc.setText(reviewRemarks);
                tvAuditDesc.setTextColor(ContextCompat.getColor(this, R.color.color_e8364b));
                ctResApply.setVisibility(View.VISIBLE);
            }

            // Shows a placeholder when the express number is null or empty.
            tvLogistics.setText(TextUtils.isEmpty(expressNo) ? "填写物流" : expressNo);
            tvProblemDesc.setText(buyerComment);
            tvProblemTime.setText(createTime);

            String[] returnedReasons = getResources().getStringArray(R.array.refundReason); //退货理由
            //退货理由
            if (returnReason!=0){
                tvReturnedReason.setText(String.format("退款原因：%s", returnedReasons[returnReason - 1]));
            }
            // The amount is divided by StringUtils.moneyIndex before formatting, and the refund
            // line below uses the same conversion.
            tvReturnedAmount.setText(String.format("退款金额：¥%s", "" + StringUtils.getfloatNumber(totalAmount / StringUtils.moneyIndex)));
            tvReturnedNumber.setText(String.format("商品数量：%d", goodsNum));

            if (!TextUtils.isEmpty(imgUrl)) {
                // URLs are separated by a literal "||", escaped because split takes a regex. For
                // example, "a||b" yields "a" and "b".
                String[] imgs = imgUrl.split("\\|\\|");
                Logger.i("" + imgs);
                mReturnedImgs.addAll(Arrays.asList(imgs));
                mAdapter.setNewData(mReturnedImgs);
            }

            //退款去向
            //int 0:未选择 1:钱宝账户 2:支付宝钱包 3:微信钱包
            String mRefundwExpressAreaId;
            // Payment types 1 to 3 map to account names. 0 and any other value give an empty
            // destination.
            switch (payType) {
                case 0:
                    mRefundwExpressAreaId = "";
                    break;
                case 1:
                    mRefundwExpressAreaId = "钱宝账户";
                    break;
                case 2:
                    mRefundwExpressAreaId = "支付宝钱包";
                    break;
                case 3:
                    mRefundwExpressAreaId = "微信钱包";
                    break;
                default:
                    mRefundwExpressAreaId = "";
                    break;
            }

            String refundDesc;
            String cashRefundAmount;
            // With no bbAmount, only the voucher count is shown. Otherwise the converted
            // totalAmount is shown with the voucher count in brackets. For example, bbAmount 0 and
            // bqAmount 5 give "5宝券".
            if (totalBbipg == 0){
                cashRefundAmount = String.format("%d宝券", totalBq);
            }else{
                cashRefundAmount="¥" + StringUtils.getfloatNumber(totalAmount / StringUtils.moneyIndex);
                cashRefundAmount=cashRefundAmount+String.format("(含%d宝券)",totalBq);
            }
            // The voucher form is used only when payType is 1. Every other type shows just the
            // converted totalAmount.
            refundDesc = String.format("已退款至%s：%s", mRefundwExpressAreaId,
                    payType == 1 ? cashRefundAmount : "¥" + StringUtils.getfloatNumber(totalAmount / StringUtils.moneyIndex));

            tvShowRefunds.setText(refundDesc);

            // Filled for every status, using the review time as the revoke time.
            tvRevokedApplyDesc.setText(String.format("您的售后申请已于 %s 撤销。", reviewTime));

            //退货地址
            if (!TextUtils.isEmpty(returnAddressStr)) {
                AddressManager.Address returnedUserAddress = JSONUtils.fromJson(returnAddressStr, AddressManager.Address.class);
                if (returnedUserAddress != null) {
                    String tempAddress = returnedUserAddress.getDetailedname();
                    tvUserInfo.setText(String.format("%s  %s", returnedUserAddress.getAddresseename(), returnedUserAddress.getPhonenumber()));
                    tvUserAddress.setText(String.valueOf(tempAddress));
                }
            }

            // 收货地址
            if (!TextUtils.isEmpty(backAddressStr)) {
                AddressManager.Address backUserAddress = JSONUtils.fromJson(backAddressStr, AddressManager.Address.class);
                if (backUserAddress != null) {
                    String tempAddress = backUserAddress.getDetailedname();
                    mUserName.setText(String.valueOf(backUserAddress.getAddresseename()));
                    mUserMobile.setText(String.valueOf(backUserAddress.getPhonenumber()));
                    mUserAddress.setText(String.valueOf(tempAddress));
                }
            }
        }
    }

    /**
     * Only isBack 0 hides the second step and its line. Every other value shows them.
     */
    private void hideGoodsReturn(int isBack) {
        reviewStatus2.setVisibility(isBack == 0 ? View.GONE : View.VISIBLE);
        vLine2.setVisibility(isBack == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Uses the BaseQuickAdapter item layout, and mContext is the adapter's inherited context.
     */
    private class ReturnedImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        ReturnedImgAdapter(List<String> data) {
            super(R.layout.item_after_sale_img_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // An empty URL skips loading, so a recycled ImageView keeps whatever it showed last.
            // Otherwise Glide shows the placeholder until the image loads.
            if (!TextUtils.isEmpty(item)) {
                ImageView img = helper.getView(R.id.image);
                Glide.with(mContext).load(item).placeholder(R.mipmap.default_commodity_image).into(img);
            }
        }
    }


}
