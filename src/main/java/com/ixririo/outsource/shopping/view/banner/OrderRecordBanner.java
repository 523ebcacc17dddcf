/*
 * Builds one banner page per after-sale record from the banner's data list, for a paging indicator
 * banner from the flyco banner library. The base class asks onCreateItemView for the page at a
 * position. That method inflates a fresh item layout, fills the order number, type label, review
 * status, product name, spec and quantity, and hands the product image to Glide. Nothing is cached
 * between calls, so each call builds a new view tree.
 */
package com.ixririo.outsource.shopping.view.banner;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.banner.widget.Banner.BaseIndicatorBanner;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.entity.AfterSaleNearOrder;

public class OrderRecordBanner extends BaseIndicatorBanner<AfterSaleNearOrder, OrderRecordBanner> {

	private ColorDrawable mColorDrawable = new ColorDrawable(Color.parseColor("#F1F1F6"));

	public OrderRecordBanner(Context context) {
		this(context, null, 0);
	}

	public OrderRecordBanner(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The one- and two-argument constructors both end here, with a null attrs and a default style
	 * of 0 when absent.
	 */
	public OrderRecordBanner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	/**
	 * Left empty, so selecting a page never changes any title text.
	 */
	@Override
	public void onTitleSlect(TextView tv, int position) {
	}

	/**
	 * View.setBackground(Drawable) needs API 16, which is why the method is marked for JELLY_BEAN.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View onCreateItemView(int position) {

		// The position indexes into mDatas, the data list held by the base class, so it must be
		// below that list's size.
		AfterSaleNearOrder item = mDatas.get(position);

		View view = View.inflate(mContext, R.layout.item_banner_after_sale_record_list, null);
		RelativeLayout titleLayout = (RelativeLayout) view.findViewById(R.id.layout_title);
		titleLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_after_sale_apply_top));
		TextView tv_ddbh = (TextView) view.findViewById(R.id.tv_ddbh);
		TextView tv_order = (TextView) view.findViewById(R.id.tv_order);
		TextView tv_dfk = (TextView) view.findViewById(R.id.tv_dfk);

		TextView tv_sp_name = (TextView) view.findViewById(R.id.tv_sp_name);
		TextView tv_sp_color = (TextView) view.findViewById(R.id.tv_sp_color);
		TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
		TextView tv_sp_number = (TextView) view.findViewById(R.id.tv_sp_number);

		CheckedTextView tvOrderStatus = (CheckedTextView) view.findViewById(R.id.tvOrderStatus);

		LinearLayout layout = (LinearLayout) view.findViewById(R.id.ly_pay_money);

		ImageView iv = (ImageView) view.findViewById(R.id.iv_order_list);
		// FIT_XY stretches the product image to the view's bounds without keeping its aspect
		// ratio.
		iv.setScaleType(ImageView.ScaleType.FIT_XY);

		if (mDatas != null && mDatas.size() > 0) {

			tv_ddbh.setText("售后单号：");
			tv_order.setText(String.valueOf(item.getReturnId()));
			String returnTypeStr;
			// Maps the numeric return type to a label, so 2 shows the second label and 3 the
			// third. Any other code, such as 0 or 4, falls back to the same label as 1.
			switch (item.getReturnType()) {
				case 1:
					returnTypeStr  = "退货";
					break;
				case 2:
					returnTypeStr  = "退款";
					break;
				case 3:
					returnTypeStr  = "换货";
					break;
				default:
					returnTypeStr  = "退货";
					break;
			}
			String reviewStatusStr;
			int reviewStatus = item.getReviewStatus();
			// Only a review status of 2 shows the rejected, please-modify message. Every other
			// value, including unknown ones, shows the waiting message.
			if (reviewStatus == 2) {
				reviewStatusStr = "售后申请审核未通过，请修改申请";
			} else {
				reviewStatusStr = "已提交售后申请，请耐心等待…";
			}
			tvOrderStatus.setText(reviewStatusStr);
			tv_dfk.setText(returnTypeStr);
			tv_dfk.setTextColor(ContextCompat.getColor(mContext, R.color.color_9b9b9b));
			tv_dfk.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_return));

			tv_sp_name.setText(item.getSpuName());
			tv_sp_color.setText(item.getSkuText());
			// The quantity gets an X prefix, so a goods number of 2 shows as X2.
			tv_sp_number.setText("X" + item.getGoodsNum());
			// The cast needs the quantity view's parent to be a RelativeLayout. The two rules put
			// it to the right of the product image, aligned with its bottom, and setLayoutParams
			// makes the change take effect.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_sp_number.getLayoutParams();
			params.addRule(RelativeLayout.RIGHT_OF, R.id.iv_order_list);
			params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.iv_order_list);
			tv_sp_number.setLayoutParams(params);
			// GONE, rather than INVISIBLE, hides the price and also frees its space in the row.
			tv_money.setVisibility(View.GONE);

			String imgUrl = item.getGoodsUrl();
			int widthPixels = mDisplayMetrics.widthPixels;
			// The default commodity image shows while the picture loads, and the same image
			// replaces it if the load fails.
			Glide.with(mContext)
					.load(imgUrl)
					.placeholder(R.mipmap.default_commodity_image)
					.error(R.mipmap.default_commodity_image)
					.into(iv);
		}

		return view;
	}
}
