/*
 * Checks that a QR code scanned while adding a switch leads to the switch screen with the code as
 * its address. The scan result is handed straight to handleResult, with no camera involved.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class IxtetroQrCodeScanActivityTest {

    @Test
    public void aScannedSwitchCodeOpensTheSwitchScreenWithItsAddress() {
        // Robolectric's player plays the scan's beep once it is told what the beep is
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        IxtetroQrCodeScanActivity activity = Robolectric.buildActivity(IxtetroQrCodeScanActivity.class,
                new Intent().putExtra("jump_from", UbangRFSwitchScanCatchActivity.class.getName())).setup().get();

        // The text "4660" is read as a decimal number and reaches the switch screen as the int
        // 4660.
        activity.handleResult(new Result("4660", null, null, BarcodeFormat.QR_CODE));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UbangRFSwitchCatchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4660, next.getIntExtra("address", -1));
        // jump_from now names the scan screen, not the screen that opened it.
        assertEquals(IxtetroQrCodeScanActivity.class.getName(), next.getStringExtra("jump_from"));
        // The scan screen closes once it has handed over to the switch screen.
        assertTrue(activity.isFinishing());
    }
}
