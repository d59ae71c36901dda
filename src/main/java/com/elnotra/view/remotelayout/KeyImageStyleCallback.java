/*
 * A callback that stores the loaded bitmap in the AirKeyView's pressedBitmap field and ignores the
 * type; a null bitmap is stored as is.
 */
package com.elnotra.view.remotelayout;

import android.graphics.Bitmap;

import com.elnotra.util.KeyImageCallback;

/**
 * Keeps the image the key shows while it is pressed.
 */
class KeyImageStyleCallback implements KeyImageCallback {
    final AirKeyView host;

    KeyImageStyleCallback(AirKeyView view) {
        host = view;
    }

    @Override
    public void onKeyImageLoaded(Bitmap bitmap, int type) {
        host.pressedBitmap = bitmap;
    }
}
