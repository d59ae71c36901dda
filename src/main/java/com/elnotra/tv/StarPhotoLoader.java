/*
 * Decodes every photo to the one size given at construction, not the view's measured size, through
 * the image engine's displayImage with no options or listeners.
 */
package com.elnotra.tv;

import android.widget.ImageView;

import com.elnotra.entity.PhotoSize;
import com.elnotra.util.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * Loads star and programme photos into views, decoded at the size the screen gives them.
 */
public class StarPhotoLoader {

    private final PhotoSize size;

    public StarPhotoLoader(PhotoSize size) {
        this.size = size;
    }

    public void loadPhoto(ImageView view, String url) {
        // The view must be non-null, because its context selects the loader.
        ImageLoader.getInstance(view.getContext()).getEngine()
                .displayImage(url, new ImageViewAware(view), null, new ImageSize(size.getWidth(), size.getHeight()), null, null);
    }
}
