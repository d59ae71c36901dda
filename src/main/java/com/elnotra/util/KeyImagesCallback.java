/*
 * Receives a list of key bitmaps along with the requested key type.
 */
package com.elnotra.util;

import android.graphics.Bitmap;

import java.util.List;

public interface KeyImagesCallback
{

    public abstract void onKeyImagesLoaded(List<Bitmap> list, int i);
}
