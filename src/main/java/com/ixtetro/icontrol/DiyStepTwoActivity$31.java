package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.elnotra.entity.control.PowerState;

/**
 * Power picker; the list position is used as the power state value.
 */
class DiyStepTwoActivity$31 implements AdapterView.OnItemClickListener {
    final DiyStepTwoActivity this$0;

    DiyStepTwoActivity$31(DiyStepTwoActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.this$0.selectedItemIndex = position;
        this.this$0.powerMode = PowerState.fromValue(this.this$0.selectedItemIndex);
    }
}
