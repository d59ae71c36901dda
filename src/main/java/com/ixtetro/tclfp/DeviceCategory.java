/*
 * Maps each device category to a fixed int code, readable through value().
 */
package com.ixtetro.tclfp;

public enum DeviceCategory {
    TV(1),
    AirCond(2),
    Fan(3),
    Projector(4),
    STB(5),
    DVD(6),
    Camera(7),
    IRSwitcher(8),
    Amplifier(9),
    IPTV(10),
    /**
     * Other uses -1 rather than continuing the 1 to 10 sequence, so codes are not ordinal-based
     * and must not be taken from ordinal().
     */
    Other(-1);

    private final int value;

    private DeviceCategory(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

}
