/*
 * initFromCameraParameters must run once the camera is open, and before setDesiredParameters. The
 * first call reads the preview format and the screen size and picks a preview size; the second
 * writes that size, auto focus where it is supported and a 90° display rotation back to the
 * camera. The resolutions and the format stored here are read later through the getters by the
 * preview and decoding code.
 */
package com.elnotra.app.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * Reads the screen and camera sizes and sets the camera up for scanning: the preview size
 * closest to the screen, portrait display and continuous focus where offered.
 */
final class CameraConfigurationManager {

    private final Context context;
    /**
     * Null until initFromCameraParameters has run.
     */
    private Point screenResolution;
    /**
     * Null until initFromCameraParameters has run; while it stays null, setDesiredParameters
     * leaves the camera's own preview size in place.
     */
    private Point cameraResolution;
    private int previewFormat;
    private String previewFormatString;

    CameraConfigurationManager(Context context) {
        this.context = context;
    }

    void initFromCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        previewFormat = parameters.getPreviewFormat();
        // The raw parameter string; Camera.Parameters.get returns null when the camera does not
        // report this key.
        previewFormatString = parameters.get("preview-format");
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenResolution = new Point(dm.widthPixels, dm.heightPixels);
        // The preview is shown turned to portrait, so its long side runs along the screen height.
        Point screenInCamera = new Point(Math.max(dm.widthPixels, dm.heightPixels), Math.min(dm.widthPixels, dm.heightPixels));
        cameraResolution = findBestPreviewSize(parameters, screenInCamera);
    }

    void setDesiredParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        if (cameraResolution != null) {
            parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        }
        // getSupportedFocusModes may return null, so the list is checked before contains is
        // called.
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        // This turns only the on-screen preview; the frame bytes still arrive in the sensor's
        // landscape order, which is why CaptureHandler.decode turns each frame upright itself.
        camera.setDisplayOrientation(90);
        // Nothing reaches the camera until this call, because getParameters hands back a copy that
        // the setters above only change locally.
        camera.setParameters(parameters);
    }

    /**
     * Picks the supported size with the smallest sum of width and height differences from the
     * target. Example: for a 1920x1080 target, 1920x1088 scores 0+8 = 8 and 1280x720 scores
     * 640+360 = 1000, so 1920x1088 wins.
     */
    private static Point findBestPreviewSize(Camera.Parameters parameters, Point screen) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        // With no list of sizes, the camera's current preview size is used, or the target itself
        // if even that is missing.
        if (sizes == null || sizes.isEmpty()) {
            Camera.Size size = parameters.getPreviewSize();
            return size == null ? screen : new Point(size.width, size.height);
        }
        Camera.Size best = null;
        long bestDiff = Long.MAX_VALUE;
        for (Camera.Size size : sizes) {
            long diff = Math.abs(size.width - screen.x) + Math.abs(size.height - screen.y);
            // Strict less-than keeps the earliest of several sizes with equal scores.
            if (diff < bestDiff) {
                bestDiff = diff;
                best = size;
            }
        }
        // best is always set by this point, because the list is non-empty and any score beats
        // Long.MAX_VALUE.
        return new Point(best.width, best.height);
    }

    Point getScreenResolution() {
        return screenResolution;
    }

    Point getCameraResolution() {
        return cameraResolution;
    }

    int getPreviewFormat() {
        return previewFormat;
    }

    String getPreviewFormatString() {
        return previewFormatString;
    }
}
