/*
 * Extracts the downloaded skin archive and, after the base class's finish step, reopens the skin
 * selection dialog. It uses the room and layout held along the download chain, which completes the
 * download flow.
 */
package com.elnotra.util;

import android.content.Context;

class SkinUnzipTask extends ZipExtractorTask {

    final SkinDownloadTask downloadTask;

    SkinUnzipTask(SkinDownloadTask downloadTask, String zipPath, String dirPath, Context context, boolean delete) {
        super(zipPath, dirPath, context, delete);
        this.downloadTask = downloadTask;
    }

    @Override
    protected void onExtractionFinished(Long totalSize) {
        super.onExtractionFinished(totalSize);
        downloadTask.confirmListener.helper.showSkinSelectDialog(downloadTask.confirmListener.remoteInfo, downloadTask.confirmListener.remoteLayout);
    }

}
