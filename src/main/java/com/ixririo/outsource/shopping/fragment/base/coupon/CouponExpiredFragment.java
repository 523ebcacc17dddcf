/*
 * Lists the signed-in user's expired coupons using the shared recycler base. loadServerData and
 * loadMoreData both request coupon status 2, for the current or a given page, ten per page,
 * through CouponTypeListRunnable on the app thread pool. mHandler passes a successful page to
 * setAdapterData, or ends the refresh on codes 1 and 3. Every row is drawn in grey with the
 * expired stamp, and tapping a row does nothing.
 */
package com.ixririo.outsource.shopping.fragment.base.coupon;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.SystemTempData;
import com.ixririo.outsource.shopping.entity.CouponItem;
import com.ixririo.outsource.shopping.entity.CouponListItem;
import com.ixririo.outsource.shopping.entity.CouponListItemDetail;
import com.ixririo.outsource.shopping.fragment.base.base.BaseRecyclerFragment;
import com.ixririo.outsource.shopping.runnable.coupon.CouponTypeListRunnable;
import com.ixririo.outsource.shopping.utils.DateUtil;
import com.ixririo.outsource.shopping.utils.StringUtils;

import java.util.HashMap;

public class CouponExpiredFragment extends BaseRecyclerFragment<CouponItem> {
    /**
     * The arguments bundle is empty, but setting it means getArguments() is non-null.
     */
    public static CouponExpiredFragment getInstance() {
        CouponExpiredFragment fragment = new CouponExpiredFragment();
        Bundle bdl = new Bundle();
        fragment.setArguments(bdl);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // The adapter is built over the base class's mList.
        return new BaseQuickAdapter<CouponItem, BaseViewHolder>(R.layout.item_coupon_list, mList) {
            @Override
            protected void convert(BaseViewHolder helper, CouponItem item) {
                if (item != null) {
                    item.getApplyType();
                    item.getLimited();
                    item.getCouponCount();
                    item.getReceiveLimit();
                    // Type 1 selects the coupon_use_type1 label; every other value selects
                    // coupon_use_type2.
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

                    // The stored coupon value is divided by StringUtils.moneyIndex and shown as a
                    // whole number.
                    helper.setText(R.id.tv_price, StringUtils.getIntNumber(item.getCouponValue() / StringUtils.moneyIndex))
                            .setText(R.id.tv_title, String.valueOf(item.getName()))
                            .setText(R.id.tv_date, date)
                            .setText(R.id.tv_useRange, type == 1 ? str1 : str2)
                            .setImageResource(R.id.iv_status, R.mipmap.ic_bg_coupon_expired);

                    TextView tv_price_tag = (TextView) helper.getView(R.id.tv_price_tag);
                    TextView tv_price = (TextView) helper.getView(R.id.tv_price);
                    TextView tv_tile = (TextView) helper.getView(R.id.tv_title);
                    TextView tv_date = (TextView) helper.getView(R.id.tv_date);
                    TextView tv_useRange = (TextView) helper.getView(R.id.tv_useRange);

                    // All five text views are greyed with color_d2d1d7 on every bind, so rows look
                    // the same whichever holder is reused.
                    int disableColor = ContextCompat.getColor(mContext, R.color.color_d2d1d7);
                    tv_price_tag.setTextColor(disableColor);
                    tv_price.setTextColor(disableColor);
                    tv_tile.setTextColor(disableColor);
                    tv_date.setTextColor(disableColor);
                    tv_useRange.setTextColor(disableColor);
                }
            }
        };
    }

    @Override
    protected void skipPage(CouponItem item) {

    }

    @Override
    protected void loadServerData() {
        // Status 2 selects expired coupons; the first load uses the base's current page.
        sendGetCouponTypeList(2, mCurPage);
    }

    @Override
    protected void loadMoreData(int page) {
        sendGetCouponTypeList(2, page);
    }

    @Override
    protected String onEmptyHint() {
        return "您暂时没有优惠券";
    }

    /**
     * Builds the request from the stored user ID, the status, the page number and a fixed page
     * size of 10, then queues it.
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
     * Code 0 carries a CouponListItemDetail, whose list is handed to the base together with its
     * isLoadMore flag. A null data field would throw here. Codes 1 and 3 only end the refresh, and
     * other codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    CouponListItemDetail couponListItemDetail = (CouponListItemDetail) msg.obj;
                    CouponListItem listItem = couponListItemDetail.getData();
                    setAdapterData(listItem.getData(), isLoadMore);
                    break;
                }
                case 1:
                {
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
