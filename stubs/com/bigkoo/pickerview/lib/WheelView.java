/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not on Maven Central) under the
 * library's own names: of its wheel view the code names only the wheel divider type
 * (WheelView.DividerType). This stand-in draws no dividers.
 */
package com.bigkoo.pickerview.lib;

public class WheelView {

    public enum DividerType {
        FILL, WRAP
    }
}
