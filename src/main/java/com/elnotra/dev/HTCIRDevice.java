package com.elnotra.dev;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/**
 * Singleton whose receive results arrive on mHandler. getIrData waits on resultLock until one
 * comes in.
 */
public final class HTCIRDevice extends BaseIRDevice {
    private static HTCIRDevice instance;
    private static final Object resultLock;
    IControlIRData lastData;
    int lastWhat;
    private final Handler mHandler;
    int retryCount;

    static {
        instance = null;
        resultLock = new Object();
    }

    private HTCIRDevice(Context context) {
        super(context, DeviceType.HTC);
        this.lastWhat = 0;
        this.retryCount = 0;
        this.mHandler = new ResultHandler(this);
        // A failed open is followed at once by x.
        if (!o(this.mContext, this.mHandler)) {
            x();
        }
    }

    public static synchronized HTCIRDevice getInstance(Context context) {
        if (instance == null) {
            instance = new HTCIRDevice(context);
        }
        return instance;
    }

    private native boolean o(Context context, Handler handler);

    private native boolean z();

    private native void x();

    private native boolean t(Context context, int i, byte[] data);

    private native void c();

    // Starts a receive; the result is delivered to mHandler
    final native boolean r(Context context, int i);

    final native void s();

    final native IControlIRData e(Context context, Object obj);

    /**
     * Wakes one thread waiting in getIrData.
     */
    final void notifyResult() {
        synchronized (resultLock) {
            resultLock.notify();
        }
    }

    public boolean isDeviceOpen() {
        return isOpen();
    }

    @Override
    public boolean sendData(int i, byte[] data) {
        return t(this.mContext, i, data);
    }

    @Override
    public void cancel() {
        // Cleared before the waiter is woken, so a cancelled getIrData returns null.
        this.lastData = null;
        c();
        notifyResult();
    }

    public synchronized void close() {
        x();
        // After closing, asks listeners to check the devices again.
        requestDeviceCheck();
    }

    @Override
    public void destory() {
        close();
        instance = null;
    }

    @Override
    public boolean isConnected() {
        return isOpen();
    }

    public boolean isOpen() {
        return z();
    }

    /**
     * Opens again only when closed; a failed open is followed at once by x, as in the constructor.
     */
    public synchronized boolean open() {
        if (!isOpen() && !o(this.mContext, this.mHandler)) {
            x();
        }
        return isOpen();
    }

    @Override
    public IControlIRData getIrData() {
        // Cleared first, so a receive that ends without data returns null instead of older data.
        this.lastData = null;
        synchronized (resultLock) {
            // Started while holding the lock, so its notify cannot come before the wait begins.
            r(this.mContext, 30);
            try {
                // Waits until a notify from ResultHandler or cancel ends the wait.
                resultLock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return this.lastData;
    }

    final void requestDeviceCheck() {
        this.lastData = null;
        this.mContext.sendBroadcast(new Intent("intent_action_check_devices_request"));
    }
}
