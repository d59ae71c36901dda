/*
 * Bridges a Timer to a Handler: each run posts an empty message to the handler, so the handling
 * runs on the handler's thread, not the timer's.
 */
package com.elnotra.widget;

import android.os.Handler;

import java.util.TimerTask;

class HandlerTimerTask extends TimerTask {
    final PickerView pickerView;
    Handler handler;

    public HandlerTimerTask(PickerView pickerView, Handler handler) {
        super();
        this.pickerView = pickerView;
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.sendMessage(this.handler.obtainMessage());
    }
}
