/*
 * Callback fired with the device entry of the row the user tapped.
 */
package com.ixtetro.smartscene.taskdevice;

import com.ixtetro.smartscene.model.RemoteDeviceInfo;

interface TaskDeviceClickListener {

    void onDeviceClick(RemoteDeviceInfo deviceInfo);
}
