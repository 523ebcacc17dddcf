// Stand-in for SwipeMenuListView of the SwipeMenuListView library (not served here): only the members this app calls.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import java.util.List;

/**
 * A ListView whose rows slide left on a horizontal drag to show the menu built by the
 * SwipeMenuCreator. Tapping a menu button calls the OnMenuItemClickListener; a false result
 * closes the row. Tapping elsewhere while a row is open closes it.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private static final int NONE = 0, SWIPE = 1, SWALLOW = 2;

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private final int mTouchSlop;
    private int mState = NONE;
    private float mDownX, mDownY;
    private int mStartOpen;
    private SwipeRow mTouchRow;
    private SwipeRow mOpenRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mOpenRow = null;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    private SwipeRow rowAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) return null;
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SwipeRow ? (SwipeRow) child : null;
    }

    private boolean trackSwipe(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mTouchRow = rowAt(mDownX, mDownY);
                if (mOpenRow != null && mOpenRow.getOpen() > 0) {
                    boolean onMenu = mTouchRow == mOpenRow && mDownX >= mOpenRow.getWidth() - mOpenRow.getOpen();
                    if (!onMenu) {
                        mOpenRow.setOpen(0);
                        mOpenRow = null;
                        mState = SWALLOW;
                        return true;
                    }
                }
                mState = NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mState == SWALLOW) return true;
                float dx = ev.getX() - mDownX;
                if (mState == NONE && mTouchRow != null && mTouchRow.menuWidth() > 0
                        && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mState = SWIPE;
                    mStartOpen = mTouchRow.getOpen();
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mState == SWIPE) {
                    mTouchRow.setOpen((int) (mStartOpen - dx));
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mState == SWIPE) {
                    // On release the row opens only when dragged past half the menu width, and it
                    // jumps straight to fully open or closed. The library also opens a row on a
                    // fast fling and scrolls rows open or shut with an animation; this stub does
                    // neither.
                    boolean open = mTouchRow.getOpen() > mTouchRow.menuWidth() / 2;
                    mTouchRow.setOpen(open ? mTouchRow.menuWidth() : 0);
                    mOpenRow = open ? mTouchRow : null;
                }
                boolean consumed = mState != NONE;
                mState = NONE;
                return consumed;
            default:
                return mState != NONE;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return trackSwipe(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return trackSwipe(ev) || super.onTouchEvent(ev);
    }

    /** Wraps each row of the app's adapter in a SwipeRow carrying its menu. */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter mInner;

        MenuAdapter(ListAdapter inner) {
            mInner = inner;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeRow row = convertView instanceof SwipeRow ? (SwipeRow) convertView : null;
            View content = mInner.getView(position, row == null ? null : row.mContent, parent);
            if (row == null || row.mContent != content) {
                if (content.getParent() instanceof SwipeRow) ((SwipeRow) content.getParent()).removeView(content);
                row = new SwipeRow(getContext(), content);
            }
            if (row.mCreator != mMenuCreator) {
                row.buildMenu(mMenuCreator);
            }
            row.mPosition = position;
            row.setOpen(0);
            if (mOpenRow == row) mOpenRow = null;
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mInner;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mInner.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mInner.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mInner.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mInner.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mInner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mInner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mInner.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mInner.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mInner.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mInner.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mInner.isEmpty();
        }
    }

    /** A row: the app's view, with the menu laid out just past its right edge. */
    private class SwipeRow extends ViewGroup {
        final View mContent;
        final LinearLayout mMenuView;
        SwipeMenu mMenu;
        SwipeMenuCreator mCreator;
        int mPosition;
        private int mOpen;

        SwipeRow(Context context, View content) {
            super(context);
            mContent = content;
            mMenuView = new LinearLayout(context);
            mMenuView.setOrientation(LinearLayout.HORIZONTAL);
            addView(content);
            addView(mMenuView);
        }

        void buildMenu(SwipeMenuCreator creator) {
            mCreator = creator;
            mMenu = new SwipeMenu();
            if (creator != null) creator.create(mMenu);
            mMenuView.removeAllViews();
            List<SwipeMenuItem> items = mMenu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                SwipeMenuItem item = items.get(i);
                TextView button = new TextView(getContext());
                button.setGravity(Gravity.CENTER);
                button.setText(item.title);
                if (item.titleSize > 0) button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
                button.setTextColor(item.titleColor);
                button.setBackground(item.background);
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean keepOpen = mOnMenuItemClickListener != null
                                && mOnMenuItemClickListener.onMenuItemClick(mPosition, mMenu, index);
                        if (!keepOpen) {
                            // The row closes at once here, where the library animates the close.
                            setOpen(0);
                            if (mOpenRow == SwipeRow.this) mOpenRow = null;
                        }
                    }
                });
                mMenuView.addView(button, new LinearLayout.LayoutParams(item.width, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }

        int menuWidth() {
            int width = 0;
            if (mMenu != null) {
                for (SwipeMenuItem item : mMenu.getMenuItems()) width += item.width;
            }
            return width;
        }

        int getOpen() {
            return mOpen;
        }

        void setOpen(int open) {
            mOpen = Math.max(0, Math.min(open, menuWidth()));
            mContent.setTranslationX(-mOpen);
            mMenuView.setTranslationX(-mOpen);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            LayoutParams lp = mContent.getLayoutParams();
            int childHeightSpec = lp != null && lp.height >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
            int height = mContent.getMeasuredHeight();
            mMenuView.measure(MeasureSpec.makeMeasureSpec(menuWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            mContent.layout(0, 0, width, mContent.getMeasuredHeight());
            mMenuView.layout(width, 0, width + mMenuView.getMeasuredWidth(), mContent.getMeasuredHeight());
        }
    }
}
