package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.elnotra.entity.control.AirConditionMode;

/**
 * Mode picker; the list position is used as the mode value.
 */
class DiyStepTwoActivity$3 implements AdapterView.OnItemClickListener {
    final DiyStepTwoActivity this$0;

    DiyStepTwoActivity$3(DiyStepTwoActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        this.this$0.selectedItemIndex = position;
        this.this$0.airTempMode = AirConditionMode.fromValue(this.this$0.selectedItemIndex);

        // Positions 3 and 4 preset the temperature to 20 and 26.
        if (this.this$0.selectedItemIndex == 3) {
            this.this$0.tempValue = 20;
        } else if (this.this$0.selectedItemIndex == 4) {
            this.this$0.tempValue = 26;
        }
    }
}
