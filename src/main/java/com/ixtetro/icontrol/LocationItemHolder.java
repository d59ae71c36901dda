/*
 * Holds the radio button and title view of one location list row, plus the activity that owns
 * them.
 */
package com.ixtetro.icontrol;

import android.widget.RadioButton;
import android.widget.TextView;

class LocationItemHolder {
    RadioButton selectRadio;
    TextView titleView;

    final LocationSelectActivity activity;

    LocationItemHolder(LocationSelectActivity activity) {
        this.activity = activity;
    }

}
