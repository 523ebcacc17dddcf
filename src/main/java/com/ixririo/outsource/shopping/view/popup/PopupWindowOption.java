/*
 * Static factories build three bottom popups: a refund-reason picker, a cancel-application
 * confirmation and a coupon list. They share one configuration step. Results leave through the
 * default EventBus, or through the coupon adapter. The show helpers dim the whole activity window
 * to alpha 0.5, and each factory's dismiss listener calls dismissPop to restore alpha 1. Callers
 * therefore create a popup first and then show it with showPopup or showAsDropDown. Every factory
 * casts its Context to Activity, so any other context throws ClassCastException.
 */
package com.ixririo.outsource.shopping.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.adapter.me.SelectCouponAdapter;
import com.ixririo.outsource.shopping.adapter.widget.ReturnedAdapter;
import com.ixririo.outsource.shopping.entity.CouponItem;
import com.ixririo.outsource.shopping.entity.event.ReturnedReasonEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PopupWindowOption {

	/**
	 * 申请退换货-退换货原因
	 */
	public static PopupWindow makePopupReturned(final Context context, int selectPosition) {
		View view = LayoutInflater.from(context).inflate(R.layout.pop_returned, null, false);
		RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
		// The reasons come from a string array resource and are copied in order. That way the
		// position posted in the event equals the array index, and the text matches it.
		final String[] items = context.getResources().getStringArray(R.array.refundReason);

		final List<String> list = new ArrayList<>();
		for (String str : items) {
			list.add(str);
		}
		final ReturnedAdapter adapter = new ReturnedAdapter(list);
		// Marks the previously chosen reason, passed in by the caller.
		adapter.setSelectPosition(selectPosition);
		recyclerView.setAdapter(adapter);
		final PopupWindow pw = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Runs on every dismissal, whether from an item, the cancel button or an outside
				// touch, so the dimming is always undone.
				PopupWindowOption.dismissPop((Activity) context);
			}
		});
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Subscribers on the default bus receive the index and the text. Position 2, for
				// example, carries the third reason string. The dismissal that follows also
				// restores the window alpha.
				EventBus.getDefault().post(new ReturnedReasonEvent(position, list.get(position)));
				pw.dismiss();
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pw.dismiss();
			}
		});
		setPopupWindowConfig(view, pw);
		return pw;
	}

	/**
	 * 售后列表的取消申请-弹出
	 */
	public static PopupWindow makePopupCancelApply(final Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.pop_cancel_apply_after_sale, null, false);
		TextView tvApplyCancel = (TextView) view.findViewById(R.id.tv_cancel_apply);
		final PopupWindow pw = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

		pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				PopupWindowOption.dismissPop((Activity) context);
			}
		});
		tvApplyCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Posts a bare String, so a subscriber must take a String parameter and compare
				// the value to tell this event apart.
				EventBus.getDefault().post("AfterSaleCancelApply");
				pw.dismiss();
			}
		});

		setPopupWindowConfig(view, pw);
		return pw;
	}

	/**
	 * 提交订单时的选择优惠券
	 */
	public static PopupWindow makePopupCouponList(final Context context, List<CouponItem> list) {
		View view = LayoutInflater.from(context).inflate(R.layout.pop_coupon, null, false);
		RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		// Coupon selection is handled inside the adapter, which gets the activity below. This
		// factory itself posts no event.
		SelectCouponAdapter adapter = new SelectCouponAdapter(list);
		adapter.setActivity((Activity) context);
		recyclerView.setAdapter(adapter);
		ImageView tvClose = (ImageView) view.findViewById(R.id.iv_close);
		final PopupWindow pw = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				PopupWindowOption.dismissPop((Activity) context);
			}
		});
		tvClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pw.dismiss();
			}
		});
		setPopupWindowConfig(view, pw);
		return pw;
	}

	/**
	 * 通用配置
	 */
	private static void setPopupWindowConfig(View view, PopupWindow pw) {
		pw.setContentView(view);
		pw.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(Color.WHITE);

		/**
		 * 设置弹窗的背景，setOutsideTouchable区域外可点这个才有效
		 * 刷新状态（必须刷新否则无效）
		 */
		pw.setBackgroundDrawable(dw);
		pw.update();
		pw.setOutsideTouchable(true);
		pw.setTouchable(true);
	}

	/**
	 * pop消失后恢复窗口透明度
	 */
	public static void dismissPop(Activity context) {
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		// Alpha 1 makes the whole activity window fully opaque again, undoing the 0.5 set by the
		// show helpers.
		lp.alpha = 1f;
		context.getWindow().setAttributes(lp);
	}

	/**
	 * 显示在底部
	 */
	public static void showPopup(PopupWindow popupWindow, View rootView, Activity activity) {
		// Anchors to the bottom of the window that holds rootView, with no offset, and then dims
		// the activity. The dimming lasts until dismissPop runs, which the factories' dismiss
		// listeners arrange.
		popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 0.5f;
		activity.getWindow().setAttributes(lp);
	}

	/**
	 * 显示在下面
	 */
	public static void showAsDropDown(PopupWindow popupWindow, View rootView, Activity activity) {
		// Same dimming as showPopup, but the popup hangs just below rootView instead of at the
		// bottom of the window.
		popupWindow.showAsDropDown(rootView);
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 0.5f;
		activity.getWindow().setAttributes(lp);
	}
}
