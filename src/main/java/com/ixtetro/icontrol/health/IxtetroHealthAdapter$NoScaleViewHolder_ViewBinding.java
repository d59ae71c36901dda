/*
 * Looks up the banner layout inside a NoScale row view and stores it on the holder; unbind later
 * clears that reference. ButterKnife.bind in the holder's constructor runs this constructor.
 */
package com.ixtetro.icontrol.health;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class IxtetroHealthAdapter$NoScaleViewHolder_ViewBinding implements Unbinder {
    private IxtetroHealthAdapter$NoScaleViewHolder target;

    public IxtetroHealthAdapter$NoScaleViewHolder_ViewBinding(IxtetroHealthAdapter$NoScaleViewHolder target, View source) {
        this.target = target;

        target.mLlayoutNoScale = Utils.findRequiredViewAsType(source, R.id.llayout_no_scale, "field 'mLlayoutNoScale'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        IxtetroHealthAdapter$NoScaleViewHolder target = this.target;
        // A second unbind fails here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlayoutNoScale = null;
    }
}
