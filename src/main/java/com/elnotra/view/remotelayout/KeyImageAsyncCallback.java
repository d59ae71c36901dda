/*
 * A callback that assigns the loaded list to the AirKeyView's bitmaps field, ignoring the type
 * argument, and only then calls refreshKeyState on it.
 */
package com.elnotra.view.remotelayout;

import android.graphics.Bitmap;

import com.elnotra.util.KeyImagesCallback;

import java.util.List;

/**
 * Keeps the key's frames once they are built and shows the frame of the current air state.
 */
class KeyImageAsyncCallback implements KeyImagesCallback {
    final AirKeyView host;

    KeyImageAsyncCallback(AirKeyView view) {
        host = view;
    }

    @Override
    public void onKeyImagesLoaded(List<Bitmap> list, int type) {
        host.bitmaps = list;
        host.refreshKeyState();
    }
}
