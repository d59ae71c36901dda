/*
 * Keeps one button checked in a MyRadioGroup: when a child changes, it unchecks the previously
 * checked id and records the changed button's id.
 */
package com.elnotra.widget;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final MyRadioGroup group;

    CheckedChangeListener(MyRadioGroup group) {
        this.group = group;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The flag stays set while the old button is unchecked, so any callback that change raises
        // back into this method is skipped.
        if (!this.group.protectFromCheckedChange) {
            this.group.protectFromCheckedChange = true;
            if (this.group.checkedId != -1) {
                this.group.setCheckedStateForView(this.group.checkedId, false);
            }
            this.group.protectFromCheckedChange = false;
            this.group.setCheckedId(buttonView.getId());
        }
    }
}
