package com.ixririo.outsource.shopping.view.infiniteviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager for an InfinitePagerAdapter: it starts in the middle of the repeated pages, so both
 * directions can be swiped, and can move to the next page every autoScrollTime milliseconds.
 * Auto scroll starts with setAdapter when there is more than one page.
 */
public class InfiniteViewPager extends ViewPager {

	private long autoScrollTime = 5000;
	private boolean autoScroll;

	private final Runnable autoScrollTask = new Runnable() {
		@Override
		public void run() {
			if (autoScroll && getAdapter() != null && getAdapter().getCount() > 1) {
				setCurrentItem(getCurrentItem() + 1, true);
				postDelayed(this, autoScrollTime);
			}
		}
	};

	public InfiniteViewPager(Context context) {
		super(context);
	}

	public InfiniteViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		super.setAdapter(adapter);
		if (adapter instanceof InfinitePagerAdapter) {
			int count = ((InfinitePagerAdapter) adapter).getItemCount();
			if (count > 1) {
				setCurrentItem(count * (InfinitePagerAdapter.LOOPS / 2), false);
				startAutoScroll();
			}
		}
	}

	public void setAutoScrollTime(long autoScrollTime) {
		this.autoScrollTime = autoScrollTime;
	}

	public void startAutoScroll() {
		stopAutoScroll();
		autoScroll = true;
		postDelayed(autoScrollTask, autoScrollTime);
	}

	public void stopAutoScroll() {
		autoScroll = false;
		removeCallbacks(autoScrollTask);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (autoScroll) {
			removeCallbacks(autoScrollTask);
			postDelayed(autoScrollTask, autoScrollTime);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(autoScrollTask);
		super.onDetachedFromWindow();
	}
}
