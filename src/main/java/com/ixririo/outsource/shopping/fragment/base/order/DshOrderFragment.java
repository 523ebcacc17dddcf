/*
 * Fills a paged order list for the status given in the fragment arguments, using an XListView with
 * pull-to-refresh and load-more. Each load sends the user id, status, a maxId cursor and a page
 * length through an OrderListRunnable on the application thread pool, with mHandler receiving the
 * answer. inintData replaces or appends rows in the shared data list, drops the adapter on a
 * missing answer or an empty first page, and starts a one-second tick. curentTime is never reset
 * here, so the count handed to the adapter keeps rising across refreshes and pages.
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

public class DshOrderFragment extends BasePageFragment implements XListView.IXListViewListener {
    XListView lvOrder;
    /**
     * Replaced in onViewCreated by the "status" argument, read as 0 if the key is absent.
     */
    private int status = -1;
    private OrderList orderList;
    /**
     * The adapter shows this same list; pages are merged here before the adapter is notified.
     */
    List<OrderList.GoodsBean> data = new ArrayList<>();
    private OrderAdatper adatper;
    /**
     * Tick count given to the adapter; starts at 1 and only grows, by one per delivered tick.
     */
    long curentTime = 1;
    private HashMap<String, String> map;

    /**
     * Page length and load-more threshold: 10 returned rows keep load-more on, 4 turn it off.
     */
    private int size = 10;

    /**
     * Cursor sent as "maxId": "0" for the first page, otherwise the last shown row's trade order
     * id.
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
        // Guarded so that recreating the view on the same instance does not register a second
        // time.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        lvOrder.setPullLoadEnable(false);
        lvOrder.setXListViewListener(this);


    }

    /**
     * EventBus calls this on the main thread for posted String events; nothing is done with them.
     */
    public void onEventMainThread(String orderRefshs) {

    }
    public void onRefshData() {
        loadDesignerList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears all pending messages, ticks and late answers alike, before the view is gone.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }


    private void loadDesignerList() {
        // A fresh map per request keeps an in-flight runnable's parameters apart from later cursor
        // changes.
        map = new HashMap<>();
        map.put("userId", String.valueOf(SystemTempData.getInstance(getActivity()).getID()));
        map.put("status", Integer.toString(status));
        // Example: if the last shown row has trade order id 880, load-more sends maxId "880" and
        // length "10".
        map.put("maxId", minOrder);
        map.put("length", Integer.toString(size));
        Log.i("map", map.toString());
        LoadDialog.show(getActivity());
        MyApplication.getInstance().threadPool.submit(new OrderListRunnable(map, mHandler));
    }

    /**
     * Uses the looper of the thread that constructs the fragment, so answers and ticks are handled
     * there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    orderList = (OrderList) msg.obj;
                    LoadDialog.dismiss(getActivity());
                    // Unlike a refresh elsewhere, curentTime is kept, so the adapter receives the
                    // running count.
                    inintData();
                    lvOrder.stopRefresh();
                    break;
                case 1:
                    // Stored without merging, so the rows shown do not change.
                    orderList = (OrderList) msg.obj;
                    LoadDialog.dismiss(getActivity());
                    lvOrder.stopRefresh();
                    lvOrder.stopLoadMore();
                    break;
                case 21:
                    // per-second tick for the adapter's timer
                    if (adatper != null) {
                        // Ticks continue only while an adapter exists; dropping it ends the chain.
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
                // An empty first page with an adapter empties the list; with no adapter nothing
                // changes.
                if (adatper != null && minOrder.equals("0")) {
                    adatper = null;
                    lvOrder.setAdapter(null);
                } else if (!minOrder.equals("0")) {
                    lvOrder.stopLoadMore();
                    lvOrder.setPullLoadEnable(false);
                }
            } else {
                // Clears only when the cursor holds the literal "0" of a first-page request; later
                // pages append.
                if (minOrder == "0")
                    data.clear();
                data.addAll(orderList.getData());
                // Fewer rows than size marks the last page, so load-more is switched off.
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
                // Cancelling queued ticks before posting keeps one chain, not one per page.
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
        // lvOrder was assigned in onViewCreated, which runs first.
        lvOrder.setPullLoadEnable(false);
        lvOrder.setPullRefreshEnable(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i("isVisibleToUser", isVisibleToUser + "  isVisibleToUser");
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onRefresh() {
        // Resetting the cursor to "0" makes the next answer replace the rows instead of appending.
        size = 10;
        minOrder = "0";
        loadDesignerList();
    }

    @Override
    public void onLoadMore() {
        // Load-more is enabled only after a non-empty page was appended, so data is not empty
        // here.
        minOrder = String.valueOf(data.get(data.size() - 1).getTradeOrderId());
        loadDesignerList();
    }
}
