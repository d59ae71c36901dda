package com.elnotra.ott;

import android.util.Log;

import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.log.DeviceUtil;

/**
 * Sends vol_down every 500 ms while count_down is positive, at most 30 times per press. A release
 * stops it by zeroing the count.
 */
class VolumeDownRepeater implements Runnable {
    final VolumeTouchListener owner;

    VolumeDownRepeater(VolumeTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        while (owner.owner.count_down > 0) {
            Log.e("Istb", "count:" + owner.owner.count_down);
            try {
                owner.owner.keySender.onPackageSelected("vol_down");
                owner.owner.count_down--;
                if (VariableManager.getInstance()
                                   .isVibratable()) {
                    DeviceUtil.vibrate(owner.owner.activity);
                }
                // The first key goes out at once, so a release within 500 ms gives exactly one
                // step.
                Thread.sleep(500);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        }
    }
}
