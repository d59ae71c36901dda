/*
 * Counterpart of PermissionCancelListener. Its button proceeds with the pending
 * PermissionsDispatcher request held in callback and then dismisses the rationale dialog.
 */
package com.ixtetro.icontrol.remote;

import android.content.DialogInterface;
import com.ixtetro.icontrol.fragment.RemoteFragment;

class PermissionProceedListener implements DialogInterface.OnClickListener {
    final RemoteFragment host;
    final permissions.dispatcher.PermissionRequest callback;

    PermissionProceedListener(RemoteFragment fragment, permissions.dispatcher.PermissionRequest permissionRequest) {
        host = fragment;
        callback = permissionRequest;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.proceed();
        dialog.dismiss();
    }
}
