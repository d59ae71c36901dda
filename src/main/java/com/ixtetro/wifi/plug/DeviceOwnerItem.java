/*
 * Wraps one owner of devices, either a WifiPlug or a ClientGroup, with an optional list of door
 * sensors. ownerType and ownerID come from whichever of setDevice or setClientGroup ran last.
 * Items sort by index in ascending order; the index starts at 999 and changes only through a
 * non-negative setIndex call, so unindexed items sort after any item indexed below 999.
 */
package com.ixtetro.wifi.plug;

import com.elnotra.rfdevice.RfDoorSensor;
import com.ixtetro.common.IJsonable;
import com.ixtetro.family.entity.ClientGroup;

import java.util.List;

public class DeviceOwnerItem implements IJsonable, Comparable<DeviceOwnerItem> {

    private WifiPlug device;
    private ClientGroup clientGroup;
    private List<RfDoorSensor> rfDevices;

    private int ownerType;
    private String ownerID;

    public static final int OWNER_TYPE_UBANG = 1;
    public static final int OWNER_TYPE_EDA = 2;
    public static final int OWNER_TYPE_SOCKET = 3;
    public static final int OWNER_TYPE_MB = 4;

    private int index = 999;

    public void setIndex(int index) {
        // A negative value is ignored and the previous index stays.
        if (index >= 0) {
            this.index = index;
        }
    }

    public DeviceOwnerItem() {
    }

    @Override
    public int compareTo(DeviceOwnerItem downer) {
        // Plain subtraction: index 2 against 999 gives -997, so the item with index 2 sorts first.
        return (index - downer.index);
    }

    public ClientGroup getClientGroup() {
        return clientGroup;
    }

    public WifiPlug getDevice() {
        return device;
    }

    public String getOwnerID() {
        return ownerID;
    }

    public int getOwnerType() {
        return ownerType;
    }

    public List<RfDoorSensor> getRfDevices() {
        return rfDevices;
    }

    public void setClientGroup(ClientGroup clientGroup) {
        this.clientGroup = clientGroup;
        this.ownerType = OWNER_TYPE_EDA;
        // ownerID becomes the family id in decimal, so 42 gives "42"; a null group throws
        // NullPointerException once the field is already assigned.
        this.ownerID = Long.toString(clientGroup.getFamilyid());
    }

    public void setDevice(WifiPlug device) {
        this.device = device;

        // Device type 2 maps to OWNER_TYPE_UBANG, 0 to OWNER_TYPE_SOCKET and 1 to OWNER_TYPE_MB;
        // any other type leaves ownerType at its previous value, while ownerID still becomes the
        // token.
        if (device.getDevice_type() == 2) {
            this.ownerType = OWNER_TYPE_UBANG;
        } else if (device.getDevice_type() == 0) {
            this.ownerType = OWNER_TYPE_SOCKET;
        } else if (device.getDevice_type() == 1) {
            this.ownerType = OWNER_TYPE_MB;
        }

        this.ownerID = device.getToken();
    }

    public void setRfDevices(List<RfDoorSensor> rfDevices) {
        this.rfDevices = rfDevices;
    }
}
