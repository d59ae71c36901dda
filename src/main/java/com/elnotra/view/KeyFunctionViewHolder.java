/*
 * Holds the icon, name and check box of one row, so KeyFunctionAdapter can rebind a recycled row
 * without finding its views again.
 */
package com.elnotra.view;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class KeyFunctionViewHolder {
    public ImageView icon;
    public TextView name;
    public CheckBox checkBox;

    final KeyFunctionAdapter adapter;

    public KeyFunctionViewHolder(KeyFunctionAdapter adapter) {
        this.adapter = adapter;
    }
}
