/*
 * A settings row that inflates setting_item_view into itself and fills an icon, a trailing image,
 * a label and a divider from SettingList attributes. All three constructors go through intintView.
 * The public setters replace the images or the label later.
 */
package com.ixririo.outsource.shopping.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixririo.outsource.shopping.R;

public class SettingList extends LinearLayout {

	ImageView ivImg;
	ImageView ivBack;
	TextView tvContent;
	private ImageView ivLine;

	public SettingList(Context context) {
		super(context);
		intintView(context, null);
	}

	public SettingList(Context context, AttributeSet attrs) {
		super(context, attrs);
		intintView(context, attrs);
	}

	public SettingList(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		intintView(context, attrs);
	}

	private void intintView(Context context, AttributeSet attrs) {
		context.getResources();
		View view = LayoutInflater.from(context).inflate(R.layout.setting_item_view, this, true);

		ivImg = (ImageView) view.findViewById(R.id.iv_img);
		ivBack = (ImageView) view.findViewById(R.id.iv_back);
		tvContent = (TextView) view.findViewById(R.id.tv_name);
		ivLine= (ImageView) view.findViewById(R.id.iv_line);

		// With null attrs, each value below is its default: resource ids 0, a null name, and the
		// divider shown.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SettingList);
		int ivImgId = ta.getResourceId(0, 0);
		int ivBackId=ta.getResourceId(2, 0);
		String name=ta.getString(1);
		boolean isline=ta.getBoolean(3,true);

		// A resource id of 0 removes the background, so an icon that is not set leaves the image
		// empty.
		ivImg.setBackgroundResource(ivImgId);
		ivBack.setBackgroundResource(ivBackId);
		tvContent.setText(name);
		// The divider is hidden only when the attribute is false.
		ivLine.setVisibility(isline?VISIBLE:GONE);
		ta.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

	public void setImgResouse(int res){
		ivImg.setBackgroundResource(res);
	}
	public void setImgBack(int res){
		ivBack.setBackgroundResource(res);
	}
	/**
	 * Takes a string resource id, not literal text.
	 */
	public void setContent(int text){
		tvContent.setText(text);
	}

}
