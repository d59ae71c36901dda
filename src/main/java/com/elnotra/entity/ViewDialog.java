/*
 * Adds nothing to PopupDialog; its view is set through setView.
 */
package com.elnotra.entity;

import android.content.Context;

/**
 * The dialog DialogBuilder makes around one view.
 */
public class ViewDialog extends PopupDialog {

    public ViewDialog(Context context) {
        super(context);
    }
}
