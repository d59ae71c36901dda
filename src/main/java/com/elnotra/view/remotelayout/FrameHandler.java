/*
 * A handler that passes each message's what code to AirKeyView.showFrame, so frames are drawn on
 * the looper thread this handler was created on.
 */
package com.elnotra.view.remotelayout;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the frame number that FrameCycleThread posts as the message's what code.
 */
class FrameHandler extends Handler {
    final AirKeyView host;

    FrameHandler(AirKeyView view) {
        host = view;
    }

    @Override
    public void handleMessage(Message msg) {
        host.showFrame(msg.what);
    }
}
