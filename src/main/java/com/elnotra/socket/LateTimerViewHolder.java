/*
 * Caches one timer row's views as package-private fields that are set and read directly.
 */
package com.elnotra.socket;

import android.widget.TextView;
import android.widget.ToggleButton;

/**
 * Views of an infrared-key timer row.
 */
class LateTimerViewHolder
{
    TextView timeText;
    TextView repeatText;
    ToggleButton enableToggle;
}
