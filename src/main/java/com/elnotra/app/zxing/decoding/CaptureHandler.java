/*
 * Lives on the main looper and drives a loop with a private decode thread: a preview frame is
 * requested for the decode handler, decoded there, and the outcome is posted back here. Failure
 * asks for the next frame, success stops the loop and hands the result to the screen, and
 * AUTO_FOCUS keeps asking for focus. The running flag is the switch every step checks, and quit
 * clears it, stops the preview and ends the decode thread.
 */
package com.elnotra.app.zxing.decoding;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.elnotra.app.zxing.camera.PlanarYUVLuminanceSource;
import com.elnotra.app.zxing.camera.ZxingHelper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;

/**
 * Runs the scan: starts the preview, has each preview frame decoded on a background thread,
 * keeps the camera focusing, and hands the first code read to the screen.
 */
public final class CaptureHandler extends Handler {

    private static final String TAG = CaptureHandler.class.getSimpleName();

    /**
     * Message codes shared by the two handlers: DECODE and QUIT go to the decode thread, the
     * others come back to this handler.
     */
    static final int AUTO_FOCUS = 1;
    static final int DECODE = 2;
    static final int DECODE_SUCCEEDED = 3;
    static final int DECODE_FAILED = 4;
    static final int QUIT = 5;

    private final CaptureCallback activity;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    /**
     * After the constructor sets its hints, only decode uses the reader, and decode runs on the
     * decode thread alone.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean running;

    public CaptureHandler(CaptureCallback activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        // Bound to the main looper whatever thread builds it, so result and focus messages are
        // always handled on the UI thread.
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // With no formats given, only QR, EAN-13 and Code 128 are searched for.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.EAN_13, BarcodeFormat.CODE_128));
        } else {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);

        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == DECODE) {
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                } else if (msg.what == QUIT) {
                    // Ends the decode thread's loop; Looper.quit drops any messages still queued
                    // behind QUIT.
                    Looper.myLooper().quit();
                }
            }
        };
        // Set before the first frame and focus requests, or their replies would be ignored.
        running = true;
        ZxingHelper.getInstance().startPreview();
        restartPreviewAndDecode();
    }

    /**
     * The frame comes sideways from the camera; it is turned upright, as the framing rect in
     * preview coordinates expects, then read.
     */
    private void decode(byte[] data, int width, int height) {
        // Turns the frame a quarter turn. Example: a frame with width 4 and height 2 becomes 2
        // wide and 4 tall, and the pixel at x=1, y=0 moves to index 1*2+2-0-1 = 3; only the first
        // width*height bytes, the luminance plane, are copied.
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        Result result = null;
        try {
            // Width and height are swapped, because the turned image is height wide and width
            // tall.
            PlanarYUVLuminanceSource source = ZxingHelper.getInstance().buildLuminanceSource(rotated, height, width);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException re) {
            // no code in this frame
        } catch (RuntimeException e) {
            Log.w(TAG, "decode......" + e);
        } finally {
            // Clears the reader's state after every frame, found or not, so the next frame starts
            // fresh.
            reader.reset();
        }
        if (result != null) {
            obtainMessage(DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            obtainMessage(DECODE_FAILED).sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case AUTO_FOCUS:
                if (running) {
                    // Each AUTO_FOCUS message asks again with this handler and the same code, so
                    // focusing repeats for as long as running holds.
                    ZxingHelper.getInstance().requestAutoFocus(this, AUTO_FOCUS);
                }
                break;
            case DECODE_SUCCEEDED:
                if (running) {
                    // Cleared first, so a second success already queued is ignored and the screen
                    // gets one result per handler.
                    running = false;
                    activity.playBeepAndVibrate();
                    activity.handleResult((Result) message.obj);
                }
                break;
            case DECODE_FAILED:
                if (running) {
                    ZxingHelper.getInstance().requestPreviewFrame(decodeHandler, DECODE);
                }
                break;
            default:
                break;
        }
    }

    private void restartPreviewAndDecode() {
        ZxingHelper.getInstance().requestPreviewFrame(decodeHandler, DECODE);
        ZxingHelper.getInstance().requestAutoFocus(this, AUTO_FOCUS);
        activity.drawViewfinder();
    }

    /** Stops the preview and the decoding thread. */
    public void quit() {
        running = false;
        ZxingHelper.getInstance().stopPreview();
        decodeHandler.obtainMessage(QUIT).sendToTarget();
        try {
            // Waits at most half a second for the decode thread; a late reply from a frame still
            // being decoded is dropped by the removeMessages calls below or by running being
            // false.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
        removeMessages(AUTO_FOCUS);
    }
}
