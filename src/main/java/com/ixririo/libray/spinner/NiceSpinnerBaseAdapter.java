package com.ixririo.libray.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixririo.libray.R;

/**
 * Drop-down rows of a NiceSpinner: each row shows its item's toString() in the given text color
 * over the given background.
 */
public abstract class NiceSpinnerBaseAdapter<T> extends BaseAdapter {

	protected Context mContext;
	private int textColor;
	private int backgroundSelector;

	public NiceSpinnerBaseAdapter(Context context, int textColor, int backgroundSelector) {
		this.mContext = context;
		this.textColor = textColor;
		this.backgroundSelector = backgroundSelector;
	}

	/**
	 * The item at position of the data set.
	 */
	public abstract T getItemInDataset(int position);

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.spinner_list_item, parent, false);
			textView = (TextView) convertView.findViewById(R.id.tv_tinted_spinner);
			textView.setBackgroundResource(backgroundSelector);
			convertView.setTag(textView);
		} else {
			textView = (TextView) convertView.getTag();
		}
		textView.setText(getItem(position).toString());
		textView.setTextColor(textColor);
		return convertView;
	}
}
