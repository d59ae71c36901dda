/*
 * ButterKnife binding for StatusBarBgSelectActivity: the constructor fills the activity's
 * annotated view fields from the given root view, and unbind sets them back to null. Each binding
 * can be unbound only once.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class StatusBarBgSelectActivity_ViewBinding implements Unbinder {
    private StatusBarBgSelectActivity target;

    public StatusBarBgSelectActivity_ViewBinding(StatusBarBgSelectActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view is not
        // of the expected class, so a mismatched layout fails here rather than later as a null
        // view.
        target.mRlayoutLeftBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_left_btn, "field 'mRlayoutLeftBtn'", RelativeLayout.class);
        target.mTxtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'mTxtviewTitle'", TextView.class);
        target.mRbAuto = Utils.findRequiredViewAsType(source, R.id.rb_auto, "field 'mRbAuto'", RadioButton.class);
        target.mLayoutBgAuto = Utils.findRequiredViewAsType(source, R.id.layout_bg_auto, "field 'mLayoutBgAuto'", RelativeLayout.class);
        target.mRbWhite = Utils.findRequiredViewAsType(source, R.id.rb_white, "field 'mRbWhite'", RadioButton.class);
        target.mLayoutBgWhite = Utils.findRequiredViewAsType(source, R.id.layout_bg_white, "field 'mLayoutBgWhite'", RelativeLayout.class);
        target.mRbBlack = Utils.findRequiredViewAsType(source, R.id.rb_black, "field 'mRbBlack'", RadioButton.class);
        target.mLayoutBgBlack = Utils.findRequiredViewAsType(source, R.id.layout_bg_black, "field 'mLayoutBgBlack'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        StatusBarBgSelectActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw, and nulling the fields
        // drops the activity's references to the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlayoutLeftBtn = null;
        target.mTxtviewTitle = null;
        target.mRbAuto = null;
        target.mLayoutBgAuto = null;
        target.mRbWhite = null;
        target.mLayoutBgWhite = null;
        target.mRbBlack = null;
        target.mLayoutBgBlack = null;
    }
}
