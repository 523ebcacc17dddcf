/*
 * Lets the user pick one coupon from a list passed in as JSON, then reports the choice over
 * EventBus and closes. initParams reads the JSON, an availability string and the preselected
 * index. initViews builds the adapter with that selection, and initData parses the JSON into mList
 * and gives it to the adapter. The item listener posts a ShoppingCouponEvent. onSaveInstanceState
 * writes the same three keys back, so a recreated screen rebuilds the same list.
 */
package com.ixririo.outsource.shopping.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.activity.common.CommonActivity;
import com.ixririo.outsource.shopping.adapter.me.SelectCouponAdapter;
import com.ixririo.outsource.shopping.entity.CouponItem;
import com.ixririo.outsource.shopping.entity.event.ShoppingCouponEvent;
import com.ixririo.outsource.shopping.utils.JSONUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠券。
 */
public class SelectCouponActivity extends CommonActivity {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    private SelectCouponAdapter mAdapter;
    private List<CouponItem> mList = new ArrayList<>();
    private List<Integer> couponIds = new ArrayList<>();
    private String mCouponJson;
    private String mAvailableCouponIds;
    /**
     * Index of the coupon already chosen, -1 when none; -1 is also the default whenever the key is
     * missing.
     */
    private int mSelectPosition = -1;

    public static void start(Context context, String couponJson, String availableSpuIds, int selectionPosition) {
        Intent intent = new Intent(context, SelectCouponActivity.class);
        intent.putExtra("couponJson", couponJson);
        intent.putExtra("availableSpuIds", availableSpuIds);
        intent.putExtra("SelectPosition", selectionPosition);
        context.startActivity(intent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_select;
    }

    @Override
    protected String getToolbarTitle() {
        return "使用优惠券";
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        // Saved state is read in preference to the intent, so a recreated screen keeps its values.
        // Both sources use the same three keys, and the string under "availableSpuIds" becomes
        // mAvailableCouponIds.
        if (savedInstanceState != null) {
            mCouponJson = savedInstanceState.getString("couponJson");
            mAvailableCouponIds=savedInstanceState.getString("availableSpuIds");
            mSelectPosition = savedInstanceState.getInt("SelectPosition", -1);
        } else {
            mCouponJson = mIntent.getStringExtra("couponJson");
            mAvailableCouponIds=mIntent.getStringExtra("availableSpuIds");
            mSelectPosition = mIntent.getIntExtra("SelectPosition", -1);
        }
    }


    @Override
    protected void initViews() {
        super.initViews();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SelectCouponAdapter(mList);
        mAdapter.setOpenSelected(true);
        mAdapter.setCurPosition(mSelectPosition);
        // The adapter's isUnAvailable check later uses this string to decide which rows accept
        // clicks.
        mAdapter.setSelectedDatas(mAvailableCouponIds);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {

        // mAdapter must already exist here, so initViews has to run first. mList is replaced
        // rather than filled, and setNewData gives the adapter the same list that the click
        // listener reads by position.
        mList = JSONUtils.fromJson(mCouponJson, new TypeToken<List<CouponItem>>(){});
        Logger.json(mAvailableCouponIds);
        mAdapter.setNewData(mList);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Clicks on coupons the adapter marks unavailable are ignored. A row whose
                // checkbox is already checked posts -1 with a null coupon, and any other row posts
                // its own position and coupon; for example, tapping unchecked row 2 posts 2 and
                // mList.get(2). The screen finishes in both cases.
                if (mAdapter!=null&&mAdapter.getData()!=null&&!mAdapter.isUnAvailable(mList.get(position).getId())){
                    mAdapter.setCurPosition(position);
                    CheckedTextView cb_coupon = (CheckedTextView) view.findViewById(R.id.cb_coupon);
                    if (cb_coupon.isChecked()) {
                        EventBus.getDefault().post(new ShoppingCouponEvent(-1, null));
                    } else {
                        EventBus.getDefault().post(new ShoppingCouponEvent(position, mList.get(position)));
                    }
                    SelectCouponActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("couponJson", mCouponJson);
        outState.putString("availableSpuIds", mAvailableCouponIds);
        outState.putInt("SelectPosition", mSelectPosition);
    }


}
