/*
 * Abstract native infrared base that keeps no singleton, so destory only closes. t is protected
 * and takes an extra flag argument so subclasses can call it, and open and close are synchronized
 * on the instance.
 */
package com.elnotra.dev;

import android.content.Context;
import android.os.Build;

abstract class KitkatIRDevice extends BaseIRDevice {
    protected KitkatIRDevice(Context context, DeviceType deviceType) {
        super(context, deviceType);
    }
    public static boolean isMeizu() {
        String vendor = Build.BRAND.toLowerCase();
        String model = Build.MODEL.toLowerCase();
        long buildTime = Build.TIME;

        // True only for a fixed brand string when either the build time is below a fixed
        // millisecond cutoff or the model is m3. In that case open returns false without calling
        // native o.
        if (vendor.equals("meizu") && (buildTime < 1498838400000L || model.equals("m3")))
            return true;
        else
            return false;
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
    }

    @Override
    public boolean isConnected() {
        return z();
    }

    public synchronized boolean open() {
        if (isMeizu())
            return false;

        if (!o(mContext)) {
            close();
            return false;
        }

        return true;
    }

    @Override
    public boolean isSupportedModel() {
        return false;
    }
}
