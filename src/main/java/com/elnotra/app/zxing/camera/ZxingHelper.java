package com.elnotra.app.zxing.camera;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Process-wide owner of the scanning camera. init must run before getInstance, which otherwise
 * returns null, and only the first context passed is kept.
 */
public final class ZxingHelper {
    private static final String TAG = ZxingHelper.class.getSimpleName();

    private static ZxingHelper instance;

    static final int SDK_INT;

    static {
        // An unparseable SDK string is treated as a very new platform, so version checks take the
        // newer path.
        int sdkInt;
        try {
            sdkInt = Integer.parseInt(Build.VERSION.SDK);
        } catch (NumberFormatException nfe) {
            // Just to be safe
            sdkInt = 10000;
        }
        SDK_INT = sdkInt;
    }

    private final Context                  context;
    private final CameraConfigurationManager configManager;
    private           Camera   camera;
    private           Rect     framingRect;
    private           Rect     framingRectInPreview;
    private           boolean  previewing;
    private           boolean  cameraConfigured;
    private final boolean                                  useOneShotPreviewCallback;
    private final PreviewCallbackHandler previewCallback;
    private final AutoFocusListener autoFocusCallback;

    private ZxingHelper(Context context) {
        this.context = context;
        this.configManager = new CameraConfigurationManager(context);

        // API levels above 3 use one-shot preview callbacks. Older ones get a repeating callback,
        // which stopPreview clears.
        useOneShotPreviewCallback = Integer.parseInt(Build.VERSION.SDK) > 3;
        previewCallback = new PreviewCallbackHandler(configManager,
                useOneShotPreviewCallback);
        // Handler is set later, but we can create this one
        autoFocusCallback = new AutoFocusListener();
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new ZxingHelper(context);
        }
    }

    public static ZxingHelper getInstance() {
        return instance;
    }

    /**
     * Does nothing while a camera is open. Camera-derived settings are read only on the first open
     * ever, while the desired parameters are reapplied on every open.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException();
            }
            camera.setPreviewDisplay(holder);

            if (!cameraConfigured) {
                cameraConfigured = true;
                configManager.initFromCameraParameters(camera);
            }
            configManager.setDesiredParameters(camera);
            CameraLifecycleHelper.onCameraOpened();
        }
    }

    /**
     * Ignored unless previewing. In one-shot mode each request yields at most one frame.
     */
    public void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            previewCallback.setHandler(handler, message);
            if (useOneShotPreviewCallback) {
                camera.setOneShotPreviewCallback(previewCallback);
            } else {
                camera.setPreviewCallback(previewCallback);
            }
        }
    }

    public void requestAutoFocus(Handler handler, int message) {
        if (camera != null && previewing) {
            autoFocusCallback.setHandler(handler, message);
            camera.autoFocus(autoFocusCallback);
        }
    }

    /**
     * A factory method to build the appropriate LuminanceSource object based on
     * the format of the preview buffers, as described by Camera.Parameters.
     *
     * @param data   A preview frame.
     * @param width  The width of the image.
     * @param height The height of the image.
     * @return A PlanarYUVLuminanceSource instance.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data,
            int width, int height) {
        // Crops the frame to the framing rect in preview coordinates. Formats other than the two
        // YCbCr cases or "yuv420p" throw IllegalArgumentException.
        Rect rect = getFramingRectInPreview();
        PlanarYUVLuminanceSource source;
        int previewFormat = configManager.getPreviewFormat();
        String previewFormatString = configManager.getPreviewFormatString();
        switch (previewFormat) {
            case PixelFormat.YCbCr_420_SP:
            case PixelFormat.YCbCr_422_SP:
                source = new PlanarYUVLuminanceSource(data, width,
                        height, rect.left, rect.top, rect.width(), rect.height());
                break;
            default:
                // Apart from the two formats above, only "yuv420p" is accepted
                if ("yuv420p".equals(previewFormatString)) {
                    source = new PlanarYUVLuminanceSource(data, width,
                            height, rect.left, rect.top, rect.width(),
                            rect.height());
                } else {
                    throw new IllegalArgumentException("Unsupported picture format: " +
                            previewFormat + '/' + previewFormatString);
                }
        }
        return source;
    }

    /**
     * Both framing rects stay cached after closing, so a reopened camera reuses them.
     */
    public void closeDriver() {
        if (camera != null) {
            CameraLifecycleHelper.onCameraClosed();
            camera.release();
            camera = null;
        }
    }

    /**
     * Calculates the framing rect on the screen: three quarters of the screen in each
     * direction, kept between 240 and 480, centred.
     *
     * @return The rectangle, or null if the resolution or the camera is not available yet.
     */
    public Rect getFramingRect() {
        Point screenResolution = configManager.getScreenResolution();
        if (screenResolution == null) {
            // No resolution known yet
            return null;
        }

        // Computed once and cached, but the first computation needs an open camera.
        if (framingRect == null) {
            if (camera == null) {
                return null;
            }
            // Each side is 3/4 of the screen clamped to 240..480, then centred. For 1080x1920:
            // 810 clamps to 480 and 1440 clamps to 480, giving left 300 and top 720, so the rect is
            // (300,720,780,1200).
            int width = screenResolution.x * 3 / 4;
            if (width < 240) {
                width = 240;
            } else if (width > 480) {
                width = 480;
            }
            int height = screenResolution.y * 3 / 4;
            if (height < 240) {
                height = 240;
            } else if (height > 480) {
                height = 480;
            }
            int leftOffset = (screenResolution.x - width) / 2;
            int topOffset = (screenResolution.y - height) / 2;
            framingRect = new Rect(leftOffset, topOffset, leftOffset + width,
                    topOffset + height);
            Log.d(TAG, "Calculated framing rect: " + framingRect);
        }
        return framingRect;
    }

    /**
     * Like {@link #getFramingRect} but coordinates are in terms of the preview
     * frame, not UI / screen.
     */
    public Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            // The frame is turned upright before decoding, so the camera's axes are swapped: x
            // edges scale by camera.y/screen.x and y edges by camera.x/screen.y, with integer
            // division after multiplying. With screen 1080x1920 and camera 1280x720, left 300
            // becomes 200 and top 720 becomes 480.
            Rect framingRect = new Rect(getFramingRect());
            Point screenResolution = configManager.getScreenResolution();
            Point cameraResolution = configManager.getCameraResolution();
            framingRect.left = framingRect.left * cameraResolution.y / screenResolution.x;
            framingRect.right = framingRect.right * cameraResolution.y / screenResolution.x;
            framingRect.top = framingRect.top * cameraResolution.x / screenResolution.y;
            framingRect.bottom = framingRect.bottom * cameraResolution.x / screenResolution.y;
            framingRectInPreview = framingRect;
        }
        return framingRectInPreview;
    }

    /**
     * A failure is only logged and previewing stays false, so later frame and focus requests are
     * ignored.
     */
    public void startPreview() {
        if (camera != null && !previewing) {
            // Starts capturing frame
            try {
                camera.startPreview();
                previewing = true;
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }
    }

    /**
     * The handlers are cleared so that callbacks arriving after the stop reach no old handler.
     */
    public void stopPreview() {
        if (camera != null && previewing) {
            if (!useOneShotPreviewCallback) {
                camera.setPreviewCallback(null);
            }
            camera.stopPreview();
            previewCallback.setHandler(null, 0);
            autoFocusCallback.setHandler(null, 0);
            previewing = false;
        }
    }
}
