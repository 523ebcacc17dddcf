/*
 * Drives a two-pane category screen: a left ListView of top-level categories and a right
 * StickyGridHeadersGridView of their sub-items, kept in step in both directions. onActivityCreated
 * calls loadCategory, which shows a LoadDialog and hands mHandler to a CategoryRunnable on the
 * application thread pool. A what 0 message stores the Category and, while the views are bound,
 * inintData rebuilds both adapters. inintData flattens the subs into rightShopping, tagging each
 * entry with its left row index and a start position. A left tap scrolls the grid to the first
 * entry of that row, and after each scroll-state change one onScroll pass maps the grid's first
 * visible position back to a left row.
 */
package com.ixririo.outsource.shopping.fragment.base.feilei;

import android.content.Intent;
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
import com.ixririo.outsource.shopping.activity.shopping.ShoppingDetailActivity;
import com.ixririo.outsource.shopping.adapter.feilei.CategoryLeftAdapter;
import com.ixririo.outsource.shopping.adapter.feilei.CategoryRigthAdapter;
import com.ixririo.outsource.shopping.entity.Category;
import com.ixririo.outsource.shopping.fragment.base.BaseFragment;
import com.ixririo.outsource.shopping.runnable.feilei.CategoryRunnable;
import com.ixririo.outsource.shopping.view.LoadDialog;
import com.ixririo.outsource.shopping.view.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CategoryFragment extends BaseFragment implements AbsListView.OnScrollListener {

    /**
     * Set by ButterKnife.bind in onCreateView and reset to null by ButterKnife.unbind in
     * onDestroyView; mHandler checks it for null before touching the views.
     */
    @Bind(R.id.lv_left)
    ListView lvLeft;
    @Bind(R.id.lv_right)
    StickyGridHeadersGridView lvRight;
    /**
     * Both adapters are created anew on each inintData call and stay null until the first data
     * arrives.
     */
    CategoryRigthAdapter rightAdapter = null;
    CategoryLeftAdapter leftAdapter = null;
    private Category category;
    /**
     * A new empty map is made on each load and passed to the CategoryRunnable.
     */
    private HashMap<String, String> map;

    /**
     * Flat list backing the grid adapter, the same instance for the fragment's life; every entry
     * carries parentPosition, the left row it belongs to, and startPosition, which the left tap
     * and onScroll search.
     */
    private List<Category.Shopping> rightShopping = new ArrayList<>();
    /**
     * Top-level categories, the same list instance handed to CategoryLeftAdapter.
     */
    private List<Category.Shopping> leftShopping = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_category, container, false);
        // Binding before the view is returned makes lvLeft and lvRight usable in
        // onActivityCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The load runs on the thread pool, so the listeners below are attached while both lists
        // are still without adapters.
        loadCategory();
        lvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                isOnclick = true;
                lvRight.requestFocus();
                // Linear search for the first entry whose parent is the tapped row; categories
                // with null subs have no entries, so tapping them scrolls nothing.
                for (Category.Shopping shopping : rightShopping) {
                    if (shopping.getParentPosition() == position) {
                        lvRight.smoothScrollToPosition(shopping.getStartPosition());
                        break;
                    }
                }
                // Resets the flag after the scroll is requested; onScroll resyncs the left list
                // only once a later onScrollStateChanged sets it again.
                isScroll = false;
            }
        });
        lvRight.setOnScrollListener(this);
        lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The intent carries no extras, so every grid item opens the same detail screen.
                Intent intent = new Intent(getActivity(), ShoppingDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Set on every scroll-state change and cleared by one onScroll pass or a left tap.
     */
    private boolean isScroll = false;//是否是右侧滑动引起的滑动,即点击左侧引起的滑动不管。
    private boolean isOnclick = false;

    /**
     * Last left row chosen by onScroll; kept when no start position matches, so the previous row
     * is selected again.
     */
    private int leftPosition = 0;

    /**
     * Rebuilds both panes from category; it needs category non-null and the views bound, which
     * mHandler ensures by calling it only after the lvLeft check.
     */
    private void inintData() {
        leftShopping.clear();
        leftShopping.addAll(category.getData());
        leftAdapter = new CategoryLeftAdapter(getContext(), leftShopping);
        lvLeft.setAdapter(leftAdapter);
        rightShopping.clear();
        List<Category.Shopping> rightData = new ArrayList<>();
        // Worked trace: categories with 2, 4 and 0 subs give starts 0, 0 for the first, 9, 9, 9, 9
        // for the second (0 + 4*2 + 1), and one placeholder at 12 for the third; a category whose
        // subs are null adds nothing.
        for (int i = 0; i < category.getData().size(); i++) {
            if (category.getData().get(i).getSubs() != null) {
                for (int j = 0; j < category.getData().get(i).getSubs().size(); j++) {
                    Category.Shopping shopping = category.getData().get(i).getSubs().get(j);
                    // Only the first sub of a category gets a new start; later subs copy the
                    // previous entry's start, so all entries of one category share it.
                    if (j == 0) {
                        int index = rightData.size();
                        shopping.setParentPosition(i);
                        // When rightData is still empty the start is 0 whatever i is, so if
                        // category 0 has null subs, category 1 starts at 0.
                        if (index == 0) {
                            shopping.setStartPosition(0);
                        } else {
                            // For a later category, the first sub starts at the start of the last
                            // flat entry plus twice this category's sub count plus one. For example, 3
                            // subs after a start of 0 gives 0 + 3*2 + 1 = 7.
                            int size = category.getData().get(i).getSubs().size() * 2 + 1;
                            shopping.setStartPosition(rightData.get(index - 1).getStartPosition() + size);
                        }
                    } else {
                        shopping.setStartPosition(rightData.get(rightData.size() - 1).getStartPosition());
                    }
                    shopping.setParentPosition(i);
                    shopping.setParentName(category.getData().get(i).getCategoryName());
                    rightData.add(shopping);
                }
                // An empty subs list still gets one placeholder entry, 3 past the last start (or 0
                // when it is the first entry), so the category keeps a position onScroll can match.
                if (category.getData().get(i).getSubs().size() == 0) {
                    Category.Shopping shopping = new Category.Shopping();
                    shopping.setParentPosition(i);
                    shopping.setParentName(category.getData().get(i).getCategoryName());
                    shopping.setStartPosition(rightData.isEmpty() ? 0
                            : rightData.get(rightData.size() - 1).getStartPosition() + 3);
                    rightData.add(shopping);
                }
            }
        }
        // rightShopping is filled only after leftAdapter exists, so the non-empty check in
        // onScroll also means leftAdapter is set.
        rightShopping.addAll(rightData);
        // The adapter receives the same list instance that the click and scroll searches read.
        rightAdapter = new CategoryRigthAdapter(getContext(), rightShopping);
        lvRight.setAdapter(rightAdapter);
    }

    private void loadCategory() {
        map = new HashMap<>();
        // Dismissed in mHandler for what 0 and 1; a message with any other what leaves it showing.
        LoadDialog.show(getContext());
        // mHandler is handed to the runnable together with the empty map.
        MyApplication.getInstance().threadPool.submit(new CategoryRunnable(map, mHandler));
    }

    /**
     * Built with the no-argument constructor, so handleMessage runs on the looper of the thread
     * that constructs the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    category = (Category) msg.obj;
                    // After onDestroyView the binder has nulled lvLeft, so the payload is stored
                    // but the panes are not rebuilt; the dialog is still dismissed.
                    if (lvLeft != null) {
                        inintData();
                    }
                    LoadDialog.dismiss(getContext());
                    break;
                case 1:
                    LoadDialog.dismiss(getContext());
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, which nulls lvLeft and lvRight.
        ButterKnife.unbind(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any state change, including a return to idle, arms one resync in onScroll.
        isScroll = true;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Log.i("frist", firstVisibleItem + "  firstVisibleItem  " + visibleItemCount + " " + totalItemCount + "  " + rightShopping.size() + "  ");
        if (isScroll) {
            if (rightShopping.size() != 0) {
                // Exact match of firstVisibleItem against each start, first match wins; with
                // starts 0, 0, 9, 9, 9, 9, 12, a first visible item of 9 selects left row 1, while
                // 5 matches nothing and leftPosition keeps its old value.
                for (int i = 0; i < rightShopping.size(); i++) {
                    Log.i("frist", rightShopping.get(i).getStartPosition() + "   leftPosition  ");
                    if (firstVisibleItem == rightShopping.get(i).getStartPosition()) {
                        leftPosition = rightShopping.get(i).getParentPosition();
                        break;
                    }
                }
                Log.i("test", leftPosition + "   leftPosition  ");
                // Moves the left list to the row and passes it to the left adapter's
                // notifyDataSetChanged(int) overload.
                lvLeft.setSelection(leftPosition);
                leftAdapter.notifyDataSetChanged(leftPosition);
            }
            // Cleared so only the first onScroll after a state change resyncs.
            isScroll = false;
        }
    }
}
