package com.ixtetro.callback;

/**
 * The timestamp is a primitive long, so null cannot signal absence.
 */
public interface TimestampCallback {
    void onTimestamp(int resultCode, long timestamp);
}
