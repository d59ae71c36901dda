/*
 * Wraps ZXing's PlanarYUVLuminanceSource, which is final and cannot be subclassed, behind a type
 * of this package. The crop rectangle is passed through with horizontal mirroring off, and row and
 * matrix reads go straight to the wrapped source.
 */
package com.elnotra.app.zxing.camera;

import com.google.zxing.LuminanceSource;

/**
 * The luminance of a cropped YUV preview frame, read through ZXing's own (final) source, not
 * mirrored.
 */
public final class PlanarYUVLuminanceSource extends LuminanceSource {

    private final com.google.zxing.PlanarYUVLuminanceSource source;

    public PlanarYUVLuminanceSource(byte[] yuvData, int dataWidth, int dataHeight, int left, int top, int width, int height) {
        // The superclass is given only the crop size; the wrapped source also takes the full frame
        // size so it can find the crop inside the data.
        super(width, height);
        source = new com.google.zxing.PlanarYUVLuminanceSource(yuvData, dataWidth, dataHeight, left, top, width, height, false);
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        return source.getRow(y, row);
    }

    @Override
    public byte[] getMatrix() {
        return source.getMatrix();
    }
}
