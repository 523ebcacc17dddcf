/*
 * Shows an order's detail as rows of a ListView. When the status is 300, 1000, 2201 or 3002 and
 * logistics data exist, there is one row per logistics package; otherwise there is a single row.
 * Each row shows a package label, the order count and the total amount, shows or hides its title,
 * summary and action sections by status, and fills a nested CustomScrollListView with an
 * OrderListAdapter over that row's goods. Taps open product detail in WebActivity, tracking in
 * LogisticsActivity, or payment in ZhiFuActivity; payment carries the remaining pay time held in
 * leftime.
 */
package com.ixririo.outsource.shopping.adapter.me;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.SystemTempData;
import com.ixririo.outsource.shopping.activity.common.LogisticsActivity;
import com.ixririo.outsource.shopping.activity.common.WebActivity;
import com.ixririo.outsource.shopping.activity.common.ZhiFuActivity;
import com.ixririo.outsource.shopping.entity.Logistics;
import com.ixririo.outsource.shopping.entity.OrderDetail;
import com.ixririo.outsource.shopping.entity.OrderList;
import com.ixririo.outsource.shopping.utils.StringUtils;
import com.ixririo.outsource.shopping.view.CustomScrollListView;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdapter extends BaseAdapter {

	private Context mContext;
	OrderDetail orderDetail;
	/**
	 * Remaining pay time, cast to int and sent as payLeftTime when the pay button is tapped;
	 * notifyDataSetChanged(long) replaces it.
	 */
	long leftime;

	public OrderDetailAdapter(Context context, OrderDetail orderDetail, long lefttime) {
		this.mContext = context;
		this.orderDetail = orderDetail;
		this.leftime = lefttime;
	}

	@Override
	public int getCount() {
		// Example: status 1000 with three logistics entries gives 3 rows, while status 1000 with a
		// null or empty list, or status 100, gives 1 row. This status set must match the one in
		// getView, which indexes the logistics list by row position.
		return (((orderDetail.getData().getStatus() == 300
				|| orderDetail.getData().getStatus() == 1000
				|| orderDetail.getData().getStatus() == 2201
				|| orderDetail.getData().getStatus() == 3002))
				&& orderDetail.getData().getLogisticsList() != null
				&& orderDetail.getData().getLogisticsList().size() > 0) ? orderDetail.getData().getLogisticsList().size()
						: 1;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not an item of the order data.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.order_detail_list, null);
			holder = new OrderViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}
		// The label comes from the logistics entry at this position whenever a list exists,
		// whatever the status; with no list the fixed text 包裹 is shown.
		if (orderDetail.getData().getLogisticsList() != null && orderDetail.getData().getLogisticsList().size() > 0) {
			holder.tvBgmc.setText(orderDetail.getData().getLogisticsList().get(position).getDesc());
		} else {
			holder.tvBgmc.setText("包裹");
		}

		// Shipping statuses show only the title bar. Status 100 shows the summary and the action
		// bar with tvQfk and tvDfk. Statuses 2101 and 2102 show the action bar with only tvDdgb.
		// Any other status hides all three sections.
		if (orderDetail.getData().getStatus() == 300
				|| orderDetail.getData().getStatus() == 1000
				|| orderDetail.getData().getStatus() == 2201
				|| orderDetail.getData().getStatus() == 3002) {
			holder.rl_title.setVisibility(View.VISIBLE);
			holder.rl_zjs.setVisibility(View.GONE);
			holder.rl_dfks.setVisibility(View.GONE);
		} else if (orderDetail.getData().getStatus() == 100) {
			holder.rl_title.setVisibility(View.GONE);
			holder.rl_zjs.setVisibility(View.VISIBLE);
			holder.rl_dfks.setVisibility(View.VISIBLE);
			holder.tvQfk.setVisibility(View.VISIBLE);
			holder.tvDfk.setVisibility(View.VISIBLE);
			holder.tvDdgb.setVisibility(View.GONE);
		} else if (orderDetail.getData().getStatus() == 2101
				|| orderDetail.getData().getStatus() == 2102) {
			holder.rl_title.setVisibility(View.GONE);
			holder.rl_zjs.setVisibility(View.VISIBLE);
			holder.rl_dfks.setVisibility(View.VISIBLE);
			holder.tvQfk.setVisibility(View.GONE);
			holder.tvDfk.setVisibility(View.GONE);
			holder.tvDdgb.setVisibility(View.VISIBLE);
		} else {
			holder.rl_title.setVisibility(View.GONE);
			holder.rl_zjs.setVisibility(View.GONE);
			holder.rl_dfks.setVisibility(View.GONE);
		}
		holder.tvOrderNumber.setText(orderDetail.getData().getOrderCount() + "");

		// The total is divided by StringUtils.moneyIndex, formatted by getfloatNumber and prefixed
		// with ￥.
		holder.tv_money.setText("￥" + StringUtils
				.getfloatNumber(orderDetail.getData().getTotalAmount() / StringUtils.moneyIndex));
		// Built fresh on every bind and captured by the listeners below, so each row's taps see
		// that row's goods.
		final List<OrderList.Goods> productList = new ArrayList<OrderList.Goods>();
		if (orderDetail.getData().getStatus() == 300
				|| orderDetail.getData().getStatus() == 1000
				|| orderDetail.getData().getStatus() == 2201
				|| orderDetail.getData().getStatus() == 3002) {
			if (orderDetail.getData().getLogisticsList() != null && orderDetail.getData().getLogisticsList().size() > 0) {
				// For shipping statuses the goods come from this position's package; with no
				// logistics data the nested list stays empty.
				productList.addAll(orderDetail.getData().getLogisticsList().get(position).getGoodsItem());
			}
		} else {
			// Other statuses put the whole product list into the single row.
			productList.addAll(orderDetail.getData().getProductList());
		}
		holder.lvOrderList.setAdapter(new OrderListAdapter(mContext, productList));
		holder.lvOrderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// This position is the nested list's item index, which shadows the row position;
				// it picks the tapped goods' SPU id.
				WebActivity.skipShoppingDetail(mContext, String.valueOf(productList.get(position).getSpuId()),"shoppingDetail");
			}
		});
		holder.tvZzwl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, LogisticsActivity.class);
				intent.putExtra("position", position);
				intent.putExtra("goods", orderDetail);
				// The cast requires getLogisticsList to return an ArrayList at runtime, or a
				// ClassCastException is thrown on tap.
				intent.putExtra("logistics", (ArrayList<Logistics>) orderDetail.getData().getLogisticsList());
				mContext.startActivity(intent);
			}
		});
		holder.tvQfk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ZhiFuActivity.class);
				intent.putExtra("orderId", String.valueOf(orderDetail.getData().getTradeOrderId()));
				intent.putExtra("payLeftTime", (int) leftime);
				// The loop count comes from getProductList().size(), but the items come from
				// productList, so productList needs at least that many entries. Unit prices are
				// strings parsed as int. Example: entries 1500×2 and 800×1 sum to 3800, which is
				// sent as zfbMoney.
				int sumMoney = 0;
				for (int i = 0; i < orderDetail.getData().getProductList().size(); i++) {
					sumMoney += Integer.valueOf(productList.get(i).getUnitPrice()) * productList.get(i).getGoodsNum();
				}
				List<Integer> payTypes=orderDetail.getData().getPayTypes();
				// The user counts as a Qb user only when SystemTempData holds a Qb account and a
				// nonzero getQbao value.
				boolean isQbUser=SystemTempData.getInstance(mContext).getQbAccount()!=null&&SystemTempData.getInstance(mContext).getQbao()!=0;
				// The extra is a boolean that is true only when the pay types include 3 and the
				// user is a Qb user; a null pay-type list gives false.
				intent.putExtra("allCouponList", payTypes!=null&&payTypes.contains(3)&&isQbUser);
				intent.putExtra("zfbMoney", sumMoney);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Only stores the new time and does not refresh any views. Pay listeners read the field at tap
	 * time, so the next tap sends the new value.
	 */
	public void notifyDataSetChanged(long lefTime) {
		this.leftime = lefTime;
	}

	static class OrderViewHolder {
		@Bind(R.id.tv_bgmc)
		TextView tvBgmc;
		@Bind(R.id.tv_zzwl)
		TextView tvZzwl;
		@Bind(R.id.lv_order_list)
		CustomScrollListView lvOrderList;
		@Bind(R.id.tv_order_number)
		TextView tvOrderNumber;
		@Bind(R.id.ll_heji)
		LinearLayout llHeji;
		@Bind(R.id.tv_qfk)
		TextView tvQfk;
		@Bind(R.id.tv_dfk)
		TextView tvDfk;
		@Bind(R.id.tv_ddgb)
		TextView tvDdgb;
		@Bind(R.id.tv_money)
		TextView tv_money;
		@Bind(R.id.rl_title)
		RelativeLayout rl_title;
		@Bind(R.id.rl_zjs)
		RelativeLayout rl_zjs;
		@Bind(R.id.rl_dfks)
		RelativeLayout rl_dfks;

		/**
		 * ButterKnife.bind fills the annotated package-private fields through the generated
		 * ViewBinder, failing if any id is missing from view.
		 */
		OrderViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
