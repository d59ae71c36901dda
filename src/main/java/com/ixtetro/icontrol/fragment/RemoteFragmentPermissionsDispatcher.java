package com.ixtetro.icontrol.fragment;

import permissions.dispatcher.PermissionUtils;

/**
 * What PermissionsDispatcher's processor makes for RemoteFragment's voice recording: a granted
 * RECORD_AUDIO request starts recording.
 */
final class RemoteFragmentPermissionsDispatcher {
    private static final int REQUEST_STARTVOICERECORDING = 0;

    private RemoteFragmentPermissionsDispatcher() {
    }

    static void onRequestPermissionsResult(RemoteFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTVOICERECORDING:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startVoiceRecording();
                }
                break;
            default:
                break;
        }
    }
}
