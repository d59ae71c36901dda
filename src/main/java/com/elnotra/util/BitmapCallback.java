/*
 * Receives a single bitmap, or null, once an asynchronous load finishes.
 */
package com.elnotra.util;

import android.graphics.Bitmap;

public interface BitmapCallback
{

    public abstract void onBitmapLoaded(Bitmap bitmap);
}
