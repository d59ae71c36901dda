/*
 * Static wrappers over the AudioPlayer from AudioPlayer.getInstance. play forwards an asset name
 * and lets any IOException reach the caller.
 */
package com.ixtetro.family.util;

import android.content.Context;

import com.elnotra.util.AudioPlayer;

import java.io.IOException;

/**
 * The voice tips the remote screens play from the assets, through the app's AudioPlayer.
 */
public class VoiceTips {

    public static AudioPlayer getInstance() {
        return AudioPlayer.getInstance();
    }

    public static void play(Context context, String assetName) throws IOException {
        AudioPlayer.getInstance().play(context, assetName);
    }
}
