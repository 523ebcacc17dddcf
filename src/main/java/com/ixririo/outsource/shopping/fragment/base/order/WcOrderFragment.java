/*
 * Loads orders of one status, from the fragment arguments, into an XListView page by page, with
 * pull-to-refresh and load-more. loadDesignerList sends the user id, status, a maxId cursor and a
 * page length to an OrderListRunnable on the application thread pool, and mHandler gets the
 * answer. For a what-0 answer inintData clears or extends the shared data list, switches load-more
 * and starts a one-second tick that raises curentTime for the adapter. The cursor is "0" after
 * onRefresh and the last trade order id after onLoadMore, and curentTime is not reset between
 * loads.
 */
package com.ixririo.outsource.shopping.fragment.base.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.SystemTempData;
import com.ixririo.outsource.shopping.adapter.me.OrderAdatper;
import com.ixririo.outsource.shopping.entity.OrderList;
import com.ixririo.outsource.shopping.fragment.base.BasePageFragment;
import com.ixririo.outsource.shopping.runnable.order.OrderListRunnable;
import com.ixririo.outsource.shopping.view.LoadDialog;
import com.ixririo.outsource.shopping.view.XListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WcOrderFragment extends BasePageFragment implements XListView.IXListViewListener {
    XListView lvOrder;
    /**
     * Set from the "status" argument in onViewCreated; Bundle.getInt yields 0 when it is missing.
     */
    private int status = -1;
    private OrderList orderList;
    /**
     * Shared with the adapter, which draws whatever this list holds after a notify.
     */
    List<OrderList.GoodsBean> data = new ArrayList<>();
    private OrderAdatper adatper;
    /**
     * Count passed to the adapter; starts at 1 and grows by one per tick, never reset here.
     */
    long curentTime = 1;
    private HashMap<String, String> map;
    /**
     * Page length and load-more threshold: 10 rows back enable load-more, 3 rows disable it.
     */
    private int size = 10;
    /**
     * Cursor sent as "maxId": "0" for a first page, else the last shown row's trade order id.
     */
    private String minOrder = "0";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fg_recommend, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lvOrder = (XListView) view.findViewById(R.id.lv_order);
        status = getArguments().getInt("status");
        // The check keeps a recreated view on the same instance from registering twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        lvOrder.setPullLoadEnable(false);
        lvOrder.setXListViewListener(this);
    }


    /**
     * Receives String events posted on EventBus, on the main thread, and ignores them.
     */
    public void onEventMainThread(String orderRefshs) {

    } public void onRefshData() {
        loadDesignerList();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every pending tick and answer so none is handled after destruction.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


    }

    private void loadDesignerList() {
        // A new map each time, so an earlier runnable's map is untouched by later cursor changes.
        map = new HashMap<>();
        map.put("userId", String.valueOf(SystemTempData.getInstance(getActivity()).getID()));
        map.put("status", Integer.toString(status));
        // Example: last shown trade order id 512 gives maxId "512" with length "10" on load-more.
        map.put("maxId", minOrder);
        map.put("length", Integer.toString(size));
        Log.i("map", map.toString());
        LoadDialog.show(getContext());
        MyApplication.getInstance().threadPool.submit(new OrderListRunnable(map, mHandler));
    }

    /**
     * Bound by the default constructor to the looper of the thread creating the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    orderList = (OrderList) msg.obj;
                    LoadDialog.dismiss(getActivity());
                    // curentTime is not reset, so the adapter keeps the running count across
                    // loads.
                    inintData();
                    lvOrder.stopRefresh();
                    break;
                case 1:
                    // Stored without calling inintData, so the rows stay unchanged.
                    orderList = (OrderList) msg.obj;
                    LoadDialog.dismiss(getActivity());
                    lvOrder.stopRefresh();
                    lvOrder.stopLoadMore();
                    break;
                case 21:
                    // per-second tick for the adapter's timer
                    if (adatper != null) {
                        // Rescheduled only while an adapter exists, so dropping it stops the
                        // ticks.
                        curentTime++;
                        adatper.notifyDataSetChanged(curentTime);
                        mHandler.sendEmptyMessageDelayed(21, 1000);
                    }
                    break;
            }
        }
    };


    public void inintData() {
        if (orderList != null) {
            if (orderList.getData() == null || orderList.getData().size() <= 0) {
                // An empty first page with an adapter empties the list; with none, nothing
                // happens.
                if (adatper != null && minOrder.equals("0")) {
                    adatper = null;
                    lvOrder.setAdapter(null);
                } else if (!minOrder.equals("0")) {
                    lvOrder.stopLoadMore();
                    lvOrder.setPullLoadEnable(false);
                }
            } else {
                // Clears only for a first-page request holding the literal "0"; other pages
                // append.
                if (minOrder == "0")
                    data.clear();
                data.addAll(orderList.getData());
                // A page shorter than size counts as the last, so load-more is turned off.
                if (orderList.getData().size() >= size) {
                    lvOrder.setPullLoadEnable(true);
                } else {
                    lvOrder.setPullLoadEnable(false);
                }
                if (adatper == null) {
                    adatper = new OrderAdatper(getContext(), data, curentTime);
                    lvOrder.setAdapter(adatper);
                } else {
                    adatper.notifyDataSetChanged(data, curentTime);
                }
                // Queued ticks are removed first so just one one-second chain runs.
                mHandler.removeMessages(21);
                mHandler.sendEmptyMessageDelayed(21, 1000);

            }
        } else {
            // A null result object removes the adapter and empties the list.
            adatper = null;
            lvOrder.setAdapter(null);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lvOrder.setPullLoadEnable(false);
        lvOrder.setPullRefreshEnable(true);
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onRefresh() {
        size=10;
        minOrder="0";
        loadDesignerList();
    }

    @Override
    public void onLoadMore() {
        // Load-more turns on only after a non-empty page was appended, so data has a last row.
        minOrder = String.valueOf(data.get(data.size() - 1).getTradeOrderId());
        loadDesignerList();
    }
}
