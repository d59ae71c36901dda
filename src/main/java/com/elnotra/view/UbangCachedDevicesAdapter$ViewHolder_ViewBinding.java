/*
 * Fills and clears the image and name fields of the cached device row holder. Views are found and
 * cast by id, and unbind nulls them; a second unbind call throws.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class UbangCachedDevicesAdapter$ViewHolder_ViewBinding implements Unbinder {
    private UbangCachedDevicesAdapter$ViewHolder target;

    public UbangCachedDevicesAdapter$ViewHolder_ViewBinding(UbangCachedDevicesAdapter$ViewHolder target, View source) {
        this.target = target;

        // Throws if the id is missing or of another type. The quoted name labels that error.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    }

    @Override
    public void unbind() {
        UbangCachedDevicesAdapter$ViewHolder target = this.target;
        // A null target means unbind already ran. It is cleared first so that repeated calls
        // throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.textName = null;
    }
}
