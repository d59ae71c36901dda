/*
 * Holds the views of one selectable remote row (radio button, title texts, key layout and key
 * views) with its owning EpgSelectRemoteActivity, so a row is filled without repeated lookups.
 */
package com.ixtetro.icontrol;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnotra.view.remotelayout.TestKeyView;

import java.util.List;

class EpgSelectRemoteViewHolder {
    final EpgSelectRemoteActivity activity;

    List<TestKeyView> testKeyViews;
    RadioButton selectRadio;
    LinearLayout keysLayout;
    TextView titleText;
    TextView subtitleText;
    RelativeLayout itemLayout;
    EpgSelectRemoteViewHolder(EpgSelectRemoteActivity activity) {
        this.activity = activity;
    }
}
