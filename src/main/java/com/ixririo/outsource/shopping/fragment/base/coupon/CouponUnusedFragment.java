/*
 * Lists the user's unused coupons in the shared recycler base, requesting status 0 ten per page
 * through CouponTypeListRunnable and rendering each reply in mHandler. Rows show the coupon price,
 * title, validity and use-range label with the status stamp hidden. Coupons of type 1 also get a
 * "去使用" button, and tapping one of them opens the product list for the coupon's products.
 */
package com.ixririo.outsource.shopping.fragment.base.coupon;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.SystemTempData;
import com.ixririo.outsource.shopping.activity.me.CouponProductActivity;
import com.ixririo.outsource.shopping.entity.CouponItem;
import com.ixririo.outsource.shopping.entity.CouponListItem;
import com.ixririo.outsource.shopping.entity.CouponListItemDetail;
import com.ixririo.outsource.shopping.fragment.base.base.BaseRecyclerFragment;
import com.ixririo.outsource.shopping.runnable.coupon.CouponTypeListRunnable;
import com.ixririo.outsource.shopping.utils.DateUtil;
import com.ixririo.outsource.shopping.utils.StringUtils;

import java.util.HashMap;

public class CouponUnusedFragment extends BaseRecyclerFragment<CouponItem> {

    /**
     * The empty bundle still guarantees getArguments() is non-null.
     */
    public static CouponUnusedFragment getInstance() {
        CouponUnusedFragment fragment = new CouponUnusedFragment();
        Bundle bdl = new Bundle();
        fragment.setArguments(bdl);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new BaseQuickAdapter<CouponItem, BaseViewHolder>(R.layout.item_coupon_list, mList) {
            @Override
            protected void convert(BaseViewHolder helper, CouponItem item) {
                if (item != null) {
                    item.getApplyType();
                    item.getLimited();
                    item.getCouponCount();
                    item.getReceiveLimit();
                    // Type 1 decides both the use-range label and whether the use button shows.
                    int type = item.getType();
                    item.getUserAllCount();
                    item.getUserCount();
                    item.getIsDelete();

                    String str1 = mContext.getString(R.string.coupon_use_type1);
                    String str2 = mContext.getString(R.string.coupon_use_type2);

                    String starTime = item.getStartTime();
                    String endTime = item.getEndTime();
                    // Validity shown as "start~end", each end formatted by DateUtil.timesFormat.
                    String date = String.format("%s~%s", DateUtil.timesFormat(starTime), DateUtil.timesFormat(endTime));

                    // The price is the coupon value divided by StringUtils.moneyIndex, shown as a
                    // whole number. Visibility is set on every bind, so recycled rows never keep
                    // another coupon's button.
                    helper.setText(R.id.tv_price, StringUtils.getIntNumber(item.getCouponValue() / StringUtils.moneyIndex))
                            .setText(R.id.tv_title, String.valueOf(item.getName()))
                            .setText(R.id.tv_date, date)
                            .setText(R.id.tv_receive, "去使用")
                            .setVisible(R.id.tv_receive, type == 1)
                            .setText(R.id.tv_useRange, type == 1 ? str1 : str2)
                            .setVisible(R.id.iv_status, false);
                }
            }
        };
    }

    @Override
    protected void skipPage(CouponItem item) {
        if (item != null) {
            // Other coupon types, and a null item, do nothing on tap.
            if (item.getType() == 1) // 隶属商品时，才跳转商品页
            {
                String spuId = item.getSpuIds();
                // Passes the coupon's SPU ID string and name to the product screen.
                CouponProductActivity.start(getActivity(), spuId, item.getName());
            }
        }
    }

    @Override
    protected boolean shouldLoadDataAtFirst() {
        // Returns true, asking the base class to load data as soon as the list is first set up.
        return true;
    }

    @Override
    protected void loadServerData() {
        // Status 0 selects unused coupons; the first load uses the base's current page.
        sendGetCouponTypeList(0, mCurPage);
    }

    @Override
    protected void loadMoreData(int page) {
        sendGetCouponTypeList(0, page);
    }

    @Override
    protected String onEmptyHint() {
        return "您暂时没有优惠券";
    }

    /**
     * Request parameters are the stored user ID, the status, the page number and a fixed page size
     * of 10.
     */
    private void sendGetCouponTypeList(int type, int page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(SystemTempData.getInstance(getActivity()).getID()));// 用户id
        map.put("type", String.valueOf(type));                                                       // 获取优惠卷状态list
        map.put("pageNum", String.valueOf(page));                                                      // 当前页数
        map.put("pageSize", String.valueOf(10));                                                      // 每页获取多少条
        MyApplication.getInstance().threadPool.submit(new CouponTypeListRunnable(map, mHandler));
    }

    /**
     * Code 0 hands the reply's list to setAdapterData with the base's isLoadMore flag, and a null
     * data field would throw. Codes 1 and 3 only end the refresh; other codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                {
                    CouponListItemDetail couponListItemDetail = (CouponListItemDetail) msg.obj;
                    CouponListItem listItem = couponListItemDetail.getData();
                    setAdapterData(listItem.getData(), isLoadMore);
                    break;
                }
                case 1: {
                    refreshFinish();
                    break;
                }
                case 3: {
                    refreshFinish();
                }
            }
        }
    };
}
