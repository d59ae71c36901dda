/*
 * OK button handler of the "get skin" prompt. It starts a SkinDownloadTask for the black skin
 * archive into the skin directory and dismisses the prompt. It keeps the room and layout so the
 * selection dialog can open once extraction finishes.
 */
package com.elnotra.util;

import android.content.DialogInterface;

import com.elnotra.view.remotelayout.RemoteLayout;
import com.ixtetro.remote.entity.Room;

class SkinDownloadConfirmListener implements DialogInterface.OnClickListener {

    final RemoteMenuHelper helper;
    final Room remoteInfo;
    final RemoteLayout remoteLayout;

    SkinDownloadConfirmListener(RemoteMenuHelper helper, Room remoteInfo, RemoteLayout remoteLayout) {
        this.helper = helper;
        this.remoteInfo = remoteInfo;
        this.remoteLayout = remoteLayout;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String url = "http://downloads.example/appskin/skins_black.zip";
        // Passing this listener lets the download task, and later SkinUnzipTask, reach the helper,
        // room and layout.
        SkinDownloadTask skinDownload = new SkinDownloadTask(this, url, KeyImageLoader.skinDir, helper.mContext);
        skinDownload.execute();
        dialogInterface.dismiss();
    }
}
