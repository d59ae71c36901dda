/*
 * Modes local, control and diy, each carrying a fixed int value.
 */
package com.elnotra.dev;

public enum DeviceMode {

    local(0),

    control(1),

    diy(2);


    private final int value;


    DeviceMode(int value) {
        this.value = value;
    }


}
