/*
 * Device kinds, each carrying a numeric id from 1300 to 1305.
 */
package com.ixtetro.plug.type;

public enum DeviceType {

    LIGHT(1300),
    USB(1301),
    STRONGCURRENT(1302),
    WIFI_RELAY(1303),
    WIFI(1304),
    DBUG(1305);

    DeviceType(int id) {
        this.id = id;
    }

    private int id;

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        String type = "";
        switch (id) {
            case 1300:
                type = "LIGHT";
                break;
            case 1301:
                type = "USB";
                break;
            case 1302:
                type = "POWER";
                break;
            case 1303:
                type = "WIFI_RELAY";
                break;
            case 1304:
                type = "WIFI";
                break;
            default:
                type = "POWER";
                break;
        }
        return type;
    }
}
