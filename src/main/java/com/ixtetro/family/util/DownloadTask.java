/*
 * Holds one pending media download: the message, whether only the thumbnail is fetched, and how
 * many attempts have started.
 */
package com.ixtetro.family.util;

import com.yuntongxun.ecsdk.ECMessage;

/**
 * 消息资源下载任务，记录重试次数，最多尝试 3 次。
 */
public class DownloadTask {
    boolean thumbnail;
    ECMessage message;
    private int retryCount;

    public void incrementRetry() {
        retryCount++;
    }

    public boolean hasExceededRetries() {
        // retryCount counts attempts already started, so a task reports exhausted once three have
        // begun.
        return retryCount >= 3;
    }
}
