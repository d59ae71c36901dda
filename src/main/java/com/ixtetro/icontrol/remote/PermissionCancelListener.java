/*
 * Dialog button handler for a permission rationale. It cancels the pending PermissionsDispatcher
 * request held in callback and then dismisses the dialog.
 */
package com.ixtetro.icontrol.remote;

import android.content.DialogInterface;
import com.ixtetro.icontrol.fragment.RemoteFragment;

class PermissionCancelListener implements DialogInterface.OnClickListener {
    final RemoteFragment host;
    final permissions.dispatcher.PermissionRequest callback;

    PermissionCancelListener(RemoteFragment fragment, permissions.dispatcher.PermissionRequest permissionRequest) {
        host = fragment;
        callback = permissionRequest;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.cancel();
        dialog.dismiss();
    }
}
