/*
 * Callback that delivers a selected text string.
 */
package com.elnotra.widget;

public interface OnTextSelectListener {
    void onTextSelected(String text);
}
