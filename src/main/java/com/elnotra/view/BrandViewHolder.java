/*
 * Pairs a public, caller-assigned TextView with the BrandSpinnerAdapter passed to its constructor.
 */
package com.elnotra.view;

import android.widget.TextView;

public final class BrandViewHolder {
    public TextView textView;
    final BrandSpinnerAdapter adapter;

    public BrandViewHolder(BrandSpinnerAdapter adapter) {
        this.adapter = adapter;
    }
}
