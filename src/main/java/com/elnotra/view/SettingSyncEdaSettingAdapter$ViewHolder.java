/*
 * Holds the state icon, date text and name text of one row in the synchronisation list, and the
 * constructor has ButterKnife bind these fields from the row view.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.igenhao.wlokky.R;

class SettingSyncEdaSettingAdapter$ViewHolder {
    @BindView(R.id.img_state)
    ImageView imgState;
    @BindView(R.id.text_date)
    TextView textDate;
    @BindView(R.id.text_eda_name)
    TextView textEdaName;

    SettingSyncEdaSettingAdapter$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
