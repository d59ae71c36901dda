/*
 * Stand-in for a part of iFlytek's auto-update SDK (not on Maven Central): a stored download
 * (status 0 waiting, 1 pending, 2 running, 3 finished, 4 stopped, 5 error).
 */
package com.iflytek.autoupdate.b;

public class DownloadTask {

    private final long id;
    private final String url;
    private final int status;
    private final String filePath;
    private final long fileSize;

    DownloadTask(long id, String url, int status, String filePath, long fileSize) {
        this.id = id;
        this.url = url;
        this.status = status;
        this.filePath = filePath;
        this.fileSize = fileSize;
    }

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }
}
