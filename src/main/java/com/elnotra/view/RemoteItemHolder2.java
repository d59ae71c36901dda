package com.elnotra.view;

import android.widget.TextView;
import android.widget.ToggleButton;

import com.elnotra.socket.WifiPlugTimerAdapter;

/**
 * View cache for one WifiPlugTimerAdapter row. It holds name, serial, author, download count and
 * toggle views.
 */
public final class RemoteItemHolder2 {

    public TextView nameText;
    public TextView serialText;
    public TextView authorText;
    public TextView downloadCountText;
    public ToggleButton enableToggle;

    final WifiPlugTimerAdapter owner;

    public RemoteItemHolder2(WifiPlugTimerAdapter owner) {
        this.owner = owner;

    }
}
