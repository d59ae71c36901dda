/*
 * Fills and clears the view fields of an RF device row holder. The constructor looks each view up
 * by id in the row and assigns it. unbind drops the holder and nulls every field the constructor
 * set.
 */
package com.ixtetro.icontrol.leftmenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class RFDevicesAdapter$ChildViewHolder_ViewBinding implements Unbinder {

    private RFDevicesAdapter$ChildViewHolder holder;

    public RFDevicesAdapter$ChildViewHolder_ViewBinding(RFDevicesAdapter$ChildViewHolder holder, View source) {
        this.holder = holder;
        // Each lookup fails when the row has no view with that id, or the view has another type.
        // The quoted text names the field in that error.
        holder.img_item_machine_superremote = Utils.findRequiredViewAsType(source, R.id.img_item_machine_superremote, "field 'img_item_machine_superremote'", ImageView.class);
        holder.txt_item_superremote_name = Utils.findRequiredViewAsType(source, R.id.txt_item_superremote_name, "field 'txt_item_superremote_name'", TextView.class);
        holder.layout_remove_del = Utils.findRequiredViewAsType(source, R.id.layout_remove_del, "field 'layout_remove_del'", RelativeLayout.class);
        holder.img_remove_del = Utils.findRequiredViewAsType(source, R.id.img_remove_del, "field 'img_remove_del'", ImageView.class);
        holder.txt_remove_del = Utils.findRequiredViewAsType(source, R.id.txt_remove_del, "field 'txt_remove_del'", TextView.class);
        holder.textOwnerName = Utils.findRequiredViewAsType(source, R.id.text_owner_name, "field 'textOwnerName'", TextView.class);
    }

    @Override
    public void unbind() {
        RFDevicesAdapter$ChildViewHolder holder = this.holder;
        // The holder is read into a local and its field nulled first, so a second unbind throws
        // rather than repeating.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.img_item_machine_superremote = null;
        holder.txt_item_superremote_name = null;
        holder.layout_remove_del = null;
        holder.img_remove_del = null;
        holder.txt_remove_del = null;
        holder.textOwnerName = null;
    }
}
