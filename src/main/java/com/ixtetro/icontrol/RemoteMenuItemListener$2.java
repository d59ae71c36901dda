/*
 * A dialog button listener whose only effect is to close the dialog it belongs to; the stored
 * outer listener is never read here.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

class RemoteMenuItemListener$2 implements DialogInterface.OnClickListener {

    final RemoteMenuItemListener outer;

    RemoteMenuItemListener$2(RemoteMenuItemListener parent) {
        outer = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancel button: closes the dialog without uploading anything.
        dialog.dismiss();
    }
}
