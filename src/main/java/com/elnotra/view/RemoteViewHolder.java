package com.elnotra.view;

import android.widget.TextView;

/**
 * Name view of one remote row, stored as the row's tag.
 */
class RemoteViewHolder {
    TextView textView;
}
