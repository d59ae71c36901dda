/*
 * Throttled click handler that returns the fragment to normal mode with resetNormalMode. It then
 * removes the given overlay view through the given WindowManager.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.view.WindowManager;

import com.elnotra.ThrottledClickListener;
import com.elnotra.view.MyView;

class ResetModeClickListener extends ThrottledClickListener {
  final MyView mView;
  final WindowManager mWindowManager;
  final NormalIrRemoteFragment fragment;

  ResetModeClickListener(NormalIrRemoteFragment fragment, WindowManager windowManager, MyView myView) {
    this.fragment = fragment;
    this.mWindowManager = windowManager;
    this.mView = myView;
  }

  @Override
  public void doClick(View v) {
    this.fragment.resetNormalMode();
    this.mWindowManager.removeView(this.mView);
  }
}
