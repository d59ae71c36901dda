/*
 * Holds the icon, name, owner-name and delete-control views of one RF device list row; the delete
 * area contains an icon and a text that the adapter swaps between. The constructor binds them all
 * through ButterKnife.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.igenhao.wlokky.R;

class IxtetroRfDevicesListAdapter$ViewHolder {
    @BindView(R.id.img_item_machine_superremote)
    ImageView img_item_machine_superremote;

    @BindView(R.id.txt_item_superremote_name)
    TextView txt_item_superremote_name;

    @BindView(R.id.layout_remove_del)
    RelativeLayout layout_remove_del;

    @BindView(R.id.img_remove_del)
    ImageView img_remove_del;

    @BindView(R.id.txt_remove_del)
    TextView txt_remove_del;

    @BindView(R.id.text_owner_name)
    TextView textOwnerName;
    
    IxtetroRfDevicesListAdapter$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
