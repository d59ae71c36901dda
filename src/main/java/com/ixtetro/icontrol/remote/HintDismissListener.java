/*
 * Dialog button handler that closes its dialog and does nothing else, so choosing this button
 * leaves fragment state as it was.
 */
package com.ixtetro.icontrol.remote;

import android.content.DialogInterface;
import com.ixtetro.icontrol.fragment.RemoteFragment;

class HintDismissListener implements DialogInterface.OnClickListener {
    final RemoteFragment host;

    HintDismissListener(RemoteFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
