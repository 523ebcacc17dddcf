/*
 * An adapter that groups list items under headers: it gives the header count, the item count per
 * header and the header views.
 */
package com.ixririo.outsource.shopping.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyGridHeadersBaseAdapter extends ListAdapter {

	int getCountForHeader(int header);

	int getNumHeaders();

	View getHeaderView(int position, View convertView, ViewGroup parent);
}
