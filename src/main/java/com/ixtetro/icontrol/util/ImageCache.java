/*
 * Clears the shared Universal Image Loader's memory cache; the isInited check makes a call before
 * the loader is set up do nothing.
 */
package com.ixtetro.icontrol.util;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The images kept in memory; cleared when a page holding many key images closes.
 */
public class ImageCache {

    public static void clear() {
        ImageLoader loader = ImageLoader.getInstance();
        if (loader.isInited()) {
            loader.clearMemoryCache();
        }
    }
}
