/*
 * Tracks raw touch positions to do two things: grow the refresh header while the list is at its
 * top, and add up upward drag at its bottom. On release it either calls onRefresh or onLoadMore,
 * or collapses the header. The header's height is the layout height of its hint text view, which
 * starts at 0. A started refresh or load stays flagged until the caller calls stopRefresh or
 * stopLoadMore, and no new one can start in the meantime.
 */
package com.ixririo.outsource.shopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with a pull-down refresh header and a load-more footer. The refresh header is added as
 * header view 0 in the constructor, so getHeaderViewsCount() is 1 before any caller header; the
 * footer is added on the first setAdapter so it stays last.
 */
public class XListView extends ListView {

	/**
	 * Damps the drag: moving the finger 90px grows the header by 50px.
	 */
	private static final float OFFSET_RADIO = 1.8f;

	/**
	 * -1 means no gesture is in progress. It is reset on release, so the next event starts from
	 * its own position.
	 */
	private float mLastY = -1;
	/**
	 * Pixels dragged upward while the last row is visible. It is reset on each down and on
	 * release.
	 */
	private float mPullUp;
	private IXListViewListener mListViewListener;

	private LinearLayout mHeaderView;
	private TextView mHeaderHint;
	/**
	 * 60dp in pixels, for example 120 at density 2. It is the release threshold for refresh and
	 * also the footer height.
	 */
	private int mHeaderViewHeight;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;

	private LinearLayout mFooterView;
	private TextView mFooterHint;
	/**
	 * False by default, so the footer hint stays hidden until setPullLoadEnable(true) is called.
	 */
	private boolean mEnablePullLoad;
	private boolean mPullLoading;
	private boolean mIsFooterReady = false;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		// Truncates the pixel value instead of rounding it.
		mHeaderViewHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		mHeaderView = new LinearLayout(context);
		mHeaderHint = new TextView(context);
		mHeaderHint.setGravity(Gravity.CENTER);
		mHeaderHint.setText("下拉刷新");
		// A height of 0 hides the header until a drag grows it.
		mHeaderView.addView(mHeaderHint, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(mHeaderView);

		mFooterView = new LinearLayout(context);
		mFooterHint = new TextView(context);
		mFooterHint.setGravity(Gravity.CENTER);
		mFooterHint.setText("查看更多");
		mFooterView.addView(mFooterHint, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mHeaderViewHeight));
		mFooterHint.setVisibility(GONE);
		// Tapping the footer hint starts loading, just as pulling up does.
		mFooterHint.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer goes in once, before the first adapter, so it is always the last row.
		if (!mIsFooterReady) {
			mIsFooterReady = true;
			addFooterView(mFooterView);
		}
		super.setAdapter(adapter);
	}

	/**
	 * enable or disable pull down refresh feature.
	 */
	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		if (!enable) {
			// Collapses the header but does not change mPullRefreshing.
			setVisibleHeight(0);
		}
	}

	/**
	 * enable or disable pull up load more feature.
	 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (!enable) {
			mPullLoading = false;
		}
		// The text is reset on every call, which also clears a loading label.
		mFooterHint.setText("查看更多");
		mFooterHint.setVisibility(enable ? VISIBLE : GONE);
	}

	/**
	 * stop refresh, reset header view.
	 */
	public void stopRefresh() {
		mPullRefreshing = false;
		mHeaderHint.setText("下拉刷新");
		setVisibleHeight(0);
	}

	/**
	 * stop load more, reset footer view.
	 */
	public void stopLoadMore() {
		mPullLoading = false;
		mFooterHint.setText("查看更多");
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	private int getVisibleHeight() {
		return mHeaderHint.getLayoutParams().height;
	}

	private void setVisibleHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderHint.getLayoutParams();
		// Clamped at 0, so an upward drag cannot give the header a negative height.
		lp.height = Math.max(height, 0);
		mHeaderHint.setLayoutParams(lp);
	}

	private void startLoadMore() {
		// Blocks a second request while one is running, and blocks all requests while load more is
		// off.
		if (!mEnablePullLoad || mPullLoading) {
			return;
		}
		mPullLoading = true;
		mFooterHint.setText("正在加载...");
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// If ACTION_DOWN was missed, the first event seen becomes the start point, so its deltaY
		// is 0.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mLastY = ev.getRawY();
				mPullUp = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				final float deltaY = ev.getRawY() - mLastY;
				mLastY = ev.getRawY();
				// Moves the header while the list is at the top and the header is already open or
				// the finger moves down. An upward drag can therefore shrink an open header back
				// to 0.
				if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
						&& (getVisibleHeight() > 0 || deltaY > 0)) {
					// the first item is showing, header has shown or pull down.
					setVisibleHeight(getVisibleHeight() + (int) (deltaY / OFFSET_RADIO));
					mHeaderHint.setText(getVisibleHeight() > mHeaderViewHeight ? "松开刷新数据" : "下拉刷新");
					// Keeping the first row selected and returning true stop the list from
					// scrolling while the header takes the drag.
					setSelection(0);
					return true;
				} else if (getLastVisiblePosition() == getCount() - 1 && deltaY < 0) {
					mPullUp -= deltaY;
				}
				break;
			default:
				// Any other action, including up and cancel, ends the gesture.
				mLastY = -1;
				if (getFirstVisiblePosition() == 0 && mEnablePullRefresh && !mPullRefreshing) {
					// For example, at density 2 a header dragged past 120px snaps to 120 and
					// starts refreshing; at 120 or less it collapses.
					if (getVisibleHeight() > mHeaderViewHeight) {
						mPullRefreshing = true;
						mHeaderHint.setText("正在刷新...");
						setVisibleHeight(mHeaderViewHeight);
						if (mListViewListener != null) {
							mListViewListener.onRefresh();
						}
					} else {
						setVisibleHeight(0);
					}
				}
				// Loading more needs an upward drag of more than half the header height, 60px at
				// density 2, made while the footer is visible.
				if (getLastVisiblePosition() == getCount() - 1 && mPullUp > mHeaderViewHeight / 2) {
					startLoadMore();
				}
				mPullUp = 0;
				break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * implements this interface to get refresh/load more event.
	 */
	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}
}
