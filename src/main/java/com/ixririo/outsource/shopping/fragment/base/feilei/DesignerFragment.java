/*
 * Shows designers in two panes: a left list of group names taken from each entry's getFirstName,
 * and a pull-to-refresh XListView on the right filled by DesignRightAdapter from a map of group
 * index to that group's designers. loadDesignerList runs on activity creation and on every pull
 * refresh. mHandler's what 0 message calls inintDesginData, which builds both adapters and only
 * then attaches the scroll, refresh and left-click listeners. A left tap selects right row
 * position + 1; while the right list is not idle, its first visible row k selects left row k - 1.
 */
package com.ixririo.outsource.shopping.fragment.base.feilei;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.adapter.feilei.DesignRightAdapter;
import com.ixririo.outsource.shopping.adapter.feilei.DesignerLeftAdapter;
import com.ixririo.outsource.shopping.entity.DesignHeader;
import com.ixririo.outsource.shopping.entity.DesignerList;
import com.ixririo.outsource.shopping.fragment.base.BaseFragment;
import com.ixririo.outsource.shopping.runnable.feilei.DesignerListRunnable;
import com.ixririo.outsource.shopping.view.LoadDialog;
import com.ixririo.outsource.shopping.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DesignerFragment extends BaseFragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, XListView.IXListViewListener {

    @Bind(R.id.lv_left)
    ListView lvLeft;
    @Bind(R.id.lv_right)
    XListView lvRight;
    DesignRightAdapter rightAdapter = null;
    DesignerLeftAdapter leftAdapter = null;
    private DesignerList designerList;
    private HashMap<String, String> map;
    /**
     * Key is the group index, value its designer list or null when that list is null or empty; its
     * size equals the group count.
     */
    HashMap<Integer, List<DesignerList.Designer.DesignerListBean>> listHashMap;

    /**
     * Group names shown on the left, cleared on each rebuild.
     */
    ArrayList<String> leftString = new ArrayList<>();
    /**
     * One header per group with its index as headId; onItemClick reads the entry at the tapped
     * row, so it needs at least one entry per left row.
     */
    ArrayList<DesignHeader> designHeaders = new ArrayList<>();

    private List<DesignerList.Designer.DesignerListBean> listDesign = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_design, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-load is switched off as soon as the view exists, before any data.
        lvRight.setPullLoadEnable(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadDesignerList();
    }

    /**
     * Needs designerList non-null and lvRight bound, which mHandler checks; lvLeft is used on the
     * basis that it is bound whenever lvRight is.
     */
    public void inintDesginData() {
        leftString.clear();
        for (int i = 0; i < designerList.getData().size(); i++) {

            leftString.add(designerList.getData().get(i).getFirstName());

            DesignHeader header = new DesignHeader();
            header.setHeadId(i);
            header.setHeadString(designerList.getData().get(i).getFirstName());
            designHeaders.add(header);
        }
        // A new map on each call, so groups dropped by a refresh do not linger.
        listHashMap = new HashMap<>();
        for (int i = 0; i < designerList.getData().size(); i++) {
            // Null and empty designer lists both map to null.
            if (designerList.getData().get(i).getDesignerList() != null && designerList.getData().get(i).getDesignerList().size() > 0) {
                listHashMap.put(i, designerList.getData().get(i).getDesignerList());
            } else {
                listHashMap.put(i, null);
            }
        }


        leftAdapter = new DesignerLeftAdapter(getContext(), leftString);
        lvLeft.setAdapter(leftAdapter);

        rightAdapter = new DesignRightAdapter(getContext(), listHashMap);

        lvRight.setAdapter(rightAdapter);
        // Listeners are attached only after listHashMap and leftAdapter exist, so onScroll and
        // onItemClick never run before them; each rebuild replaces the earlier listeners.
        lvRight.setOnScrollListener(this);
        lvRight.setXListViewListener(this);

        lvLeft.setOnItemClickListener(this);
    }

    /**
     * Called from onActivityCreated and onRefresh; shows the dialog and submits a
     * DesignerListRunnable with a fresh empty map and mHandler.
     */
    private void loadDesignerList() {
        map = new HashMap<>();
        LoadDialog.show(getContext());
        MyApplication.getInstance().threadPool.submit(new DesignerListRunnable(map, mHandler));
    }

    /**
     * what 0 builds the panes and ends the refresh; what 1 only closes the dialog and ends the
     * refresh besides storing obj.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    designerList = (DesignerList) msg.obj;
                    // Dismissed before the view check so the dialog closes even after
                    // onDestroyView.
                    LoadDialog.dismiss(getContext());
                    // Only lvRight is checked; unbind nulls it together with lvLeft, so the
                    // rebuild is skipped once the view is gone.
                    if (lvRight == null) {
                        break;
                    }
                    inintDesginData();
                    lvRight.stopRefresh();
                    break;
                case 1:
                    designerList = (DesignerList) msg.obj;
                    LoadDialog.dismiss(getContext());
                    if (lvRight != null) {
                        lvRight.stopRefresh();
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /**
     * Initial 0 equals SCROLL_STATE_IDLE, so onScroll does nothing until the first state change.
     */
    private int scrollState;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        isScroll = true;
        this.scrollState = scrollState;
    }

    private boolean isScroll = false;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollState != SCROLL_STATE_IDLE) {
            // listHashMap is non-null here because the scroll listener is attached only after
            // inintDesginData builds it.
            Log.i("firstVisibleItem", firstVisibleItem + " " + listHashMap.size());
            // Right row 0 maps to left row 0 and row k to k-1. For example, first visible item 4
            // selects left row 3. Rows past the group count are ignored.
            if (listHashMap != null && firstVisibleItem <= listHashMap.size()) {
                // At the bound, a first visible item equal to the group count selects the last
                // group; for 6 groups, item 6 selects row 5.
                if (firstVisibleItem == 0) {
                    lvLeft.setSelection(0);
                    leftAdapter.notifyDataSetChanged(0);
                } else {
                    lvLeft.setSelection(firstVisibleItem - 1);
                    leftAdapter.notifyDataSetChanged(firstVisibleItem - 1);
                }
            }
        }
    }


    /**
     * Highlights the tapped row and selects right row position + 1, the inverse of onScroll's k -
     * 1; both offsets must change together.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        leftAdapter.notifyDataSetChanged(position);
        DesignHeader header = designHeaders.get(position);
        lvRight.setSelection(position + 1);
        isScroll = false;
    }

    @Override
    public void onRefresh() {
        loadDesignerList();
    }

    @Override
    public void onLoadMore() {

    }
}
