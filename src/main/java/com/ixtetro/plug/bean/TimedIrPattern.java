/*
 * Carries an IR pattern with a timestamp and description, and turns its raw wave into the plug's
 * form once through encrypt, which needs an Android Context for IrData.
 */
package com.ixtetro.plug.bean;

import android.content.Context;

import com.elnotra.dev.IrData;
import com.ixtetro.IJsonable;

/**
 * The freq field defaults to 38000 for a new instance.
 */
public class TimedIrPattern implements IJsonable {

    int timestamp;

    byte[] desc;

    byte[] wave;

    int freq = 38000;

    /**
     * Guards encrypt; setEncrypted(false) makes the next encrypt run again, and that run passes
     * whatever freq holds, which is 0 after a first run unless setFreq was called.
     */
    boolean isEncrypted = false;

    /**
     * Runs only once: afterwards freq is 0 and isEncrypted is true, so a second call leaves wave
     * unchanged.
     */
    public void encrypt(Context context) {
        if (!isEncrypted) {
            // The wave must be converted while freq still holds the carrier value, because the
            // next step zeroes it.
            setWave(IrData.getPlugPattern(context, freq, wave));
            setFreq(0);
            setEncrypted(true);
        }
    }

    public byte[] getDesc() {
        return desc;
    }

    public int getFreq() {
        return freq;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public byte[] getWave() {
        return wave;
    }

    public boolean isEncrypted() {
        return isEncrypted;
    }

    public void setDesc(byte[] desc) {
        this.desc = desc;
    }

    public void setEncrypted(boolean isEncrypted) {
        this.isEncrypted = isEncrypted;
    }

    public void setFreq(int freq) {
        this.freq = freq;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setWave(byte[] wave) {
        this.wave = wave;
    }
}
