/*
 * Looks up the three views of a sensor grid cell by id and type when constructed, and clears them
 * on unbind, which may run only once.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class IxtetroEdaRfDevicesAdapter$ViewHolder_ViewBinding implements Unbinder {
    private IxtetroEdaRfDevicesAdapter$ViewHolder target;

    public IxtetroEdaRfDevicesAdapter$ViewHolder_ViewBinding(IxtetroEdaRfDevicesAdapter$ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view is of another class.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
        target.textMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        IxtetroEdaRfDevicesAdapter$ViewHolder target = this.target;
        // target is nulled before the fields are, so any second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.textName = null;
        target.textMessage = null;
    }
}
