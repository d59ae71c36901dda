/*
 * Pairs each docking side with a stable int code, LEFT 0 and RIGHT 1, so a side can be stored as a
 * number and read back.
 */
package com.elnotra.app;

public enum DockSide {
    LEFT(0),
    RIGHT(1);

    private final int value;

    DockSide(int value) {
        this.value = value;
    }

    public static DockSide fromValue(int mValue) {
        DockSide dockSide;
        switch (mValue) {
            case 0:
                dockSide = LEFT;
                break;
            case 1:
                dockSide = RIGHT;
                break;
            // Any unknown code, such as 2 or -1, falls back to LEFT.
            default:
                dockSide = LEFT;
        }

        return dockSide;
    }

    public int value() {
        return value;
    }
}
