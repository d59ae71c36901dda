package com.elnotra.entity;

import android.content.Context;

/**
 * The dialog DialogBuilder makes around one view.
 */
public class Dialog2 extends PopupDialog {

    public Dialog2(Context context) {
        super(context);
    }
}
