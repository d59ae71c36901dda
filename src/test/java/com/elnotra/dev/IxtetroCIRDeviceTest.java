package com.elnotra.dev;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixtetro.remote.entity.Infrared;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import standin.ir.ShadowConsumerIrManager;

@RunWith(RobolectricTestRunner.class)
public class IxtetroCIRDeviceTest {

    private final IxtetroCIRDevice device = IxtetroCIRDevice.getInstance(RuntimeEnvironment.getApplication());

    @After
    public void forgetDevice() {
        DeviceHolder.getInstance().setDevice(null);
        device.destory();
    }

    @Test
    @Config(shadows = ShadowConsumerIrManager.class)
    public void aKeysCodeGoesOutThroughThePhonesEmitterAtItsFrequency() {
        Infrared code = new Infrared();
        code.setFreq(38000);
        code.setData(new byte[]{0x23, 0x28, 0x11, (byte) 0x94, 0x02, 0x30, 0x06, (byte) 0x90});
        assertTrue(device.open());
        DeviceHolder.getInstance().setDevice(device);

        assertTrue(DeviceHolder.getInstance().sendData(code.getFreq(), code.getData()));

        assertEquals(38000, ShadowConsumerIrManager.frequency);
        assertArrayEquals(new int[]{9000, 4500, 560, 1680}, ShadowConsumerIrManager.pattern);
    }

    @Test
    @Config(shadows = ShadowConsumerIrManager.class)
    public void theDeviceCheckTakesThePhonesEmitterAndTurnsTheLightGreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceShouldThrowIllegalArgument(true);
        DeviceManager2 manager = DeviceManager2.getInstance();
        // Started afresh on this test's application: an earlier test may have started it on its own.
        manager.initDevManager();
        try {
            manager.checkDevices(Arrays.asList(DeviceType.IXTETRO_CIR));
            // The check runs on its own thread and ends with the green light.
            List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
            for (int i = 0; i < 100 && !"intent_action_green_light".equals(broadcasts.get(broadcasts.size() - 1).getAction()); i++) {
                Thread.sleep(50);
            }

            assertEquals("intent_action_green_light", broadcasts.get(broadcasts.size() - 1).getAction());
            assertEquals(DeviceType.IXTETRO_CIR, manager.getDeviceType());
            assertTrue(manager.isDevConnected());
            assertEquals("ZENTRA_CIR", DeviceChecker.getDeviceName(DeviceType.IXTETRO_CIR));
        } finally {
            manager.destroy();
        }
    }

    @Test
    public void aPhoneWithoutAnEmitterNeitherOpensNorSends() {
        assertFalse(device.open());
        DeviceHolder.getInstance().setDevice(device);

        assertFalse(DeviceHolder.getInstance().sendData(38000, new byte[]{0x23, 0x28}));
    }
}
