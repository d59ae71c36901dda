/*
 * Image loading target with no backing view, carrying a request size, a scale type and an extra
 * int id.
 */
package com.elnotra.view;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;

public class ImageLoadRequest extends NonViewAware
{
    int id;

    public ImageLoadRequest(String uri, ImageSize imageSize, ViewScaleType scaleType, int id)
    {
        super(uri, imageSize, scaleType);
        this.id = id;
    }

    /**
     * Reports the object's hash code instead of id, so each request instance counts as its own
     * target.
     */
    @Override
    public int getId()
    {
        return hashCode();
    }
}
