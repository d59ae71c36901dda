/*
 * Dialog button handler that dismisses its dialog and calls nothing on the host fragment.
 */
package com.ixtetro.icontrol.remote;

import android.content.DialogInterface;
import com.ixtetro.icontrol.fragment.RemoteFragment;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final RemoteFragment host;

    DismissDialogListener(RemoteFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
