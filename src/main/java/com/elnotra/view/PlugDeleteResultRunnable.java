/*
 * Finishes a plug deletion on adapter.handler. It closes the loading dialog, then shows a success
 * or error toast depending on the result code. On success it also posts an Event with id 70001 to
 * the default EventBus, carrying the deleted WifiPlug for subscribers.
 */
package com.elnotra.view;

import android.widget.Toast;

import com.elnotra.app.Event;
import com.igenhao.wlokky.R;

import de.greenrobot.event.EventBus;

class PlugDeleteResultRunnable implements Runnable {

    final PlugDeleteCallback parent;

    final int result;

    PlugDeleteResultRunnable(PlugDeleteCallback parent, int result) {

        super();

        this.parent = parent;
        this.result = result;
    }

    @Override
    public void run() {

        // Walks back from callback to runnable to dialog listener to reach the adapter that
        // started the deletion.
        DeviceListAdapter adapter = parent.parent.parent.adapter;

        if (adapter.loadingDialog != null && adapter.loadingDialog.isShowing()) {
            adapter.loadingDialog.dismiss();
        }

        // Three codes count as success: 10000, 10003 and 10010. Any other value, for example
        // 10001, takes the error branch and posts no event.
        if (result == 10000 || result == 10003 || result == 10010) {
            Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.DownDiyActivity_delete_success),
                    Toast.LENGTH_SHORT).show();

            Event event = new Event();
            event.setId(70001);
            event.setObject(parent.parent.parent.plug);
            EventBus.getDefault().post(event);
        } else {
            Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.ixtetro_wifiplug_plugs_detete_error),
                    Toast.LENGTH_SHORT).show();
        }

    }

}
