/*
 * Stand-in for Baidu's location SDK (com.baidu.location, not on Maven Central): a plain stand-in
 * that lets the code run. There is no location service here: a started client answers once
 * with a location of type 62 (no fix), without coordinates or address.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
