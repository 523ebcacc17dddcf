/*
 * Drop-down selector: a label with an arrow shows the current choice, and a ListView inside a
 * PopupWindow lists the options. Construction reads styled colors and drawables and builds the
 * list and popup once; attachDataSource then wraps a list in an adapter and shows its first item.
 * A touch release toggles the popup below the view, and picking a row records its position,
 * updates the label and closes the popup.
 */
package com.ixririo.libray.spinner;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixririo.libray.R;

import java.util.List;

/**
 * A spinner-like view that shows its items in a drop-down popup.
 */
public class NiceSpinner extends LinearLayout {
	private TextView tvSelectText;
	private ListView listView;
	private NiceSpinnerBaseAdapter adapter;
	private boolean isArrowHide;
	private PopupWindow popupWindow;
	private ImageView imgUpView;
	private int spbgDrawable;
	private int listTextcolor;
	/**
	 * Position of the last chosen row; set to 0 whenever a data source is attached and updated on
	 * each row click.
	 */
	public int selectedIndex;

	public NiceSpinner(Context context) {
		super(context);
		initView(context,null);
	}

	public NiceSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public NiceSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		Resources resources = context.getResources();
		// With attachToRoot true, inflate adds the layout's children to this view and returns this
		// view itself, so the background set below applies to the whole spinner.
		View selectView = LayoutInflater.from(context).inflate(
				R.layout.nice_spinner_layout, this, true);
		imgUpView = (ImageView) selectView.findViewById(R.id.iv_up);
		tvSelectText = (TextView) selectView.findViewById(R.id.tv_select_text);
		// With null attrs, as from the one-argument constructor, no XML values are present, so the
		// reads below fall back to their given defaults unless the theme supplies them.
		TypedArray typedArray=context.obtainStyledAttributes( attrs, R.styleable.NiceSpinner);
		String selectText= (String) typedArray.getText(R.styleable.NiceSpinner_textselect);
		int selectTextColor = typedArray.getColor(R.styleable.NiceSpinner_text_select_color, resources.getColor(R.color.text_select_default));
		listTextcolor = typedArray.getColor(R.styleable.NiceSpinner_list_text_color, resources.getColor(R.color.text_select_default));
		int imgUpId = typedArray.getResourceId( R.styleable.NiceSpinner_imgup, R.drawable.arrow);
		spbgDrawable = typedArray.getResourceId( R.styleable.NiceSpinner_spinner_bg, R.drawable.spinner_drawable);
        selectView.setBackgroundResource(spbgDrawable);
		if(!TextUtils.isEmpty(selectText)) {
			tvSelectText.setText(selectText);
		}
		tvSelectText.setTextColor(selectTextColor);
		if(imgUpId !=-1) {
			imgUpView.setBackgroundResource(imgUpId);
		}
		listView = new ListView(context);
		listView.setId(getId());
		listView.setDivider(null);
		listView.setItemsCanFocus(true);
		listView.setVerticalScrollBarEnabled(false);
		listView.setHorizontalScrollBarEnabled(false);
		// Relies on attachDataSource having set adapter before any row can be clicked; the label
		// shows the chosen item's toString text.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectedIndex = position;
				tvSelectText.setText(adapter.getItemInDataset(position).toString());
				dismissDropDown();
			}
		});
		popupWindow = new PopupWindow(context);
		popupWindow.setContentView(listView);
		popupWindow.setOutsideTouchable(true);
		// Focusable lets the popup take focus, and together with outside-touchable and a
		// background drawable lets a tap outside it close it.
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(resources.getDrawable(R.drawable.spinner_item_drawable));
		Log.i("test",selectText+"  ddd  "+imgUpId);
		typedArray.recycle();
	}

	/**
	 * 与可用选择一起使用适配器填充弹出窗口.
	 * 
	 * @param <T> 
	 *            对象的类型
	 * @param dataset 数据集
	 */
	@SuppressWarnings("unchecked")
	public <T> void attachDataSource(List<T> dataset) {
		// Passes the list text color and background resolved from attributes during construction,
		// so the rows match the spinner's styling.
		adapter = new NiceSpinnerAdapter<>(getContext(), dataset,listTextcolor,spbgDrawable);
		setAdapterInternal(adapter);
	}
	/**
	 * 设置选定的选择适配器并更新文本的TextView.
	 * 
	 * @param adapter 适配器
	 */
	private void setAdapterInternal(NiceSpinnerBaseAdapter adapter) {
		this.selectedIndex = 0;
		listView.setAdapter(adapter);
		// Shows item 0 via toString, so a freshly attached list always starts with its first entry
		// in the label.
		tvSelectText.setText(adapter.getItemInDataset(selectedIndex).toString());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Uses the size from the width spec, which under AT_MOST is a limit rather than the final
		// width; the height wraps the list's rows.
		popupWindow.setWidth(MeasureSpec.getSize(widthMeasureSpec));
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Log.i("test",event.getAction()+"  dd");
		if(event.getAction() == MotionEvent.ACTION_UP) {
			if(!popupWindow.isShowing())
				showDropDown();
			else
				dismissDropDown();
		}
		// Consuming every event, ACTION_DOWN included, is what keeps the later ACTION_UP coming to
		// this view, so each release toggles the popup once.
		return true;
	}

	/**
	 * 取消下拉列
	 */
	public void dismissDropDown() {
		if (!isArrowHide){
		}
		popupWindow.dismiss();
	}

	/**
	 * 下拉列表显示
	 */
	public void showDropDown() {
		if (!isArrowHide){
		}
		// Anchors the popup at this view's lower-left corner, using the width last set in
		// onMeasure.
		popupWindow.showAsDropDown(this);
	}

}
