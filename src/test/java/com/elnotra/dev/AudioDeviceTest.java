/*
 * Checks that the audio device sets the music stream to a percentage of its maximum, and later
 * restores the volume the user had before the first change.
 */
package com.elnotra.dev;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.media.AudioManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AudioDeviceTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

    @After
    public void forgetDevice() throws Exception {
        // The device is a singleton held in a static field. Clearing it after each test makes the
        // next getInstance start with no saved volume.
        java.lang.reflect.Field instance = AudioDevice.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void theJackDriverPlaysAtItsShareOfTheVolumeAndGivesTheUsersVolumeBack() {
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        AudioDevice device = AudioDevice.getInstance(context);

        device.setMaxVolume(80);
        // 80 percent of the maximum, with integer division; for example, a maximum of 15 gives 80
        // * 15 / 100 = 12.
        assertEquals(80 * max / 100, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Out of range means full volume; the first saved volume is still the user's.
        device.setMaxVolume(0);
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Restoring returns 3, the volume set before the first change, not the one in force before
        // the second.
        device.restoreOriginalVolume();
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
