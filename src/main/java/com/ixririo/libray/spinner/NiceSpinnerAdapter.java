/*
 * Backs the spinner's drop-down with a caller's list, held by reference so that later changes to
 * that list show on the next redraw; getItem and getItemInDataset return the same element, and
 * items must not be null.
 */
package com.ixririo.libray.spinner;

import android.content.Context;

import java.util.List;

/**
 * NiceSpinnerBaseAdapter over a list.
 */
public class NiceSpinnerAdapter<T> extends NiceSpinnerBaseAdapter<T> {

	private final List<T> mItems;

	public NiceSpinnerAdapter(Context context, List<T> items, int textColor, int backgroundSelector) {
		super(context, textColor, backgroundSelector);
		mItems = items;
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public T getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public T getItemInDataset(int position) {
		return mItems.get(position);
	}
}
