/*
 * Logs a user in, stores a family member for them, grants the camera and opens the blood-pressure
 * measure screen from the health tab. The measure screen's camera is found by reflection and fed
 * NV21 preview frames at about 30 a second. The frames are built by frame() with a luma that rises
 * and falls at a pulse and breathing rate, until the screen finishes or 40 seconds pass. The
 * result screen's breathing field must then read 18.
 */
package com.igenhao.wlokky;

import static com.igenhao.wlokky.StartAccountJobs.waitFor;
import static com.igenhao.wlokky.StartApp.click;
import static com.igenhao.wlokky.StartApp.current;
import static com.igenhao.wlokky.StartApp.screen;
import static com.igenhao.wlokky.StartApp.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.widget.TextView;

import com.ixtetro.bpg.SoftBpMeasureActivity;
import com.ixtetro.bpg.SoftBpResultActivity;
import com.ixtetro.member.FamilyMember;
import com.ixtetro.scale.member.FamilyMemberManager;
import com.ixtetro.remote.entity.User;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

import standin.Accounts;

/**
 * The blood-pressure measurement from the start (not a test; `mvn -B test -Dtest=StartBpJobs`): a
 * logged-in user with a family member, the health tab's measure button, a finger on the camera
 * (frames of a 72-a-minute pulse and 18 breaths a minute, 30 a second, the camera's part played here) to the result
 * screen, which reports 18 breaths a minute; a picture of each screen in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@Category(standin.UsesStandins.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = standin.ir.ShadowConsumerIrManager.class)
public class StartBpJobs {

    /** An NV21 frame of one colour: red about 1.164 (luma - 16) + 115, green and blue low. */
    static byte[] frame(int width, int height, int luma) {
        // NV21 holds width*height luma bytes, then half as many interleaved chroma bytes: for 40 x
        // 30 that is 1200 + 600 = 1800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, 0, width * height, (byte) luma);
        // Each chroma pair is V then U; V 200 adds 1.596 * (200 - 128), about 115, to red, and U
        // at its midpoint of 128 adds nothing.
        for (int i = width * height; i < frame.length; i += 2) {
            frame[i] = (byte) 200;
            frame[i + 1] = (byte) 128;
        }
        return frame;
    }

    @Test
    public void bpJobs() throws Exception {
        StartApp.toMainScreen();
        User user = Accounts.logIn("mum@example.com", "Mum", "secret1");
        FamilyMember mum = new FamilyMember();
        mum.setName("Mum");
        mum.setUser_token(user.getToken());
        // The deprecated Date constructor counts years from 1900 and months from 0, so this is 1
        // June 1970.
        mum.setBirthday(new Date(70, 5, 1));
        mum.setWeight(60);
        mum.setStature(165);
        AtomicLong id = new AtomicLong();
        // The callback sets id to the member id on code 10000 and to -1 otherwise, so the wait
        // below ends on a failed save as well as a good one.
        FamilyMemberManager.getInstance().saveFamilyMember(mum, (code, memberId) -> id.set(code == 10000 ? memberId : -1));
        waitFor(() -> id.get() != 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        click(current().findViewById(R.id.rlayout_health));
        waitFor(() -> current().findViewById(R.id.measureBtn) != null);
        screen();
        click(current().findViewById(R.id.measureBtn));
        SoftBpMeasureActivity measure = (SoftBpMeasureActivity) current();
        screen();
        Camera camera = null;
        // field.get(null) reads the Camera field as a static one; if several fields are of type
        // Camera, the last one declared is used.
        for (java.lang.reflect.Field field : SoftBpMeasureActivity.class.getDeclaredFields()) {
            if (field.getType() == Camera.class) {
                field.setAccessible(true);
                camera = (Camera) field.get(null);
            }
        }
        Camera.Parameters parameters = camera.getParameters();
        // The preview size is set to match the 40 x 30 frames built below, so the size the camera
        // reports and the frames fed agree.
        parameters.setPreviewSize(40, 30);
        camera.setParameters(parameters);
        long start = System.currentTimeMillis();
        int shots = 0;
        for (int frames = 1; !measure.isFinishing() && System.currentTimeMillis() - start < 40000; frames++) {
            double seconds = (System.currentTimeMillis() - start) / 1000.0;
            // Luma 89 + 7 sin(2π·1.2t) + 4 sin(2π·0.3t) swings between 78 and 100: 1.2 Hz is 72
            // beats a minute and 0.3 Hz is 18 breaths a minute, the value asserted at the end.
            // Idling the main looper after each frame runs whatever the preview callback posted.
            shadowOf(camera).invokePreviewCallback(frame(40, 30, (int) Math.round(89 + 7 * Math.sin(2 * Math.PI * 1.2 * seconds) + 4 * Math.sin(2 * Math.PI * 0.3 * seconds))));
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // A picture every 4 seconds: at 4.1 s shots is 0 and 4.1 > 4, so one is taken and
            // shots becomes 1; the next then waits for 8 s.
            if (seconds > 4 * (shots + 1) && !measure.isFinishing()) {
                screen("measuring");
                shots++;
            }
            // Sleeps until frame number frames is due at start + frames * 1000 / 30 ms (frame 30
            // at 1000 ms), or not at all when running behind, keeping about 30 frames a second.
            Thread.sleep(Math.max(0, start + frames * 1000L / 30 - System.currentTimeMillis()));
        }
        settle();
        screen();
        assertTrue(current() instanceof SoftBpResultActivity);
        assertEquals("18", ((TextView) current().findViewById(R.id.txtviewBreathResult)).getText().toString());
    }
}
