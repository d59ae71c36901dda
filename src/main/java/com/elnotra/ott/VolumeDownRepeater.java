/*
 * Repeats the volume-down key while the button is held, once every 500 ms, vibrating after each
 * send if vibration is enabled. The static current field lets only the newest repeater keep
 * running: a later press overwrites it, and the older loop exits at its next check.
 */
package com.elnotra.ott;

import android.util.Log;

import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.log.DeviceUtil;

class VolumeDownRepeater implements Runnable {
    final VolumeTouchListener owner;

    private static volatile VolumeDownRepeater current;

    VolumeDownRepeater(VolumeTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        current = this;
        // Capped by the count at the start, so a press that sets 30 sends at most 30 keys over
        // about 15 seconds; a release sets count_down to 0 and ends the loop early.
        int remaining = owner.owner.count_down;
        while (current == this && remaining > 0 && owner.owner.count_down > 0) {
            Log.e("Istb", "count:" + owner.owner.count_down);
            try {
                owner.owner.keySender.sendKey("vol_down");
                remaining--;
                if (VariableManager.getInstance()
                                   .isVibratable()) {
                    DeviceUtil.vibrate(owner.owner.activity);
                }
                Thread.sleep(500);
            } catch (InterruptedException e1) {
                // An interrupt is printed and the loop carries on.
                e1.printStackTrace();
            }
        }
    }
}
