/*
 * Runs a full camera measurement. Camera permission is granted and the measuring activity is
 * started for a guest member passed as JSON. The static camera's preview size is set to 40×30, and
 * NV21 frames of one colour are fed in real time at about 30 frames a second until the activity
 * finishes. The result activity's BpRecord must show a pulse near 72, 18 breaths, and a systolic
 * above a positive diastolic. The whole measurement must take less than 30 s.
 */
package com.ixtetro.bpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.ixtetro.health.model.BpRecord;
import com.ixtetro.member.FamilyMember;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Date;

/** Blood pressure from the camera's frames (HBP's stand-in), as a finger on the lens gives them. */
@RunWith(RobolectricTestRunner.class)
@Category(standin.UsesStandins.class)
public class BpMeasureJobTest {

    /** An NV21 frame of one colour: red about 1.164 (luma - 16) + 115, green and blue low. */
    private static byte[] frame(int luma) {
        // 40×30×3/2 = 1800 bytes: a 1200-byte Y plane filled with the luma, then 300 interleaved
        // pairs. This must match the preview size set at 381.
        byte[] frame = new byte[40 * 30 * 3 / 2];
        Arrays.fill(frame, 0, 40 * 30, (byte) luma);
        for (int i = 40 * 30; i < frame.length; i += 2) {
            frame[i] = (byte) 200;
            frame[i + 1] = (byte) 128;
        }
        return frame;
    }

    @Test
    public void aFingerOnTheCameraIsMeasuredToAResult() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FamilyMember guest = new FamilyMember();
        guest.setName("Guest");
        // The deprecated Date constructor counts years from 1900 and months from 0, so this is 1
        // February 1988.
        guest.setBirthday(new Date(88, 1, 1));
        guest.setWeight(65);
        guest.setStature(172);
        SoftBpMeasureActivity measure = Robolectric.buildActivity(SoftBpMeasureActivity.class,
                new Intent().putExtra("intentMember", JSON.toJSONString(guest))).setup().get();
        Camera camera = SoftBpMeasureActivity.camera;
        Camera.Parameters parameters = camera.getParameters();
        // The preview size must match the frame built above, or the frame bytes would not fit the
        // dimensions the activity reads.
        parameters.setPreviewSize(40, 30);
        camera.setParameters(parameters);

        // a pulse of 72 a minute and 18 breaths a minute, 30 frames a second
        long start = System.currentTimeMillis();
        // The loop ends when the activity finishes itself with a result; the 40 s limit only stops
        // a run that never ends.
        for (int frames = 1; !measure.isFinishing() && System.currentTimeMillis() - start < 40000; frames++) {
            double seconds = (System.currentTimeMillis() - start) / 1000.0;
            // The luma is 89 + 7·sin(2π·1.2·t) + 4·sin(2π·0.3·t), ranging about 78 to 100; 1.2 Hz
            // is 72 beats a minute and 0.3 Hz is 18 breaths a minute.
            shadowOf(camera).invokePreviewCallback(frame((int) Math.round(89 + 7 * Math.sin(2 * Math.PI * 1.2 * seconds) + 4 * Math.sin(2 * Math.PI * 0.3 * seconds))));
            shadowOf(Looper.getMainLooper()).idle();
            // Sleeps until frame n's slot at n·1000/30 ms after start (frame 30 at 1000 ms), with
            // max(0, …) skipping the sleep when behind.
            Thread.sleep(Math.max(0, start + frames * 1000L / 30 - System.currentTimeMillis()));
        }

        Intent result = shadowOf(measure).getNextStartedActivity();
        assertEquals(SoftBpResultActivity.class.getName(), result.getComponent().getClassName());
        BpRecord record = JSON.parseObject(result.getStringExtra("softBpResult"), BpRecord.class);
        // The pulse may be off by up to 3 beats, while the breath count must be exact.
        assertTrue("pulse " + record.getBeats(), Math.abs(record.getBeats() - 72) <= 3);
        assertEquals(18, record.getBreath());
        assertTrue(record.getSp() > record.getDp() && record.getDp() > 0);
        // Though the loop allows 40 s, the measurement must finish under 30 s.
        assertTrue(System.currentTimeMillis() - start < 30000);
    }
}
