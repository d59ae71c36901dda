/*
 * Receives the learner's result for adding a stick device. Code 0 resets the retry count and sends
 * event 23002 with the new sensor; any other code counts a retry and restarts learning with the
 * original parameters.
 */
package com.elnotra.rfdevice.presenter;

import com.welraro.callback.ProgressListener;
import com.elnotra.app.Event;

class LearnResultCallback extends ProgressListener {

    final LearnCallback learnCallback;

    LearnResultCallback(LearnCallback callback) {
        this.learnCallback = callback;
    }

    @Override
    public void onErrorCode(int i) {
        if (i == 0) {
            //成功
            learnCallback.presenter.retryCount = 0;
            new Event(23002, 0, learnCallback.presenter.device).send();

        } else {
            //失败
            learnCallback.presenter.retryCount++;
            learnCallback.presenter.learnWithRetry(learnCallback.deviceType, learnCallback.startTime, learnCallback.timeout);
        }
    }
}
