/*
 * Groups the ten views of an event row: three time texts, the content and device texts, the
 * timeline icon, two separator lines and two layouts, each tied to its id by a BindView
 * annotation. The field names must match the ones its ViewBinding assigns.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.igenhao.wlokky.R;

/**
 * Declares the same view ids as IxtetroRfSecurityEventAdapter$ViewHolder. Its fields are filled
 * only through its ViewBinding.
 */
class IxtetroSingleDeviceEventsAdapter$ViewHolder {
    @BindView(R.id.text_year)
    TextView textYear;
    @BindView(R.id.text_seconds)
    TextView textSeconds;
    @BindView(R.id.text_time)
    TextView textTime;
    @BindView(R.id.text_content)
    TextView textContent;
    @BindView(R.id.text_device)
    TextView textDevice;
    @BindView(R.id.time_blue_circle)
    ImageView timeBlueCircle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.view_line1)
    View view_line1;
    @BindView(R.id.whole_item)
    LinearLayout wholeItem;
    @BindView(R.id.content)
    RelativeLayout content;
}
