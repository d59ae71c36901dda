/*
 * Confirm handler for the height dialog: reads the picker, passes the height to the presenter,
 * then closes the dialog.
 */
package com.ixtetro.scale.user.info;

import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;

class ScaleUserInfoActivity$4 implements View.OnClickListener {
    final ScaleUserInfoActivity activity;
    final OptionsPickerView heightPicker;

    ScaleUserInfoActivity$4(ScaleUserInfoActivity activity, OptionsPickerView heightPicker) {
        this.activity = activity;
        this.heightPicker = heightPicker;
    }

    @Override
    public void onClick(View v) {
        // Runs first so the picker's select listener can set activity.height before it is read.
        this.heightPicker.returnData();
        this.activity.presenter.setHeight(this.activity.height);
        this.activity.heightDialog.dismiss();
    }
}
