/*
 * Robolectric tests of the QR scan screen when it is opened from the switch-catch flow, named by
 * the jump_from extra. One test hands a decoded result straight to handleResult. The other opens
 * the camera through the preview surface, draws a real QR code into a raw preview frame and feeds
 * that frame to the camera's preview callback. Both tests expect the scanned text to become the
 * integer address extra of the next screen.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;

import com.elnotra.app.zxing.camera.ZxingHelper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class IxtetroQrCodeScanActivityTest {

    @Test
    public void aScannedSwitchCodeOpensTheSwitchScreenWithItsAddress() {
        // Robolectric's player plays the scan's beep once it is told what the beep is
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // The jump_from extra names the screen the scan was opened from; the assertions below
        // expect that choice to lead to the switch-catch screen.
        IxtetroQrCodeScanActivity activity = Robolectric.buildActivity(IxtetroQrCodeScanActivity.class,
                new Intent().putExtra("jump_from", UbangRFSwitchScanCatchActivity.class.getName())).setup().get();

        // The decoding step is skipped: a ready Result whose text is "4660" goes straight to the
        // handler, so the text alone decides the address.
        activity.handleResult(new Result("4660", null, null, BarcodeFormat.QR_CODE));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UbangRFSwitchCatchActivity.class.getName(), next.getComponent().getClassName());
        // The scanned text is read as a decimal number, so "4660" becomes the int 4660; -1 is only
        // the default if the extra were absent.
        assertEquals(4660, next.getIntExtra("address", -1));
        // The next screen is told it came from the scan screen.
        assertEquals(IxtetroQrCodeScanActivity.class.getName(), next.getStringExtra("jump_from"));
        // The scan screen ends itself once it has handed the code on.
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aCodeHeldInTheViewfinderOfAPortraitPhoneIsRead() throws Exception {
        // As in the first test, the media player is given media info so the beep on a successful
        // scan can play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // The camera permission is granted to the application before setup, so the screen can open
        // the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<IxtetroQrCodeScanActivity> controller = Robolectric.buildActivity(IxtetroQrCodeScanActivity.class,
                new Intent().putExtra("jump_from", UbangRFSwitchScanCatchActivity.class.getName())).setup();
        IxtetroQrCodeScanActivity activity = controller.get();
        // the preview's surface is made: the camera opens at the preview size nearest the screen
        activity.surfaceCreated(activity.previewView.getHolder());
        // The Camera is a private field of the ZxingHelper singleton, read by reflection so the
        // test can learn the chosen preview size and drive its callback.
        Camera camera = ReflectionHelpers.getField(ZxingHelper.getInstance(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();

        // a sideways preview frame (as the camera gives it) of a code in the middle, where the viewfinder is
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // The array is sized as a YUV 4:2:0 frame: a luma plane of width times height bytes and
        // then half that again. Filling it with 255 makes the whole luma plane white.
        java.util.Arrays.fill(frame, (byte) 255);
        // QRCodeWriter scales the code to a 140 by 140 matrix, margin included; get(x, y) is true
        // for dark modules.
        BitMatrix code = new QRCodeWriter().encode("4660", BarcodeFormat.QR_CODE, 140, 140);
        for (int y = 0; y < 140; y++) {
            for (int x = 0; x < 140; x++) {
                // Each dark module sets one luma byte to 0 (black), centred in the frame: with a
                // 640 by 480 preview, the code's top-left lands at row 170, column 250, byte 170 *
                // 640 + 250 = 109050.
                if (code.get(x, y)) frame[(size.height / 2 - 70 + y) * size.width + size.width / 2 - 70 + x] = 0;
            }
        }
        // The frame goes to the preview callback the screen registered, as a real camera would
        // deliver it.
        shadowOf(camera).invokePreviewCallback(frame);

        // Decoding runs off the main thread, so this polls, with main-looper idling, until a
        // started activity is queued; peek leaves it in the queue for the next line.
        RemoteMatchTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The activity is paused before the asserts run.
        controller.pause();
        assertEquals(UbangRFSwitchCatchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4660, next.getIntExtra("address", -1));
    }
}
