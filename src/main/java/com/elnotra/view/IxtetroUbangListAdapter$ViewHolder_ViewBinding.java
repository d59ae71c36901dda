/*
 * Fills and clears the view fields of the device list row holder. The constructor finds each view
 * by id in the source view and casts it to the field's type, and unbind nulls all six fields. A
 * binding can be cleared only once.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class IxtetroUbangListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; the null value is what marks the binding as
     * cleared.
     */
    private IxtetroUbangListAdapter$ViewHolder target;

    public IxtetroUbangListAdapter$ViewHolder_ViewBinding(IxtetroUbangListAdapter$ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // quoted text names the field in that error message.
        target.img_item_machine_superremote = Utils.findRequiredViewAsType(source, R.id.img_item_machine_superremote, "field 'img_item_machine_superremote'", ImageView.class);
        target.txt_item_superremote_name = Utils.findRequiredViewAsType(source, R.id.txt_item_superremote_name, "field 'txt_item_superremote_name'", TextView.class);
        target.layout_remove_del = Utils.findRequiredViewAsType(source, R.id.layout_remove_del, "field 'layout_remove_del'", RelativeLayout.class);
        target.img_remove_del = Utils.findRequiredViewAsType(source, R.id.img_remove_del, "field 'img_remove_del'", ImageView.class);
        target.txt_remove_del = Utils.findRequiredViewAsType(source, R.id.txt_remove_del, "field 'txt_remove_del'", TextView.class);
        target.textOwnerName = Utils.findRequiredViewAsType(source, R.id.text_owner_name, "field 'textOwnerName'", TextView.class);
    }

    @Override
    public void unbind() {
        // The holder is copied to a local and the field is nulled before the views are released,
        // so a second unbind call hits the null check and throws instead of running twice.
        IxtetroUbangListAdapter$ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the holder's references to the row's views.
        target.img_item_machine_superremote = null;
        target.txt_item_superremote_name = null;
        target.layout_remove_del = null;
        target.img_remove_del = null;
        target.txt_remove_del = null;
        target.textOwnerName = null;
    }
}
