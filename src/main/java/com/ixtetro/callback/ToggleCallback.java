/*
 * Delivers a result code and a boolean saying whether something is enabled.
 */
package com.ixtetro.callback;

public interface ToggleCallback {
    void onToggle(int resultCode, boolean enabled);
}
