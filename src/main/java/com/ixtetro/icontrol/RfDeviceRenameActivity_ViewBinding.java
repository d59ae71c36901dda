/*
 * Connects RfDeviceRenameActivity's view fields to the layout under source and routes clicks on
 * the left and right header buttons to its onClick. The constructor looks up each required view by
 * id, casts it to the field's type, and keeps the two clickable views so unbind can detach their
 * listeners. unbind clears every field and both listeners, and it can succeed only once.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class RfDeviceRenameActivity_ViewBinding implements Unbinder {
    private RfDeviceRenameActivity target;

    /**
     * Clickable views are kept only so unbind can remove the listeners set on them.
     */
    private View view2131298121;
    private View view2131298128;

    public RfDeviceRenameActivity_ViewBinding(final RfDeviceRenameActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing under source, and the text names the field
        // and method for that error.
        view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onClick'");
        target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
        view2131298121 = view;
        view.setOnClickListener(new RfDeviceRenameActivity_ViewBinding$1(this, target));
        target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
        target.imgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtn_right, "field 'imgbtnRight'", ImageButton.class);
        // The txtbtn_right view is stored in the field named txtUnregister.
        target.txtUnregister = Utils.findRequiredViewAsType(source, R.id.txtbtn_right, "field 'txtUnregister'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn' and method 'onClick'");
        target.rlayoutRightBtn = Utils.castView(view, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
        view2131298128 = view;
        view.setOnClickListener(new RfDeviceRenameActivity_ViewBinding$2(this, target));
        target.editviewRemark = Utils.findRequiredViewAsType(source, R.id.editview_remark, "field 'editviewRemark'", EditText.class);
        target.activityRfDeviceRename = Utils.findRequiredViewAsType(source, R.id.activity_rf_device_rename, "field 'activityRfDeviceRename'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RfDeviceRenameActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of touching
        // views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlayoutLeftBtn = null;
        target.txtviewTitle = null;
        target.imgbtnRight = null;
        target.txtUnregister = null;
        target.rlayoutRightBtn = null;
        target.editviewRemark = null;
        target.activityRfDeviceRename = null;

        view2131298121.setOnClickListener(null);
        view2131298121 = null;
        view2131298128.setOnClickListener(null);
        view2131298128 = null;
    }
}
