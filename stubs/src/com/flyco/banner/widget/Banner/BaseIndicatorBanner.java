// Stand-in for BaseIndicatorBanner of the FlycoBanner library (not served here): only the members this app calls.
package com.flyco.banner.widget.Banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager whose pages come from onCreateItemView(position) over mDatas, with a bottom bar holding
 * a title (set through onTitleSlect) and one dot per page.
 */
public abstract class BaseIndicatorBanner<E, T extends BaseIndicatorBanner<E, T>> extends RelativeLayout {

    protected Context mContext;
    protected DisplayMetrics mDisplayMetrics;
    protected List<E> mDatas = new ArrayList<>();

    private final ViewPager mViewPager;
    private final TextView mTitle;
    private final LinearLayout mIndicators;

    public BaseIndicatorBanner(Context context) {
        this(context, null, 0);
    }

    public BaseIndicatorBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseIndicatorBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mDisplayMetrics = context.getResources().getDisplayMetrics();
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(6);
        bar.setPadding(pad, pad, pad, pad);
        mTitle = new TextView(context);
        mTitle.setSingleLine(true);
        bar.addView(mTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        mIndicators = new LinearLayout(context);
        bar.addView(mIndicators);
        LayoutParams barLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barLp.addRule(ALIGN_PARENT_BOTTOM);
        addView(bar, barLp);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private int dp(int value) {
        return (int) (value * mDisplayMetrics.density + 0.5f);
    }

    public abstract View onCreateItemView(int position);

    /** Sets the bottom title for the page at position; the default leaves it empty. */
    public void onTitleSlect(TextView tv, int position) {
    }

    /** Shows these items, one page each. */
    @SuppressWarnings("unchecked")
    public T setSource(List<E> list) {
        // This stub builds the pages and dots here and turns a null list into an empty one. The
        // library's setSource only stores the list and leaves building the pager to startScroll.
        mDatas = list == null ? new ArrayList<E>() : list;
        mIndicators.removeAllViews();
        for (int i = 0; mDatas.size() > 1 && i < mDatas.size(); i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(6);
            mIndicators.addView(new View(mContext), lp);
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = onCreateItemView(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        select(0);
        return (T) this;
    }

    private void select(int position) {
        for (int i = 0; i < mIndicators.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // Dot colours and size are fixed here, where the library takes them from its indicator
            // settings.
            dot.setColor(i == position ? 0xFF9B9B9B : 0xFFD2D1D7);
            mIndicators.getChildAt(i).setBackground(dot);
        }
        if (!mDatas.isEmpty()) onTitleSlect(mTitle, position);
    }
}
