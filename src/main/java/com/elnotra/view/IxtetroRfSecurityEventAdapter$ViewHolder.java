/*
 * Caches the ten views of one security-event row, which both event list adapters fill from
 * getView. The constructor has ButterKnife bind this holder to the inflated row, so every
 * annotated id must exist in that row's layout.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.igenhao.wlokky.R;

/**
 * Holds one row's views so getView avoids repeated lookups. IxtetroSingleDeviceEventsAdapter also
 * uses it.
 */
class IxtetroRfSecurityEventAdapter$ViewHolder {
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

    IxtetroRfSecurityEventAdapter$ViewHolder(View view) {
        // Binding fails here if any annotated id is missing from the passed row or has a different
        // view type.
        ButterKnife.bind(this, view);
    }
}
