package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.elnotra.entity.PlugTaskPeriod;
import com.elnotra.entity.WifiPlugState;
import com.igenhao.wlokky.R;
import com.ixtetro.plug.bean.PlugTimer;
import com.ixtetro.plug.bean.TimerType;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class IxtetroWifiPlugTimerTaskActivityTest {

    private static PlugTimer timer(int idSeq, TimerType type) {
        PlugTimer timer = new PlugTimer();
        timer.setId_seq(idSeq);
        timer.setType(type);
        return timer;
    }

    // Timers fetched less than 30 seconds ago are shown without asking the plug; the on and off
    // timers of one task (one id_seq) make one row.
    @Test
    public void aPlugsRecentTimersAreListedAndARowOpensItsConfiguration() {
        WifiPlug plug = new WifiPlug();
        plug.setToken("plug-token");
        WifiPlugState state = new WifiPlugState();
        state.setWifiPlug(plug);
        state.setTimerTaskBeans(new ArrayList<>(Arrays.asList(timer(2, TimerType.Day), timer(2, TimerType.Day), timer(5, TimerType.Once))));
        state.setTasktime(new Date());
        state.setLateTimerTaskPeriods(new ArrayList<PlugTaskPeriod>());
        WifiPlugManager.getInstance().setPlugConfig(state);

        ActivityController<IxtetroWifiPlugTimerTaskActivity> controller = Robolectric.buildActivity(IxtetroWifiPlugTimerTaskActivity.class).setup();
        IxtetroWifiPlugTimerTaskActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.list_task);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getCount());

        list.getAdapter().getView(1, null, list).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IxtetroWifiPlugTimerTaskConfigActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("id_seq", 0));
        controller.pause();
    }
}
