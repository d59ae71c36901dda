/*
 * Callback interface with one method that takes no arguments and returns nothing.
 */
package com.elnotra.view;

/**
 * Told when an editable list leaves its edit mode.
 */
public interface OnEditFinishListener {
    void onEditFinish();
}
