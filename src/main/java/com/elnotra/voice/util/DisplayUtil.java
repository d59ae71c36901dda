/*
 * Controls screen orientation and auto-rotation, plus a dp-to-pixel conversion. On devices whose
 * brand is vivo or oppo, orientation is forced by writing the system user_rotation setting rather
 * than asking the activity, and those writes need WRITE_SETTINGS, checked with canWrite from API
 * 23 on. applyRotationSetting, unless VariableManager reports the pre-startup rotate flag as true,
 * sets the system auto-rotate flag, on for those brands and off for others, then resets
 * user_rotation to 0 for them.
 */
package com.elnotra.voice.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Surface;

import com.elnotra.util.VariableManager;

import permissions.dispatcher.PermissionUtils;

public class DisplayUtil {
    public static void setOrientation(Activity activity, int orientation) {
        // Lowercasing lets "Vivo", "VIVO" and "vivo" all match.
        String brand = Build.BRAND.toLowerCase();
        if (brand.equals("vivo") || brand.equals("oppo")) {
            // From API 23 writing system settings needs user-granted access; without it the write
            // is skipped silently and orientation stays as it was.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(activity)) {
                    // user_rotation takes a Surface rotation value, so the ActivityInfo constant
                    // is converted first, e.g. SCREEN_ORIENTATION_LANDSCAPE becomes ROTATION_90.
                    Settings.System.putInt(activity.getContentResolver(), "user_rotation", toSettingsRotation(orientation));
                }
            } else {
                Settings.System.putInt(activity.getContentResolver(), "user_rotation", toSettingsRotation(orientation));
            }
        } else {
            activity.setRequestedOrientation(orientation);
        }
    }

    public static void applyRotationSetting(Context context) {
        String brand = Build.BRAND.toLowerCase();
        boolean isVivoOrOppo = brand.equals("vivo") || brand.equals("oppo");
        // The auto-rotate flag is touched only when isSysRotateBeforeStartup() returns false.
        if (!VariableManager.getInstance().isSysRotateBeforeStartup()) {
            // Without WRITE_SETTINGS the auto-rotate flag is left untouched.
            if (PermissionUtils.hasSelfPermissions(context, Manifest.permission.WRITE_SETTINGS)) {
                try {
                    if (isVivoOrOppo) {
                        enableAutoRotate(context);
                    } else {
                        disableAutoRotate(context);
                    }
                } catch (Exception e) {
                }
            }
        }
        // Runs regardless of the pre-startup flag, resetting the locked rotation to 0 on vivo and
        // oppo devices.
        if (isVivoOrOppo) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(context)) {
                    Settings.System.putInt(context.getContentResolver(), "user_rotation", 0);
                }
            } else {
                Settings.System.putInt(context.getContentResolver(), "user_rotation", 0);
            }
        }
    }

    public static void enableAutoRotate(Context context) {
        Settings.System.putInt(context.getContentResolver(), "accelerometer_rotation", 1);
    }

    public static void disableAutoRotate(Context context) {
        Settings.System.putInt(context.getContentResolver(), "accelerometer_rotation", 0);
    }

    /**
     * Orientations other than the three listed, including SCREEN_ORIENTATION_PORTRAIT and
     * unspecified, map to 0, which is Surface.ROTATION_0.
     */
    public static int toSettingsRotation(int activityInfoOrientation) {
        int rotation = 0;
        switch (activityInfoOrientation) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                rotation = Surface.ROTATION_90;
                break;

            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                rotation = Surface.ROTATION_270;
                break;

            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                rotation = Surface.ROTATION_180;
                break;
        }
        return rotation;
    }

    public static int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // applyDimension returns a float and the cast truncates toward zero, e.g. 10 dp at density
        // 1.5 gives 15 px, while 10 dp at 1.33 gives 13.3 and then 13.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        return px;
    }
}
