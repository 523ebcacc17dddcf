// Stand-in for PullToRefreshBase of the Android-PullToRefresh library (not served here): only the members this app calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical LinearLayout holding a label header, the refreshable view and a label footer.
 * Dragging down at the top (or up at the bottom) past a threshold starts a refresh, which calls
 * the listener; onRefreshComplete() hides the label again. setRefreshing() starts a refresh in
 * the current mode (PULL_FROM_START unless the mode is PULL_FROM_END).
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final TextView mHeader;
    private final TextView mFooter;
    private final int mTouchSlop;
    private final int mThreshold;
    private Mode mMode = Mode.PULL_FROM_START;
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private Mode mDragMode;
    private boolean mRefreshing;
    private boolean mScrollingWhileRefreshingEnabled;
    private float mDownY;
    private int mPullDistance;
    private OnRefreshListener2<T> mListener;
    private CharSequence mPullLabel = "下拉刷新";
    private CharSequence mReleaseLabel = "松开刷新";
    private CharSequence mRefreshingLabel = "正在刷新...";

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = (int) (56 * getResources().getDisplayMetrics().density);
        mHeader = createLabel(context);
        mFooter = createLabel(context);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mHeader, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mRefreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooter, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    private static TextView createLabel(Context context) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        label.setPadding(0, pad, 0, pad);
        label.setVisibility(GONE);
        return label;
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
        mCurrentMode = mode == Mode.BOTH ? Mode.PULL_FROM_START : mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    public void setScrollingWhileRefreshingEnabled(boolean enabled) {
        mScrollingWhileRefreshingEnabled = enabled;
    }

    /** Over-scroll styling is not drawn by this stand-in. */
    public void setAllowOverScroll(boolean allow) {
    }

    /** Labels are always reset at once here, so this has nothing to change. */
    public void setDirectReset(boolean directReset) {
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence pullLabel) {
                mPullLabel = pullLabel;
            }

            @Override
            public void setRefreshingLabel(CharSequence refreshingLabel) {
                mRefreshingLabel = refreshingLabel;
            }
        };
    }

    /** Starts a refresh in the current mode; ignored while one is running. */
    public final void setRefreshing() {
        if (!mRefreshing) {
            startRefresh(mCurrentMode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START);
        }
    }

    public final void onRefreshComplete() {
        if (mRefreshing) {
            mRefreshing = false;
            hideLabels();
        }
    }

    private void startRefresh(final Mode mode) {
        mRefreshing = true;
        mCurrentMode = mode;
        TextView label = mode == Mode.PULL_FROM_END ? mFooter : mHeader;
        showLabel(label, mRefreshingLabel, ViewGroup.LayoutParams.WRAP_CONTENT);
        post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) return;
                if (mode == Mode.PULL_FROM_END) {
                    mListener.onPullUpToRefresh(PullToRefreshBase.this);
                } else {
                    mListener.onPullDownToRefresh(PullToRefreshBase.this);
                }
            }
        });
    }

    private void showLabel(TextView label, CharSequence text, int height) {
        label.setText(text);
        ViewGroup.LayoutParams lp = label.getLayoutParams();
        lp.height = height;
        label.setLayoutParams(lp);
        label.setVisibility(VISIBLE);
    }

    private void hideLabels() {
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
    }

    private boolean blocksTouch() {
        return mRefreshing && !mScrollingWhileRefreshingEnabled;
    }

    /** Returns true once a pull gesture owns the touch stream. */
    private boolean trackPull(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragMode = null;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mDragMode == null && !mRefreshing) {
                    if (dy > mTouchSlop && mMode.allowsStart() && !mRefreshableView.canScrollVertically(-1)) {
                        mDragMode = Mode.PULL_FROM_START;
                    } else if (dy < -mTouchSlop && mMode.allowsEnd() && !mRefreshableView.canScrollVertically(1)) {
                        mDragMode = Mode.PULL_FROM_END;
                    }
                }
                if (mDragMode != null) {
                    mPullDistance = (int) Math.max(0, (mDragMode == Mode.PULL_FROM_START ? dy : -dy) / 2);
                    TextView label = mDragMode == Mode.PULL_FROM_END ? mFooter : mHeader;
                    showLabel(label, mPullDistance >= mThreshold ? mReleaseLabel : mPullLabel, mPullDistance);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragMode != null) {
                    Mode mode = mDragMode;
                    mDragMode = null;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && mPullDistance >= mThreshold) {
                        startRefresh(mode);
                    } else {
                        hideLabels();
                    }
                    return true;
                }
                return false;
            default:
                return mDragMode != null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (blocksTouch()) return true;
        if (mMode == Mode.DISABLED) return false;
        return trackPull(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (blocksTouch()) return true;
        if (mMode == Mode.DISABLED) return false;
        return trackPull(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }
}
