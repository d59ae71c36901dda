/*
 * Stand-in for Baidu's map SDK (com.baidu.mapapi, not on Maven Central): a plain stand-in that
 * lets the code run. No map is drawn and no search service is reached: the map of a MapView, which takes the calls and shows nothing.
 */
package com.baidu.mapapi.map;

public class BaiduMap {

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public float getMaxZoomLevel() {
        return 21;
    }

    /**
     * Dropped here, like every call on this map; the real map moves and draws.
     */
    public void animateMapStatus(MapStatusUpdate update) {
    }

    public void addOverlay(MarkerOptions options) {
    }
}
