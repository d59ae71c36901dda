/*
 * Callback a host uses to learn which add-key step fragment is showing.
 */
package com.elnotra.view.fragment;

import android.support.v4.app.Fragment;

public interface OnAddKeyStateChangedListener {
    void onStateChanged(Fragment fragment);
}
