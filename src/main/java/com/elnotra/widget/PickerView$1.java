/*
 * Handler that performs one settle step of a PickerView per message, redrawing the view each time.
 * An offset under 2 px snaps to 0, and if a settle task is pending it is cancelled and the
 * selection is reported; otherwise the offset moves 2 px toward 0.
 */
package com.elnotra.widget;

import android.os.Handler;
import android.os.Message;

class PickerView$1 extends Handler {
    final PickerView pickerView;

    PickerView$1(PickerView pickerView) {
        this.pickerView = pickerView;
    }

    @Override
    public void handleMessage(Message msg) {
        // Example: an offset of 7 becomes 5, then 3, then 1, and then snaps to 0.
        if (Math.abs(this.pickerView.moveOffset) < 2.0f) {
            this.pickerView.moveOffset = 0.0f;
            if (this.pickerView.scrollTask != null) {
                this.pickerView.scrollTask.cancel();
                this.pickerView.scrollTask = null;
                this.pickerView.notifySelected();
            }
        } else {
            // 每次向中心靠近2个像素
            this.pickerView.moveOffset = this.pickerView.moveOffset - (this.pickerView.moveOffset / Math.abs(this.pickerView.moveOffset)) * 2.0f;
        }
        this.pickerView.invalidate();
    }
}
