/*
 * Passes voice-change results from the ISoundTouch callback on to the static
 * ECGroupService.serviceInterface, keeping the argument order of voiceChangeValue then recordId.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteException;

import com.yuntongxun.ecsdk.core.jni.ISoundTouch;
import com.yuntongxun.ecsdk.core.log.Logger;

final class VoiceChangeListener implements ISoundTouch.VoiceChangeCallback {
    final ECGroupService owner;

    VoiceChangeListener(ECGroupService eCGroupService) {
        this.owner = eCGroupService;
    }

    @Override
    public final void onVoiceChange(int voiceChangeValue, int recordId) {
        try {
            // A RemoteException is logged and swallowed here, so the ISoundTouch caller never sees
            // it.
            ECGroupService.serviceInterface.onChangeVoice(voiceChangeValue, recordId);
        } catch (RemoteException remoteException) {
            Logger.logException(ECGroupService.TAG, remoteException, "get RemoteException on changeVoice ");
        }
    }
}
