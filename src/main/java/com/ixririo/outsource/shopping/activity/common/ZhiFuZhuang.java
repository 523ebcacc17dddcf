/*
 * Shows the outcome of a payment, success or failure, chosen by a boolean intent extra. While the
 * payment countdown shared in MyApplication (dsjTime) is above zero, the handler takes one off it
 * each second. The success action, back() and the Back key tear down the tracked activities and
 * clear the shared countdown and order id. The failure action and the order button keep both
 * values and pass them to OrderDetailActivity.
 */
package com.ixririo.outsource.shopping.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.activity.BaseActivity;
import com.ixririo.outsource.shopping.activity.me.OrderDetailActivity;
import com.ixririo.outsource.shopping.entity.OrderList;

public class ZhiFuZhuang extends BaseActivity {
	@Bind(R.id.tv_title)
	TextView tvTitle;

	@Bind(R.id.tv_wc)
	TextView tvWc;
	@Bind(R.id.iv_pay)
	ImageView iv_pay;
	@Bind(R.id.tv_pay)
	TextView tv_pay;
	@Bind(R.id.tv_fhsy)
	TextView tv_fhsy;
	@Bind(R.id.rl_seacher_order)
	RelativeLayout rl_seacher_order;
	@Bind(R.id.rl_scucess_fail)
	RelativeLayout rl_scucess_fail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acctiivty_zhifuzhuang);
		ButterKnife.bind(this);
		// Defaults to false, so a launch without the extra shows the failure texts and image.
		final boolean isSucess = getIntent().getBooleanExtra("isSucess", false);
		tvWc.setVisibility(View.GONE);
		// The countdown is application-wide, so the seconds that pass on this screen are already
		// taken off when the remaining time is passed on as "lefttime".
		if (MyApplication.getInstance().dsjTime > 0) {
			mHandler.sendEmptyMessageDelayed(21, 1000);
		}
		if (isSucess) {
			iv_pay.setImageResource(R.mipmap.pay_success);
			tvTitle.setText("付款成功");
			tv_pay.setText("支付成功");
			tv_fhsy.setText("返回首页");
		} else {
			iv_pay.setImageResource(R.mipmap.pay_failed);
			tvTitle.setText("付款失败");
			tv_pay.setText("支付失败");
			tv_fhsy.setText("重新支付");
		}
		// On success the shared countdown and order id are reset before finishing. On failure they
		// are kept, and the order detail opens with that id and the remaining seconds.
		rl_scucess_fail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (isSucess) {
					MyApplication.getInstance().destoryActivityList();
					MyApplication.getInstance().dsjTime = 0;
					MyApplication.getInstance().ordreId = null;
					finish();
				} else {
					MyApplication.getInstance().destoryActivityList();
					OrderList.GoodsBean bean = new OrderList.GoodsBean();
					bean.setTradeOrderId(Long.valueOf(MyApplication.getInstance().ordreId));
					Intent intent = new Intent(ZhiFuZhuang.this, OrderDetailActivity.class);
					intent.putExtra("order", bean);
					intent.putExtra("lefttime", MyApplication.getInstance().dsjTime);
					startActivity(intent);
					finish();
				}
			}
		});
		// Opens the order detail whatever the outcome was, and leaves the shared order id and
		// countdown unchanged.
		rl_seacher_order.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MyApplication.getInstance().destoryActivityList();
				OrderList.GoodsBean bean = new OrderList.GoodsBean();
				bean.setTradeOrderId(Long.valueOf(MyApplication.getInstance().ordreId));
				Intent intent = new Intent(ZhiFuZhuang.this, OrderDetailActivity.class);
				intent.putExtra("order", bean);
				intent.putExtra("lefttime", MyApplication.getInstance().dsjTime);
				startActivity(intent);
				finish();
			}
		});
	}


	/**
	 * Does the same reset as the success branch: it destroys the tracked activities and clears the
	 * shared countdown and order id.
	 */
	public void back(View view) {
		MyApplication.getInstance().destoryActivityList();
		MyApplication.getInstance().dsjTime = 0;
		MyApplication.getInstance().ordreId = null;
		finish();
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// Each tick reschedules itself one second later while time remains, until the
				// screen is destroyed.
				case 21:
					// Takes one off per tick and reschedules only while the value is still
					// positive. For example, 2 becomes 1 and reschedules, then 1 becomes 0 and
					// stops, so the value never drops below zero here.
					if (MyApplication.getInstance().dsjTime > 0) {
						MyApplication.getInstance().dsjTime -= 1;
						if (MyApplication.getInstance().dsjTime > 0) {
							mHandler.sendEmptyMessageDelayed(21, 1000);
						}
					}
					break;
			}
		}
	};


	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		// Drops pending ticks, so the shared countdown stops decreasing once this screen is gone.
		mHandler.removeMessages(21);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// After the default back handling, runs the same reset as back().
		super.onBackPressed();
		MyApplication.getInstance().destoryActivityList();
		MyApplication.getInstance().dsjTime = 0;
		MyApplication.getInstance().ordreId = null;
		finish();
	}
}
