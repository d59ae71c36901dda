/*
 * Single callback receiving a boolean success value when a state changes.
 */
package com.elnotra.dev;

public interface StateListener {
    public void onStateChanged(boolean success);
}
