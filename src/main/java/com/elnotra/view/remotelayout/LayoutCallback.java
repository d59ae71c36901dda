/*
 * Implemented by the fan layout; FanKeyView calls removeKey from its drop handler.
 */
package com.elnotra.view.remotelayout;

/**
 * The fan layout as its single keys see it: a key dropped on the delete area leaves the layout.
 */
public interface LayoutCallback {
    void removeKey(FanKeyView keyView);
}
