package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.elnotra.entity.control.WindAmount;

/**
 * Wind picker; the list position is used as the wind amount value.
 */
class DiyStepTwoActivity$34 implements AdapterView.OnItemClickListener {
    final DiyStepTwoActivity this$0;

    DiyStepTwoActivity$34(DiyStepTwoActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        this.this$0.windMode = WindAmount.fromValue(position);
    }
}
