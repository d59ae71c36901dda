/*
 * Checks that a status event for the shown light moves the colour-temperature fragment's
 * brightness slider without making the fragment send anything back. The light is registered with
 * the device manager, the fragment is attached to a Robolectric activity, and its controller's
 * transport is swapped for one that records one-way sends. The event then carries the same light
 * object whose warm and cold levels were set just before.
 */
package com.elnotra.rfdevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.Event;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LightColorTempFragmentTest {

    @After
    public void forgetTheLight() {
        // The device manager is a shared singleton, so the registered light is cleared after each
        // test to keep it out of later ones.
        RfDeviceManager.getInstance().setLightDevices(new ArrayList<RfLight>());
    }

    // the light's status event moves the brightness slider to the light's own level, and sends the
    // light nothing back
    @Test
    public void aStatusEventMovesTheSliderAndSendsTheLightNoWarmColdCommand() {
        RfLight light = new RfLight();
        light.setOwnerType(RfDevice.OWNER_TYPE_USB_STICK);
        light.setOwnerId("hub-1");
        light.setAddress(new byte[]{1, 2, 3});
        // The light is registered before the fragment is created, so the manager already knows it
        // when the fragment is built from the light's JSON.
        RfDeviceManager.getInstance().setLightDevices(new ArrayList<>(Collections.singletonList(light)));
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LightColorTempFragment fragment = LightColorTempFragment.newInstance(JSON.toJSONString(light));
        // commitNow attaches the fragment synchronously, so its controller and brightnessBar exist
        // before the transport is replaced below.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        List<byte[]> sent = new ArrayList<>();
        // The stub ignores replying sends and records each one-way buffer, so an empty list proves
        // no warm/cold command went out.
        fragment.lightController.transport = new RfTransport() {
            @Override
            public void send(byte[] buffer, RfDataCallback callback) {
            }

            @Override
            public void sendNoReply(byte[] buffer) {
                sent.add(buffer);
            }
        };

        light.setWarm((byte) 0x20);
        light.setCold((byte) 0x30);
        // The event carries the very light object just changed, not the JSON copy the fragment was
        // built from.
        new Event(1601, light).send();
        // The expected progress is warm plus cold: 0x20 + 0x30 = 0x50.
        assertEquals(0x50, fragment.brightnessBar.getProgress());
        assertTrue(sent.isEmpty());
        // The warm level is unchanged after the event.
        assertEquals(0x20, light.getWarm());
    }
}
