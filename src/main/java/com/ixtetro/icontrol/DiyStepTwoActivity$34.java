/*
 * Item listener of the wind-amount list: the tapped position is mapped through
 * WindAmount.fromValue into windMode; unlike the mode and power lists, selectedItemIndex is left
 * unchanged.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.elnotra.entity.control.WindAmount;

class DiyStepTwoActivity$34 implements AdapterView.OnItemClickListener {
    final DiyStepTwoActivity activity;

    DiyStepTwoActivity$34(DiyStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        this.activity.windMode = WindAmount.fromValue(position);
    }
}
