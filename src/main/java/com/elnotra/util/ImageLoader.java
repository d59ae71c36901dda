/*
 * Wraps Universal Image Loader's process-wide loader in a lazily created singleton. The first
 * getInstance call initialises the library with default options: memory and disk caching, RGB_565
 * bitmaps and no placeholder image. Every display overload forwards to the library, either with
 * those defaults or with per-call options that carry a placeholder resource. The three getters and
 * the display and loadImage aliases all reach the same library object.
 */
package com.elnotra.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Loads web and file images into views through Universal Image Loader, which it sets up on
 * first use, caching them in memory and on disk.
 */
public class ImageLoader {

    /**
     * Created by the first getInstance call; the Context passed in later calls is ignored.
     */
    private static ImageLoader instance;

    private final com.nostra13.universalimageloader.core.ImageLoader loader;

    private ImageLoader(Context context) {
        loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        // The library is itself a singleton, so if it was already initialised, that configuration
        // is kept and these defaults are not applied.
        if (!loader.isInited()) {
            // The application context is used because the configuration lasts as long as the
            // process, beyond any activity passed in.
            loader.init(new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                    .defaultDisplayImageOptions(options(0))
                    .build());
        }
    }

    /**
     * Synchronized so that concurrent first calls still create only one wrapper.
     */
    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context);
        }
        return instance;
    }

    public static ImageLoader with(Context context) {
        return getInstance(context);
    }

    public com.nostra13.universalimageloader.core.ImageLoader getImageLoader() {
        return loader;
    }

    public com.nostra13.universalimageloader.core.ImageLoader getLoader() {
        return loader;
    }

    public com.nostra13.universalimageloader.core.ImageLoader getEngine() {
        return loader;
    }

    /** The default image, if not 0, shows while loading, for a failed load and for no url. */
    private static DisplayImageOptions options(int defaultRes) {
        // RGB_565 takes two bytes per pixel and has no alpha, so a 1000x1000 image needs about 2
        // MB instead of the 4 MB that ARGB_8888 needs.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultRes)
                .showImageOnFail(defaultRes)
                .showImageForEmptyUri(defaultRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Uses the library's default options, which are options(0) when this class did the
     * initialisation.
     */
    public void displayImage(ImageView view, String url) {
        loader.displayImage(url, view);
    }

    public void displayImage(ImageView view, String url, int defaultRes) {
        // Builds a new options object on every call.
        loader.displayImage(url, view, options(defaultRes));
    }

    public void display(ImageView view, String url) {
        displayImage(view, url);
    }

    public void display(ImageView view, String url, int defaultRes) {
        displayImage(view, url, defaultRes);
    }

    public void loadImage(ImageView view, String url) {
        displayImage(view, url);
    }

    public void loadImage(ImageView view, String url, int defaultRes) {
        displayImage(view, url, defaultRes);
    }
}
