/*
 * Back-press handler for the relayout overlay that does the same as the finish control. It ends
 * relayout on the fragment, then removes the overlay view through the given WindowManager.
 */
package com.ixtetro.icontrol;

import android.view.WindowManager;

import com.elnotra.view.MyView;
import com.elnotra.view.OnBackPressedListener;

class RelayoutBackListener implements OnBackPressedListener {
  final MyView mView;
  final WindowManager mWindowManager;
  final NormalIrRemoteFragment fragment;

  RelayoutBackListener(NormalIrRemoteFragment fragment, WindowManager windowManager, MyView myView) {
    this.fragment = fragment;
    this.mWindowManager = windowManager;
    this.mView = myView;
  }

  @Override
  public void onBackPressed() {
    this.fragment.finishRelayout();
    this.mWindowManager.removeView(this.mView);
  }
}
