/*
 * Holds a row's TextView for StringArrayAdapter; it is kept in the row's tag.
 */
package com.elnotra.view.fragment;

import android.widget.TextView;

class ViewHolder {
    TextView textView;
}
