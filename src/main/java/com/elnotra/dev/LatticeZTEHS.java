/*
 * Native infrared wrapper cached as one instance per process, structured like LatticeZTE201402 but
 * tagged with its own DeviceType. open passes the inherited path as the option to native o, and
 * the other methods forward to single private native calls.
 */
package com.elnotra.dev;

import android.content.Context;

public final class LatticeZTEHS extends BaseIRDevice {
    private static LatticeZTEHS instance = null;

    private LatticeZTEHS(Context context) {
        super(context, DeviceType.LATTICE_ZTEHS);
    }

    /**
     * Only the first call's context is kept; destory resets the field so a later call builds a new
     * object.
     */
    public synchronized static LatticeZTEHS getInstance(Context context) {
        if (instance == null)
            instance = new LatticeZTEHS(context);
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
