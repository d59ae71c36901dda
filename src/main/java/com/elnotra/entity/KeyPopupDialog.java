/*
 * Adds nothing to PopupDialog; the key list popup simply has a type of its own.
 */
package com.elnotra.entity;

import android.content.Context;

/**
 * The popup that lists the keys of a standard remote to choose from.
 */
public class KeyPopupDialog extends PopupDialog {

    public KeyPopupDialog(Context context) {
        super(context);
    }
}
