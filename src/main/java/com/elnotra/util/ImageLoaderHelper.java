/*
 * A static forwarder to ImageLoader.getInstance, so all callers share one wrapper and one library
 * instance.
 */
package com.elnotra.util;

import android.content.Context;

/**
 * ImageLoader under the name some screens use.
 */
public class ImageLoaderHelper {

    public static ImageLoader getInstance(Context context) {
        return ImageLoader.getInstance(context);
    }
}
