/*
 * Callbacks the presenter uses to show, hide or fill the device list and select a mode.
 */
package com.ixtetro.smartscene.securitykey;

import com.ixtetro.smartscene.model.CheckableRfDevice;

import java.util.List;

public interface SecurityKeyView {
    void hideRfDevices();

    void hideRfDevicesView();

    void showRfDevices();

    void loadRfDevices(List<CheckableRfDevice> devices);

    void setSecurityType(int type);
}
