package com.ixririo.outsource.shopping.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * Base for dialog fragments built from one layout. The subclass names the layout, binds its views,
 * adjusts the Dialog, and sizes the window from the screen size. The window has no title and a
 * transparent background, so the layout draws the whole dialog.
 */
public abstract class CustomDialogFragment extends DialogFragment {

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View rootView = LayoutInflater.from(getActivity()).inflate(getRootViewLayoutId(), null);
		dialog.setContentView(rootView);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		createRootView(rootView, savedInstanceState);
		modifyDialogProperty(dialog);
		return dialog;
	}

	@Override
	public void onStart() {
		super.onStart();
		// The window is sized once it is attached; setLayout before that would be overridden.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		initDialogWindowLayout(getDialog().getWindow(), dm.widthPixels, dm.heightPixels);
	}

	/**
	 * Changes flags or animations of the dialog; called after createRootView.
	 */
	protected abstract void modifyDialogProperty(@NonNull Dialog dialog);

	/**
	 * Sizes the window; the full screen size in pixels is given.
	 */
	protected abstract void initDialogWindowLayout(@NonNull Window dialogWindow, int fullScreenWidth, int fullScreenHeight);

	protected abstract int getRootViewLayoutId();

	/**
	 * Binds the views of the inflated layout.
	 */
	protected abstract void createRootView(@NonNull View rootView, @Nullable Bundle savedInstanceState);
}
