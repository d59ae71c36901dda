/*
 * Checks the device that sends infrared through the phone's own emitter: opening it, sending a
 * key's code through the device holder, and the device check that picks it and broadcasts the
 * green light. The check is tested both when started directly and when a plugged-in USB device
 * sets it off. The shadow IR manager records the last frequency and pattern sent; without it the
 * phone has no emitter and opening fails. The device singleton and the holder are reset after each
 * test.
 */
package com.elnotra.dev;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;

import com.elnotra.netservice.USBService;
import com.elnotra.util.ConnectionUtil;
import com.ixtetro.remote.entity.Infrared;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import standin.ir.ShadowConsumerIrManager;

@RunWith(RobolectricTestRunner.class)
public class IxtetroCIRDeviceTest {

    /**
     * The same singleton serves every test, and destory is called after each one.
     */
    private final IxtetroCIRDevice device = IxtetroCIRDevice.getInstance(RuntimeEnvironment.getApplication());

    @After
    public void forgetDevice() {
        // Clears both the holder's reference and the device itself, so each test opens the device
        // anew.
        DeviceHolder.getInstance().setDevice(null);
        device.destory();
    }

    @Test
    @Config(shadows = ShadowConsumerIrManager.class)
    public void aKeysCodeGoesOutThroughThePhonesEmitterAtItsFrequency() {
        Infrared code = new Infrared();
        code.setFreq(38000);
        code.setData(new byte[]{0x23, 0x28, 0x11, (byte) 0x94, 0x02, 0x30, 0x06, (byte) 0x90});
        // Opening succeeds only because the shadow provides an emitter; the holder then sends
        // through this device.
        assertTrue(device.open());
        DeviceHolder.getInstance().setDevice(device);

        assertTrue(DeviceHolder.getInstance().sendData(code.getFreq(), code.getData()));

        // The shadow's recorded call shows the frequency and the pattern the device produced from
        // the code's bytes.
        assertEquals(38000, ShadowConsumerIrManager.frequency);
        assertArrayEquals(new int[]{9000, 4500, 560, 1680}, ShadowConsumerIrManager.pattern);
    }

    @Test
    @Config(shadows = ShadowConsumerIrManager.class)
    public void theDeviceCheckTakesThePhonesEmitterAndTurnsTheLightGreen() throws Exception {
        // Makes the application's unbindService throw IllegalArgumentException.
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceShouldThrowIllegalArgument(true);
        IrDeviceManager manager = IrDeviceManager.getInstance();
        // Started afresh on this test's application: an earlier test may have started it on its own.
        manager.initDevManager();
        try {
            // Only the phone's emitter is offered to the check.
            manager.checkDevices(Arrays.asList(DeviceType.IXTETRO_CIR));

            // Waits for the check thread to broadcast the green light, then confirms the manager
            // holds the phone's emitter as its connected device.
            assertEquals("intent_action_green_light", lastBroadcastAfterTheCheck());
            assertEquals(DeviceType.IXTETRO_CIR, manager.getDeviceType());
            assertTrue(manager.isDevConnected());
            assertEquals("ZENTRA_CIR", DeviceChecker.getDeviceName(DeviceType.IXTETRO_CIR));
        } finally {
            // Runs in finally, so the manager is torn down whether or not the assertions pass.
            manager.destroy();
        }
    }

    @Test
    @Config(shadows = ShadowConsumerIrManager.class)
    public void aUsbDevicePluggedInMakesTheDeviceCheckRun() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true);
        // Robolectric's clock starts again each test, a phone's only goes on: the last trigger let
        // through (an earlier test's) was long ago
        ReflectionHelpers.setStaticField(ConnectionUtil.class, "lastTriggerTime", 0L);
        IrDeviceManager manager = IrDeviceManager.getInstance();
        manager.initDevManager();
        try {
            // the system runs the service the manager starts, adds the device, and opens the
            // activity the manifest names for it
            Intent service = shadowOf(app).getNextStartedService();
            // Skips services started before USBService until the one whose component names
            // USBService.
            while (service != null && !USBService.class.getName().equals(service.getComponent().getClassName())) {
                service = shadowOf(app).getNextStartedService();
            }
            assertNotNull("the manager starts USBService", service);
            Robolectric.buildService(USBService.class, service).create();
            // Builds a USB device with these ids; the shadow USB manager then lists it as
            // attached, with permission granted.
            UsbDevice dongle = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x1a86, 0x7523, 0, 0, 0, "Ixtetro", "IR emitter", "1.0",
                    new UsbConfiguration[0], null, false, false, false, false, false).build(new IUsbSerialReader.Default());
            shadowOf(app.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(dongle, true);
            Intent attached = new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, dongle);
            // Resolves the activity the manifest registers for the attach intent, then starts it
            // with that intent, as the system would.
            Robolectric.buildActivity(Class.forName(app.getPackageManager().resolveActivity(attached, 0).activityInfo.name)
                    .asSubclass(Activity.class), attached).setup();

            // the dongle's driver does not open, so the check goes on to the phone's emitter
            assertEquals("intent_action_green_light", lastBroadcastAfterTheCheck());
            assertEquals(DeviceType.IXTETRO_CIR, manager.getDeviceType());
        } finally {
            manager.destroy();
        }
    }

    /**
     * The check runs on its own thread and ends with the green light when it finds an emitter; the
     * main thread meanwhile delivers the broadcasts.
     */
    private static String lastBroadcastAfterTheCheck() throws InterruptedException {
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Polls up to 200 times with 50 ms pauses, about ten seconds, idling the main looper each
        // time so queued broadcasts are delivered. It returns the last action even if the green
        // light never came, so the assertion reports what arrived instead.
        for (int i = 0; i < 200 && !"intent_action_green_light".equals(broadcasts.get(broadcasts.size() - 1).getAction()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return broadcasts.get(broadcasts.size() - 1).getAction();
    }

    @Test
    public void aPhoneWithoutAnEmitterNeitherOpensNorSends() {
        // Without the shadow the phone has no emitter, so opening fails and the holder's send
        // returns false.
        assertFalse(device.open());
        DeviceHolder.getInstance().setDevice(device);

        assertFalse(DeviceHolder.getInstance().sendData(38000, new byte[]{0x23, 0x28}));
    }
}
