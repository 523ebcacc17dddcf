/*
 * Shows the same two-pane category screen with a pull-to-refresh XListView on the right, filled by
 * DesignRightAdapterTwo from a map of category index to subs. loadCategory runs at start and on
 * every pull refresh; what 0 rebuilds both adapters and stops the refresh, what 1 only closes the
 * dialog and stops it. A left tap selects right row position + 1, and while the right list is not
 * idle its first visible row k selects left row k - 1, so the two offsets must stay inverse of
 * each other.
 */
package com.ixririo.outsource.shopping.fragment.base.feilei;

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
import com.ixririo.outsource.shopping.adapter.feilei.CategoryLeftAdapter;
import com.ixririo.outsource.shopping.adapter.feilei.DesignRightAdapterTwo;
import com.ixririo.outsource.shopping.entity.Category;
import com.ixririo.outsource.shopping.fragment.base.BaseFragment;
import com.ixririo.outsource.shopping.runnable.feilei.CategoryRunnable;
import com.ixririo.outsource.shopping.view.LoadDialog;
import com.ixririo.outsource.shopping.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CategoryFragmentTwo extends BaseFragment implements AbsListView.OnScrollListener, XListView.IXListViewListener {

    @Bind(R.id.lv_left)
    ListView lvLeft;
    @Bind(R.id.lv_right)
    XListView lvRight;
    DesignRightAdapterTwo rightAdapter = null;
    CategoryLeftAdapter leftAdapter = null;
    private Category category;
    private HashMap<String, String> map;
    /**
     * Key is each category's index in getData(), value its subs or null when they are null or
     * empty; its size equals the category count and bounds the row mapping in onScroll.
     */
    HashMap<Integer, List<Category.Shopping>> listHashMap;


    private List<Category.Shopping> rightShopping = new ArrayList<>();
    private List<Category.Shopping> leftShopping = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_categorytwo, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pull-load is switched off before data arrives; only pull refresh, which calls onRefresh,
        // stays active.
        lvRight.setPullLoadEnable(false);
        lvRight.setXListViewListener(this);
        // The load starts before the listeners are attached; adapters are set later from mHandler.
        loadCategory();
        lvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Highlights the tapped row at once instead of waiting for onScroll.
                leftAdapter.notifyDataSetChanged(position);
                lvRight.requestFocus();
                // position + 1 is the inverse of the k - 1 mapping in onScroll, so changing one
                // requires changing the other.
                lvRight.setSelection(position + 1);
            }
        });
        lvRight.setOnScrollListener(this);
        lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    private boolean isScroll = false;
    private boolean isOnclick = false;

    private int leftPosition = 0;

    /**
     * Needs category non-null and both views bound, which mHandler checks first; each call
     * replaces both adapters and the map.
     */
    private void inintData() {
        leftShopping.clear();
        leftShopping.addAll(category.getData());
        leftAdapter = new CategoryLeftAdapter(getContext(), leftShopping);
        lvLeft.setAdapter(leftAdapter);
        rightShopping.clear();
        List<Category.Shopping> rightData = new ArrayList<>();
        listHashMap = new HashMap<>();
        for (int i = 0; i < category.getData().size(); i++) {
            // Null and empty subs both map to null, giving the adapter a single form for a
            // category without items.
            if (category.getData().get(i).getSubs() != null && category.getData().get(i).getSubs().size() > 0) {
                listHashMap.put(i, category.getData().get(i).getSubs());
            } else {
                listHashMap.put(i, null);
            }
        }
        rightShopping.addAll(rightData);
        // The right adapter also gets leftShopping, the same list instance the left adapter shows.
        rightAdapter = new DesignRightAdapterTwo(getContext(), listHashMap, leftShopping);
        lvRight.setAdapter(rightAdapter);
    }

    /**
     * Called from onActivityCreated and onRefresh; each call shows the dialog again and submits a
     * new runnable with a fresh empty map.
     */
    private void loadCategory() {
        map = new HashMap<>();
        LoadDialog.show(getContext());
        MyApplication.getInstance().threadPool.submit(new CategoryRunnable(map, mHandler));
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Dismissed before the view check so the dialog closes even after
                    // onDestroyView.
                    LoadDialog.dismiss(getContext());
                    // Both fields are nulled by unbind; the payload is then dropped without
                    // updating category.
                    if (lvRight == null || lvLeft == null) {
                        break;
                    }
                    category = (Category) msg.obj;
                    inintData();
                    // Ends the pull refresh started by onRefresh; the first load passes through
                    // here too.
                    lvRight.stopRefresh();
                    break;
                case 1:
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
     * Latest state from onScrollStateChanged; its initial 0 equals SCROLL_STATE_IDLE, so onScroll
     * does nothing before the first state change.
     */
    private int scrollState;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Log.i("frist", firstVisibleItem + "  firstVisibleItem  " + visibleItemCount + " " + totalItemCount + "  " + rightShopping.size() + "  ");
        if (scrollState != SCROLL_STATE_IDLE) {
            // listHashMap stays null until the first data arrives.
            if (listHashMap != null) {
                Log.i("firstVisibleItem", firstVisibleItem + " " + listHashMap.size());
                // Right row 0 maps to left row 0 and row k to k-1. For example, first visible item
                // 3 selects left row 2. Rows past the category count are ignored.
                if (firstVisibleItem <= listHashMap.size()) {
                    // At the bound, a first visible item equal to the category count selects the
                    // last left row; for 5 categories, item 5 selects row 4.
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
    }

    @Override
    public void onRefresh() {
        loadCategory();
    }

    @Override
    public void onLoadMore() {

    }
}
