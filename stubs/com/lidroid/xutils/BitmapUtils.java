/*
 * Stand-in for xUtils 2's com.lidroid.xutils.BitmapUtils (not on Maven Central): loads an image
 * from a URL or a file path on a background thread and shows it in the view (an ImageView's
 * image, else the view's background). It keeps no cache.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;

public class BitmapUtils {

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public <T extends View> void display(final T container, final String uri) {
        if (container == null || uri == null || uri.length() == 0) {
            return;
        }
        // One unpooled thread per call, and a slower earlier load can overwrite a later one;
        // xUtils 2 pools its threads and drops loads the view no longer awaits.
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = uri.contains("://") ? new URL(uri).openStream() : new FileInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // a picture that cannot be had leaves the view as it is
            }
            final Bitmap loaded = bitmap;
            main.post(() -> {
                if (loaded == null) {
                    return;
                }
                if (container instanceof ImageView) {
                    ((ImageView) container).setImageBitmap(loaded);
                } else {
                    container.setBackground(new BitmapDrawable(context.getResources(), loaded));
                }
            });
        }, "BitmapUtils").start();
    }
}
