package com.ixririo.outsource.shopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that measures all of its rows, for use inside a ScrollView: it never scrolls itself.
 */
public class CustomScrollListView extends ListView {

	public CustomScrollListView(Context context) {
		super(context);
	}

	public CustomScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with the largest size makes the list measure every row.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
