/*
 * Click handler for microphone (RECORD_AUDIO) access. It chooses between the fragment's own
 * recorder dialog and a runtime request made through RemoteFragmentPermissionsDispatcher.
 */
package com.ixtetro.icontrol.remote;

import android.Manifest;
import android.support.v4.content.PermissionChecker;
import android.view.View;

import com.elnotra.app.IControlApplication;
import com.ixtetro.icontrol.fragment.RemoteFragment;
import com.ixtetro.icontrol.fragment.RemoteFragmentPermissionsDispatcher;

class AudioPermissionClick implements View.OnClickListener {
    final RemoteFragment host;

    AudioPermissionClick(RemoteFragment fragment){
        host = fragment;
    }

    @Override
    public void onClick(View v) {
        // Only the PERMISSION_DENIED_APP_OP result shows the recorder dialog. PERMISSION_GRANTED
        // and plain PERMISSION_DENIED both take the dispatcher path below.
        if (PermissionChecker.checkSelfPermission(IControlApplication.getAppContext(), Manifest.permission.RECORD_AUDIO) == PermissionChecker.PERMISSION_DENIED_APP_OP) {
            host.showRecorderPermissionDialog();
        } else {
            RemoteFragmentPermissionsDispatcher.requestRecordAudio(host);
        }
    }
}
