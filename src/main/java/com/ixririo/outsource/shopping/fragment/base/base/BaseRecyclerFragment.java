/*
 * Base fragment for pull-to-refresh lists. Subclasses supply the adapter, fetch pages in
 * loadServerData or loadMoreData, and pass results to setAdapterData. setAdapterData replaces or
 * appends data, advances mCurPage and adds an end-of-list footer when a page comes back empty. A
 * pull down resets to page 1, clears mList, requests data and enables pull-up. After 800 ms it
 * completes the refresh and installs the empty view. Refreshes are also started in code through
 * refreshDataAction: from initView when shouldLoadDataAtFirst is true, and whenever the fragment
 * becomes visible to the user.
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
import com.ixririo.outsource.shopping.view.recyclerview.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerFragment<T> extends CommonFragment {

    @Bind(R.id.pullToRefreshView)
    protected PullToRefreshRecyclerView pullToRefreshRecyclerView;
    protected RecyclerView mRecyclerView;
    protected BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    /**
     * Cleared on each pull down; nothing in this class adds to it.
     */
    protected List<T> mList = new ArrayList<>();
    /**
     * Next page to request. It is reset to 1 on pull down and on every visibility change, and
     * incremented once per non-empty page in setAdapterData(list, isAdapter). For example, after
     * pages 1 and 2 both arrive with items it is 3.
     */
    protected int mCurPage = 1;
    /**
     * True during a pull-up load and false after a pull down; this class only writes it.
     */
    protected boolean isLoadMore;
    /**
     * When true, an empty non-null page in setAdapterData(list, isAdapter) calls the addTestData
     * hook.
     */
    protected boolean isOpenTest = true;
    /**
     * Set back to false after each pull down's delayed task; this class never sets it to true.
     */
    protected boolean mFirstPageIsLoaded = false;
    protected boolean isVisibleToUser = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_recycler;
    }


    protected abstract void loadServerData();

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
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
                initData();

                // Switches the mode to BOTH so pull-up paging is possible once a first refresh has
                // happened.
                setRefreshStatus(true);

                // Drops the end-of-list footer from an earlier load so the fresh list starts
                // without it.
                if (mAdapter != null && mAdapter.getFooterLayoutCount() > 0) {
                    mAdapter.removeAllFooterView();
                }
                // After 800 ms the spinner is stopped whether or not data has arrived. The empty
                // view is then installed, so it appears if the adapter is still empty.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshFinish();
                        mFirstPageIsLoaded = false;
                        showDataEmpty(onEmptyResId(), onEmptyHint());
                    }
                }, 800);
                mRecyclerView.scrollToPosition(0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // The default loadMoreData only ends the refresh; subclasses override it to fetch
                // page mCurPage.
                isLoadMore = true;
                loadMoreData(mCurPage);

            }
        });
        // mRecyclerView is assigned only here, after the listener is registered. The listener
        // dereferences it, so a refresh must not fire before this line.
        mRecyclerView = pullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        // getAdapter must return a non-null adapter, because the listener registration below uses
        // it without a check.
        mAdapter = getAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks are ignored while the adapter holds no data.
                if (mAdapter != null && !mAdapter.getData().isEmpty()) {
                    skipPage(mAdapter.getItem(position));
                }
            }
        });
        // shouldLoadDataAtFirst defaults to false, so by default the first load relies on
        // setUserVisibleHint(true).
        if (shouldLoadDataAtFirst()) {
            refreshDataAction();
        }
    }

    @Override
    public void initListener() {
    }

    protected abstract void skipPage(T t);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mCurPage = 1;
        this.isVisibleToUser = isVisibleToUser;
        if (this.isVisibleToUser) {
            refreshDataAction();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    protected void refreshDataAction() {
        // Null before the view is bound, in which case no refresh is started.
        if (pullToRefreshRecyclerView != null) {
            pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            // setRefreshing runs 200 ms later. Through the registered listener it reaches
            // onPullDownToRefresh, so a refresh started in code takes the same path as a user
            // pull.
            pullToRefreshRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pullToRefreshRecyclerView.setRefreshing();
                }
            }, 200);
        }
    }

    protected void loadMoreData(int curPage) {
        refreshFinish();
    }

    protected boolean shouldLoadDataAtFirst() {
        return false;
    }


    protected abstract BaseQuickAdapter getAdapter();

    /**
     * A non-empty list replaces the adapter data. An empty list keeps the current data and calls
     * addTestData. null clears the data. mCurPage is left unchanged in every case.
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

    protected void refreshFinish() {
        // Completion is posted 200 ms later on the view's queue rather than run at once.
        pullToRefreshRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                pullToRefreshRecyclerView.onRefreshComplete();
            }
        }, 200);
    }


    /**
     * isAdapter true means a pull-up page to append; false means a first page to replace. Trace:
     * with mCurPage 1, a pull down returns 10 items with false, so the data is replaced and
     * mCurPage becomes 2. A later pull-up returns 0 items with true, so the finish footer is added
     * and mCurPage stays 2.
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
                // An empty appended page means no more data, so the finish footer is shown.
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
        // Only an append sets the mode to BOTH; a replace leaves the mode as it was.
        setRefreshStatus(isAdapter);
    }

    private void addLoadFinishFootView() {
        // Inflated with the application context and no parent.
        View view = LayoutInflater.from(MyApplication.getInstance().getApplicationContext()).inflate(R.layout.layout_foot_view_finish, null);
        // The footer-count check keeps at most one finish footer on the adapter.
        if (mAdapter != null && mAdapter.getFooterLayoutCount() <= 0) {
            mAdapter.addFooterView(view);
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
     * null here, and 0 from onEmptyResId, leave the empty layout's own text and icon in place.
     */
    protected String onEmptyHint() {
        return null;
    }

    protected int onEmptyResId() {
        return 0;
    }

    /**
     * Re-inflates the empty layout into the RecyclerView's parent on each call. It then replaces
     * the icon only when emptyResId is non-zero and the text only when hintStr is non-empty. Taps
     * on the empty view go to onClickEmptyListener.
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

    protected void onClickEmptyListener() {

    }
}
