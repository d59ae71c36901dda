/*
 * Keeps at most one overlay button, held in a static field. enable adds it to the window manager
 * with the app context and does nothing while it exists. disable removes it and clears the field
 * so enable can add it again. Tapping it starts BaseRemoteActivity in a new task.
 * hasFloatWindowPermission is a separate check; enable itself does not call it.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;

/**
 * The floating button over other apps that brings the main remote screen back. It shows only
 * while the app may draw over other apps.
 */
public final class FloatWindow {

    /**
     * Null means no button is on screen; the field is the only record of the added view.
     */
    private static ImageView floatView;

    private FloatWindow() {
    }

    public static boolean hasFloatWindowPermission(Context context) {
        // Below Android M the overlay right comes with installation; from M on it is read from
        // Settings.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /** One dip in pixels. */
    public static int dip2px(Context context) {
        // Density rounded to whole pixels, for example 2.75 gives 3.25, cast to 3, and 1.5 gives
        // 2.
        return (int) (context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Shows the button at (x, y) from the given gravity's corner; once shown it stays put. */
    public static void enable(int x, int y, int gravity) {
        // A second call neither moves the button nor adds another.
        if (floatView != null) {
            return;
        }
        // The application context keeps the button independent of any one activity.
        final Context context = IControlApplication.getAppContext();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = gravity;
        params.x = x;
        params.y = y;
        floatView = new ImageView(context);
        floatView.setImageResource(R.drawable.floatbtn);
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BaseRemoteActivity.class);
                // NEW_TASK is needed when starting from a non-activity context; CLEAR_TOP brings
                // back an existing instance by closing screens above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        });
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(floatView, params);
    }

    public static void disable() {
        if (floatView != null) {
            ((WindowManager) floatView.getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(floatView);
            floatView = null;
        }
    }
}
