/*
 * Receives one loaded key image, or null, along with its key type.
 */
package com.elnotra.util;

import android.graphics.Bitmap;

public interface KeyImageCallback
{

    public abstract void onKeyImageLoaded(Bitmap bitmap, int i);
}
