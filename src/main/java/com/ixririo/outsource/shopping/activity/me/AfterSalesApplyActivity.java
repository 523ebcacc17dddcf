/*
 * Lists after-sale entries in a RecyclerView. initViews attaches an adapter over mList, and
 * initData submits AfterSalesApplyRunnable to the app thread pool with an empty parameter map. A
 * what 0 reply goes through mHandler to showAfterSales, which hands the list to the adapter. It
 * also shows the first entry's remarks as the work-time text. mAdapter must already be set by
 * initViews when that reply is handled.
 */
package com.ixririo.outsource.shopping.activity.me;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.activity.common.CommonActivity;
import com.ixririo.outsource.shopping.adapter.me.AfterSalesApplyAdapter;
import com.ixririo.outsource.shopping.entity.AfterSaleDetail;
import com.ixririo.outsource.shopping.entity.AfterSaleInfo;
import com.ixririo.outsource.shopping.runnable.me.AfterSalesApplyRunnable;
import com.ixririo.outsource.shopping.view.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AfterSalesApplyActivity extends CommonActivity {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.workTime)
    TextView workTime;

    private AfterSalesApplyAdapter mAdapter;
    private List<AfterSaleInfo> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_after_sales_apply;
    }

    @Override
    protected String getToolbarTitle() {
        return "售后申请";
    }

    @Override
    protected void initViews() {
        super.initViews();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AfterSalesApplyAdapter(this, mList);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        loadAfterSaleData();
    }

    /**
     * Runs on the thread that created the activity. Any what other than 0 is ignored and leaves
     * the loading dialog showing.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                AfterSaleDetail afterSaleDetail = (AfterSaleDetail) msg.obj;
                LoadDialog.dismiss(AfterSalesApplyActivity.this);
                showAfterSales(afterSaleDetail);
            }
        }
    };

    private void loadAfterSaleData() {
        // No parameters are put in the map.
        HashMap<String, String> map = new HashMap<>();
        LoadDialog.show(this);
        MyApplication.getInstance().threadPool.submit(new AfterSalesApplyRunnable(map, mHandler));
    }

    /**
     * A null response or a null list leaves the adapter and the work-time text unchanged. An empty
     * list still goes to the adapter, but workTime is not touched.
     */
    private void showAfterSales(AfterSaleDetail afterSaleDetail) {
        if (afterSaleDetail != null) {
            List<AfterSaleInfo> list = afterSaleDetail.getData();
            if (list != null) {
                mAdapter.setNewData(list);
                if (list.size() > 0) {
                    // Only the first entry's remarks are shown. With three entries, workTime gets
                    // the remarks of entry 0.
                    String workTimesStr = list.get(0).getRemarks();
                    workTime.setText(workTimesStr);
                    workTime.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
