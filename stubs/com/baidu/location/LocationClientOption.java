/*
 * Stand-in for Baidu's location SDK (com.baidu.location, not on Maven Central): a plain stand-in
 * that lets the code run. There is no location service here: a started client answers once
 * with a location of type 62 (no fix), without coordinates or address.
 */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    /**
     * Each setter here keeps nothing; the real option holds it for the client.
     */
    public void setLocationMode(LocationMode mode) {
    }

    public void setNeedDeviceDirect(boolean need) {
    }

    public void setIsNeedAddress(boolean need) {
    }

    public void setOpenGps(boolean open) {
    }

    public void setCoorType(String coorType) {
    }
}
