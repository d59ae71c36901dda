/*
 * Single callback taking a key view; RemoteKeyView stores one.
 */
package com.elnotra.view.remotelayout;

public interface OnKeyDropListener {
    void onKeyDropped(RemoteKeyView key);
}
