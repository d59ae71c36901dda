package com.elnotra.view;

import android.widget.TextView;
import android.widget.ToggleButton;

/**
 * View cache for one TimerTaskAdapter row. It holds name, serial, author, download count and
 * toggle views.
 */
public final class RemoteItemHolder2 {

    public TextView nameText;
    public TextView serialText;
    public TextView authorText;
    public TextView downloadCountText;
    public ToggleButton enableToggle;

    final TimerTaskAdapter owner;

    public RemoteItemHolder2(TimerTaskAdapter owner) {
        this.owner = owner;

    }
}
