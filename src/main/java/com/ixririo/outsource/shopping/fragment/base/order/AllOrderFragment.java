/*
 * Shows one paged list of orders for the status passed in the fragment arguments, with
 * pull-to-refresh and load-more on an XListView. Each load builds a request map from the user id,
 * the status, a maxId cursor and a page length. It then shows a loading dialog and runs an
 * OrderListRunnable on the application thread pool, which answers through mHandler. A what-0
 * answer goes through inintData, which replaces or appends rows in the shared data list, switches
 * load-more and starts a one-second tick that raises curentTime and passes it to the adapter.
 * onRefresh sets the cursor back to "0" for a first page, and onLoadMore sets it to the last
 * loaded trade order id.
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

public class AllOrderFragment extends BasePageFragment implements XListView.IXListViewListener {
    XListView lvOrder;
    /**
     * Sent as "status" with each request; onViewCreated replaces it with the "status" argument,
     * which Bundle.getInt reads as 0 when the key is absent.
     */
    private int status = -1;
    private OrderList orderList;
    /**
     * The adapter is built over this same list, so appending here and then notifying the adapter
     * is how a new page appears.
     */
    List<OrderList.GoodsBean> data = new ArrayList<>();
    private OrderAdatper adatper;
    private long curentTime = 1;
    private HashMap<String, String> map;
    /**
     * Page length, and also the load-more threshold: a page of 10 rows turns load-more on, a page
     * of 7 turns it off.
     */
    private int size = 10;


    /**
     * Sent as "maxId": "0" asks for the first page, otherwise it holds the trade order id of the
     * last loaded row.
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
        // The guard keeps a second onViewCreated on the same instance from registering it twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        lvOrder.setPullLoadEnable(false);
        lvOrder.setXListViewListener(this);


    }

    public void onRefshData() {
        loadDesignerList();
    }

    /**
     * Receives String events posted on EventBus, delivered on the main thread; the body ignores
     * them.
     */
    public void onEventMainThread(String orderRefshs) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i("isVisibleToUser", isVisibleToUser + "  isVisibleToUser");

    }

    public void stopHander() {
        mHandler.removeMessages(21);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every pending message, the tick included, so no callback reaches the list or
        // adapter after destruction.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("test", "onPause");
    }

    private void loadDesignerList() {
        // A new map per request, so later changes to minOrder never alter the map an earlier
        // runnable was given.
        map = new HashMap<>();
        map.put("userId", String.valueOf(SystemTempData.getInstance(getActivity()).getID()));
        map.put("status", Integer.toString(status));
        // Example: after a page whose last row has trade order id 1057, load-more sends maxId
        // "1057" with length "10".
        map.put("maxId", minOrder);
        map.put("length", Integer.toString(size));
        Log.i("map", map.toString());
        LoadDialog.show(getContext());
        MyApplication.getInstance().threadPool.submit(new OrderListRunnable(map, mHandler));
    }

    /**
     * The default constructor binds the handler to the looper of the thread that constructs the
     * fragment, so all list updates run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    orderList = (OrderList) msg.obj;
                    // Reset before inintData so a new or updated adapter starts counting from 1.
                    curentTime=1;
                    LoadDialog.dismiss(getActivity());
                    inintData();
                    lvOrder.stopRefresh();
                    break;
                case 1:
                    // Stores the result without calling inintData, so the rows stay as they were
                    // and only the dialog and list indicators stop.
                    orderList = (OrderList) msg.obj;
                    LoadDialog.dismiss(getActivity());
                    lvOrder.stopRefresh();
                    lvOrder.stopLoadMore();
                    break;
                case 21:
                    // per-second tick for the adapter's timer
                    if (adatper != null) {
                        // No tick is rescheduled while the adapter is null, so dropping the
                        // adapter ends the chain.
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
                // An empty first page with no adapter matches neither branch and changes nothing.
                if (adatper != null && minOrder.equals("0")) {
                    adatper = null;
                    lvOrder.setAdapter(adatper);
                } else if (!minOrder.equals("0")) {
                    lvOrder.stopLoadMore();
                    lvOrder.setPullLoadEnable(false);
                }
            } else {
                // Rows are cleared only for a first-page request, where the cursor holds the
                // literal "0" set by the field or onRefresh; later pages append.
                if (minOrder == "0")
                    data.clear();
                data.addAll(orderList.getData());
                // A page shorter than size is treated as the last one, so load-more is switched
                // off.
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
                // Removing pending ticks before posting one keeps a single one-second chain even
                // when pages arrive in quick succession.
                mHandler.removeMessages(21);
                mHandler.sendEmptyMessageDelayed(21, 1000);

            }
        } else {
            // Reached when the handler stored a null result object; the current adapter is only
            // redrawn.
            adatper.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so lvOrder is already assigned.
        lvOrder.setPullLoadEnable(false);
        lvOrder.setPullRefreshEnable(true);
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onRefresh() {
        size = 10;
        minOrder = "0";
        loadDesignerList();
    }

    @Override
    public void onLoadMore() {

        // Load-more is switched on only in inintData after a non-empty page was appended, so data
        // holds at least one row here.
        minOrder = String.valueOf(data.get(data.size() - 1).getTradeOrderId());
        loadDesignerList();
    }
}
