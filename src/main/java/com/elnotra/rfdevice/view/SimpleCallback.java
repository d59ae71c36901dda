/*
 * Callback with one method that takes no arguments and returns nothing, for a single action.
 */
package com.elnotra.rfdevice.view;

public interface SimpleCallback {

    void onSimpleAction();
}
