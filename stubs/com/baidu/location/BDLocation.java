/*
 * Stand-in for Baidu's location SDK (com.baidu.location, not on Maven Central): a plain stand-in
 * that lets the code run. There is no location service here: a started client answers once
 * with a location of type 62 (no fix), without coordinates or address.
 */
package com.baidu.location;

public class BDLocation {

    private int locType = 62;

    public int getLocType() {
        return locType;
    }

    public float getRadius() {
        return 0;
    }

    public double getLatitude() {
        return 0;
    }

    public double getLongitude() {
        return 0;
    }

    public String getAddrStr() {
        return null;
    }

    public String getProvince() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getDistrict() {
        return null;
    }

    public String getStreet() {
        return null;
    }

    public String getStreetNumber() {
        return null;
    }
}
