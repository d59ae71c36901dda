/*
 * Touch listener that gives the connect-help row a pressed look: ACTION_DOWN sets a dark colour
 * background, and ACTION_UP or ACTION_CANCEL restores the list-selector drawable.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;

import com.igenhao.wlokky.R;

class AutoMatchRemoteActivity$22 implements View.OnTouchListener {
    final AutoMatchRemoteActivity outerActivity;

    AutoMatchRemoteActivity$22(AutoMatchRemoteActivity autoMatchRemoteActivity) {
        this.outerActivity = autoMatchRemoteActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            outerActivity.connectHelpLayout.setBackgroundResource(R.color.color_dark_1);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            outerActivity.connectHelpLayout.setBackgroundResource(R.drawable.listview_seleted);
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
