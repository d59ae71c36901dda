/*
 * Lets a caller hand in a ready view; setView only passes it on to setContentView of the
 * CustomDialog base.
 */
package com.elnotra.entity;

import android.content.Context;
import android.view.View;

/**
 * A dialog that shows one view its caller inflated, such as a list of choices.
 */
public class PopupDialog extends CustomDialog {

    public PopupDialog(Context context) {
        super(context);
    }

    public void setView(View view) {
        setContentView(view);
    }
}
