/*
 * Toggles the light-status-bar flag on a window's decor view and leaves its other flags as they
 * were. StatusBarHelper calls it after colouring the bar, and the Activity overload goes back
 * through StatusBarHelper.apply.
 */
package com.elnotra.widget.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Switches the status bar's icons and text between dark (on a light bar) and light.
 */
public class StatusBarUtil {

    /**
     * Dark icons when dark is true, light ones otherwise; needs Marshmallow or later.
     */
    public static void setStatusBarMode(Window window, boolean dark) {
        // Below Marshmallow the flag does not exist, so nothing changes and the icons stay light.
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = window.getDecorView();
        // The current flags are read first, so only this one bit changes.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Same as setStatusBarMode, under another name.
     */
    public static void setStatusBar(Window window, boolean dark) {
        setStatusBarMode(window, dark);
    }

    /**
     * The app's default bar: white, with dark icons.
     */
    public static void setStatusBar(Activity activity) {
        StatusBarHelper.apply(activity);
    }
}
