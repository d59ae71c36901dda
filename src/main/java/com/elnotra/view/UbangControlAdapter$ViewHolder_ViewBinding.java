/*
 * Binds the image, text and layout views of UbangControlAdapter.ViewHolder by id from a row view,
 * and clears them again in unbind.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class UbangControlAdapter$ViewHolder_ViewBinding implements Unbinder {
    private UbangControlAdapter.ViewHolder target;

    public UbangControlAdapter$ViewHolder_ViewBinding(UbangControlAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup is required: a missing view or one of another class makes it throw, naming
        // the field in the message.
        target.mImgControl = Utils.findRequiredViewAsType(source, R.id.img_control, "field 'mImgControl'", ImageView.class);
        target.mTxtControl = Utils.findRequiredViewAsType(source, R.id.txt_control, "field 'mTxtControl'", TextView.class);
        target.mLayoutControl = Utils.findRequiredViewAsType(source, R.id.layout_control, "field 'mLayoutControl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        UbangControlAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgControl = null;
        target.mTxtControl = null;
        target.mLayoutControl = null;
    }
}
