/*
 * Lists three ways a programme airs, each with a number from 1 to 3 and a display name; toString
 * returns the display name, while name() still gives the constant's name.
 */
package com.elnotra.tv;

/**
 * How a programme airs, as its property list (pp, ", 1, 3," form) names it by value.
 */
public enum RepeatType {
    LIVE(1, "Live"), PREMIERE(2, "Premiere"), RERUN(3, "Rerun");

    private final int value;
    private final String name;

    RepeatType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name;
    }
}
