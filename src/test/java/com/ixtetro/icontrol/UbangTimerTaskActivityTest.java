/*
 * Tests that the plug timer list shows timers already cached in WifiPlugManager and that tapping a
 * row opens that timer's configuration. A logged-in user with a token and a plug state holding one
 * daily timer are installed before the screen is built. The test then polls the main looper until
 * the adapter holds the row.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elnotra.entity.PlugTaskPeriod;
import com.elnotra.entity.WifiPlugState;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.plug.bean.PlugTimer;
import com.ixtetro.plug.bean.TimerType;
import com.ixtetro.remote.entity.User;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class UbangTimerTaskActivityTest {

    @Test
    public void thePlugsCachedTimersAreListedAndARowOpensItsConfiguration() throws Exception {
        // A logged-in current user with a token is in place before the screen starts.
        User user = new User();
        user.setId(7);
        user.setToken("token");
        VariableManager.getInstance().setLoginFlag(true);
        VariableManager.getInstance().saveCurrentUser(user);
        PlugTimer timer = new PlugTimer();
        timer.setId_seq(4);
        timer.setType(TimerType.Day);
        WifiPlugState state = new WifiPlugState();
        state.setWifiPlug(new WifiPlug());
        state.setTimerTaskBeans(new ArrayList<>(Collections.singletonList(timer)));
        // The state carries a task time and an empty late list beside the one timer, and the
        // screen is expected to list that timer.
        state.setTasktime(new Date());
        state.setLateTimerTaskPeriods(new ArrayList<PlugTaskPeriod>());
        WifiPlugManager.getInstance().setPlugConfig(state);

        ActivityController<UbangTimerTaskActivity> controller = Robolectric.buildActivity(UbangTimerTaskActivity.class).setup();
        UbangTimerTaskActivity activity = controller.get();
        // The adapter fills in after start, so this polls for up to 50 rounds of 100 ms, idling
        // the main looper between sleeps.
        for (int i = 0; i < 50 && activity.listTask.getAdapter().getCount() == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, activity.listTask.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.rlayoutRightBtn.getVisibility());
        assertEquals(View.GONE, activity.rlayoutAddTask.getVisibility());
        // Builds the row straight from the adapter, so no layout pass is needed to check its text
        // and click it.
        View row = activity.listTask.getAdapter().getView(0, null, activity.listTask);
        assertEquals(activity.getString(R.string.wifiplug_every_day),
                ((TextView) row.findViewById(R.id.txtview_timer_repeat)).getText().toString());

        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IxtetroWifiPlugTimerTaskConfigActivity.class.getName(), next.getComponent().getClassName());
        // The started configuration screen receives the timer's id_seq, here 4.
        assertEquals(4, next.getIntExtra("id_seq", 0));
        controller.pause();
    }
}
