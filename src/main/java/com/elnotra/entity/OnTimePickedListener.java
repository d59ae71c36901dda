/*
 * Callback that receives the hour, minute and second chosen in a picker.
 */
package com.elnotra.entity;

public interface OnTimePickedListener {

    void onTimePicked(String hour, String minute,String second);
}
