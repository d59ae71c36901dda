/*
 * A plain holder of two strings, rom and device, with getters and setters and no checks; both
 * start as null.
 */
package com.elnotra.util;

/**
 * The IR driver picked on a Samsung phone, stored with the ROM it was picked under.
 */
public class SamsungDriverStub {

    private String rom;
    private String device;

    public String getRom() {
        return rom;
    }

    public void setRom(String rom) {
        this.rom = rom;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }
}
