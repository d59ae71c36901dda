/*
 * Caches the icon, name and warning-count views of one sensor grid cell; the constructor binds
 * them through ButterKnife, which fails if any id is missing from the view.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.igenhao.wlokky.R;

class IxtetroEdaRfDevicesAdapter$ViewHolder {
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_message)
    TextView textMessage;

    IxtetroEdaRfDevicesAdapter$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
