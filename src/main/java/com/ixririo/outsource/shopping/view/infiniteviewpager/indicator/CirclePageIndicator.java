/*
 * Draws one circle per page of the bound ViewPager and fills the circle at mCurrentPage. Binding
 * registers the indicator as the pager's page change listener. Each selected position is reduced
 * to a real page by toPage, and every callback is passed on to mListener when one is set. The
 * measured size follows from the page count and a 3 dp radius.
 */
package com.ixririo.outsource.shopping.view.infiniteviewpager.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.ixririo.outsource.shopping.view.infiniteviewpager.InfinitePagerAdapter;

/**
 * Row of small circles, one per page, with the current page's circle filled. For an
 * InfinitePagerAdapter there is one circle per real page.
 */
public class CirclePageIndicator extends View implements PageIndicator {

	private final Paint paintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float radius;
	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;
	private int mCurrentPage;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 3 dp, for example 6 px at density 2.
		radius = 3 * context.getResources().getDisplayMetrics().density;
		paintPage.setColor(0x88FFFFFF);
		paintFill.setColor(Color.WHITE);
	}

	private int getPageCount() {
		if (mViewPager == null || mViewPager.getAdapter() == null) {
			return 0;
		}
		PagerAdapter adapter = mViewPager.getAdapter();
		// A repeating adapter reports its real item count here and not getCount, so there is one
		// circle per real page.
		return adapter instanceof InfinitePagerAdapter ? ((InfinitePagerAdapter) adapter).getItemCount() : adapter.getCount();
	}

	private int toPage(int position) {
		int count = getPageCount();
		// Maps a pager position to a circle; with 3 pages, position 300 gives circle 0 and
		// position 301 gives circle 1.
		return count == 0 ? 0 : position % count;
	}

	@Override
	public void setViewPager(ViewPager view) {
		// Binding the same pager again would otherwise register the listener a second time.
		if (mViewPager == view) {
			return;
		}
		if (mViewPager != null) {
			mViewPager.removeOnPageChangeListener(this);
		}
		if (view.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		mViewPager = view;
		mViewPager.addOnPageChangeListener(this);
		// Starts from the pager's current item, such as the middle position an InfiniteViewPager
		// moves to.
		mCurrentPage = toPage(view.getCurrentItem());
		requestLayout();
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		if (mViewPager == null) {
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		mViewPager.setCurrentItem(item);
		// The circle follows item at once, without waiting for onPageSelected.
		mCurrentPage = toPage(item);
		invalidate();
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	public void notifyDataSetChanged() {
		requestLayout();
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		mCurrentPage = toPage(position);
		invalidate();
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getPageCount();
		// Diameters plus one 2-radius gap between neighbours equal the drawn span of
		// (count-1)*4r+2r; 3 pages at r=6 give 36+24+1 = 61 px plus padding, the 1 making up for
		// truncation to int.
		int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(count - 1, 0) * 2 * radius + 1);
		int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getPageCount();
		if (count == 0) {
			return;
		}
		// Circles are spaced by four radii and centred in the view.
		float step = 4 * radius;
		float total = (count - 1) * step;
		// Centres the span between the first and last centres; a width of 101 with a span of 48 (3
		// pages, r=6) and no padding puts the first centre at 26.5.
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2;
		float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * step, cy, radius, i == mCurrentPage ? paintFill : paintPage);
		}
	}
}
