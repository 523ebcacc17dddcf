/*
 * Shows a pop-up advertisement as a dialog fragment, filling in the hooks that
 * CustomDialogFragment defines. Callers set the image URL and a listener before showing it.
 * createRootView loads the image and routes clicks on the close icon and on the image to the
 * listener. Neither click dismisses the dialog itself, so closing it is left to the listener. show
 * adds the fragment through a back-stack transaction.
 */
package com.ixririo.outsource.shopping.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixririo.outsource.shopping.R;
import com.ixririo.outsource.shopping.utils.SystemUtil;

public class HomePagePopAdDialog extends CustomDialogFragment {

	/**
	 * May stay null, in which case both clicks do nothing.
	 */
	private OnPopAdClickListener mListener;

	public interface OnPopAdClickListener {
		void onPopAdClick(HomePagePopAdDialog dialog);
		void onPopAdClose(HomePagePopAdDialog dialog);
	}

	/**
	 * Read only inside createRootView, so a URL set after the root view exists is never loaded.
	 */
	private String adUrl;

	public void setPopAdClickListener(OnPopAdClickListener listener) {
		this.mListener = listener;
	}

	public void setAdUrl(String adUrl) {
		this.adUrl = adUrl;
	}

	@Override
	protected void modifyDialogProperty(@NonNull Dialog dialog) {
		// Touching outside the window does not cancel the ad.
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().getAttributes().windowAnimations = R.style.live_present_dialog_animate;
	}

	@Override
	protected void initDialogWindowLayout(@NonNull Window dialogWindow, int fullScreenWidth, int fullScreenHeight) {
		// The width is the screen width less 48dp, and the height is that width plus 64dp. With a
		// density of 2 and a 1080px screen, the width is 1080-96=984 and the height is
		// 984+80+48=1112.
		int width = fullScreenWidth - SystemUtil.dip2px(getActivity(), 48);
		int height = width + SystemUtil.dip2px(getActivity(), 40) + SystemUtil.dip2px(getActivity(), 24);
		dialogWindow.setLayout(width, height);
	}

	@Override
	protected int getRootViewLayoutId() {
		return R.layout.homepage_pop_ad_dialog;
	}

	@Override
	protected void createRootView(@NonNull View rootView, @Nullable Bundle savedInstanceState) {

		ImageView close = (ImageView) rootView.findViewById(R.id.ad_close);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mListener != null) {
					mListener.onPopAdClose(HomePagePopAdDialog.this);
				}
			}
		});

		ImageView ad = (ImageView) rootView.findViewById(R.id.ad_id);
		ad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mListener != null) {
					mListener.onPopAdClick(HomePagePopAdDialog.this);
				}
			}
		});

		// A null or empty URL skips Glide, so the image view keeps whatever the layout gives it.
		if (!TextUtils.isEmpty(adUrl)) {
			Glide.with(getContext()).load(adUrl).into(ad);
		}
	}

	@Override
	public int show(FragmentTransaction transaction, String tag) {
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.add(this, tag).addToBackStack(null);
		return transaction.commitAllowingStateLoss();
	}

}
