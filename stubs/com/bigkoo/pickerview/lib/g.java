/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not on Maven Central) under the
 * obfuscated names the code calls it by: the wheel divider type (DividerType). This stand-in draws no
 * dividers.
 */
package com.bigkoo.pickerview.lib;

public enum g {
    FILL, WRAP
}
