package com.ixtetro.icontrol.remote;

import android.content.DialogInterface;

/**
 * Dialog button that lets the pending permission request proceed, then closes the dialog.
 */
class PermissionProceedListener implements DialogInterface.OnClickListener {
    final RemoteFragment host;
    final a.a.b_2 callback;

    PermissionProceedListener(RemoteFragment fragment, a.a.b_2 permissionRequest) {
        host = fragment;
        callback = permissionRequest;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Proceed runs before dismiss, so the request continues even if dismissal triggers other
        // listeners.
        callback.proceed();
        dialog.dismiss();
    }
}
