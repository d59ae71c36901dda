/*
 * In RfPresenterImpl, startCatch begins a learn run, setState(-1) and onResultFlag(true) end it
 * early, and reset uploads the learned device.
 */
package com.elnotra.rfdevice.view;

import android.content.Intent;

/**
 * 射频设备学习界面的 presenter：getState is the only method that returns a value; the rest are
 * notifications.
 */
public interface RfPresenter {

    void handleIntent(Intent intent);

    void onResultFlag(boolean flag);

    void startCatch(int learnType);
    void setState(int state);
    void showGuide(int learnDeviceType);

    void reset();

    int getState();
}
