/*
 * Adds nothing to CustomDialog; the pickers and buttons are placed in it by the code that builds
 * it.
 */
package com.elnotra.entity;

import android.content.Context;

/**
 * The sheet dialog TimePickerDialogBuilder makes: hour, minute and second pickers over the
 * sheet's buttons.
 */
public class TimePickerSheetDialog extends CustomDialog {

    public TimePickerSheetDialog(Context context) {
        super(context);
    }
}
