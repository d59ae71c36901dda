/*
 * Recolors a button's text while it is held: white on touch-down, then light blue again when the
 * touch lifts or is cancelled, with both colors resolved through the owning fragment's context.
 */
package com.elnotra.view.fragment;

import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.igenhao.wlokky.R;

class ButtonTouchColorListener implements View.OnTouchListener {
    final RemoteControlFragment fragment;
    final Button button;

    ButtonTouchColorListener(RemoteControlFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            button.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.white));
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL
                || event.getAction() == MotionEvent.ACTION_UP) {
            button.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.blue_slight));
        }
        // Returning false leaves the event unconsumed, so the button's own press and click
        // handling still run.
        return false;
    }
}
