/*
 * Releases one object right away, depending on its kind: a bitmap is recycled, a closeable is
 * closed, a dialog is dismissed. Nothing is stored despite the name add, and null or any other
 * object is ignored. Exceptions while releasing are logged rather than thrown, so callers can
 * release in a loop without guarding each call.
 */
package com.ixtetro.icontrol.log;

import android.app.Dialog;
import android.graphics.Bitmap;

import java.io.Closeable;

/**
 * Releases what a screen or loader is done with: recycles a bitmap, closes a stream, dismisses
 * a dialog. Other objects are left to the garbage collector.
 */
public class Recycler {

    public static void add(Object object) {
        try {
            if (object instanceof Bitmap) {
                Bitmap bitmap = (Bitmap) object;
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            } else if (object instanceof Closeable) {
                ((Closeable) object).close();
            } else if (object instanceof Dialog) {
                Dialog dialog = (Dialog) object;
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        } catch (Exception e) {
            Logger.printException(e);
        }
    }
}
