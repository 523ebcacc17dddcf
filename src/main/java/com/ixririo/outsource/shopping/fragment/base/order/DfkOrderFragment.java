/*
 * Lists orders of the status passed in the fragment arguments, page by page, on an XListView with
 * pull-to-refresh and load-more. loadDesignerList sends the user id, status, a maxId cursor and a
 * page length to an OrderListRunnable on the application thread pool, and mHandler receives the
 * answer. inintData merges a what-0 answer into the shared data list, clears the list when the
 * answer is missing or an empty first page, and starts a one-second tick that feeds curentTime to
 * the adapter. onRefresh resets the cursor and the tick count, and onLoadMore moves the cursor to
 * the last loaded trade order id.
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

public class DfkOrderFragment extends BasePageFragment implements XListView.IXListViewListener {
    XListView lvOrder;
    private int status = -1;
    private OrderList orderList;
    /**
     * Backing list handed to the adapter; new pages reach the screen by changing this list and
     * notifying.
     */
    List<OrderList.GoodsBean> data = new ArrayList<>();
    private OrderAdatper adatper;
    /**
     * Tick count passed to the adapter; reset to 1 by onRefresh and by each what-0 answer, raised
     * by one on each tick.
     */
    private long curentTime = 1;
    private HashMap<String, String> map;
    /**
     * Page length, and the load-more threshold: a page of 10 rows or more enables load-more, fewer
     * disables it.
     */
    private int size =10;


    /**
     * "0" requests the first page; otherwise the trade order id of the last shown row, sent as
     * "maxId".
     */
    private String minOrder = "0";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fg_recommend, container, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lvOrder = (XListView) view.findViewById(R.id.lv_order);
        // Bundle.getInt returns 0 when "status" is absent.
        status = getArguments().getInt("status");
        // Registration is guarded so a second onViewCreated on the same instance does not register
        // twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        lvOrder.setPullLoadEnable(false);
        lvOrder.setXListViewListener(this);


    }

    /**
     * Called by EventBus on the main thread for posted String events; the body ignores them.
     */
    public void onEventMainThread(String orderRefshs) {

    }

    public void onRefshData() {
        loadDesignerList();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes only pending ticks, so once the tick stops a what-0 or what-1 answer already
        // queued can still arrive after destruction.
        stopHander();
        EventBus.getDefault().unregister(this);
    }

    private void loadDesignerList() {
        // Each call builds a new map, so the map given to an earlier runnable is never changed
        // afterwards.
        map = new HashMap<>();
        map.put("userId", String.valueOf(SystemTempData.getInstance(getActivity()).getID()));
        map.put("status", Integer.toString(status));
        // Example: with the last row's trade order id at 2040, load-more sends maxId "2040" and
        // length "10".
        map.put("maxId", minOrder);
        map.put("length", Integer.toString(size));
        Log.i("map", map.toString());
        LoadDialog.show(getContext());
        // The result is delivered to mHandler: what 0 updates the list, what 1 stores it and stops the indicators.
        MyApplication.getInstance().threadPool.submit(new OrderListRunnable(map, mHandler));
    }

    /**
     * Bound by the default constructor to the looper of the thread that creates the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    orderList = (OrderList) msg.obj;
                    LoadDialog.dismiss(getActivity());
                    // Set before inintData so a new or updated adapter counts from 1.
                    curentTime=1;
                    inintData();
                    lvOrder.stopRefresh();
                    break;
                case 1:
                    // The result is stored but not merged, so the shown rows stay unchanged.
                    orderList = (OrderList) msg.obj;
                    LoadDialog.dismiss(getActivity());
                    lvOrder.stopRefresh();
                    lvOrder.stopLoadMore();
                    break;
                case 21:
                    // per-second tick for the adapter's timer
                    if (adatper != null) {
                        // Rescheduling only while an adapter exists means dropping the adapter
                        // ends the tick chain.
                        curentTime++;
                        adatper.notifyDataSetChanged(curentTime);
                        mHandler.sendEmptyMessageDelayed(21, 1000);
                    }


                    break;
            }
        }
    };


    public void stopHander() {
        mHandler.removeMessages(21);
    }

    /**
     * Merges orderList into the list and the adapter, then restarts the tick.
     */
    public void inintData() {
        if (orderList != null) {
            if (orderList.getData() == null || orderList.getData().size() <= 0) {
                // An empty first page with an adapter empties the list; with no adapter nothing
                // changes.
                if (adatper != null && minOrder.equals("0")) {
                    adatper=null;
                    lvOrder.setAdapter(null);
                }else if (!minOrder.equals("0")) {
                    lvOrder.stopLoadMore();
                    lvOrder.setPullLoadEnable(false);
                }
            } else {
                // Rows are cleared only when the cursor holds the literal "0" of a first-page
                // request; later pages append.
                if (minOrder == "0")
                    data.clear();
                data.addAll(orderList.getData());
                // A page shorter than size is treated as the last, so load-more is switched off.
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
                // Clearing queued ticks first keeps exactly one one-second chain running.
                mHandler.removeMessages(21);
                mHandler.sendEmptyMessageDelayed(21, 1000);
            }
        } else {
            // A null result object removes the adapter and empties the list.
            adatper=null;
            lvOrder.setAdapter(null);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // lvOrder is set in onViewCreated, which runs before this.
        lvOrder.setPullLoadEnable(false);
        lvOrder.setPullRefreshEnable(true);
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onRefresh() {
        // Resets the tick count, page length and cursor so the next answer replaces the rows and
        // restarts the count.
        curentTime=1;
        size=10;
        minOrder="0";
        loadDesignerList();
    }

    @Override
    public void onLoadMore() {
        // Load-more is enabled only after a non-empty page was appended, so data has at least one
        // row here.
        minOrder = String.valueOf(data.get(data.size() - 1).getTradeOrderId());
        loadDesignerList();
    }
}
