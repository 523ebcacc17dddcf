// Stand-in for SlidingTabLayout of the FlycoTabLayout library (not served here): only the members this app calls.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of equal-width title tabs tied to a ViewPager: tapping a tab shows its page, and paging
 * moves the selection and the underline. Calling setViewPager again replaces the titles.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private static final int SELECTED_COLOR = 0xFF35353F;
    private static final int UNSELECTED_COLOR = 0xFF9B9B9B;

    private final LinearLayout mTabs;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private int mCurrentTab;
    private float mOffset;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mCurrentTab = position;
            mOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            updateTabStyles(position);
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(SELECTED_COLOR);
    }

    public void setViewPager(ViewPager vp, String[] titles) {
        // This stub accepts any pager and titles. The library throws IllegalStateException when
        // the pager or its adapter is null, when the titles are null or empty, or when their count
        // differs from the adapter's page count.
        if (mViewPager != null) mViewPager.removeOnPageChangeListener(mPageListener);
        mViewPager = vp;
        vp.addOnPageChangeListener(mPageListener);
        mTabs.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setText(titles[i]);
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(index);
                }
            });
            // Tabs always share the width equally here, where the library does so only when
            // tl_tab_space_equal is set.
            mTabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        mCurrentTab = vp.getCurrentItem();
        mOffset = 0;
        updateTabStyles(mCurrentTab);
    }

    private void updateTabStyles(int position) {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            TextView tab = (TextView) mTabs.getChildAt(i);
            tab.setTextColor(i == position ? SELECTED_COLOR : UNSELECTED_COLOR);
            tab.setSelected(i == position);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTabs.getChildCount() == 0 || mCurrentTab >= mTabs.getChildCount()) return;
        View tab = mTabs.getChildAt(mCurrentTab);
        float left = tab.getLeft() + mOffset * tab.getWidth();
        float height = 2 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, getHeight() - height, left + tab.getWidth(), getHeight(), mIndicatorPaint);
    }
}
