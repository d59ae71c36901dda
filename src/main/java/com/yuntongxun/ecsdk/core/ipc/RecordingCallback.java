/*
 * Relays audio recording events from a RecordingListener to the static
 * ECGroupService.serviceInterface, tagging each event with the owning service's current recordId.
 * Completion and timeout also reset the owner's recording state through
 * ECGroupService.resetRecording; amplitude updates do not.
 */
package com.yuntongxun.ecsdk.core.ipc;

import android.os.RemoteException;

import com.yuntongxun.ecsdk.core.audio.record.RecordingListener;
import com.yuntongxun.ecsdk.core.log.Logger;

final class RecordingCallback implements RecordingListener {
    final ECGroupService owner;

    RecordingCallback(ECGroupService eCGroupService) {
        this.owner = eCGroupService;
    }

    @Override
    public final void onRecordingComplete() {
        try {
            // recordId is read before resetRecording, so the report carries the id of the
            // recording that just ended. resetRecording runs only if this remote call returns; a
            // RemoteException skips it.
            ECGroupService.serviceInterface.onRecordingComplete(this.owner.recordId);
            ECGroupService.resetRecording(this.owner);
        } catch (RemoteException e) {
            e.printStackTrace();
            Logger.logException(ECGroupService.TAG, e, "get RemoteException onRecordingComplete");
        }
    }

    @Override
    public final void onRecordingAmplitude(double inputRMS) {
        try {
            ECGroupService.serviceInterface.onRecordingAmplitude(this.owner.recordId, inputRMS);
        } catch (RemoteException e) {
            e.printStackTrace();
            Logger.logException(ECGroupService.TAG, e, "get RemoteException onRecordingAmplitude");
        }
    }

    @Override
    public final void onRecordingTimeOut() {
        try {
            // Sends the fixed value 60000L with the timeout, then resets the recording state as on
            // completion, again only if the remote call returns.
            ECGroupService.serviceInterface.onRecordingTimeOut(this.owner.recordId, 60000L);
            ECGroupService.resetRecording(this.owner);
        } catch (RemoteException e) {
            e.printStackTrace();
            Logger.logException(ECGroupService.TAG, e, "get RemoteException onRecordingTimeOut");
        }
    }
}
