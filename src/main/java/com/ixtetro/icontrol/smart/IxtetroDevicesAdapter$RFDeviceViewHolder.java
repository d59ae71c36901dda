/*
 * Holds the views of one row from the rf layout: an icon, a name, a tappable title, a nested list,
 * the state panels, a refresh button and area, and a progress bar. ButterKnife fills every
 * annotated field from the row view in the constructor, through the matching _ViewBinding class.
 */
package com.ixtetro.icontrol.smart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.igenhao.wlokky.R;

class IxtetroDevicesAdapter$RFDeviceViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.img_socket)
    ImageView imgSocket;
    @BindView(R.id.text_socket_name)
    TextView textSocketName;
    @BindView(R.id.rlayout_title)
    RelativeLayout rlayoutTitle;
    /**
     * Nested list that bindRfViewHolder gives a new four-column grid and a new IxtetroRFAdapter on
     * every bind.
     */
    @BindView(R.id.list_rf_devices)
    RecyclerView listRfDevices;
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

    IxtetroDevicesAdapter$RFDeviceViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
