/*
 * Callback reporting a selected Uri to whoever implements it.
 */
package com.elnotra.view.fragment;

import android.net.Uri;

public interface OnUriSelectedListener {
    void onUriSelected(Uri uri);
}
