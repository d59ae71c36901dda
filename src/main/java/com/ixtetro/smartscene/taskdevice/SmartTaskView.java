/*
 * Callbacks the presenter uses to hand over a device list or ask for a redraw.
 */
package com.ixtetro.smartscene.taskdevice;

import com.ixtetro.smartscene.model.RemoteDeviceInfo;

import java.util.List;

public interface SmartTaskView {

    void showDevices(List<RemoteDeviceInfo> devices);

    void notifyDataChanged();

}
