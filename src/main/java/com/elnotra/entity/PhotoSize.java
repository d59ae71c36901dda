/*
 * Keeps width and ratio only; the height is computed on each call and truncated, so width 100 with
 * ratio 1.333 gives 133.
 */
package com.elnotra.entity;

/**
 * The size of a photo cell: its width and the height that the height-to-width ratio gives.
 */
public class PhotoSize {

    private final int width;
    private final float ratio;

    public PhotoSize(int width, float ratio) {
        this.width = width;
        this.ratio = ratio;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return (int) (width * ratio);
    }
}
