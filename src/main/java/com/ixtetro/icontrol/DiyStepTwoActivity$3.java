/*
 * Item listener of the air-conditioner mode list: the tapped position is stored in
 * selectedItemIndex and converted by AirConditionMode.fromValue into airTempMode.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.elnotra.entity.control.AirConditionMode;

class DiyStepTwoActivity$3 implements AdapterView.OnItemClickListener {
    final DiyStepTwoActivity activity;

    DiyStepTwoActivity$3(DiyStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        this.activity.selectedItemIndex = position;
        this.activity.airTempMode = AirConditionMode.fromValue(this.activity.selectedItemIndex);

        // Positions 3 and 4 also preset tempValue to 20 and 26; any other position keeps the
        // previous tempValue.
        if (this.activity.selectedItemIndex == 3) {
            this.activity.tempValue = 20;
        } else if (this.activity.selectedItemIndex == 4) {
            this.activity.tempValue = 26;
        }
    }
}
