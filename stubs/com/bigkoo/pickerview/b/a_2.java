/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not on Maven Central) under the
 * obfuscated names the code calls it by: the custom layout listener (CustomListener), handed the
 * picker's layout once it is inflated.
 */
package com.bigkoo.pickerview.b;

import android.view.View;

public interface a_2 {
    void aZ(View v);
}
