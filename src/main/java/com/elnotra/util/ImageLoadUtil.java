/*
 * A static entry point that returns the single shared ImageLoader, which is created on the first
 * call.
 */
package com.elnotra.util;

import android.content.Context;

/**
 * ImageLoader under the name the free goods list uses.
 */
public class ImageLoadUtil {

    public static ImageLoader with(Context context) {
        return ImageLoader.getInstance(context);
    }
}
