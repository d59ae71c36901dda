/*
 * Callback with four task lifecycle hooks: start, error, finish and cancel.
 */
package com.elnotra.widget;

public interface TaskCallback {
    void onStart();

    void onError();

    void onFinish();

    void onCancel();
}
