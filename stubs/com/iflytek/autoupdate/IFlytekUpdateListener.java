/*
 * Stand-in for iFlytek's auto-update SDK listener, com.iflytek.autoupdate.IFlytekUpdateListener
 * (not on Maven Central): the update check's answer, an error code (0 for success) and the
 * update found.
 */
package com.iflytek.autoupdate;

public interface IFlytekUpdateListener {

    void onResult(int errorCode, UpdateInfo info);
}
