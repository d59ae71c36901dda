/*
 * Assigns MultiAirAmountWindPickView's five bound fields from views found under source.
 * ButterKnife.bind(this) locates this class by its name and constructs it. unbind clears the same
 * fields and drops the target reference.
 */
package com.elnotra.widget;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class MultiAirAmountWindPickView_ViewBinding implements Unbinder {
    private MultiAirAmountWindPickView target;

    public MultiAirAmountWindPickView_ViewBinding(MultiAirAmountWindPickView target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is missing or the
        // view has a different type, so the inflated layout must contain all five.
        target.btnAuto = Utils.findRequiredViewAsType(source, R.id.btn_auto, "field 'btnAuto'", RadioButton.class);
        target.btnCold = Utils.findRequiredViewAsType(source, R.id.btn_cold, "field 'btnCold'", RadioButton.class);
        target.btnHot = Utils.findRequiredViewAsType(source, R.id.btn_hot, "field 'btnHot'", RadioButton.class);
        target.btnWind = Utils.findRequiredViewAsType(source, R.id.btn_wind, "field 'btnWind'", RadioButton.class);
        target.groupMode = Utils.findRequiredViewAsType(source, R.id.group_mode, "field 'groupMode'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        MultiAirAmountWindPickView target = this.target;
        // A second unbind call fails here, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnAuto = null;
        target.btnCold = null;
        target.btnHot = null;
        target.btnWind = null;
        target.groupMode = null;
    }
}
