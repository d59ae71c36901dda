/*
 * Runs on MouseEventThread's looper and turns each queued touch copy into a relative move. With a
 * last position of (100, 100) and a new raw position of (112, 97), it sends (12, -3) and then
 * stores (112, 97) as the last position.
 */
package com.elnotra.ott;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

class MouseEventHandler extends Handler {
    final MouseEventThread owner;

    MouseEventHandler(MouseEventThread owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message m) {
        try {
            MotionEvent e = (MotionEvent) m.obj;
            owner.owner.sendMove(e.getRawX() - owner.owner.lastX, e.getRawY() - owner.owner.lastY);
            owner.owner.lastX = e.getRawX();
            owner.owner.lastY = e.getRawY();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
