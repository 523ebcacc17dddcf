package com.ixririo.libray.dialog.animation;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * Animation for a dialog's view: subclasses fill animatorSet in setAnimation, playOn runs it for
 * duration milliseconds.
 */
public abstract class BaseAnimatorSet {
	/** 动画时长 */
	protected long duration = 500;
	protected AnimatorSet animatorSet = new AnimatorSet();

	public abstract void setAnimation(View view);

	public void playOn(View view) {
		setAnimation(view);
		animatorSet.setDuration(duration);
		animatorSet.start();
	}
}
