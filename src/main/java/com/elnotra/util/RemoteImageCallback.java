/*
 * Receives a remote key's image, or null, with that key's type.
 */
package com.elnotra.util;

import android.graphics.Bitmap;

public interface RemoteImageCallback
{

    public abstract void onRemoteImageLoaded(Bitmap bitmap, long l);
}
