/*
 * Keeps loaded TV show bitmaps in a map keyed by url. loadImage answers from the map at once when
 * it can; otherwise it starts an asynchronous load, returns null, and later stores the bitmap and
 * tells the callback.
 */
package com.elnotra.util;

import android.graphics.Bitmap;
import android.view.View;

import com.elnotra.app.IControlApplication;
import com.ixtetro.star.model.TvShowImage;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the TV show images the widgets and notifications show, by their url.
 */
public class ImageCacheManager {

    private static ImageCacheManager instance;

    /**
     * A concurrent map, because the loader's callbacks store entries while other threads read;
     * nothing here ever removes an entry.
     */
    private final Map<String, Bitmap> cache = new ConcurrentHashMap<String, Bitmap>();

    public static synchronized ImageCacheManager getInstance() {
        if (instance == null) {
            instance = new ImageCacheManager();
        }
        return instance;
    }

    /** The cached bitmap of the image, or null when it has not been loaded. */
    public Bitmap getCachedBitmap(TvShowImage image) {
        // A null image or url counts as not loaded.
        if (image == null || image.getUrl() == null) {
            return null;
        }
        return cache.get(image.getUrl());
    }

    /**
     * Returns the cached bitmap at once; else returns null and loads the image, telling the
     * callback when it is done.
     */
    public Bitmap loadImage(final TvShowImage image, final ImageCallback callback) {
        Bitmap cached = getCachedBitmap(image);
        // A null image or url returns null at once, and the callback is never called.
        if (cached != null || image == null || image.getUrl() == null) {
            return cached;
        }
        // Two calls for the same url before it is cached each start a load of their own.
        ImageLoader.getInstance(IControlApplication.getAppContext()).getLoader().loadImage(image.getUrl(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // A null bitmap is not cached, but the callback is still told, with null.
                if (loadedImage != null) {
                    cache.put(image.getUrl(), loadedImage);
                }
                // The callback must be non-null whenever a load is started.
                callback.onImageLoaded(loadedImage, image);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                callback.onImageLoaded(null, image);
            }
        });
        // Null here means a load is under way; the bitmap reaches the caller only through the
        // callback.
        return null;
    }
}
