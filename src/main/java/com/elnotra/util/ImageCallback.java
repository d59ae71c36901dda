/*
 * Reports the result of loading one TvShowImage, passing the bitmap together with the item it
 * belongs to so callers can match the result to its item.
 */
package com.elnotra.util;

import android.graphics.Bitmap;

import com.ixtetro.star.model.TvShowImage;

/**
 * Told when a TV show image has been loaded; the bitmap is null when it could not be.
 */
public interface ImageCallback {

    void onImageLoaded(Bitmap bitmap, TvShowImage item);
}
