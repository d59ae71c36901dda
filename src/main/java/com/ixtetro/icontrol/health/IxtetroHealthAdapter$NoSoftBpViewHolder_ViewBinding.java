/*
 * Looks up the red dot and the banner layout in a NoSoftBp row and assigns them to the holder in
 * that order; unbind nulls both so the holder no longer keeps the views.
 */
package com.ixtetro.icontrol.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class IxtetroHealthAdapter$NoSoftBpViewHolder_ViewBinding implements Unbinder {
    private IxtetroHealthAdapter$NoSoftBpViewHolder target;

    public IxtetroHealthAdapter$NoSoftBpViewHolder_ViewBinding(IxtetroHealthAdapter$NoSoftBpViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another class, so a layout that
        // lacks either view fails when the holder is built.
        target.mImgViewRedDot = Utils.findRequiredViewAsType(source, R.id.imgViewRedDot, "field 'mImgViewRedDot'", ImageView.class);
        target.mLlayoutNoSoftBp = Utils.findRequiredViewAsType(source, R.id.llayout_no_soft_bp, "field 'mLlayoutNoSoftBp'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        IxtetroHealthAdapter$NoSoftBpViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgViewRedDot = null;
        target.mLlayoutNoSoftBp = null;
    }
}
