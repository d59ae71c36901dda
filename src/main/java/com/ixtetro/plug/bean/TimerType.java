/*
 * Timer kinds, each paired with a fixed int: Once 0, Day 1, Week 2.
 */
package com.ixtetro.plug.bean;

public enum TimerType {
    Once(0), Day(1), Week(2);

    int value;

    TimerType(int v) {
        value = v;
    }

    public int getValue() {
        return value;
    }
}
