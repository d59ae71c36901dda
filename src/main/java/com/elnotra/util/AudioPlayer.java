/*
 * Keeps at most one MediaPlayer; play releases the previous one before starting a new tip, and the
 * completion listener frees the player once it ends.
 */
package com.elnotra.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays the voice tips kept in the app's assets, one at a time.
 */
public class AudioPlayer {

    private static AudioPlayer instance;

    private MediaPlayer player;

    public static synchronized AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    public synchronized boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** Plays the asset file, stopping any tip still playing. */
    public synchronized void play(Context context, String assetName) throws IOException {
        if (player != null) {
            // Releasing the old player cuts off a tip still sounding, so only the newest one is
            // heard.
            player.release();
        }
        player = new MediaPlayer();
        // openFd works only on assets stored uncompressed; a compressed asset throws, and so does
        // a missing one.
        AssetFileDescriptor fd = context.getAssets().openFd(assetName);
        try {
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
        } finally {
            // Closing is allowed as soon as setDataSource returns, since the player holds its own
            // reference to the data.
            fd.close();
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Runs on the thread that owns the player's callbacks, so the field is cleared
                // under the same lock play uses.
                mp.release();
                synchronized (AudioPlayer.this) {
                    // Clears the field only if no newer play has replaced this player, so the
                    // newer one is not lost.
                    if (player == mp) {
                        player = null;
                    }
                }
            }
        });
        // prepare blocks the calling thread until the asset is ready to play.
        player.prepare();
        player.start();
    }
}
