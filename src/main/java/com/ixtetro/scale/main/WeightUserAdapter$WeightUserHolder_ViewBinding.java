/*
 * Binds the portrait image and item layout of one WeightUserHolder row to its fields. Both ids are
 * required, so a row layout without them makes the lookup throw. unbind nulls the two fields and
 * throws if it is called a second time.
 */
package com.ixtetro.scale.main;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotra.widget.CircleImageView;
import com.igenhao.wlokky.R;

public class WeightUserAdapter$WeightUserHolder_ViewBinding implements Unbinder {
    private WeightUserAdapter.WeightUserHolder target;

    public WeightUserAdapter$WeightUserHolder_ViewBinding(WeightUserAdapter.WeightUserHolder target, View source) {
        this.target = target;

        target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", CircleImageView.class);
        target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WeightUserAdapter.WeightUserHolder target = this.target;
        // The target is cleared before its fields, so any repeat call sees null here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgUser = null;
        target.llItem = null;
    }
}
