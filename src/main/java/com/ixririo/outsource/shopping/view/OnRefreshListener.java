/*
 * A single callback that is run when a refresh is requested.
 */
package com.ixririo.outsource.shopping.view;

public interface OnRefreshListener {
	public void onRefresh();
}
