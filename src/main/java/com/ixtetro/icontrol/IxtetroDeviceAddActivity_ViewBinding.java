/*
 * Binds five views from the inflated layout into the activity's fields and routes clicks on the
 * left title-bar button to activity.onClick through LeftBtnClickListener. unbind reverses this by
 * clearing the fields and detaching the listener. It throws if called a second time.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class IxtetroDeviceAddActivity_ViewBinding implements Unbinder {
    private IxtetroDeviceAddActivity target;

    /**
     * Kept so unbind can remove the click listener from this exact view.
     */
    private View leftBtnView;

    public IxtetroDeviceAddActivity_ViewBinding(IxtetroDeviceAddActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onClick'");
        target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
        leftBtnView = view;
        view.setOnClickListener(new LeftBtnClickListener(this, target));
        target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
        target.rlayoutRightBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
        target.mImgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtn_right, "field 'mImgbtnRight'", ImageButton.class);
        target.mTxtQuit = Utils.findRequiredViewAsType(source, R.id.txtbtn_right, "field 'mTxtQuit'", TextView.class);
    }

    @Override
    public void unbind() {
        IxtetroDeviceAddActivity target = this.target;
        // target is nulled right after this check, so a repeated unbind reaches the exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlayoutLeftBtn = null;
        target.txtviewTitle = null;
        target.rlayoutRightBtn = null;
        target.mImgbtnRight = null;
        target.mTxtQuit = null;

        leftBtnView.setOnClickListener(null);
        leftBtnView = null;
    }

}
