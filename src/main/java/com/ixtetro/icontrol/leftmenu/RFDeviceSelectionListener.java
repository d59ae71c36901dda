package com.ixtetro.icontrol.leftmenu;

import com.elnotra.rfdevice.RfDevice;

/**
 * Callbacks for edit mode changes and deletions in the RF device list.
 */

public interface RFDeviceSelectionListener {

    /**
     * Called before the list redraws with the new editing state.
     */
    void onEditingChanged(boolean isEditing);

    /**
     * Receives the device of the row whose armed delete control was tapped.
     */
    void onRfDeviceDelete(RfDevice rfDevice);
}
