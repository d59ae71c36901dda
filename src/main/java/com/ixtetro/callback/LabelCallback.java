package com.ixtetro.callback;

/**
 * Passes a label type together with its name.
 */
public interface LabelCallback {
    void onLabel(int labelType, String labelName);
}
