/*
 * Callback that passes along a changed CharSequence value.
 */
package com.elnotra.widget;

public interface OnCharSequenceListener {
    void onCharSequenceChanged(CharSequence value);
}
