/*
 * Tests the plug timer editing screen under Robolectric. plugWith installs a WifiPlugState through
 * WifiPlugManager holding one timer, and the screen reads it when built. An id_seq extra makes it
 * open that timer for editing; without the extra it starts a new one. The second test drives save
 * through its checks, the missing key and then the blank minutes, and confirms nothing was sent or
 * stored.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elnotra.entity.PlugTaskPeriod;
import com.elnotra.entity.WifiPlugState;
import com.igenhao.wlokky.R;
import com.ixtetro.plug.bean.IrCode;
import com.ixtetro.plug.bean.PlugResponse;
import com.ixtetro.plug.bean.PlugTimer;
import com.ixtetro.plug.bean.TimerType;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.RemoteKey;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class UbangConfigTimerTaskActivityTest {

    /**
     * The timer list is a fresh ArrayList so the screen can change it, and the state is returned
     * so a test can inspect it afterwards.
     */
    private static WifiPlugState plugWith(PlugTimer timer) {
        WifiPlugState state = new WifiPlugState();
        state.setWifiPlug(new WifiPlug());
        state.setTimerTaskBeans(new ArrayList<>(Collections.singletonList(timer)));
        WifiPlugManager.getInstance().setPlugConfig(state);
        return state;
    }

    @Test
    public void aSavedWeekdayTimerOpensWithItsDaysAndKeys() {
        IrCode power = new IrCode();
        power.setDescription("Power");
        PlugResponse action = new PlugResponse();
        action.setId(1202);
        action.setValue(Collections.singletonList(power));
        PlugTimer timer = new PlugTimer();
        timer.setId_seq(7);
        timer.setType(TimerType.Week);
        // Bits 0 and 2 are set, which the screen shows as the first and third days checked and the
        // rest unchecked.
        timer.setWkm((byte) 0b0000101);
        timer.setAction(action);
        plugWith(timer);

        // The id_seq extra matches the installed timer, so the screen edits it and shows the
        // right-hand button.
        UbangConfigTimerTaskActivity activity = Robolectric.buildActivity(UbangConfigTimerTaskActivity.class,
                new Intent().putExtra("id_seq", 7)).setup().get();
        assertEquals(View.VISIBLE, activity.rlayoutRightBtn.getVisibility());
        assertTrue(activity.txtWeek.isSelected());
        assertArrayEquals(new boolean[]{true, false, true, false, false, false, false},
                activity.weekSelectView.getCheckedDays());
        assertEquals("Power", activity.textInfrared.getText().toString());
    }

    @Test
    public void aNewLateTimerWithoutMinutesIsRefusedAndNothingIsSent() {
        PlugTimer other = new PlugTimer();
        other.setId_seq(3);
        WifiPlugState state = plugWith(other);
        state.setLateTimerTaskPeriods(new ArrayList<PlugTaskPeriod>());

        UbangConfigTimerTaskActivity activity = Robolectric.buildActivity(UbangConfigTimerTaskActivity.class).setup().get();
        // Without an id_seq extra, the screen treats the timer as new and hides the right-hand
        // button.
        assertEquals(View.GONE, activity.rlayoutRightBtn.getVisibility());
        activity.onClick(activity.textLate);
        assertEquals(View.VISIBLE, activity.rlayoutLateTime.getVisibility());

        // The first save is refused for the missing infrared key before the time is looked at.
        activity.onClick(activity.btnSave);
        assertEquals(activity.getString(R.string.select_key_infrared), ShadowToast.getTextOfLatestToast());

        Infrared infrared = new Infrared();
        infrared.setData(new byte[]{1, 2});
        infrared.setFreq(38000);
        RemoteKey key = new RemoteKey();
        key.setName("Power");
        key.setInfrareds(Collections.singletonList(infrared));
        // Hands the screen a key as the picking screen would return it, as JSON under "key"; its
        // name then shows as the chosen infrared.
        activity.onActivityResult(101, Activity.RESULT_OK, new Intent().putExtra("key", JSON.toJSONString(key)));
        assertEquals("Power", activity.textInfrared.getText().toString());

        activity.edittextTime.setText("");
        activity.onClick(activity.btnSave);
        // With a key chosen, blank minutes are refused next. No progress dialog shows, the single
        // timer stays, and the late list stays empty, so nothing was sent or stored.
        assertEquals(activity.getString(R.string.ixtetro_wifiplug_timertask_tip_use_time), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.progressDialog.isShowing());
        assertEquals(1, state.getTimerTaskBeans().size());
        assertTrue(state.getLateTimerTaskPeriods().isEmpty());
    }
}
