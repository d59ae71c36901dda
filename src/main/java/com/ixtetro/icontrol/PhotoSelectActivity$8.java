/*
 * Finish button handler. It closes the picker and posts the current selection on the default
 * EventBus with event id 31143, so a subscriber for that id receives the chosen paths. finish only
 * schedules the close, so the selection is still readable afterwards. The three log lines record
 * second-resolution timestamps tagged a, b and c.
 */
package com.ixtetro.icontrol;

import android.util.Log;
import android.view.View;

import com.elnotra.app.Event;

import de.greenrobot.event.EventBus;

class PhotoSelectActivity$8 implements View.OnClickListener {

    PhotoSelectActivity$8(final PhotoSelectActivity pArg0) {
        activity = pArg0;
    }

    public void onClick(View v) {
        Log.e("123456", (new StringBuilder("a")).append(System.currentTimeMillis() / 1000L).toString());
        activity.finish();
        Log.e("123456", (new StringBuilder("b")).append(System.currentTimeMillis() / 1000L).toString());
        Event event = new Event();
        event.setId(31143);
        event.setObject(activity.selectedFiles);
        EventBus.getDefault().post(event);
        Log.e("123456", (new StringBuilder("c")).append(System.currentTimeMillis() / 1000L).toString());
    }

    private final PhotoSelectActivity activity;
}
