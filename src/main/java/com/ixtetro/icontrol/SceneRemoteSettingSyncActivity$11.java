/*
 * Touch listener that gives the download-bought row press feedback: its background turns to the
 * color_dark_1 color on ACTION_DOWN and goes back to the listview_seleted drawable on ACTION_UP or
 * ACTION_CANCEL.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;

class SceneRemoteSettingSyncActivity$11 implements View.OnTouchListener {
    final SceneRemoteSettingSyncActivity activity;

    SceneRemoteSettingSyncActivity$11(SceneRemoteSettingSyncActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.activity.downloadBoughtLayout.setBackgroundResource(com.igenhao.wlokky.R.color.color_dark_1);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            this.activity.downloadBoughtLayout.setBackgroundResource(com.igenhao.wlokky.R.drawable.listview_seleted);
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
