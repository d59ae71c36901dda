/*
 * Single-method listener given a bind outcome's error code, name, mac and type.
 */
package com.ixtetro.net.request;

public interface BindCallback {
    void onBindResult(int errCode, String name, String mac, int type);
}
