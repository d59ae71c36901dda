/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not on Maven Central) under the
 * obfuscated names the code calls it by: the options listener (OnOptionsSelectListener), told the picked
 * indices when the picker hands its data back.
 */
package com.bigkoo.pickerview;

import android.view.View;

public interface c_2 {
    void a(int options1, int options2, int options3, View v);
}
