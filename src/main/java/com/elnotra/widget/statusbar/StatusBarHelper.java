/*
 * Every one-argument entry point funnels into apply, which passes the white resource colour to
 * setStatusBarColor. setColor takes any colour. The icon shade is picked from the colour's
 * brightness and handed to StatusBarUtil.
 */
package com.elnotra.widget.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

import com.igenhao.wlokky.R;

/**
 * Colours an activity's status bar. The screens' title bars are white, so the default bar is white
 * with dark icons; a dark colour gets light icons.
 */
public class StatusBarHelper {

    public static void setStatusBarColor(Activity activity, int color) {
        // With a null activity or below Lollipop, nothing is changed.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag is cleared and the bar-background flag set; without both, the
        // colour set next does not show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // A light colour asks for dark icons, a dark colour for light ones.
        StatusBarUtil.setStatusBarMode(window, isLight(color));
    }

    /**
     * True for a colour bright enough that white icons would not read on it.
     */
    static boolean isLight(int color) {
        // Weighted brightness from 0 to 255 in integer maths. White gives 255 and counts as light;
        // pure red gives 255*299/1000 = 76 and so gets light icons; a grey of 160 sits exactly on
        // the limit and counts as light.
        int luma = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
        return luma >= 160;
    }

    public static void setColor(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    /**
     * The default bar: white with dark icons. The other one-argument names below are this one
     * under the names the screens call it by.
     */
    public static void apply(Activity activity) {
        setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.white));
    }

    public static void applyStatusBar(Activity activity) {
        apply(activity);
    }

    public static void applyStyle(Activity activity) {
        apply(activity);
    }

    public static void applyTo(Activity activity) {
        apply(activity);
    }

    public static void init(Activity activity) {
        apply(activity);
    }

    public static void initStatusBar(Activity activity) {
        apply(activity);
    }

    public static void setDefault(Activity activity) {
        apply(activity);
    }

    public static void setStatusBar(Activity activity) {
        apply(activity);
    }

    public static void setStatusBarStyle(Activity activity) {
        apply(activity);
    }

    public static void setup(Activity activity) {
        apply(activity);
    }

    public static void setupStatusBar(Activity activity) {
        apply(activity);
    }
}
