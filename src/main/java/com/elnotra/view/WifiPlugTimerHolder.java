package com.elnotra.view;

import android.widget.TextView;
import android.widget.ToggleButton;

import com.elnotra.socket.WifiPlugTimerAdapter;

/**
 * View cache for one WifiPlugTimerAdapter row. It holds name, serial, author, download count and
 * toggle views.
 */
public final class WifiPlugTimerHolder {

    public TextView nameText;
    public TextView serialText;
    public TextView authorText;
    public TextView downloadCountText;
    public ToggleButton enableToggle;

    final WifiPlugTimerAdapter owner;

    public WifiPlugTimerHolder(WifiPlugTimerAdapter owner) {
        this.owner = owner;

    }
}
