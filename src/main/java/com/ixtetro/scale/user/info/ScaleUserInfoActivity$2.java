/*
 * Select listener of the height picker: turns the chosen row into an integer height and stores it
 * in the activity's height field.
 */
package com.ixtetro.scale.user.info;

import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.List;

class ScaleUserInfoActivity$2 implements OptionsPickerView.OnOptionsSelectListener {
    final ScaleUserInfoActivity activity;
    final List heightValues;

    ScaleUserInfoActivity$2(ScaleUserInfoActivity activity, List heightValues) {
        this.activity = activity;
        this.heightValues = heightValues;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // options1 indexes the list of strings "120" to "229"; index 50 gives "170", stored as
        // 170.
        this.activity.height = Integer.parseInt((String) this.heightValues.get(options1));
    }
}
