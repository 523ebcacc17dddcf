/*
 * Entrance animation that fades a view in while its scale runs 0.5, 1.05, 0.95, 1, overshooting
 * and settling so the view appears to bounce in.
 */
package com.ixririo.libray.dialog.animation.BounceEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.ixririo.libray.dialog.animation.BaseAnimatorSet;

public class BounceEnter extends BaseAnimatorSet {

    public BounceEnter() {
        this.duration = 700;
    }

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0, 1, 1, 1),
                ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1.05f, 0.95f, 1),
                ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1.05f, 0.95f, 1)
        );
    }
}
