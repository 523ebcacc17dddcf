/*
 * Shows one order's details in a list with a header and footer, filled from a detail request for
 * the order passed in the starting intent. mHandler carries both the request reply and a
 * once-per-second countdown. The countdown starts in onCreate from the intent's lefttime and
 * pushes the remaining value into the adapter, which exists only after the detail reply arrives.
 * onDestroy cancels the pending countdown message.
 */
package com.ixririo.outsource.shopping.activity.me;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.SystemTempData;
import com.ixririo.outsource.shopping.activity.BaseActivity;
import com.ixririo.outsource.shopping.adapter.me.OrderDetailAdapter;
import com.ixririo.outsource.shopping.entity.OrderDetail;
import com.ixririo.outsource.shopping.entity.OrderList;
import com.ixririo.outsource.shopping.runnable.order.OrderDetailRunnable;
import com.ixririo.outsource.shopping.utils.StringUtils;
import com.ixririo.outsource.shopping.view.LoadDialog;

import java.util.HashMap;

public class OrderDetailActivity extends BaseActivity {
    /*
    返回按钮
     */
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_wc)
    TextView tvWc;

    @Bind(R.id.lv_order_detail)
    ListView lvOrderDetail;

    /*
  请求参数
   */
    private HashMap<String, String> map;

    /**
     * The adapter is created on the first successful detail reply and stays null until then, so
     * countdown ticks before that only lower lefttime.
     */
    OrderDetailAdapter adapter;
    /**
     * 上一页面传入的订单
     */
    OrderList.GoodsBean bean;
    /**
     * 网络请求到的订单信息
     */
    OrderDetail orderDetail;
    /**
     * Incremented once for each handled tick of message 21, starting from 1.
     */
    long curentTime = 1;
    /*
    消息处理
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // While lefttime is positive, each tick lowers it by one, pushes it to the adapter
                // and posts the next tick a second later. At zero the adapter gets 0 and no
                // further tick is posted. With lefttime 3, the ticks give 2, 1 and 0, and a fourth
                // tick sends 0 and stops.
                case 21://时间+1
                    curentTime++;
                    if (lefttime > 0) {
                        lefttime = lefttime - 1;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged(lefttime);
                        }
                        mHandler.sendEmptyMessageDelayed(21, 1000);
                    } else if (adapter != null) {

                        adapter.notifyDataSetChanged(0);
                    }
                    break;
                case 0://获取订单信息成功
                    orderDetail = (OrderDetail) msg.obj;
                    LoadDialog.dismiss(OrderDetailActivity.this);
                    inintDateil();
                    break;
                // A failed reply stores the response but builds no list, so the ListView gets no
                // adapter, header or footer.
                case 1://获取订单信息失败
                    orderDetail = (OrderDetail) msg.obj;
                    LoadDialog.dismiss(OrderDetailActivity.this);
                    break;
            }
        }
    };
    /**
     * Read from the intent and 0 when the extra is absent. In that case the first tick takes the
     * zero branch and posts no further tick.
     */
    public long lefttime = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivityList(this);
        tvTitle.setText("订单详情");
        tvWc.setVisibility(View.GONE);
        // The intent must carry an "order" extra, because loadOrderDetail reads its trade order
        // id.
        bean = (OrderList.GoodsBean) getIntent().getSerializableExtra("order");

        lefttime = getIntent().getLongExtra("lefttime", 0);

        // The countdown starts before the detail request so it keeps time while the request runs.
        mHandler.sendEmptyMessageDelayed(21, 1000);
        loadOrderDetail();
    }

    /**
     * 初始化订单
     */
    private void inintDateil() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.order_detail_header, null);
        View footView = LayoutInflater.from(this).inflate(R.layout.order_detail_footer, null);
        RelativeLayout rl_butotm = (RelativeLayout) footView.findViewById(R.id.rl_butotm);

        // Statuses 100 and 2101 hide the footer's rl_butotm row; any other status shows it.
        if (orderDetail.getData().getStatus() == 100 || orderDetail.getData().getStatus() == 2101) {
            rl_butotm.setVisibility(View.GONE);
        } else {
            rl_butotm.setVisibility(View.VISIBLE);
        }

        // The adapter is built once, with the lefttime current when the reply arrives; later
        // values reach it only through the countdown ticks.
        if (adapter == null) {
            adapter = new OrderDetailAdapter(this, orderDetail, lefttime);
        }
        TextView tv_order = (TextView) headerView.findViewById(R.id.tv_order);
        TextView tv_time = (TextView) headerView.findViewById(R.id.tv_time);
        TextView tv_name = (TextView) footView.findViewById(R.id.tv_name);
        TextView tv_phone = (TextView) footView.findViewById(R.id.tv_phone);
        TextView tv_address = (TextView) footView.findViewById(R.id.tv_address);
        TextView tv_fs = (TextView) footView.findViewById(R.id.tv_fs);
        TextView tv_money = (TextView) footView.findViewById(R.id.tv_money);
        TextView tv_sjfk = (TextView) footView.findViewById(R.id.tv_sjfk);
        tv_order.setText(orderDetail.getData().getTradeOrderId() + "");
        tv_time.setText(orderDetail.getData().getCreateTime());
        tv_name.setText(orderDetail.getData().getConsignee());
        tv_phone.setText(orderDetail.getData().getPhoneNum());
        tv_address.setText(orderDetail.getData().getAddress());
        // Amounts are divided by StringUtils.moneyIndex, formatted by StringUtils.getfloatNumber
        // and prefixed with ￥.
        tv_money.setText("￥" + StringUtils.getfloatNumber(orderDetail.getData().getTotalAmount() / StringUtils.moneyIndex));
        tv_sjfk.setText("￥" + StringUtils.getfloatNumber(orderDetail.getData().getPayAmount() / StringUtils.moneyIndex));
        // Pay types outside 0 to 3 leave tv_fs with the layout's own text.
        switch (orderDetail.getData().getPayType()) {
            case 0:
                tv_fs.setText("未知");
                break;
            case 1:
                tv_fs.setText("宝币宝券");
                break;
            case 2:
                tv_fs.setText("支付宝");
                break;
            case 3:
                tv_fs.setText("微信");
                break;
        }
        // The header and footer are added before setAdapter, which older ListView versions
        // require.
        lvOrderDetail.addHeaderView(headerView);
        lvOrderDetail.addFooterView(footView);
        lvOrderDetail.setAdapter(adapter);
    }

    /**
     * 获取订单详情
     */
    private void loadOrderDetail() {
        map = new HashMap<>();
        map.put("userId", Integer.toString(SystemTempData.getInstance(this).getID()));
        // This reads bean, so a missing "order" extra fails here. The reply is handled as message
        // 0 or 1.
        map.put("orderId", Long.toString(bean.getTradeOrderId()));
        LoadDialog.show(this);
        MyApplication.getInstance().threadPool.submit(new OrderDetailRunnable(map, mHandler));
    }


    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dropping the pending tick stops the handler from rescheduling itself and holding this
        // activity after it is destroyed.
        mHandler.removeMessages(21);
        super.onDestroy();
    }
}
