/*
 * Callback reporting a MyRadioGroup together with a checked-item id.
 */
package com.elnotra.widget;

public interface OnCheckedIdListener {
    void onCheckedChanged(MyRadioGroup v, int id);
}
