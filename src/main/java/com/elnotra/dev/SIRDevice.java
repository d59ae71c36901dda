/*
 * Native infrared wrapper that is both a singleton for its own DeviceType and a non-final base.
 * The protected constructor lets subclasses pick another DeviceType without going through
 * getInstance. sendData always calls native t with flag 1, and open and close are synchronized.
 */
package com.elnotra.dev;

import android.content.Context;

public class SIRDevice extends BaseIRDevice {
    private static SIRDevice instance;

    private SIRDevice(Context context) {
        super(context, DeviceType.SAMSUNG);
    }

    protected SIRDevice(Context context, DeviceType type) {
        super(context, type);
    }

    public synchronized static SIRDevice getInstance(Context context) {
        if (instance == null)
            instance = new SIRDevice(context);
        return instance;
    }

    private native boolean o(Context context);

    protected native boolean t(Context context, int carrier_frequency, byte[] pattern, int flag);

    private native void x();

    private native boolean z();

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

    @Override
    public boolean isSupportedModel() {
        return false;
    }

    /**
     * A failed native o is followed by close, so a false result always comes after native x has
     * run.
     */
    public synchronized boolean open() {
        if (!o(mContext)) {
            close();
            return false;
        }

        return true;
    }

    @Override
    public boolean sendData(int carrier_frequency, byte[] pattern) {
        return t(mContext, carrier_frequency, pattern, 1);
    }
}
