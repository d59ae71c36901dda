/*
 * Connects a SmartConditionsAdapter.ViewHolder's six view fields to the views of an inflated
 * condition row, and later disconnects them. The constructor looks each view up by id in the
 * source view and casts it to the field's type; unbind clears the fields again. It is reached
 * through ButterKnife.bind in the ViewHolder constructor.
 */
package com.ixtetro.smartscene.trigger;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class SmartConditionsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SmartConditionsAdapter.ViewHolder target;

    public SmartConditionsAdapter$ViewHolder_ViewBinding(SmartConditionsAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the quoted field if the id is missing
        // or the view has another type, so the row layout must contain all six ids.
        target.imgConditionMode = Utils.findRequiredViewAsType(source, R.id.img_condition_mode, "field 'imgConditionMode'", ImageView.class);
        target.textDeviceNum = Utils.findRequiredViewAsType(source, R.id.text_device_num, "field 'textDeviceNum'", TextView.class);
        target.btnManual = Utils.findRequiredViewAsType(source, R.id.btn_manual, "field 'btnManual'", Button.class);
        target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
        target.textConditionName = Utils.findRequiredViewAsType(source, R.id.text_condition_name, "field 'textConditionName'", TextView.class);
        target.rlayoutCondition = Utils.findRequiredViewAsType(source, R.id.rlayout_condition, "field 'rlayoutCondition'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SmartConditionsAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgConditionMode = null;
        target.textDeviceNum = null;
        target.btnManual = null;
        target.imgRight = null;
        target.textConditionName = null;
        target.rlayoutCondition = null;
    }
}
