/*
 * Single callback receiving the new boolean value whenever a flag changes.
 */
package com.elnotra.dev;

public interface FlagListener {

    public void onFlagChanged(boolean flag);
}
