package com.elnotra.rfdevice.view;

import android.content.Intent;

/**
 * getResultCode is the only method that returns a value; the rest are notifications.
 */
public interface ActivityResultCallback {

    void onResultIntent(Intent intent);

    void onResultFlag(boolean flag);

    void onResultOne(int numberOne);
    void onResultTwo(int numberTwo);
    void onResultThree(int numberThree);

    void onResultDone();

    int getResultCode();
}
