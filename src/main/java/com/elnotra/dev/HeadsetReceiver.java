/*
 * Routes the broadcasts that AudioDevice registered for to that one device. Headset plug events
 * trigger a connect or signal a detach, and the custom actions update volume, sensitivity, audio
 * channel or device type from their extras.
 */
package com.elnotra.dev;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HeadsetReceiver extends BroadcastReceiver {
    final AudioDevice audioDevice;

    HeadsetReceiver(AudioDevice audioDevice) {
        super();
        this.audioDevice = audioDevice;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
            // A plug intent without a state extra counts as plugged in; connectAndRecord runs
            // first, and broadcastState(true) is then sent whatever connect returned.
            if (intent.getIntExtra("state", 1) == 1) {
                audioDevice.connectAndRecord();
                audioDevice.broadcastState(true);
            } else {
                audioDevice.broadcastState(false);
            }
        } else if (action.equals("com.elnotra.dev.audiodevice.action.zaza_max_volume_cahnged")) {
            int volumePercent = intent.getIntExtra("com.elnotra.dev.audiodevice.action.zaza_max_volume", 0);
            audioDevice.setMaxVolume(volumePercent);
        } else if (action.equals("com.elnotra.dev.audiodevice.action.zaza_sensivity_cahnged")) {
            // A missing sensitivity extra falls back to Level.HIGHEST; the fromValue result goes
            // through setSensitivity, which ignores null.
            Level level = Level.fromValue(intent.getIntExtra("com.elnotra.dev.audiodevice.action.zaza_sensivity", Level.HIGHEST.value()));
            audioDevice.setSensitivity(level);
        } else if (action.equals("com.elnotra.dev.audiodevice.action.zaza_audio_track_cahnged")) {
            audioDevice.reverseChannel();
        } else if (action.equals("com.elnotra.dev.audiodevice.action.zaza_type_cahnged")) {
            // A missing type extra means SMART_ZAZA; unmapped types also end up as SMART_ZAZA
            // inside applyDeviceType.
            DeviceType deviceType = DeviceType.fromValue(intent.getIntExtra("com.elnotra.dev.audiodevice.intent.action.zaza_type", DeviceType.SMART_ZAZA.value()));
            audioDevice.applyDeviceType(deviceType);
        }
    }
}
