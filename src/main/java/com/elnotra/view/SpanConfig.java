/*
 * Shared span counts, rising from small (3) to large (8).
 */
package com.elnotra.view;

public class SpanConfig {
    public static int SPAN_SMALL = 3;
    public static int SPAN_MEDIUM = 6;
    public static int SPAN_LARGE = 8;
}
