/*
 * Keeps a row's title text and icon view together with the PersonalAdAdapter passed to its
 * constructor.
 */
package com.elnotra.view.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class ItemHolder {
    final PersonalAdAdapter owner;
    TextView titleText;
    ImageView iconView;

    ItemHolder(PersonalAdAdapter owner) {
        this.owner = owner;
    }
}
