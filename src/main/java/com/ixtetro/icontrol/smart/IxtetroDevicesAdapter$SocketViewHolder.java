/*
 * Holds the views of one socket row: a name and tappable title, power and usb toggles with their
 * surrounding layouts, a remote area, the state panels, a refresh button and area, and a progress
 * bar. ButterKnife fills all fields from the row view in the constructor.
 */
package com.ixtetro.icontrol.smart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.igenhao.wlokky.R;

class IxtetroDevicesAdapter$SocketViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.text_socket_name)
    TextView textSocketName;
    @BindView(R.id.rlayout_title)
    RelativeLayout rlayoutTitle;
    /**
     * bindSocketViewHolder sets this toggle's checked state, enabled flag and background from the
     * plug's power value.
     */
    @BindView(R.id.toggle_power)
    ToggleButton togglePower;
    @BindView(R.id.rlayout_power)
    RelativeLayout rlayoutPower;
    @BindView(R.id.toggle_usb)
    ToggleButton toggleUsb;
    @BindView(R.id.rlayout_usb)
    RelativeLayout rlayoutUsb;
    @BindView(R.id.rlayout_remote)
    RelativeLayout rlayoutRemote;
    @BindView(R.id.rlayout_state)
    RelativeLayout rlayoutState;
    @BindView(R.id.rlayout_ing)
    RelativeLayout rlayoutIng;
    @BindView(R.id.rlayout_not)
    RelativeLayout rlayoutNone;
    @BindView(R.id.btn_refresh)
    Button btnRefresh;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar;
    @BindView(R.id.rlayout_refresh)
    RelativeLayout rlayout_refresh;

    IxtetroDevicesAdapter$SocketViewHolder(View view) {
        super(view);
        // Fails at creation if the row layout lacks any annotated id.
        ButterKnife.bind(this, view);
    }
}
