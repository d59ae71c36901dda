/*
 * Callbacks MeasurePresenterImpl drives during a measurement: prompts and animations while no
 * finger is detected, progress with the current record and signal on each counted frame, then a
 * result or an error.
 */
package com.ixtetro.bpg;

import com.ixtetro.health.model.BpRecord;

public interface SoftBpView {

    void showMeasureError();

    void onSignalStart();

    void stopAnimations();

    void onNoFlashStart();

    void onNoFlashStop();

    void showResult(BpRecord record, float[] samples, double sampleRate);

    void updateProgress(BpRecord record, float[] samples, double sampleRate, int progress);

    void resetAnimations();
}
