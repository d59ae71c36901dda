/*
 * An animation listener that ignores start and repeat and, when the animation finishes, makes the
 * view it holds visible. That view must be hidden beforehand for this to show anything.
 */
package com.elnotra.view.remotelayout;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the key that initAppearance hid once its grow animation is over.
 */
class AnimationEndListener implements Animation.AnimationListener {
    final View host;

    AnimationEndListener(View view) {
        host = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        host.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
