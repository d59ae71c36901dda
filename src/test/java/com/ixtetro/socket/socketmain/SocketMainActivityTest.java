/*
 * Opens SocketMainActivity for a plug saved directly in WifiPlugManager with a logged-in user,
 * then checks the title, the fragment's name label and the power controls. The plug is saved as
 * already connected and recently checked on the current Wi-Fi, so the screen opens in its
 * connected look. The toggle is enabled and checked from power 1, and the connect button is gone.
 */
package com.ixtetro.socket.socketmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.User;
import com.ixtetro.wifi.WifiUtils;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SocketMainActivityTest {

    @Test
    public void aConnectedPlugOpensOnItsScreenWithItsControlsOn() {
        // The screen needs a current user, so one with an id and token is saved and the login flag
        // is set.
        User user = new User();
        user.setId(7);
        user.setToken("user-token");
        VariableManager.getInstance().setLoginFlag(true);
        VariableManager.getInstance().saveCurrentUser(user);
        WifiPlug plug = new WifiPlug();
        plug.setToken("plug-1");
        plug.setName("Desk plug");
        plug.setDevice_type(0);
        // connected and checked a moment ago on this Wi-Fi: the screen shows it without connecting
        plug.setState(1);
        plug.setCheckUpdateTime(new Date());
        plug.setLastConnectedNet(1);
        // The SSID comes from WifiUtils for the same application, so the stored value equals what
        // the screen reads when it starts.
        plug.setLastConnectedWifiSsid(WifiUtils.getConnectedSsid(RuntimeEnvironment.getApplication()));
        // Power 1 is what the checked toggle reflects.
        plug.setPower(1);
        // the manager is one for the whole run: other tests' plugs go first
        WifiPlugManager.getInstance().clearPlugs();
        WifiPlugManager.getInstance().saveWifiPlug(plug);

        ActivityController<SocketMainActivity> controller = Robolectric.buildActivity(SocketMainActivity.class,
                new Intent().putExtra("intent_param_token", "plug-1")).setup();
        SocketMainActivity activity = controller.get();

        assertEquals("Desk plug", activity.txtviewTitle.getText().toString());
        SocketMainFragment fragment = (SocketMainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertEquals("Desk plug", ((TextView) fragment.getView().findViewById(R.id.txtview_wifiplug_name)).getText().toString());
        assertTrue(fragment.togglebtnWifiplugPower.isEnabled());
        assertTrue(fragment.togglebtnWifiplugPower.isChecked());
        assertEquals(View.GONE, fragment.btnWifiplugConnect.getVisibility());
        controller.pause().stop();
    }
}
