/*
 * Passes one power record for a named Wi-Fi plug to the SocketService listener and checks two
 * results. The plug object must take the new power value, and a notification with id 1001 must
 * show the plug's name and a status line that mentions power and the open state.
 */
package com.elnotra.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.igenhao.wlokky.R;
import com.ixtetro.plug.bean.PlugRecord;
import com.ixtetro.wifi.plug.WifiPlug;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SocketServiceTest {

    @Test
    public void aPlugsPowerEventIsKeptOnThePlugAndShownAsAStatusNotification() {
        Application app = RuntimeEnvironment.getApplication();
        SocketService service = Robolectric.buildService(SocketService.class).create().get();
        WifiPlug plug = new WifiPlug();
        plug.setToken("plug-token-1");
        plug.setName("Desk plug");
        PlugRecord on = new PlugRecord();
        on.setId(1302);
        on.setValue(1);
        // The record's time is in seconds, so the millisecond clock is divided by 1000.
        on.setAt(System.currentTimeMillis() / 1000);

        // The listener is built with the service and the plug. The token passed with the event
        // matches the plug's token, "plug-token-1".
        new SocketService$1(service, plug).onPlugEvent(0, Arrays.asList(on), "plug-token-1");

        // The record's value, 1, is copied onto the plug's power.
        assertEquals(1, plug.getPower());
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1001);
        View panel = shown.contentView.apply(app, new FrameLayout(app));
        assertEquals("Desk plug", ((TextView) panel.findViewById(R.id.txt_wifiplut_name)).getText().toString());
        String status = ((TextView) panel.findViewById(R.id.txt_wifiplugstatus_title)).getText().toString();
        // The status text is passed as the failure message, so a failed check shows the text that
        // was actually drawn.
        assertTrue(status, status.contains(app.getString(R.string.wifiplug_plug_power)) && status.contains(app.getString(R.string.ixtetro_wifiplug_open)));
    }
}
