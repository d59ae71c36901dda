/*
 * Binds the six views of an RF device list row by id when constructed and releases them on unbind.
 * Each lookup checks both that the id exists under source and that the view has the expected
 * class. A layout change that drops or retypes any of these ids therefore fails as soon as a row
 * is created.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class IxtetroRfDevicesListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null first, so a repeated call throws.
     */
    private IxtetroRfDevicesListAdapter$ViewHolder target;

    public IxtetroRfDevicesListAdapter$ViewHolder_ViewBinding(IxtetroRfDevicesListAdapter$ViewHolder target, View source) {
        this.target = target;

        // The quoted field name is used only in the exception message when a lookup fails.
        target.img_item_machine_superremote = Utils.findRequiredViewAsType(source, R.id.img_item_machine_superremote, "field 'img_item_machine_superremote'", ImageView.class);
        target.txt_item_superremote_name = Utils.findRequiredViewAsType(source, R.id.txt_item_superremote_name, "field 'txt_item_superremote_name'", TextView.class);
        target.layout_remove_del = Utils.findRequiredViewAsType(source, R.id.layout_remove_del, "field 'layout_remove_del'", RelativeLayout.class);
        target.img_remove_del = Utils.findRequiredViewAsType(source, R.id.img_remove_del, "field 'img_remove_del'", ImageView.class);
        target.txt_remove_del = Utils.findRequiredViewAsType(source, R.id.txt_remove_del, "field 'txt_remove_del'", TextView.class);
        target.textOwnerName = Utils.findRequiredViewAsType(source, R.id.text_owner_name, "field 'textOwnerName'", TextView.class);
    }

    @Override
    public void unbind() {
        IxtetroRfDevicesListAdapter$ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the holder's references to the row views.
        target.img_item_machine_superremote = null;
        target.txt_item_superremote_name = null;
        target.layout_remove_del = null;
        target.img_remove_del = null;
        target.txt_remove_del = null;
        target.textOwnerName = null;
    }
}
