/*
 * RfLightCatchDialog calls onCancel when its left title button is pressed.
 */
package com.elnotra.view;

public interface RfCatchCallback {

    void onCancel();
}
