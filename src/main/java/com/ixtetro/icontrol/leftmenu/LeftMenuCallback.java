/*
 * Callbacks the left menu presenter fires when a remote or RF device becomes selected, or when
 * nothing is left to show.
 */
package com.ixtetro.icontrol.leftmenu;

import com.elnotra.rfdevice.RfDevice;
import com.ixtetro.remote.entity.RemoteCategoryBase;
import com.ixtetro.remote.entity.Room;

public interface LeftMenuCallback {
    void onRemoteSelected(Room room, RemoteCategoryBase remote, boolean isUserSelect);

    void onRfDeviceSelected(RfDevice rfDevice);

    void onNoRemote();
}
