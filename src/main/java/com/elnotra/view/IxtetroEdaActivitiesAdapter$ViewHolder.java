/*
 * Holds direct references to the seven views of one activity-list row, so the adapter can refill a
 * recycled row without searching its view tree again.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.igenhao.wlokky.R;

class IxtetroEdaActivitiesAdapter$ViewHolder {
    @BindView(R.id.text_time)
    TextView textTime;
    @BindView(R.id.time_blue_circle)
    ImageView timeBlueCircle;
    @BindView(R.id.text_year)
    TextView textYear;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.whole_item)
    LinearLayout wholeItem;
    @BindView(R.id.view_line1)
    View view_line1;
    @BindView(R.id.content)
    TextView textContent;

    /**
     * ButterKnife.bind finds the class named after this one with _ViewBinding appended and runs
     * its constructor, which fills every field above from view.
     */
    IxtetroEdaActivitiesAdapter$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
