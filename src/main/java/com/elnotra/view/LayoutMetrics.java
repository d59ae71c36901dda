package com.elnotra.view;

/**
 * Layout sizes shared by the remote's layouts, in screen units.
 */
public class LayoutMetrics {
    /** Start margin of a state bar on a large screen with the large layout (one unit elsewhere). */
    public static int largeScreenMargin = 2;
}
