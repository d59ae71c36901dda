/*
 * Maps the repeat cycles to the integer codes 0, 1 and 2.
 */
package com.ixtetro.command.model;

import com.ixtetro.family.common.IJsonable;

public enum TimerCycle implements IJsonable {

    Once(0), Day(1), Week(2);


    int value;

    TimerCycle(int value) {
        this.value = value;
    }

    /**
     * Scans the constants in order; an unknown code such as 5 falls back to Once rather than
     * returning null.
     */
    public static TimerCycle getByValue(int value) {

        for (TimerCycle cycle : TimerCycle.values()) {
            if (cycle.getValue() == value) {
                return cycle;
            }
        }
        return Once;
    }

    public int getValue() {
        return value;
    }

}
