/*
 * Binds a list of orders to list rows, one row per order, showing its id, amount, nested product
 * list and a set of action views chosen by status code. getView fills a cached holder, then
 * attaches listeners that open payment, detail or logistics screens, or confirm and then submit
 * delete or cancel requests to the app's thread pool. Those background tasks report back through
 * one Handler, which toasts results, posts refresh keys on EventBus, and for detail loads
 * dismisses the loading dialog and may open logistics. The countdown for unpaid orders is the
 * order's payLeftTime minus a currentTime supplied through the constructor or either
 * notifyDataSetChanged overload.
 */
package com.ixririo.outsource.shopping.adapter.me;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.SystemTempData;
import com.ixririo.outsource.shopping.activity.common.LogisticsActivity;
import com.ixririo.outsource.shopping.activity.common.ZhiFuActivity;
import com.ixririo.outsource.shopping.activity.me.OrderDetailActivity;
import com.ixririo.outsource.shopping.entity.OrderDetail;
import com.ixririo.outsource.shopping.entity.OrderList;
import com.ixririo.outsource.shopping.entity.TiShiMessge;
import com.ixririo.outsource.shopping.runnable.order.CancelOrderRunnable;
import com.ixririo.outsource.shopping.runnable.order.DelOrderRunnable;
import com.ixririo.outsource.shopping.runnable.order.OrderDetaiTwolRunnable;
import com.ixririo.outsource.shopping.utils.StringUtils;
import com.ixririo.outsource.shopping.view.CustomScrollListView;
import com.ixririo.outsource.shopping.view.LoadDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderAdatper extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, not copied; the two-argument notifyDataSetChanged swaps in another list.
     */
    List<OrderList.GoodsBean> data;
    /**
     * Subtracted from each status 100 order's payLeftTime; the constructor overwrites the initial
     * 1.
     */
    private long currentTime = 1;
    /**
     * Request parameters for the latest detail load; loadOrderDetail replaces it with a new map on
     * each call.
     */
    private HashMap<String, String> map;
    /**
     * Last detail result delivered to the Handler in case 8 or 9.
     */
    private OrderDetail orderDetail;
    public OrderAdatper(Context mContext, List<OrderList.GoodsBean> data,long currentTime) {
        this.mContext = mContext;
        this.data = data;
        this.currentTime=currentTime;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Shared by all rows: assigned only when a status 100 row is bound, otherwise it keeps its
     * last value (0 before any assignment).
     */
    long tempTime;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderHoder hoder;
        // Child views are looked up only when a row is first inflated; recycled rows reuse the
        // holder stored in the view's tag.
        if (convertView == null) {
            hoder = new OrderHoder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_order, null);
            hoder.tvOrder = (TextView) convertView.findViewById(R.id.tv_order);
            hoder.tvDfk = (TextView) convertView.findViewById(R.id.tv_dfk);
            hoder.tvDsh = (TextView) convertView.findViewById(R.id.tv_dsh);
            hoder.tvOrderNumber = (TextView) convertView.findViewById(R.id.tv_order_number);
            hoder.tvQfk = (TextView) convertView.findViewById(R.id.tv_qfk);
            hoder.tvWl = (TextView) convertView.findViewById(R.id.tv_wl);
            hoder.tvQxdd = (TextView) convertView.findViewById(R.id.tv_qxdd);
            hoder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            hoder.tv_pay_money = (TextView) convertView.findViewById(R.id.tv_pay_money);
            hoder.ivDelOrder = (ImageView) convertView.findViewById(R.id.iv_del_order);
            hoder.rl_sysj = (RelativeLayout) convertView.findViewById(R.id.rl_sysj);
            hoder.lvOrderList = (CustomScrollListView) convertView.findViewById(R.id.lv_order_list);
            convertView.setTag(hoder);
        } else {
            hoder = (OrderHoder) convertView.getTag();
        }
        final OrderList.GoodsBean bean = (OrderList.GoodsBean) getItem(position);
        // A new OrderListAdapter is built on every bind; with no products the count shows 0 and
        // the nested adapter is cleared so a recycled row shows none of an earlier order's
        // products.
        if (bean.getProductList()!=null&&bean.getProductList().size()>0){
            hoder.tvOrderNumber.setText(Integer.toString(bean.getOrderCount()));
            hoder.lvOrderList.setAdapter(new OrderListAdapter(mContext, bean.getProductList()));
        }else {
            hoder.tvOrderNumber.setText(Integer.toString(0));
            hoder.lvOrderList.setAdapter(null);
        }
        // Each case sets the visibility of all seven status-dependent views because a recycled row
        // keeps the previous order's state; a new status code needs the same full set.
        switch (bean.getStatus()) {
            case 100://未付款
                hoder.tvDfk.setVisibility(View.VISIBLE);
                hoder.tvDfk.setText(bean.getStatusDesc());
                hoder.tvDsh.setVisibility(View.GONE);
                hoder.ivDelOrder.setVisibility(View.GONE);
                hoder.tvQxdd.setVisibility(View.VISIBLE);
                hoder.tvQfk.setVisibility(View.VISIBLE);
                hoder.tvWl.setVisibility(View.GONE);
                hoder.rl_sysj.setVisibility(View.VISIBLE);
                // Example: payLeftTime 1900 and currentTime 1000 give 900, which djsTime shows as
                // 15:00.
                tempTime = Long.valueOf(bean.getPayLeftTime()) - currentTime;
                djsTime(hoder, tempTime);
                break;
            case 200://待收货
                hoder.tvDfk.setVisibility(View.GONE);
                hoder.tvDsh.setVisibility(View.VISIBLE);
                hoder.tvDsh.setText(bean.getStatusDesc());
                hoder.ivDelOrder.setVisibility(View.GONE);
                hoder.tvQxdd.setVisibility(View.GONE);
                hoder.tvQfk.setVisibility(View.GONE);
                hoder.tvWl.setVisibility(View.GONE);
                hoder.rl_sysj.setVisibility(View.GONE);
                break;
            case 300://已发货
                hoder.tvDfk.setVisibility(View.GONE);
                hoder.tvDsh.setVisibility(View.VISIBLE);
                hoder.tvDsh.setText(bean.getStatusDesc());
                hoder.ivDelOrder.setVisibility(View.GONE);
                hoder.tvQxdd.setVisibility(View.GONE);
                hoder.tvQfk.setVisibility(View.GONE);
                hoder.tvWl.setVisibility(View.VISIBLE);
                hoder.rl_sysj.setVisibility(View.GONE);
                break;
            case 1000://已完成    交易成功
            case 2201://交易成功
            case 3002://已完成
                hoder.tvDfk.setVisibility(View.VISIBLE);
                hoder.tvDfk.setText(bean.getStatusDesc());
                hoder.tvDsh.setVisibility(View.GONE);
                hoder.ivDelOrder.setVisibility(View.VISIBLE);
                hoder.tvQxdd.setVisibility(View.GONE);
                hoder.tvQfk.setVisibility(View.GONE);
                hoder.tvWl.setVisibility(View.GONE);
                hoder.rl_sysj.setVisibility(View.GONE);
                break;
            case 2101://已取消      交易取消
            case 2102://交易关闭
                hoder.tvDfk.setVisibility(View.VISIBLE);
                hoder.tvDfk.setText("订单关闭");
                hoder.tvDsh.setVisibility(View.GONE);
                hoder.ivDelOrder.setVisibility(View.VISIBLE);
                hoder.tvQxdd.setVisibility(View.GONE);
                hoder.tvQfk.setVisibility(View.GONE);
                hoder.tvWl.setVisibility(View.GONE);
                hoder.rl_sysj.setVisibility(View.GONE);
                break;
        }
        // Copies the shared field now, because binding later rows reassigns it; the payment and
        // detail listeners read this copy.
        final long rowLeftTime = tempTime;
        hoder.tvOrder.setText(Long.toString(bean.getTradeOrderId()));
        // The amount is divided by StringUtils.moneyIndex before getfloatNumber formats it.
        hoder.tv_pay_money.setText("￥" + StringUtils.getfloatNumber(bean.getPayAmount() / StringUtils.moneyIndex));
        // Listeners are reattached on every bind so a recycled row's views act on the current bean
        // and position rather than those from its earlier use.
        hoder.tvQfk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ZhiFuActivity.class);
                intent.putExtra("orderId", String.valueOf(bean.getTradeOrderId()));
                // The cast to int keeps only the low 32 bits of a long beyond int range.
                intent.putExtra("payLeftTime", (int) rowLeftTime);
                // Adds each product's getUnitPrice times its quantity. A price that is not an
                // integer string makes Integer.valueOf throw NumberFormatException.
                int sumMoney = 0;
                for (int i = 0; i < bean.getProductList().size(); i++) {
                    List<OrderList.Goods> goods = bean.getProductList();
                    sumMoney += Integer.valueOf(goods.get(i).getUnitPrice()) * goods.get(i).getGoodsNum();
                }
                List<Integer> payTypes = bean.getPayTypes();
                boolean isQbUser;
                // The coupon flag becomes true only when payTypes is non-null and contains 3, and
                // SystemTempData has a non-null getQbAccount and a nonzero getQbao.
                if (SystemTempData.getInstance(mContext).getQbAccount() != null && SystemTempData.getInstance(mContext).getQbao() != 0) {
                    isQbUser = true;
                } else {
                    isQbUser = false;
                }
                intent.putExtra("allCouponList", payTypes != null && payTypes.contains(3) && isQbUser ? true : false);
                intent.putExtra("zfbMoney", sumMoney);
                mContext.startActivity(intent);
            }
        });
        // Tapping any product row opens the whole order; the listener's position parameter shadows
        // the outer one and the tapped index is ignored. This putExtra overload compiles only
        // because the bean is Serializable or Parcelable.
        hoder.lvOrderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("order", bean);
                intent.putExtra("lefttime", rowLeftTime);
                mContext.startActivity(intent);
            }
        });

        hoder.tvWl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logistics need the order detail first; the Handler's case 8 opens
                // LogisticsActivity once that result arrives.
                loadOrderDetail(bean.getTradeOrderId());
            }
        });
        hoder.ivDelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNormalDialog(position, bean.getTradeOrderId());
            }
        });
        hoder.tvQxdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNormalCanselDialog(position, bean.getTradeOrderId());
            }
        });
        return convertView;
    }

    /**
     * Replaces both the list reference and the reference time, then notifies observers so visible
     * rows are rebound with new countdowns.
     */
    public void notifyDataSetChanged(List<OrderList.GoodsBean> data,long tempTime) {
        this.data = data;
        this.currentTime=tempTime;
        super.notifyDataSetChanged();
    }

    /**
     * Handler() with no Looper argument binds to the thread that constructs the adapter, so
     * handleMessage runs there; the submitted runnables pass their results as the Message's what
     * and obj.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressLint("WrongConstant")
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                // Cases 0 to 3 each expect a TiShiMessge in obj and toast its text; 0 and 2 also
                // post refresh keys on the default EventBus, and 0 adds shoppingRefsh.
                case 0:
                    TiShiMessge ma0 = (TiShiMessge) message.obj;
                    Toast.makeText(mContext, ma0.getMessage(), Toast.LENGTH_LONG).show();
                    EventBus.getDefault().post(StringUtils.orderRefsh);
                    EventBus.getDefault().post(StringUtils.shoppingRefsh);
                    EventBus.getDefault().post(StringUtils.tomeRefsh);
                    break;
                case 1:
                    TiShiMessge ma1 = (TiShiMessge) message.obj;
                    Toast.makeText(mContext, ma1.getMessage(), Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    TiShiMessge ma2 = (TiShiMessge) message.obj;
                    Toast.makeText(mContext, ma2.getMessage(), Toast.LENGTH_LONG).show();
                    EventBus.getDefault().post(StringUtils.orderRefsh);
                    EventBus.getDefault().post(StringUtils.tomeRefsh);
                    break;
                case 3:
                    TiShiMessge ma3 = (TiShiMessge) message.obj;
                    Toast.makeText(mContext, ma3.getMessage(), Toast.LENGTH_LONG).show();
                    break;
                // Both 8 and 9 dismiss the LoadDialog shown by loadOrderDetail; only 8 navigates.
                case 8://物流详情
                    orderDetail = (OrderDetail) message.obj;
                    LoadDialog.dismiss(mContext);
                    Intent intent = new Intent(mContext, LogisticsActivity.class);
                    // Cast to ArrayList so the Serializable overload of putExtra applies; any
                    // other List type throws ClassCastException here.
                    intent.putExtra("logistics", (ArrayList) orderDetail.getData().getLogisticsList());
                    intent.putExtra("goods", orderDetail);
                    mContext.startActivity(intent);
                    break;
                case 9:
                    orderDetail = (OrderDetail) message.obj;
                    LoadDialog.dismiss(mContext);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The dialog is shown before its window content is set because AlertDialog installs its own
     * content when first shown and would replace anything set earlier. OK dismisses, then submits
     * DelOrderRunnable with userId and orderId to the shared thread pool, with mHandler receiving
     * the result.
     */
    public void showNormalDialog(final int position, final long orderId) {
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.dialog_delorder);
        TextView tvQuexiao = (TextView) window.findViewById(R.id.tv_quexiao);
        TextView tv_ok = (TextView) window.findViewById(R.id.tv_ok);
        tvQuexiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                HashMap<String, String> map = new HashMap<>();
                map.put("userId", String.valueOf(SystemTempData.getInstance(mContext).getID()));
                map.put("orderId", String.valueOf(orderId));
                MyApplication.getInstance().threadPool.submit(new DelOrderRunnable(map, mHandler));
            }
        });
        // This second assignment replaces the listener set above; both only dismiss.
        tvQuexiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    /**
     * Same flow and layout as showNormalDialog, but the message text is replaced and OK submits
     * CancelOrderRunnable instead.
     */
    public void showNormalCanselDialog(final int position, final long orderId) {
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.dialog_delorder);
        TextView tvQuexiao = (TextView) window.findViewById(R.id.tv_quexiao);
        TextView tv_ok = (TextView) window.findViewById(R.id.tv_ok);
        TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
        tv_content.setText("确定取消此订单吗？");
        tvQuexiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                HashMap<String, String> map = new HashMap<>();
                map.put("userId", String.valueOf(SystemTempData.getInstance(mContext).getID()));
                map.put("orderId", String.valueOf(orderId));
                MyApplication.getInstance().threadPool.submit(new CancelOrderRunnable(map, mHandler));
            }
        });
        tvQuexiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    /**
     * Splits time by 60: the quotient goes to time_m and is shown first, the remainder to
     * time_minute and is shown second, each padded to two digits. Example: 125 gives 02:05, while
     * 6000 gives 100:00 since the first part is not capped. Zero or negative input shows 00:00.
     */
    private void djsTime(OrderHoder hoder, long time) {
        if (time > 0) {
            long time_minute;
            long time_m;
            String fz;
            String miao;
            time_minute = time % 60;
            time_m = time / 60;
            if (time_m < 10) {
                fz = "0" + time_m;
            } else {
                fz = String.valueOf(time_m);
            }
            if (time_minute < 10) {
                miao = "0" + time_minute;
            } else {
                miao = String.valueOf(time_minute);
            }
            hoder.tvTime.setText("剩余支付时间：" + fz + ":" + miao);
        } else {
            hoder.tvTime.setText("剩余支付时间：00:00");
        }
    }

    /**
     * Keeps the current list. The notification comes before the assignment, but a ListView rebinds
     * rows only in its next layout pass, so getView then reads the new currentTime.
     */
    public void notifyDataSetChanged( long curentTime) {
        super.notifyDataSetChanged();
        this.currentTime = curentTime;
    }

    /**
     * Views found once per inflated row and kept in that row's tag.
     */
    class OrderHoder {
        TextView tvDfk, tvDsh, tvQfk, tvWl, tvQxdd, tvOrder, tvTime, tv_pay_money, tvOrderNumber;
        ImageView ivDelOrder;
        CustomScrollListView lvOrderList;
        RelativeLayout rl_sysj;
    }

    /**
     * Shows the loading dialog before submitting; the Handler's cases 8 and 9 dismiss it.
     */
    private void loadOrderDetail(long trid) {
        map = new HashMap<>();
        map.put("userId", String.valueOf(SystemTempData.getInstance(mContext).getID()));
        map.put("orderId", Long.toString(trid));
        LoadDialog.show(mContext);
        MyApplication.getInstance().threadPool.submit(new OrderDetaiTwolRunnable(map, mHandler));
    }
}
