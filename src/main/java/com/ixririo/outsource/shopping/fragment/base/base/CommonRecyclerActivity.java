/*
 * Activity version of the list base. It pages the same way through setAdapterData and mCurPage,
 * but starts a refresh at the end of initViews, completes refreshes immediately in refreshFinish,
 * and adds at most one header view from initData. A pull down resets the page and mList, calls
 * loadServerData, enables pull-up and drops the footer. It then schedules the empty view after 800
 * ms and calls refreshDataAction.
 */
package com.ixririo.outsource.shopping.fragment.base.base;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.ixririo.outsource.shopping.MyApplication;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.activity.common.CommonActivity;
import com.ixririo.outsource.shopping.view.recyclerview.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonRecyclerActivity<T> extends CommonActivity {

    @Bind(R.id.pullToRefreshView)
    protected PullToRefreshRecyclerView pullToRefreshRecyclerView;
    protected RecyclerView mRecyclerView;
    protected BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    protected List<T> mList = new ArrayList<>();
    /**
     * Next page to request: reset to 1 on pull down and incremented once per non-empty page passed
     * to setAdapterData(list, isAdapter).
     */
    protected int mCurPage = 1;
    protected boolean isLoadMore;
    /**
     * When true, an empty non-null page in setAdapterData(list, isAdapter) calls the addTestData
     * hook.
     */
    protected boolean isOpenTest = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_recycler;
    }

    protected abstract void loadServerData();

    @Override
    protected void initViews() {
        super.initViews();

        // pullToRefreshRecyclerView must already be bound here, since it is used without a null
        // check.
        pullToRefreshRecyclerView.setAllowOverScroll(true);
        pullToRefreshRecyclerView.setDirectReset(true);
        pullToRefreshRecyclerView.setScrollingWhileRefreshingEnabled(true);
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mCurPage = 1;
                isLoadMore = false;
                if (mList != null) mList.clear();
                loadServerData();

                setRefreshStatus(true);

                if (mAdapter != null && mAdapter.getFooterLayoutCount() > 0) {
                    mAdapter.removeAllFooterView();
                }
                // After 800 ms the empty view is installed, so it appears if no data has arrived.
                // Unlike the fragment version, this task does not end the refresh.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showDataEmpty(onEmptyResId(), onEmptyHint());
                    }
                }, 800);
                refreshDataAction();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isLoadMore = true;
                loadMoreData(mCurPage);
            }
        });
        mRecyclerView = pullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // getAdapter must return a non-null adapter, because the listener registration below uses
        // it without a check.
        mAdapter = getAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mAdapter != null && !mAdapter.getData().isEmpty()) {
                    skipPage(mAdapter.getItem(position));
                }
            }
        });
        // Starts a refresh as soon as the list is set up; through the listener this leads to the
        // first loadServerData.
        pullToRefreshRecyclerView.setRefreshing();
    }


    @Override
    protected void initData() {
        // addHeaderView skips the header when mAdapter is still null, and adds nothing if a header
        // is already present.
        addHeaderView();
    }

    protected void loadMoreData(int curPage) {
        refreshFinish();
    }

    /**
     * Ends the refresh at once, with no delay.
     */
    protected void refreshFinish() {
        pullToRefreshRecyclerView.onRefreshComplete();
    }

    protected abstract BaseQuickAdapter getAdapter();

    /**
     * A non-empty list replaces the data, an empty list only calls addTestData, and null clears
     * the adapter. mCurPage is never changed here.
     */
    protected void setAdapterData(List<T> list) {
        if (list != null) {
            if (list.size() > 0) {
                mAdapter.setNewData(list);
            } else {
                addTestData();
            }
        } else {
            List<T> list1 = new ArrayList<>();
            mAdapter.setNewData(list1);
        }
        refreshFinish();
    }

    /**
     * isAdapter true appends a pull-up page and false replaces with a first page. For example,
     * with mCurPage 2, an append of 5 items makes it 3. An empty append adds the finish footer and
     * leaves it at 2.
     */
    protected void setAdapterData(List<T> list, boolean isAdapter) {
        if (list != null) {
            if (list.size() > 0 && list.size() > 0) {
                if (isAdapter) {
                    mAdapter.addData(list);
                } else {
                    mAdapter.setNewData(list);
                }
                mCurPage = mCurPage + 1;
            } else {
                if (!isAdapter) {
                    mAdapter.setNewData(new ArrayList<T>());
                }
                if (isOpenTest) {
                    addTestData();
                }
                if (isAdapter) {
                    addLoadFinishFootView();
                }
            }
        } else {
            if (isAdapter) {
                addLoadFinishFootView();
            } else {
                List<T> list1 = new ArrayList<>();
                mAdapter.setNewData(list1);
            }
        }
        refreshFinish();
        // Only an append sets the mode to BOTH.
        setRefreshStatus(isAdapter);
    }

    protected abstract void skipPage(T t);

    /**
     * Unlike the fragment version, this neither resets the mode nor delays setRefreshing.
     */
    protected void refreshDataAction() {
        if (pullToRefreshRecyclerView != null) {
            pullToRefreshRecyclerView.setRefreshing();
        }
    }

    protected void setRefreshStatus(boolean isAdapter) {
        if (isAdapter) {
            pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    protected void addTestData() {

    }

    /**
     * showDataEmpty skips an empty hint, so the layout's own text stays.
     */
    protected String onEmptyHint() {
        return "";
    }

    protected int onEmptyResId() {
        return 0;
    }

    protected void onClickEmptyListener() {

    }

    protected View getHeaderView() {
        return null;
    }

    /**
     * getHeaderView is called twice here; a null return means no header. The header-count check
     * keeps at most one header.
     */
    protected void addHeaderView() {
        if (getHeaderView() != null && mAdapter != null && mAdapter.getHeaderLayoutCount() <= 0) {
            mAdapter.addHeaderView(getHeaderView());
        }
    }

    private void addLoadFinishFootView() {
        View view = LayoutInflater.from(MyApplication.getInstance().getApplicationContext()).inflate(R.layout.layout_foot_view_finish, null);
        // The footer-count check keeps at most one finish footer on the adapter.
        if (mAdapter != null && mAdapter.getFooterLayoutCount() <= 0) {
            mAdapter.addFooterView(view);
        }
    }

    /**
     * Re-inflates the empty layout into the RecyclerView's parent on each call. It replaces the
     * icon only for a non-zero emptyResId and the text only for a non-empty hintStr. Taps go to
     * onClickEmptyListener.
     */
    protected void showDataEmpty(int emptyResId, String hintStr) {
        if (mAdapter != null) {
            mAdapter.setEmptyView(R.layout.layout_empty_list, (ViewGroup) mRecyclerView.getParent());
            View emptyView = mAdapter.getEmptyView();
            ImageView emptyIv = (ImageView) emptyView.findViewById(R.id.ivToastIcon);
            TextView emptyTv = (TextView) emptyView.findViewById(R.id.tvToastContent);
            if (emptyResId != 0) {
                emptyIv.setImageResource(emptyResId);
            }
            if (!TextUtils.isEmpty(hintStr)) {
                emptyTv.setText(hintStr);
            }
            mAdapter.getEmptyView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickEmptyListener();
                }
            });
        }
    }
}
