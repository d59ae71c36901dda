/*
 * Callback for received IR data with its frequency, and for the end of receiving.
 */
package com.elnotra.dev;

interface IrReceiveListener {
    void onData(int freq, byte[] data);

    void onFinish();
}
