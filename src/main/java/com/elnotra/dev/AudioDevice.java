/*
 * Drives an IR device reached through the wired headset jack, as a lazily created singleton. The
 * constructor registers HeadsetReceiver for plug events and for broadcasts that change volume,
 * sensitivity, channel and device type. connect then opens the native side and may start a
 * microphone AudioRecord. The original music volume is saved once before it is changed, so close
 * and detach can restore it. close undoes all of this and clears the singleton, so the next
 * getInstance builds a new object and registers the receiver again.
 */
package com.elnotra.dev;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public final class AudioDevice extends BaseIRDevice {
    private static AudioDevice instance = null;
    private AudioRecord audioRecord = null;
    private AudioManager audioManager = null;
    private boolean receiverRegistered = false;
    /**
     * Set on the first applyVolumePercent so originalVolume is captured once, and later calls do
     * not record an already changed level as the original.
     */
    private boolean volumeSaved = false;
    private int originalVolume = 0;
    private int volumePercent = 100; //percent of the max stream volume
    /**
     * Absolute stream volume computed by applyVolumePercent; it holds 0 until that method first
     * runs, and sendData reapplies it.
     */
    private int targetVolume;

    private final BroadcastReceiver headsetReceiver = new HeadsetReceiver(this);

    private AudioDevice(Context context) {
        super(context, DeviceType.SMART_ZAZA);
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

        IntentFilter intFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        intFilter.addAction("com.elnotra.dev.audiodevice.action.zaza_max_volume_cahnged");
        intFilter.addAction("com.elnotra.dev.audiodevice.action.zaza_audio_track_cahnged");
        intFilter.addAction("com.elnotra.dev.audiodevice.action.zaza_sensivity_cahnged");
        intFilter.addAction("com.elnotra.dev.audiodevice.action.zaza_type_cahnged");

        // Stays registered until close; receiverRegistered guards against unregistering twice.
        mContext.registerReceiver(headsetReceiver, intFilter);
        receiverRegistered = true;
    }

    public static synchronized AudioDevice getInstance(Context context) {
        if (instance == null) {
            instance = new AudioDevice(context);
        }
        return instance;
    }

    private native boolean o(Context context);

    private native void x();

    private native boolean z();

    private native void ss(int i);

    private native void dt(int i);

    private native boolean t(Context context, int i, byte[] data);

    private native void rc();

    private native void af(float f);

    public void setGain(float gain) {
        af(gain);
    }

    public void setSensitivity(Level level) {
        if (level != null) {
            setSensitivityLevel(level.getInverted());
        }
    }

    /**
     * POWER_ZAZA maps to 1 and SUPER_ZAZA to 2; every other type, SMART_ZAZA included, becomes
     * SMART_ZAZA with 0, and the stored deviceType follows the mapped type.
     */
    public void applyDeviceType(DeviceType deviceType) {
        int i;
        switch (deviceType) {
            case POWER_ZAZA:
                i = 1;
                break;
            case SUPER_ZAZA:
                i = 2;
                break;
            default:
                deviceType = DeviceType.SMART_ZAZA;
                i = 0;
                break;
        }
        setDeviceType(i);
        if (this.deviceType != deviceType) {
            this.deviceType = deviceType;
        }
    }

    public synchronized boolean connect(boolean createAudioRecord) {
        boolean isOpen = false;
        if (!isConnected()) {
            // The attached broadcast goes out only when a wired headset is present, before the
            // native open is attempted.
            if (!(mContext == null || audioManager == null || !audioManager.isWiredHeadsetOn())) {
                broadcastState(true);
            }
            o(mContext);
            if (isConnected() && createAudioRecord) {
                int buffsize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT);
                // Example: a minimum of 3584 bytes is raised to 8192; negative error codes from
                // getMinBufferSize are raised the same way.
                if (buffsize < 8192) {
                    buffsize = 8192;
                }
                try {
                    audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
                            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, buffsize);
                    audioRecord.startRecording();
                } catch (Throwable th) {
                    audioRecord = null;
                }
            }
        }
        if (!isConnected()) {
            // A failed connect fully closes the device, which also unregisters the receiver and
            // clears the singleton.
            close();
        } else {
            isOpen = true;
        }
        return isOpen;
    }

    @Override
    public boolean sendData(int i, byte[] data) {
        //restore the target volume before each send
        applyVolume();
        return t(mContext, i, data);
    }

    public synchronized void close() {
        // After close the receiver is not registered again on this object, so plug events return
        // only once getInstance builds a new one.
        unregisterHeadsetReceiver();
        restoreOriginalVolume();
        x();
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
        instance = null;
    }

    @Override
    public void destory() {
        close();
    }

    public void setDeviceType(int i) {
        dt(i);
    }

    public void reverseChannel() {
        rc();
    }

    public void setSensitivityLevel(int level) {
        ss(level);
    }

    @Override
    public boolean isConnected() {
        // Connected needs both the native check and a wired headset, so unplugging alone makes
        // this false.
        return z() && audioManager != null && audioManager.isWiredHeadsetOn();
    }

    public boolean connectAndRecord() {
        return connect(true);
    }

    public void restoreOriginalVolume() {
        if (audioManager != null && volumeSaved) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        }
    }

    public void applyVolumePercent() {
        if (audioManager != null) {
            if (!volumeSaved) {
                volumeSaved = true;
                originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }
            // Integer math rounds down: 60 percent of a maximum of 15 gives 900 / 100 = 9.
            targetVolume = (volumePercent * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) / 100;
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        }
    }

    public void setMaxVolume(int percent) {
        // Zero, negative or above 100 becomes 100, so a missing percent extra in HeadsetReceiver,
        // read as 0, means full volume.
        if (percent <= 0 || percent > 100) {
            percent = 100;
        }
        volumePercent = percent;
        applyVolumePercent();
    }

    private void applyVolume() {
        if (audioManager != null) {
            int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (current != targetVolume) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            }
        }
    }

    private void unregisterHeadsetReceiver() {
        if (mContext != null && receiverRegistered) {
            mContext.unregisterReceiver(headsetReceiver);
            receiverRegistered = false;
        }
    }

    final void broadcastState(boolean isAttached) {
        if (mContext != null) {
            Intent intent = new Intent();
            // The intent carries deviceType.value(); attaching also reapplies the current device
            // type to the native side, and detaching restores the saved volume.
            intent.putExtra("intent_params_device_type", deviceType.value());
            if (isAttached) {
                intent.setAction("com.elnotra.dev.audiodevice.action.DEVICE_ATTACHED");
                applyDeviceType(deviceType);
            } else {
                restoreOriginalVolume();
                intent.setAction("com.elnotra.dev.audiodevice.action.DEVICE_DETACHED");
            }
            mContext.sendBroadcast(intent);
        }
    }

    @Override
    public boolean isSupportedModel() {
        return false;
    }
}
