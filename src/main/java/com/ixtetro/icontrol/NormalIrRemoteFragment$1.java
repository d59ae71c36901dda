package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener whose onTouch always returns true, so click and long-click listeners on the same
 * view never fire.
 */
class NormalIrRemoteFragment$1 implements View.OnTouchListener {

    final com.ixtetro.icontrol.NormalIrRemoteFragment fragment;

    NormalIrRemoteFragment$1(com.ixtetro.icontrol.NormalIrRemoteFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consume every touch so it does not reach the views below.
        return true;
    }
}
