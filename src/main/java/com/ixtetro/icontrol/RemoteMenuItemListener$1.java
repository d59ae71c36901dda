/*
 * Dialog button listener that reaches the fragment through the RemoteMenuItemListener that created
 * it.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

class RemoteMenuItemListener$1 implements DialogInterface.OnClickListener {

    /**
     * Gives access to that listener's fragment and its remote.
     */
    final RemoteMenuItemListener outer;

    RemoteMenuItemListener$1(RemoteMenuItemListener parent) {
        outer = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Confirm button: uploads the fragment's current remote, then closes the dialog.
        outer.fragment.uploadRemote(outer.fragment.remote);
        dialog.dismiss();
    }
}
