/*
 * Reports a status query: code 0 with the updated device, or 1 with null.
 */
package com.elnotra.rfdevice;

public interface RfStatusCallback {

    void onResult(int resultCode, RfDevice device);
}
