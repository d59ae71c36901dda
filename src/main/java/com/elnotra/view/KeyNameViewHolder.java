/*
 * Lets getView reuse a row's name TextView without repeated findViewById lookups.
 */
package com.elnotra.view;

import android.widget.TextView;

/**
 * Name view of one key row, stored as the row's tag.
 */
class KeyNameViewHolder {
    TextView textView;
}
