/*
 * Finds the banner layout in a NoSightHear row and stores it on the holder; unbind drops that
 * reference and may run only once per binding.
 */
package com.ixtetro.icontrol.health;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class IxtetroHealthAdapter$NoSightHearViewHolder_ViewBinding implements Unbinder {
    private IxtetroHealthAdapter$NoSightHearViewHolder target;

    public IxtetroHealthAdapter$NoSightHearViewHolder_ViewBinding(IxtetroHealthAdapter$NoSightHearViewHolder target, View source) {
        this.target = target;

        // Throws if the row view has no view with this id, or if that view is not a
        // RelativeLayout.
        target.llayout_no_sighthear = Utils.findRequiredViewAsType(source, R.id.llayout_no_sighthear, "field 'llayout_no_sighthear'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        IxtetroHealthAdapter$NoSightHearViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llayout_no_sighthear = null;
    }
}
