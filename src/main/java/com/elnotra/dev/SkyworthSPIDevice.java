/*
 * Singleton native infrared wrapper under its own DeviceType, with open calling native o on
 * mContext alone and no option string. Each other public method is a one-line forward to a private
 * native method.
 */
package com.elnotra.dev;

import android.content.Context;

public final class SkyworthSPIDevice extends BaseIRDevice {
    private static SkyworthSPIDevice instance = null;

    private SkyworthSPIDevice(Context context) {
        super(context, DeviceType.SKYWORTH_SPI);
    }

    /**
     * Synchronized so only one instance is built; later context arguments are ignored until
     * destory resets the cache.
     */
    public synchronized static SkyworthSPIDevice getInstance(Context context) {
        if (instance == null)
            instance = new SkyworthSPIDevice(context);
        return instance;
    }

    private native void c();

    private native IControlIRData r(Context context, int timeout);

    private native boolean z();

    private native boolean o(Context context);

    private native boolean t(Context context, int carrier_frequency, byte pattern[]);

    private native void x();

    @Override
    public boolean sendData(int carrier_frequency, byte[] pattern) {
        return t(mContext, carrier_frequency, pattern);
    }

    @Override
    public void cancel() {
        c();
    }

    public void close() {
        x();
    }

    @Override
    public void destory() {
        close();
        instance = null;
    }

    @Override
    public boolean isConnected() {
        return z();
    }

    public boolean open() {
        if (!o(mContext)) {
            // close runs when o fails, before false is returned.
            close();
            return false;
        }

        return true;
    }

    @Override
    public IControlIRData getIrData() {
        return r(mContext, 30);
    }
}
