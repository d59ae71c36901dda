/*
 * Caches one operator row's name label and radio button, plus a final reference to the
 * SelectEpgOperatorActivity that created it.
 */
package com.ixtetro.icontrol;

import android.widget.RadioButton;
import android.widget.TextView;

class OperatorViewHolder {
    TextView nameView;
    RadioButton radioButton;
    final SelectEpgOperatorActivity activity;


    OperatorViewHolder(SelectEpgOperatorActivity activity_in) {
        this.activity = activity_in;

    }
}
