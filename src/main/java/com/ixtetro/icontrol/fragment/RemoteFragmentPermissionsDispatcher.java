/*
 * Asks for RECORD_AUDIO before RemoteFragment starts voice recording. requestRecordAudio starts
 * recording at once when the permission is held. When Android says to explain, it shows the
 * fragment's rationale dialog with a StartVoiceRecordingRequest; otherwise it asks the system with
 * request code 0. The fragment must pass its permission result to onRequestPermissionsResult,
 * which starts recording only if every requested permission was granted.
 */
package com.ixtetro.icontrol.fragment;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * What PermissionsDispatcher's processor makes for RemoteFragment's voice recording: a granted
 * RECORD_AUDIO request starts recording; the rationale and denial answers go to the fragment's
 * dialogs.
 */
public final class RemoteFragmentPermissionsDispatcher {
    private static final int REQUEST_STARTVOICERECORDING = 0;

    private static final String[] PERMISSION_STARTVOICERECORDING = new String[]{"android.permission.RECORD_AUDIO"};

    private RemoteFragmentPermissionsDispatcher() {
    }

    public static void requestRecordAudio(RemoteFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_STARTVOICERECORDING)) {
            target.startVoiceRecording();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_STARTVOICERECORDING)) {
            target.showRecorderRationaleDialog(new StartVoiceRecordingRequest(target));
        } else {
            target.requestPermissions(PERMISSION_STARTVOICERECORDING, REQUEST_STARTVOICERECORDING);
        }
    }

    static void onRequestPermissionsResult(RemoteFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTVOICERECORDING:
                // A denial does nothing here and shows no dialog.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startVoiceRecording();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handed to the rationale dialog: proceed asks the system with the same request code, and
     * cancel shows the fragment's permission dialog.
     */
    private static final class StartVoiceRecordingRequest implements PermissionRequest {

        private final RemoteFragment target;

        StartVoiceRecordingRequest(RemoteFragment target) {
            this.target = target;
        }

        @Override
        public void proceed() {
            target.requestPermissions(PERMISSION_STARTVOICERECORDING, REQUEST_STARTVOICERECORDING);
        }

        @Override
        public void cancel() {
            target.showRecorderPermissionDialog();
        }
    }
}
