/*
 * Callback interface with one method that receives the new edit-mode flag.
 */
package com.elnotra.view;

/**
 * Called only when edit mode actually changes, with the new value.
 */
public interface EditModeChangeListener {
    void onEditModeChanged(boolean isEdit);
}
