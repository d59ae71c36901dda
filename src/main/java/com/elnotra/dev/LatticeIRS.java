/*
 * Singleton native infrared wrapper whose isSupportedModel asks native s instead of returning a
 * constant. sendData, cancel, isConnected and getIrData each forward to one private native method,
 * with the inherited mContext where the signature takes it, and destory closes before clearing the
 * cached instance.
 */
package com.elnotra.dev;

import android.content.Context;

public final class LatticeIRS extends BaseIRDevice {
    private static LatticeIRS instance = null;

    private LatticeIRS(Context context) {
        super(context, DeviceType.LATTICE_IRS);
    }

    public synchronized static LatticeIRS getInstance(Context context) {
        if (instance == null)
            instance = new LatticeIRS(context);
        return instance;
    }

    private native void c();

    private native IControlIRData r(Context context, int timeout);

    private native boolean z();

    private native boolean s();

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

    /**
     * Synchronized on the instance, the same as open, so open and close on this device do not
     * interleave.
     */
    public synchronized void close() {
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

    public synchronized boolean open() {
        // When native o fails, close runs under the same lock before false is returned.
        if (!o(mContext)) {
            close();
            return false;
        }

        return true;
    }

    @Override
    public boolean isSupportedModel() {
        return s();
    }

    @Override
    public IControlIRData getIrData() {
        // The timeout argument is fixed at 30.
        return r(mContext, 30);
    }
}
