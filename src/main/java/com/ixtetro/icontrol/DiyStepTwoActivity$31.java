/*
 * Item listener of the power list: the tapped position is kept in selectedItemIndex and mapped
 * through PowerState.fromValue into powerMode, which DiyStepTwoActivity$32 requires to be non-null
 * before accepting.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.elnotra.entity.control.PowerState;

class DiyStepTwoActivity$31 implements AdapterView.OnItemClickListener {
    final DiyStepTwoActivity activity;

    DiyStepTwoActivity$31(DiyStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.selectedItemIndex = position;
        this.activity.powerMode = PowerState.fromValue(this.activity.selectedItemIndex);
    }
}
