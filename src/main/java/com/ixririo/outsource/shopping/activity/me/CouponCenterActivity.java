/*
 * Shows a paged list of coupons the user can take, and claims a coupon when an EventBus string
 * event arrives. The base class load hooks call sendGetCouponList, which submits a list runnable
 * to the application thread pool. Its results come back as Message codes to mHandler on the main
 * thread. onEventMainThread pulls a coupon id out of the event text and submits a take request,
 * which reports to the same handler. The activity registers with EventBus in initParams and
 * unregisters in onDestroy.
 */
package com.ixririo.outsource.shopping.activity.me;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.finalteam.toolsfinal.DeviceUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.SystemTempData;
import com.ixririo.outsource.shopping.adapter.me.SelectCouponAdapter;
import com.ixririo.outsource.shopping.entity.CouponItem;
import com.ixririo.outsource.shopping.entity.CouponListItem;
import com.ixririo.outsource.shopping.entity.CouponListItemDetail;
import com.ixririo.outsource.shopping.fragment.base.base.CommonRecyclerActivity;
import com.ixririo.outsource.shopping.runnable.coupon.CouponCenterListRunnable;
import com.ixririo.outsource.shopping.runnable.coupon.CouponTakeApplyRunnable;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class CouponCenterActivity extends CommonRecyclerActivity<CouponItem> {


    @Override
    protected String getToolbarTitle() {
        return "领券中心";
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        super.initParams(savedInstanceState);
        // The isRegistered check stops a second register call for the same instance, since
        // EventBus refuses to register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Adds a 15dp gap above the first item, converted to pixels for the screen density.
        mRecyclerView.setPadding(0, DeviceUtils.dip2px(this, 15), 0, 0);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new SelectCouponAdapter(mList);
    }

    /**
     * Row taps open nothing; a claim starts only from the EventBus event handled in
     * onEventMainThread.
     */
    @Override
    protected void skipPage(CouponItem item) {
        // do nothing
    }

    @Override
    protected void loadServerData() {
        // The first load and refreshes use the page number the base class keeps in mCurPage.
        sendGetCouponList(mCurPage);
    }

    @Override
    protected void loadMoreData(int page) {
        sendGetCouponList(page);
    }

    @Override
    protected String onEmptyHint() {
        return "您暂时没有优惠券";
    }

    /**
     * Page size is fixed at 10, so each page number asks for the next block of 10 coupons for the
     * current user id.
     */
    private void sendGetCouponList(int curPage) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(SystemTempData.getInstance(this).getID()));
        params.put("pageNum", String.valueOf(curPage));
        params.put("pageSize", "10");
        MyApplication.getInstance().threadPool.submit(new CouponCenterListRunnable(params, mHandler));
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    CouponListItemDetail itemDetail = (CouponListItemDetail) msg.obj;
                    List<CouponItem> data = ((CouponListItem) itemDetail.getData()).getData();
                    setAdapterData(data, isLoadMore);
                    break;
                case 1:
                    refreshFinish();
                    break;
                case 2:
                    showToast("领券成功");
                    break;
                case 3:
                    refreshFinish();
                    break;
                case 4:
                    showToast("领券失败，请重试");
                    break;
                case 5:
                    showToast("网络异常，请重试");
                    break;
                default:
                    break;
            }
        }
    };

    public void onEventMainThread(String enventMsg) {//接收订阅广播的事件
        if (!TextUtils.isEmpty(enventMsg) && enventMsg.contains("couponId")) {
            // Expects the event text to be split by a literal pipe. For "couponId|42" the split
            // gives ["couponId", "42"], and "42" is claimed.
            String couponId = enventMsg.split("\\|")[1];
            takeCouponAction(couponId);
        }
    }

    /**
     * Sends the user id and coupon id. The outcome comes back through mHandler, like the list
     * load.
     */
    private void takeCouponAction(String couponId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(SystemTempData.getInstance(this).getID()));
        params.put("couponId", couponId);
        MyApplication.getInstance().threadPool.submit(new CouponTakeApplyRunnable(params, mHandler));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
