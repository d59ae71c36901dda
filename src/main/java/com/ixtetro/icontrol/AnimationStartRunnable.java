/*
 * Runnable that, when run later, plays the animation given at construction on the fragment's tip
 * view and then shows that view.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.view.animation.Animation;

class AnimationStartRunnable implements Runnable {
  final Animation animation;
  final NormalIrRemoteFragment fragment;

  AnimationStartRunnable(NormalIrRemoteFragment fragment, Animation animation) {
    this.fragment = fragment;
    this.animation = animation;
  }

  @Override
  public void run() {
    // Skipped once the fragment is destroyed, so a late run does not touch a dead view.
    if (!this.fragment.isDestroyed()) {
      this.fragment.tipView.startAnimation(this.animation);
      this.fragment.tipView.setVisibility(View.VISIBLE);
    }
  }
}
