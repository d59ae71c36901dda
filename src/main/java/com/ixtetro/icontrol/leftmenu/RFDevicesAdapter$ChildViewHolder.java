/*
 * Holds the views of one RF device row so the adapter can restyle a recycled row without searching
 * its layout again.
 */
package com.ixtetro.icontrol.leftmenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.igenhao.wlokky.R;

class RFDevicesAdapter$ChildViewHolder {
    @BindView(R.id.text_owner_name)
    TextView textOwnerName;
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

    /**
     * Binding runs at construction, so the annotated fields are filled once the holder exists, and
     * the adapter keeps it as the row's tag.
     */
    RFDevicesAdapter$ChildViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
