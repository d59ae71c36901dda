/*
 * Stand-in for Baidu's map SDK (com.baidu.mapapi, not on Maven Central): a plain stand-in that
 * lets the code run. No map is drawn and no search service is reached.
 */
package com.baidu.mapapi.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
