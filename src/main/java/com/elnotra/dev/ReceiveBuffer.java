/*
 * Fixed 2048-byte array plus a used length, linked back to its DeviceHolder.
 */
package com.elnotra.dev;

class ReceiveBuffer {
    
    final DeviceHolder holder;
    
    byte[] data;
    
    int length;

    public ReceiveBuffer(DeviceHolder holder) {
        this.holder = holder;
        data = new byte[2048];
        length = 0;
    }
}
