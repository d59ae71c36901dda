/*
 * Cancel button of the denied-camera dialog; it only closes the dialog and leaves permissions as
 * they are.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

class PhotoSelectActivity$13 implements DialogInterface.OnClickListener {

    PhotoSelectActivity$13(final PhotoSelectActivity pArg0) {
        activity = pArg0;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private final PhotoSelectActivity activity;
}
