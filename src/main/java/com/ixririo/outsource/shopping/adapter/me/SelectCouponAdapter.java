/*
 * Renders coupon rows for a BaseQuickAdapter list in two modes chosen by isOpenSelected. In
 * selection mode each row shows a check box, turns grey when its id is missing from the ids loaded
 * by setSelectedDatas, and is checked when it is the row chosen through setCurPosition. Otherwise
 * the row shows a receive button and a remaining count, and tapping the button runs takeCoupon.
 * takeCoupon either sends the user to login, or posts EventBus messages and raises the item's
 * counts locally. setActivity must be called before any receive tap, because takeCoupon uses that
 * activity.
 */
package com.ixririo.outsource.shopping.adapter.me;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.SystemTempData;
import com.ixririo.outsource.shopping.activity.me.LoginActivity;
import com.ixririo.outsource.shopping.entity.CouponItem;
import com.ixririo.outsource.shopping.utils.DateUtil;
import com.ixririo.outsource.shopping.utils.JSONUtils;
import com.ixririo.outsource.shopping.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectCouponAdapter extends BaseQuickAdapter<CouponItem, BaseViewHolder> {
    private Activity activity;
    /**
     * Adapter position of the checked row, or -1 when no row is checked.
     */
    private int mCurPosition = -1;
    /**
     * Picks the mode convert draws in; setting it does not refresh the rows.
     */
    private boolean isOpenSelected;
    /**
     * Ids of the coupons that are usable; in selection mode a row whose id is absent is greyed.
     * The list only grows.
     */
    private List<Integer> couponIds=new ArrayList<>();

    public SelectCouponAdapter(List<CouponItem> datas) {
        super(R.layout.item_coupon_list, datas);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setOpenSelected(boolean openSelected) {
        isOpenSelected = openSelected;
    }

    public void setCurPosition(int curPosition) {
        // Selecting the same row again clears it.
        mCurPosition = curPosition == mCurPosition ? -1 : curPosition;
        // Redraws every row, so the box on the previously checked row is cleared as well.
        notifyDataSetChanged();
    }

    public void setSelectedDatas(String datas) {
        // Expects a JSON array of integers, such as [12,15], and appends it to couponIds; calling
        // this twice keeps both sets, duplicates included.
        List<Integer> arrayList = JSONUtils.fromJson(datas, new TypeToken<List<Integer>>() {});
        couponIds.addAll(arrayList);
    }

    @Override
    protected void convert(final BaseViewHolder helper, CouponItem item) {
        if (item != null) {
            final int couponId = item.getId();
            item.getApplyType();
            final int isLimited = item.getLimited();
            final int couponCount = item.getCouponCount();//数量
            item.getCouponValue();//面值
            final int receiveLimit = item.getReceiveLimit();//限制数量
            int type = item.getType();
            // An empty user-all count is taken as 0; any other text must parse as an int, or
            // parseInt throws.
            int userAllCount = TextUtils.isEmpty(item.getUserAllCount()) ? 0 : Integer.parseInt(item.getUserAllCount());
            int userCount = item.getUserCount();
            item.getIsDelete();
            item.getSpuIds();
            String all_prod = mContext.getString(R.string.coupon_use_type1);
            String shop_prod = mContext.getString(R.string.coupon_use_type2);
            // Coupons still left across all users. Example: couponCount 10 and userAllCount 3 give
            // 7, shown as 剩余 7 张; the receive button state also depends on this value.
            final int couponNum = couponCount - userAllCount;
            final TextView tvReceive = (TextView) helper.getView(R.id.tv_receive);
            TextView tv_remaining = (TextView) helper.getView(R.id.tv_remaining);
            String timeStart = item.getStartTime();
            String timeEnd = item.getEndTime();
            String timeText = String.format("%s~%s", DateUtil.timesFormat(timeStart), DateUtil.timesFormat(timeEnd));
            int unAvailable = ContextCompat.getColor(mContext, R.color.color_d2d1d7);
            int available = ContextCompat.getColor(mContext, R.color.color_bd9c67);
            int mTitleColor = ContextCompat.getColor(mContext, R.color.color_35353f);
            int mTextColor = ContextCompat.getColor(mContext, R.color.color_9b9b9b);
            TextView tvPriceTag = (TextView) helper.getView(R.id.tv_price_tag);
            TextView tvPrice = (TextView) helper.getView(R.id.tv_price);
            TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
            TextView tvDate = (TextView) helper.getView(R.id.tv_date);
            TextView tvUseRange = (TextView) helper.getView(R.id.tv_useRange);
            CheckedTextView cbCoupon = (CheckedTextView) helper.getView(R.id.cb_coupon);

            // The coupon value is divided by StringUtils.moneyIntIndex and printed with no
            // decimals. Type 1 shows the first use-range string, and any other type shows the
            // second.
            helper.setText(R.id.tv_price, String.format("%.0f",item.getCouponValue()/StringUtils.moneyIntIndex))
                    .setText(R.id.tv_title, String.valueOf(item.getName()))
                    .setText(R.id.tv_date, timeText)
                    .setText(R.id.tv_useRange, type == 1 ? all_prod : shop_prod)
                    .setVisible(R.id.iv_status, false);
            // Text colours change only in selection mode; outside it, a row keeps the colours from
            // the layout or from its last bind.
            if (isOpenSelected) {
                if (isUnAvailable(couponId)) {
                    tvPriceTag.setTextColor(unAvailable);
                    tvPrice.setTextColor(unAvailable);
                    tvTitle.setTextColor(unAvailable);
                    tvDate.setTextColor(unAvailable);
                    tvUseRange.setTextColor(unAvailable);
                } else {
                    tvPriceTag.setTextColor(available);
                    tvPrice.setTextColor(available);
                    tvTitle.setTextColor(mTitleColor);
                    tvDate.setTextColor(mTextColor);
                    tvUseRange.setTextColor(mTextColor);
                }
            }
            if (isOpenSelected) {
                helper.setVisible(R.id.tv_receive, false).setVisible(R.id.cb_coupon, true);
            } else {
                // Outside selection mode, tv_remaining shows only for limited coupons, that is,
                // when isLimited is nonzero.
                helper.setVisible(R.id.tv_receive, true).setVisible(R.id.tv_remaining, isLimited != 0).setText(R.id.tv_remaining, String.format("剩余 %d 张", couponNum));
            }
            //设置是否选中
            if (mCurPosition == helper.getAdapterPosition()) {
                //选中
                cbCoupon.setChecked(true);
            } else {
                //未选中
                cbCoupon.setChecked(false);
            }

            // With no coupons left, a limited coupon shows 已领完 and cannot be clicked, while an
            // unlimited one still offers 领取. With coupons left, the user gets 领取 while userCount
            // is below receiveLimit (for example 1 of 2); otherwise the button shows 已领取 and
            // cannot be clicked.
            if (couponNum == 0) {
                tvReceive.setText(isLimited == 1 ? "已领完" : "领取");
                tvReceive.setSelected(isLimited == 1);
                tvReceive.setClickable(isLimited != 1);
            }else{
                if(userCount<receiveLimit){
                    tvReceive.setText("领取");
                    tvReceive.setSelected(false);
                    tvReceive.setClickable(true);
                }else{
                    tvReceive.setText("已领取");
                    tvReceive.setSelected(true);
                    tvReceive.setClickable(false);
                }
            }

            // The listener captures this bind's receiveLimit and couponNum, but takeCoupon rereads
            // the item's counts from mData.
            tvReceive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takeCoupon(tvReceive, couponId, helper, receiveLimit,  couponNum);
                }
            });

        }
    }

    private void takeCoupon(TextView tvReceive, int couponId, BaseViewHolder helper,int receiveLimit,int couponNum) {

        // The position is read at tap time, so the item found is the one the row currently shows.
        int position = helper.getAdapterPosition();
        CouponItem couponItem = mData.get(position);
        // Acts only when the button reads 领取, so taps on 已领取 or 已领完 do nothing.
        if (tvReceive.getText().toString().equals("领取")) {
            int userCount = couponItem.getUserCount();
            int userAllCount = TextUtils.isEmpty(couponItem.getUserAllCount()) ? 0 : Integer.valueOf(couponItem.getUserAllCount());
            int    maxCount=couponItem.getReceiveLimit();
            // When the user is not logged in, LoginActivity opens and hideCouponPop is posted on
            // the default EventBus, and the counts stay as they were.
            if (!SystemTempData.getInstance(activity).getLoginState()){
                Intent loginIntent = new Intent(activity, LoginActivity.class);
                activity.startActivity(loginIntent);
                EventBus.getDefault().post("hideCouponPop");
            }else{
                // Below the per-user limit, posts a couponId|<id> string (for example couponId|42)
                // and the tab-count key for subscribers to act on, then raises both counts by one.
                // Example: userCount 0 with a limit of 1 becomes 1, so the next convert shows 已领取.
                if (userCount < maxCount) {
                    EventBus.getDefault().post(String.format("couponId|%d", couponId));
                    EventBus.getDefault().post(StringUtils.COUPON_MANAGER_TAB_COUNT);
                    tvReceive.setText("领取");
                    tvReceive.setSelected(false);
                    tvReceive.setClickable(true);
                    tvReceive.setEnabled(true);
                    userCount += 1;
                    userAllCount += 1;
                    couponItem.setUserCount(userCount);
                    couponItem.setUserAllCount(String.valueOf(userAllCount));
                    mData.set(position, couponItem);
                } else {
                    tvReceive.setText("已领取");
                    tvReceive.setSelected(true);
                    tvReceive.setClickable(false);
                    tvReceive.setEnabled(false);
                }
                //更新数据
                helper.setText(R.id.tv_remaining, String.format("剩余 %d 张", couponNum));
                // Redraws all rows so convert recomputes the button and the remaining text from
                // the updated counts, replacing the tv_remaining text just set from the captured
                // couponNum.
                notifyDataSetChanged();
            }

        }

    }

    //优惠券是否不可用
    public boolean isUnAvailable(int couponId) {
        // With nothing loaded through setSelectedDatas, every coupon counts as unavailable.
        return !couponIds.contains(couponId);
    }
}
