/*
 * Shows the result screen after an after-sale request is submitted, using the layout and title it
 * gives to CommonActivity. The return id arrives as an intent extra set by start. It is kept
 * across recreation through the saved-state bundle and defaults to -1 when missing. Tapping the
 * detail link opens that request's detail screen and closes this one.
 */
package com.ixririo.outsource.shopping.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.activity.common.CommonActivity;

/** 提交售后订单成功
 */

public class AfterSaleOrderStatusActivity extends CommonActivity {

    @Bind(R.id.iv_status)
    ImageView ivStatus;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_show_detail)
    TextView tvShowDetail;

    private long mReturnId;

    /**
     * The only shown place that sets the returnId extra this screen reads.
     */
    public static void start(Context context, long returnId) {
        Intent intent = new Intent(context, AfterSaleOrderStatusActivity.class);
        intent.putExtra("returnId", returnId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_result;
    }

    @Override
    protected String getToolbarTitle() {
        return "提交成功";
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        super.initParams(savedInstanceState);
        // Saved state is preferred over the intent, so a recreated screen keeps the id it saved in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            mReturnId = savedInstanceState.getLong("returnId", -1);
        } else {
            mReturnId = mIntent.getLongExtra("returnId", -1);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("returnId", mReturnId);
    }

    /**
     * Nothing is loaded. The screen shows only its layout content and the toolbar title.
     */
    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_show_detail)
    public void onViewClicked() {
        // finish runs after starting the detail screen, so going back from it skips this result
        // screen.
        AfterSalesRecordDetailActivity.start(AfterSaleOrderStatusActivity.this, mReturnId);
        finish();
    }
}
