/*
 * Public holder with the same title, six tile layouts and "more" link as the adapter's row holder,
 * and no behavior of its own.
 */
package com.elnotra.view;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class VideoRowViewHolder {
	
    public TextView titleText;
    public RelativeLayout video11Layout;
    public RelativeLayout video12Layout;
    public RelativeLayout video13Layout;
    public RelativeLayout video21Layout;
    public RelativeLayout video22Layout;
    public RelativeLayout video23Layout;
    public RelativeLayout moreLayout;
}
