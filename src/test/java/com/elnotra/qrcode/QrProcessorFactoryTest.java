/*
 * Checks how QrProcessorFactory picks a processor from the scanned text. create covers the plug,
 * config share and friend codes and returns null for empty or unknown text. createForScanner
 * covers family and friend codes and hands anything else to ScanQrProcessor, so it never returns
 * null for these inputs.
 */
package com.elnotra.qrcode;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Base64;

import com.elnotra.util.Flags;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// QrProcessorFactory is still outside the build (the knot); this test is listed in build-excludes.txt until it joins
@RunWith(RobolectricTestRunner.class)
public class QrProcessorFactoryTest {

    /**
     * A callback that ignores results, because the tests only check which processor class is
     * chosen.
     */
    private final ResultCallback noResult = new ResultCallback() {
        @Override
        public void onResult(int result) {
        }
    };

    @Test
    public void aScannedCodeGoesToTheProcessorOfItsKind() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // A plug code given as Base64 text of a JSON object with device_token and code fields.
        String plugJson = Base64.encodeToString("{\"device_token\":\"t1\",\"code\":\"9\"}".getBytes(), Base64.DEFAULT);
        assertTrue(QrProcessorFactory.create(activity, plugJson, noResult) instanceof WifiPlugQrProcessor);
        // The plain digit code goes to the plug processor here but to ScanQrProcessor in the
        // scanner test, so the two entry points do not share rules.
        assertTrue(QrProcessorFactory.create(activity, "3100200", noResult) instanceof WifiPlugQrProcessor);
        assertTrue(QrProcessorFactory.create(activity, Flags.CFG_SHARE_QR_TYPE + "00200", noResult) instanceof CfgShareQrProcessor);
        assertTrue(QrProcessorFactory.create(activity, Flags.FRIEND_QR_TYPE + "00200", noResult) instanceof FriendQrProcessor);
        // Empty text and unknown text both give null rather than an exception.
        assertNull(QrProcessorFactory.create(activity, "", noResult));
        assertNull(QrProcessorFactory.create(activity, "not a code", noResult));
    }

    @Test
    public void theScannerOpensFamilyCodesAndShowsWhatItCannotJoin() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        assertTrue(QrProcessorFactory.createForScanner(activity, Flags.FAMILY_QR_TYPE + "00200") instanceof FamilyQrProcessor);
        assertTrue(QrProcessorFactory.createForScanner(activity, Flags.FRIEND_QR_TYPE + "00200") instanceof FriendQrProcessor);
        assertTrue(QrProcessorFactory.createForScanner(activity, "3100200") instanceof ScanQrProcessor);
        // Plain web text also falls back to ScanQrProcessor.
        assertTrue(QrProcessorFactory.createForScanner(activity, "http://example.invalid/x") instanceof ScanQrProcessor);
    }
}
