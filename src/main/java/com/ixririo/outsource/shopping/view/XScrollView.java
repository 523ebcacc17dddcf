/*
 * Wraps one content view in a vertical column inside the ScrollView: a header text whose height
 * starts at 0, the content, then a footer text. While the view is at the top and the finger moves
 * down, touch handling grows the header. On release it either starts a refresh, holding the header
 * at full height until stopRefresh, or collapses the header. An upward drag of more than half the
 * header height at the bottom, or a tap on the footer, goes through startLoadMore, which stays
 * blocked until stopLoadMore. The scroll listener only gets scroll offsets and the start and end
 * of touches.
 */
package com.ixririo.outsource.shopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * ScrollView with a pull-down refresh header and a load-more footer around one content view,
 * which is given with setView. Both are reported through IXScrollViewListener.
 */
public class XScrollView extends ScrollView {

	/**
	 * Finger travel is divided by this, so a 90 px drag grows the header by 50 px.
	 */
	private static final float OFFSET_RADIO = 1.8f;

	/**
	 * -1 means no drag is in progress; onTouchEvent then takes the current position as its start
	 * point.
	 */
	private float mLastY = -1;
	/**
	 * Upward travel summed while the view is at the bottom during one gesture; on release it is
	 * compared with half the header height.
	 */
	private float mPullUp;
	/**
	 * Raw y of the last down seen by onInterceptTouchEvent; it measures how far a pull has gone
	 * before the gesture is taken from a child.
	 */
	private float mDownY;
	private int mTouchSlop;
	private IXScrollViewListener mScrollViewListener;
	private AbsListView.OnScrollListener mScrollListener;

	private LinearLayout mLayout;
	private LinearLayout mContentLayout;
	private TextView mHeaderHint;
	private int mHeaderViewHeight;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;

	public LinearLayout mFooterView;
	private TextView mFooterHint;
	private boolean mEnablePullLoad;
	private boolean mPullLoading;

	public XScrollView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		// 60 dp in pixels, for example 120 at density 2; it is the release threshold, the height
		// held while refreshing and the footer height.
		mHeaderViewHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);

		mHeaderHint = new TextView(context);
		mHeaderHint.setGravity(Gravity.CENTER);
		mHeaderHint.setText("下拉刷新");
		// Height 0 hides the header; setVisibleHeight changes only this height.
		mLayout.addView(mHeaderHint, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

		mContentLayout = new LinearLayout(context);
		mContentLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.addView(mContentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		mFooterView = new LinearLayout(context);
		mFooterHint = new TextView(context);
		mFooterHint.setGravity(Gravity.CENTER);
		mFooterHint.setText("查看更多");
		// Stays hidden until setPullLoadEnable(true).
		mFooterHint.setVisibility(GONE);
		mFooterHint.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		mFooterView.addView(mFooterHint, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeaderViewHeight));
		mLayout.addView(mFooterView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// mLayout is the ScrollView's single child, so isBottom and the scroll listener use its
		// height as the content height.
		addView(mLayout, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Replaces the scrolled content with view.
	 */
	public void setView(View content) {
		mContentLayout.removeAllViews();
		mContentLayout.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		if (!enable) {
			// Collapses a header that is pulled open; mPullRefreshing is left as it is.
			setVisibleHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (!enable) {
			mPullLoading = false;
		}
		mFooterHint.setText("查看更多");
		mFooterHint.setVisibility(enable ? VISIBLE : GONE);
	}

	public void stopRefresh() {
		mPullRefreshing = false;
		mHeaderHint.setText("下拉刷新");
		// The release branch skips while mPullRefreshing is true, so only this call closes the
		// header after a refresh.
		setVisibleHeight(0);
	}

	public void stopLoadMore() {
		mPullLoading = false;
		mFooterHint.setText("查看更多");
	}

	public void setIXScrollViewListener(IXScrollViewListener l) {
		mScrollViewListener = l;
	}

	/**
	 * A ScrollView has no AbsListView or rows: the listener gets a null view, and onScroll gets
	 * the scroll offset, the visible height and the content height in pixels.
	 */
	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		mScrollListener = l;
	}

	private int getVisibleHeight() {
		return mHeaderHint.getLayoutParams().height;
	}

	private void setVisibleHeight(int height) {
		ViewGroup.LayoutParams lp = mHeaderHint.getLayoutParams();
		// Clamped so that pushing back past the top leaves the header at 0 and never at a negative
		// height.
		lp.height = Math.max(height, 0);
		mHeaderHint.setLayoutParams(lp);
	}

	private boolean isBottom() {
		// Also true while the content is shorter than the view, since scrollY is then 0 and the
		// view height already reaches the content height.
		return getScrollY() + getHeight() >= mLayout.getHeight();
	}

	private void startLoadMore() {
		// Repeated triggers during a load are dropped until stopLoadMore or
		// setPullLoadEnable(false) clears mPullLoading.
		if (!mEnablePullLoad || mPullLoading) {
			return;
		}
		mPullLoading = true;
		mFooterHint.setText("正在加载...");
		if (mScrollViewListener != null) {
			mScrollViewListener.onLoadMore();
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mScrollListener != null) {
			mScrollListener.onScroll(null, t, getHeight(), mLayout.getHeight());
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// ScrollView does not intercept while its content fits, so a pull down that starts on a
		// clickable child is taken here.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Recorded on every down, even one a child goes on to consume, so the slop check below
			// has a start point.
			mDownY = ev.getRawY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && mEnablePullRefresh && !mPullRefreshing
				&& getScrollY() == 0 && ev.getRawY() - mDownY > mTouchSlop) {
			// Seeds the drag start, because onTouchEvent may never see the down that a child
			// consumed.
			mLastY = ev.getRawY();
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Covers a gesture whose down went to a child and whose start was not recorded.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mLastY = ev.getRawY();
				// A new gesture starts the upward sum from zero.
				mPullUp = 0;
				if (mScrollListener != null) {
					mScrollListener.onScrollStateChanged(null, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Rebased on every move, so deltaY is only the travel since the previous event.
				final float deltaY = ev.getRawY() - mLastY;
				mLastY = ev.getRawY();
				// An open header (height above 0) also follows upward moves and shrinks; a closed
				// header opens only on a downward move.
				if (mEnablePullRefresh && !mPullRefreshing && getScrollY() == 0
						&& (getVisibleHeight() > 0 || deltaY > 0)) {
					setVisibleHeight(getVisibleHeight() + (int) (deltaY / OFFSET_RADIO));
					// The hint flips once the header passes its full height, for example above 120
					// px at density 2, the same test the release uses.
					mHeaderHint.setText(getVisibleHeight() > mHeaderViewHeight ? "松开刷新数据" : "下拉刷新");
					// Returning before super keeps the ScrollView from scrolling the content while
					// the header takes the drag.
					return true;
				} else if (isBottom() && deltaY < 0) {
					// deltaY is negative here, so subtracting it adds the upward distance.
					mPullUp -= deltaY;
				}
				break;
			default:
				// Up, cancel and every other action end the gesture here.
				mLastY = -1;
				if (getScrollY() == 0 && mEnablePullRefresh && !mPullRefreshing) {
					// For example 130 px against a 120 px threshold starts a refresh and holds the
					// header at 120; anything at or under the threshold snaps the header closed.
					if (getVisibleHeight() > mHeaderViewHeight) {
						mPullRefreshing = true;
						mHeaderHint.setText("正在刷新...");
						setVisibleHeight(mHeaderViewHeight);
						if (mScrollViewListener != null) {
							mScrollViewListener.onRefresh();
						}
					} else {
						setVisibleHeight(0);
					}
				}
				// With a 120 px header, more than 60 px of upward travel at the bottom starts a
				// load.
				if (isBottom() && mPullUp > mHeaderViewHeight / 2) {
					startLoadMore();
				}
				mPullUp = 0;
				if (mScrollListener != null) {
					mScrollListener.onScrollStateChanged(null, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
				}
				break;
		}
		// Downs, moves that do not pull the header, and releases still reach ScrollView, so normal
		// scrolling and flinging keep working.
		return super.onTouchEvent(ev);
	}

	/**
	 * implements this interface to get refresh/load more event.
	 */
	public interface IXScrollViewListener {
		public void onRefresh();

		public void onLoadMore();
	}
}
