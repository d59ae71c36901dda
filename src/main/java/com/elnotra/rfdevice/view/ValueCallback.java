package com.elnotra.rfdevice.view;

/**
 * Two callbacks for one value, given either as text or as an int.
 */
public interface ValueCallback {

    void onValueText(String text);
    void onValueInt(int value);

}
