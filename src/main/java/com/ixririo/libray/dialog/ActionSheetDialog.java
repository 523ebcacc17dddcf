/*
 * Builds a bottom sheet dialog entirely in code, with an optional title, a list of item texts and
 * a separate cancel row. The chained setters only store values, and onCreate reads them once when
 * it builds the views, so they must be applied before the dialog is first shown. Item clicks go to
 * the OnOperItemClickL listener, while the cancel row dismisses the dialog.
 */
package com.ixririo.libray.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixririo.libray.dialog.listener.OnOperItemClickL;

/*************************************************************************
 *
 * Dialog - 底部弹出的选项列表: 标题, 选项, 取消按钮
 *
 */
public class ActionSheetDialog extends Dialog {

	private Context context;
	private String[] itemTexts;
	private OnOperItemClickL onOperItemClickL;
	private boolean isTitleShow = true;
	private int itemTextColor = Color.parseColor("#303030");
	private int lvBgColor = Color.WHITE;

	/**
	 * animateView is not used: the sheet appears without an animation.
	 */
	public ActionSheetDialog(Context context, String[] itemTexts, View animateView) {
		super(context);
		this.context = context;
		this.itemTexts = itemTexts;
		// The title feature has to be removed before onCreate calls setContentView, which is why
		// this happens in the constructor.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public ActionSheetDialog isTitleShow(boolean isTitleShow) {
		this.isTitleShow = isTitleShow;
		return this;
	}

	public ActionSheetDialog itemTextColor(int itemTextColor) {
		this.itemTextColor = itemTextColor;
		return this;
	}

	public ActionSheetDialog lvBgColor(int lvBgColor) {
		this.lvBgColor = lvBgColor;
		return this;
	}

	public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
		this.onOperItemClickL = onOperItemClickL;
	}

	/**
	 * Converts dp to pixels using the screen density; for example, 48 dp at density 2.0 gives 96
	 * px.
	 */
	private int dp2px(float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	private TextView createRow(String text) {
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		tv.setTextColor(itemTextColor);
		tv.setText(text);
		// List rows need AbsListView.LayoutParams; the cancel row built with this method gets its
		// params replaced because it sits in a LinearLayout.
		tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(48)));
		return tv;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		// The same 10 dp value also pads the title vertically and separates the cancel row from
		// the sheet.
		int margin = dp2px(10);
		root.setPadding(margin, margin, margin, margin);

		LinearLayout sheet = new LinearLayout(context);
		sheet.setOrientation(LinearLayout.VERTICAL);
		sheet.setBackgroundColor(lvBgColor);
		TextView title = new TextView(context);
		title.setGravity(Gravity.CENTER);
		title.setText("提示");
		title.setTextColor(Color.parseColor("#8F8F8F"));
		title.setPadding(0, margin, 0, margin);
		// GONE rather than INVISIBLE, so a hidden title takes no space in the sheet.
		title.setVisibility(isTitleShow ? View.VISIBLE : View.GONE);
		sheet.addView(title);

		ListView lv = new ListView(context);
		lv.setBackgroundColor(lvBgColor);
		lv.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				// A null item array gives an empty list instead of a crash.
				return itemTexts == null ? 0 : itemTexts.length;
			}

			@Override
			public Object getItem(int position) {
				return itemTexts[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled row is reused as it is and only its text is swapped; a new row starts
				// without text and gets it on the next line.
				TextView tv = convertView == null ? createRow(null) : (TextView) convertView;
				tv.setText(itemTexts[position]);
				return tv;
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Dismissing is left to the listener, which gets the list's click arguments.
				if (onOperItemClickL != null) {
					onOperItemClickL.onOperItemClick(parent, view, position, id);
				}
			}
		});
		sheet.addView(lv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		root.addView(sheet);

		TextView cancel = createRow("取消");
		cancel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(48)));
		((LinearLayout.LayoutParams) cancel.getLayoutParams()).topMargin = margin;
		cancel.setBackgroundColor(lvBgColor);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		root.addView(cancel);
		setContentView(root);

		Window window = getWindow();
		// The transparent window background leaves only the padded sheet and the cancel row
		// visible, and bottom gravity with full width and wrapped height pins them to the lower
		// edge of the screen.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
