package com.elnotra.rfdevice.view;

/**
 * Five no-argument callbacks: one for each of four steps, then one for finishing.
 */
public interface RfSwitchContract {

    void onStepOne();
    void onStepTwo();
    void onStepThree();
    void onStepFour();
    void onStepFinish();
}
