/*
 * Contract for an indicator that binds to a ViewPager, follows its page changes as a listener, and
 * refreshes when the data changes.
 */
package com.ixririo.outsource.shopping.view.infiniteviewpager.indicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
	void setViewPager(ViewPager view);
	
	void setViewPager(ViewPager view, int initialPosition);
	
	void setCurrentItem(int item);
	
	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
	
	void notifyDataSetChanged();
}
