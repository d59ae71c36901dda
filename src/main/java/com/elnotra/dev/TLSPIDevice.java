/*
 * Native infrared wrapper kept as one lazily built instance and tagged with its own DeviceType.
 * open passes the inherited path to native o as the option, and getIrData passes a fixed timeout
 * argument of 30 to native r.
 */
package com.elnotra.dev;

import android.content.Context;

public final class TLSPIDevice extends BaseIRDevice {
    private static TLSPIDevice instance = null;

    private TLSPIDevice(Context context) {
        super(context, DeviceType.LATTICE_SPI);
    }

    public synchronized static TLSPIDevice getInstance(Context context) {
        if (instance == null)
            instance = new TLSPIDevice(context);
        return instance;
    }

    private native void c();

    private native IControlIRData r(Context context, int timeout);

    private native boolean z();

    private native boolean o(Context context, String option);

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

    /**
     * Clearing the field after close means the next getInstance creates a fresh object rather than
     * reusing this closed one.
     */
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
        if (!o(mContext, path)) {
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
