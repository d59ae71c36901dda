/*
 * Callback interface with one method for reacting to a back press.
 */
package com.elnotra.view;

public interface OnBackPressedListener {
    void onBackPressed();
}
