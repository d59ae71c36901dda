/*
 * Sends one named key to the box when clicked, vibrating first if vibration is enabled; the
 * fragment uses it for menu, back and home.
 */
package com.elnotra.ott;

import android.view.View;

import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.log.DeviceUtil;

class SendKeyClickListener implements View.OnClickListener {
    final MouseFragment owner;
    final String keyName;

    SendKeyClickListener(MouseFragment owner, String keyName) {
        this.owner = owner;
        this.keyName = keyName;
    }

    @Override
    public void onClick(View v) {
        if (VariableManager.getInstance().isVibratable()) {
            DeviceUtil.vibrate(owner.activity);
        }

        // Created on first use, then shared with the volume listeners.
        if (owner.keySender == null) {
            owner.keySender = owner.createKeySender();
        }

        owner.keySender.sendKey(keyName);
    }
}
