/*
 * Holds the icon, the name text and the delete controls of one group row, where the delete area is
 * a layout around an image and a text. Binding goes through ButterKnife, so each id must exist in
 * the inflated row.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.igenhao.wlokky.R;

/**
 * Holds one IxtetroSuperRemoteListAdapter row's views. The constructor fills all five of them.
 */
class IxtetroSuperRemoteListAdapter$ViewHolder {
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

    IxtetroSuperRemoteListAdapter$ViewHolder(View rootView) {
        ButterKnife.bind(this, rootView);
    }
}
