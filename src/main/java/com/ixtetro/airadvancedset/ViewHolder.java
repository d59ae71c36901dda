/*
 * Keeps a spinner row's text view, stored as its tag so recycled rows skip lookups.
 */
package com.ixtetro.airadvancedset;

import android.widget.TextView;

public final class ViewHolder
{

    public TextView textView;

    final DropDownSpinnerAdapter adapter;

    public ViewHolder(DropDownSpinnerAdapter adapter)
    {
	this.adapter = adapter;
    }

}
