package com.ixririo.outsource.shopping.view.infiniteviewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * PagerAdapter that repeats its getItemCount() pages many times over, so an InfiniteViewPager can
 * keep swiping in both directions. Subclasses fill pages in getView, which gets the real position
 * and a recycled page view, or null.
 */
public abstract class InfinitePagerAdapter extends PagerAdapter {

	/**
	 * How many times the pages are repeated. Kept small enough that page offsets fit in an int.
	 */
	static final int LOOPS = 200;

	private final List<View> recycled = new ArrayList<>();

	public abstract int getItemCount();

	public abstract View getView(int position, View convertView, ViewGroup container);

	/**
	 * The position of the page in getItemCount() terms.
	 */
	public int getRealPosition(int position) {
		int count = getItemCount();
		return count == 0 ? 0 : position % count;
	}

	@Override
	public int getCount() {
		int count = getItemCount();
		return count > 1 ? count * LOOPS : count;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View convertView = recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
		View view = getView(getRealPosition(position), convertView, container);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		container.removeView(view);
		recycled.add(view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
