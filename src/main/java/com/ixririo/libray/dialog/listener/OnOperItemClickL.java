/*
 * Item-click callback taking the same four arguments as AdapterView.OnItemClickListener, so they
 * can be forwarded unchanged.
 */
package com.ixririo.libray.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

/*************************************************************************
 * 
 * Dialog - 每一项点击接口
 * 
 */
public interface OnOperItemClickL {

	public void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
