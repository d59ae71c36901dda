/*
 * Fills and clears the four view fields of the recover row holder. The constructor finds and casts
 * each view in the source view, and unbind nulls the fields. A second unbind call throws.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class IxtetroUbangRFSwitchRecoverAdapter$RFSwitchViewHolder_ViewBinding implements Unbinder {
    
    private IxtetroUbangRFSwitchRecoverAdapter$RFSwitchViewHolder target;

    public IxtetroUbangRFSwitchRecoverAdapter$RFSwitchViewHolder_ViewBinding(IxtetroUbangRFSwitchRecoverAdapter$RFSwitchViewHolder target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type. The quoted field name appears
        // in that error.
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
        target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
        target.btnRecover = Utils.findRequiredViewAsType(source, R.id.btn_recover, "field 'btnRecover'", Button.class);
    }

    @Override
    public void unbind() {
        IxtetroUbangRFSwitchRecoverAdapter$RFSwitchViewHolder target = this.target;
        // The null target marks an already cleared binding. The field is nulled before the views
        // are released so that repeated calls fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the holder's references to the row's views.
        target.imgIcon = null;
        target.textName = null;
        target.textDate = null;
        target.btnRecover = null;
    }
}
