/*
 * Holds the same three views as LateTimerViewHolder, kept as a separate type for power timer rows.
 */
package com.elnotra.socket;

import android.widget.TextView;
import android.widget.ToggleButton;

/**
 * Views of a power timer row.
 */
class PowerTimerViewHolder
{
    TextView timeText;
    TextView repeatText;
    ToggleButton enableToggle;
}
