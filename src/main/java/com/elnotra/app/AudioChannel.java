/*
 * Maps each channel to the int that is stored for it and back again; fromValue returns LEFT only
 * for 1, so 0, 2 or -1 all give RIGHT.
 */
package com.elnotra.app;

/**
 * The audio channel the audio IR emitter is driven through; LEFT means the channels are
 * reversed.
 */
public enum AudioChannel {
    RIGHT(0),
    LEFT(1);

    private final int value;

    AudioChannel(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** Unknown values read as RIGHT, the default. */
    public static AudioChannel fromValue(int value) {
        return value == LEFT.value ? LEFT : RIGHT;
    }
}
