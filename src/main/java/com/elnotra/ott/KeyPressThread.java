/*
 * Sends one key code with action 0 and then action 1 on its own thread, so the two requests stay
 * in that order.
 */
package com.elnotra.ott;

class KeyPressThread extends Thread {
    int keycode;
    int type;

    public KeyPressThread(int keycode, int type) {
        this.keycode = keycode;
        this.type = type;
    }

    @Override
    public void run() {
        HuaweiRemoteControl.sendKeyEvent(keycode, 0);
        HuaweiRemoteControl.sendKeyEvent(keycode, 1);
    }
}
