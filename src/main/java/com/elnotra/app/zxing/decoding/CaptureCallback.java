package com.elnotra.app.zxing.decoding;

import com.google.zxing.Result;

/**
 * The scanning screen: told of each code read, and asked to redraw its viewfinder.
 */
public interface CaptureCallback {

    void handleResult(Result result);

    void drawViewfinder();

    void playBeepAndVibrate();
}
