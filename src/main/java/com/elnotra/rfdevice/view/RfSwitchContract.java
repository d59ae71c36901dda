package com.elnotra.rfdevice.view;

/**
 * 强电开关配对界面的 presenter: the pairing pulse, adding the switch to the stick, power on and
 * off, then uploading it.
 */
public interface RfSwitchContract {

    void pulsePower();
    void addDeviceToStick();
    void powerOn();
    void powerOff();
    void uploadDevice();
}
