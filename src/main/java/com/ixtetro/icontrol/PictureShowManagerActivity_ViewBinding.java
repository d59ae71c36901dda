/*
 * ButterKnife binding for PictureShowManagerActivity. The constructor looks up each bound view in
 * the source view and assigns it to the activity's field, and the lookup fails if a view is
 * missing or of the wrong type. unbind clears these fields again.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotra.widget.HackyViewPager;
import com.igenhao.wlokky.R;

public class PictureShowManagerActivity_ViewBinding implements Unbinder {
    private PictureShowManagerActivity target;

    public PictureShowManagerActivity_ViewBinding(PictureShowManagerActivity target, View source) {
        this.target = target;

        target.rlayoutLeftBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
        target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
        target.rlayoutRightBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
        target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vpContainer, "field 'vpContainer'", HackyViewPager.class);
    }

    @Override
    public void unbind() {
        PictureShowManagerActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding stops holding the activity even though the
        // field clearing follows.
        this.target = null;

        target.rlayoutLeftBtn = null;
        target.txtviewTitle = null;
        target.rlayoutRightBtn = null;
        target.vpContainer = null;
    }
}
