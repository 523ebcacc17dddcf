/*
 * Forwards each scroll change, with the new and old offsets, to one optional listener after the
 * ScrollView has applied the change.
 */
package com.ixririo.outsource.shopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll change to a ScrollViewListener, so a caller can fade its
 * title bar with the offset.
 */
public class GradationPullScrollView extends ScrollView {

	private ScrollViewListener scrollViewListener = null;

	public interface ScrollViewListener {
		void onScrollChanged(GradationPullScrollView scrollView, int x, int y, int oldx, int oldy);
	}

	public GradationPullScrollView(Context context) {
		super(context);
	}

	public GradationPullScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GradationPullScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Only one listener is kept: a later call replaces it, and null turns reporting off.
	 */
	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		// The base call runs first, so the scroll state is already updated when the listener sees
		// it.
		super.onScrollChanged(x, y, oldx, oldy);
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}
}
