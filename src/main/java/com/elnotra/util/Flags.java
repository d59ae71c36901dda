package com.elnotra.util;

/**
 * common flags
 */
public class Flags {
    /**
     * Mutable static values, so any code can change them at runtime.
     */
    public static int FLAG_1 = 1;
    public static int FLAG_2 = 2;
    public static int FLAG_4 = 4;
}
