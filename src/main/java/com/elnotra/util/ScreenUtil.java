/*
 * Keeps screen metrics in static fields: init fills them from the display, and setSize derives the
 * sides, the larger and smaller side, and the grid unit that margins, padding and key sizes reuse.
 * getInstance creates the object once and runs init. getStatusBarHeight runs init again, which
 * also refreshes every size. Most of the queries are aliases over three tests (width against
 * height, the smaller side in dp, and the unit). They read the static fields, so their results
 * reflect the last init or setScreenSize call.
 */
package com.elnotra.util;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * The screen's size and the remote layout's grid derived from it. The grid unit is the
 * shorter side over GRID_COLUMNS (36 px on a 1080 px wide phone); key images, cells and
 * dashboards are measured in it. A phone or tablet counts as landscape while its current
 * width exceeds its height; tablets (shortest side 600 dp or more) may lay remotes out that way.
 */
public class ScreenUtil {

    public static final int GRID_COLUMNS = 30;

    /**
     * Written only by setSize; the display fields always equal the screen fields.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static int displayWidth;
    public static int displayHeight;
    public static int largerSide;
    public static int smallerSide;
    public static int unitSize;
    public static int screenMargin;
    public static int dialogPadding;

    /**
     * Stays 1 until init succeeds, so before then dp and isTablet treat pixels as dp.
     */
    private static float density = 1f;
    private static int densityDpi = DisplayMetrics.DENSITY_DEFAULT;
    private static int statusBarHeight;
    /**
     * Changed only through setOrientation; isLandscape does not read it.
     */
    private static int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    private static ScreenUtil instance;

    public static synchronized ScreenUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenUtil();
            // init runs only on the first call; later size changes need another init or
            // setScreenSize.
            init(context);
        }
        return instance;
    }

    public static ScreenUtil get(Context context) {
        return getInstance(context);
    }

    /** Reads the display's metrics and the status bar height. */
    public static void init(Context context) {
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            density = dm.density;
            densityDpi = dm.densityDpi;
            int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // If the platform dimension is missing, the height is 0, and getTitleTop returns 0.
            statusBarHeight = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
            setSize(dm.widthPixels, dm.heightPixels);
        } catch (Exception e) {
            // An Application made with new has no resources yet; the sizes stay as they are.
        }
    }

    private static void setSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
        displayWidth = width;
        displayHeight = height;
        largerSide = Math.max(width, height);
        smallerSide = Math.min(width, height);
        // Integer division rounds down, with 1 as the minimum: a 720 px side gives 24, 1080 px
        // gives 36, and a 20 px side gives 1 instead of 0.
        unitSize = Math.max(1, smallerSide / GRID_COLUMNS);
        screenMargin = unitSize;
        dialogPadding = unitSize;
    }

    /**
     * Replaces the sizes without changing density or status bar height; the next init overwrites
     * them with the display's values.
     */
    public void setScreenSize(int width, int height) {
        setSize(width, height);
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values half up: 10 dp at density 2.625 is
        // 26.25 + 0.5 = 26.75, which becomes 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static int dp(float value) {
        // The same rounding as dip2px, but it uses the density cached by init.
        return (int) (value * density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        init(context);
        return statusBarHeight;
    }

    /** Where the remote's area starts: below the status bar. */
    public static int getTitleTop() {
        return statusBarHeight;
    }

    public static int getTopOffset() {
        return getTitleTop();
    }

    /** The orientation the user chose, an ActivityInfo.SCREEN_ORIENTATION_ value. */
    public static int getOrientation() {
        return orientation;
    }

    public static void setOrientation(int newOrientation) {
        orientation = newOrientation;
    }

    public static boolean isLandscape() {
        // A square screen counts as portrait.
        return screenWidth > screenHeight;
    }

    public static boolean isPortrait() {
        return !isLandscape();
    }

    public static boolean isHorizontal() {
        return isLandscape();
    }

    public static boolean isLandscapeMode() {
        return isLandscape();
    }

    public static boolean supportsHorizontalLayout() {
        return isLandscape();
    }

    public static boolean isHorizontalEnabled() {
        return isLandscape();
    }

    public static boolean isSpanLayoutEnabled() {
        return isLandscape();
    }

    public static boolean isLargeLayout() {
        return isLandscape();
    }

    /** Shortest side 600 dp or more. */
    public static boolean isTablet() {
        // Uses float division: 1200 px at density 2.0 is 600 dp, which is a tablet; at density 2.5
        // it is 480 dp, which is not.
        return smallerSide / density >= 600;
    }

    public static boolean isPad() {
        return isTablet();
    }

    public static boolean isLargeScreen() {
        return isTablet();
    }

    /** A tablet held sideways shows its remote without the title bar. */
    public static boolean isTitleHideSupported() {
        return isTablet();
    }

    public boolean isTitleHidden() {
        return isLandscape();
    }

    public boolean supportsLandscape() {
        return isTablet();
    }

    public boolean canLandscape() {
        return isTablet();
    }

    public boolean isLandscapeSupported() {
        return isTablet();
    }

    public boolean isLandscapeEnabled() {
        return isTablet() && isLandscape();
    }

    public boolean hasSpanLayout() {
        return isTablet();
    }

    public boolean isPadMode() {
        return isTablet();
    }

    public boolean isPadModeEnabled() {
        return isTablet();
    }

    public boolean isGridEnabled() {
        return isTablet();
    }

    public boolean isSmallScreen() {
        // 720 px at density 2.0 is exactly 360 dp, so it is not small.
        return smallerSide / density < 360;
    }

    /** 18:9 and longer. */
    public boolean isTallScreen() {
        // Cross-multiplies to avoid float division: 2160x1080 gives 19440 >= 19440, which is true,
        // while 1920x1080 gives 17280, which is false. A zero side gives false.
        return smallerSide > 0 && largerSide * 9 >= smallerSide * 18;
    }

    /** The screen on its view's bounds. */
    public static Rect locateView(View view) {
        int[] location = new int[2];
        // The coordinates are absolute on the screen, not relative to the window.
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getDpi() {
        return densityDpi;
    }

    /** Whether a layout saved at the given dpi fits this screen. */
    public boolean isCurrentDpi(String dpi) {
        // An exact string match on the decimal dpi, such as "480"; null never matches, and neither
        // does "480dpi".
        return String.valueOf(densityDpi).equals(dpi);
    }

    /** The key of this screen's layouts: S (upright) or H (sideways) and the nearest ratio. */
    public String getResolution() {
        String[] ratios = {"4:3", "3:2", "5:3", "16:9", "2:1"};
        float[] values = {4f / 3, 3f / 2, 5f / 3, 16f / 9, 2f};
        // Divides the long side by the short one, so rotating the screen does not change the
        // ratio; a zero side falls back to 1.5, which selects 3:2.
        float ratio = smallerSide == 0 ? 1.5f : (float) largerSide / smallerSide;
        int best = 0;
        for (int i = 1; i < values.length; i++) {
            // Strict less-than keeps the earlier ratio on a tie; 2340x1080 is about 2.17, whose
            // nearest is 2:1, and 1920x1080 is about 1.78, whose nearest is 16:9.
            if (Math.abs(values[i] - ratio) < Math.abs(values[best] - ratio)) {
                best = i;
            }
        }
        // An upright 1920x1080 screen gives S16:9, and the same screen sideways gives H16:9.
        return (isLandscape() ? "H" : "S") + ratios[best];
    }

    public String getLayout() {
        return getResolution();
    }

    public int getCellWidth() {
        return unitSize;
    }

    public int getGridSize() {
        return unitSize;
    }

    public int getGridUnit() {
        return unitSize;
    }

    public int getGridWidth() {
        return unitSize;
    }

    public int getGridHeight() {
        return unitSize;
    }

    public int getUnitSize() {
        return unitSize;
    }

    public int getUnitHeight() {
        return unitSize;
    }

    public int getUnit() {
        return unitSize;
    }

    public int getUnitScale() {
        return unitSize;
    }

    public int getScale() {
        return unitSize;
    }

    public int getBaseSize() {
        // Four units, which is 144 px when the unit is 36.
        return unitSize * 4;
    }

    /** The side of a key image: a key spans four grid units. */
    public int getKeyImageSize() {
        return unitSize * 4;
    }

    public int getImageSize() {
        return getKeyImageSize();
    }

    /** The key unit of the TV box pad: the grid's unit (the pad is count_for_key_layout_cell units wide). */
    public int getKeyUnit() {
        return unitSize;
    }

    public int getColumnCount() {
        return 4;
    }

    public int getItemCountPerRow() {
        // Tablets get five items per row and phones get three.
        return isTablet() ? 5 : 3;
    }

    public int getSpacing() {
        // 10 dp at the cached density, which is 10 px before init has run.
        return dp(10);
    }

    public int getMargin() {
        return dp(10);
    }

    public int getVideoPadding() {
        return dp(8);
    }
}
