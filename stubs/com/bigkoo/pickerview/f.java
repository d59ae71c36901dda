/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not on Maven Central) under the
 * obfuscated names the code calls it by: the time listener (OnTimeSelectListener), told the picked date.
 */
package com.bigkoo.pickerview;

import android.view.View;

import java.util.Date;

public interface f {
    void a(Date date, View v);
}
