/*
 * Throttled click handler for the relayout overlay's finish control. It ends relayout on the
 * fragment, then removes the overlay view through the given WindowManager.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.view.WindowManager;

import com.elnotra.ThrottledClickListener;
import com.elnotra.view.MyView;

class FinishRelayoutClickListener extends ThrottledClickListener {
  final MyView mView;
  final WindowManager mWindowManager;
  final NormalIrRemoteFragment fragment;

  FinishRelayoutClickListener(NormalIrRemoteFragment fragment, WindowManager windowManager, MyView myView) {
    this.fragment = fragment;
    this.mWindowManager = windowManager;
    this.mView = myView;
  }

  @Override
  public void doClick(View v) {
    this.fragment.finishRelayout();
    // Removal comes after finishRelayout, so the fragment's relayout is finished before the
    // overlay view leaves the window.
    this.mWindowManager.removeView(this.mView);
  }
}
