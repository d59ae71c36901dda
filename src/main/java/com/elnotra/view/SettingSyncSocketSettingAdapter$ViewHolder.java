/*
 * Holds the views of one socket row: a state icon, the name, and the three text views that receive
 * the power, USB and Wi-Fi strings. The constructor has ButterKnife bind them from the row view.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.igenhao.wlokky.R;

class SettingSyncSocketSettingAdapter$ViewHolder {
    @BindView(R.id.img_state)
    ImageView imgState;
    @BindView(R.id.text_socket_name)
    TextView textSocketName;
    @BindView(R.id.txtview_setting_sync_item_socket_power)
    TextView txtviewSettingSyncItemSocketPower;
    @BindView(R.id.txtview_setting_sync_item_socket_usb)
    TextView txtviewSettingSyncItemSocketUsb;
    @BindView(R.id.txtview_setting_sync_item_socket_wifi)
    TextView txtviewSettingSyncItemSocketWifi;

    SettingSyncSocketSettingAdapter$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
