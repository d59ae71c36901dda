/*
 * Passes a single boolean flag, with no result code alongside it.
 */
package com.ixtetro.callback;

public interface FlagCallback {
    void onFlag(boolean flag);
}
