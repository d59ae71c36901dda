/*
 * Adds nothing to PopupDialog; its caller supplies the location list through setView.
 */
package com.elnotra.entity;

import android.content.Context;

/**
 * The popup in which the user picks where an appliance stands.
 */
public class SelectLocationDialog extends PopupDialog {

    public SelectLocationDialog(Context context) {
        super(context);
    }
}
