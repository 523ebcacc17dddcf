package com.ixririo.outsource.shopping.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * 
 * implement this interface using any listadapter in order to provide header
 * data.
 */
public interface StickyGridHeadersSimpleAdapter extends ListAdapter {

    View getHeaderView(int position, View convertView, ViewGroup parent);

    /**
     * Returns the id of the header that the item at position falls under.
     */
    long getHeaderId(int position);

}
