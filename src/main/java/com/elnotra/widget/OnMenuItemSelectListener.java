/*
 * Callback handing over the picked RemoteMenuAction; ControllerMenuPopup calls it after
 * dismissing.
 */
package com.elnotra.widget;

public interface OnMenuItemSelectListener {
    void onItemSelected(RemoteMenuAction action);
}
