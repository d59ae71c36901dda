/*
 * value() returns the number fixed in each constant's constructor, which does not depend on
 * declaration order.
 */
package com.elnotra.util;

/**
 * Which way a remote's keys are laid out; the value is what key positions store.
 */
public enum ScreenOrientation {
    vertical(0),
    horizontal(1);

    private final int value;

    ScreenOrientation(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
