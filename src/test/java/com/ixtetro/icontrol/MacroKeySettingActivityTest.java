/*
 * Checks MacroKeySettingActivity, which gathers the chosen keys into one macro key and hands it
 * back as a result. Scenes and the displayed remote live in the RemoteStateManager singleton. Each
 * test therefore seeds them, fills the screen's adapter and name field directly and presses
 * finish. The @After hook clears both values so no later test inherits them. The handed-back key
 * travels as fastjson text in the result intent.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.fastjson.JSON;
import com.elnotra.util.RemoteStateManager;
import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;
import com.ixtetro.remote.entity.Room;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MacroKeySettingActivityTest {

    @After
    public void forgetTheSharedState() {
        RemoteStateManager.getInstance().setScenes(null);
        RemoteStateManager.getInstance().setDisplayedRemote(null);
    }

    /**
     * Builds a key whose id and type are both the given number and gives it one infrared signal of
     * the given frequency with fixed three-byte data. The frequency is what tells the chosen keys
     * apart in the result.
     */
    private static RemoteKey keyWithSignal(int type, int freq) {
        Infrared ir = new Infrared();
        ir.setFreq(freq);
        ir.setData(new byte[]{1, 2, 3});
        RemoteKey key = new RemoteKey();
        key.setId(type);
        key.setType(type);
        key.setInfrareds(new ArrayList<>(Collections.singletonList(ir)));
        return key;
    }

    private static MacroKeySettingActivity openWithChosenKeys(String name) {
        Remote tv = new Remote();
        tv.setId("tv-1");
        Room room = new Room();
        room.setRemotes(new ArrayList<>(Collections.singletonList(tv)));
        // Scenes go in before the activity is built. The displayed remote is set only after setup
        // has run and before finish is pressed, and the result is expected to carry its id.
        RemoteStateManager.getInstance().setScenes(new ArrayList<>(Collections.singletonList(room)));
        MacroKeySettingActivity screen = Robolectric.buildActivity(MacroKeySettingActivity.class).setup().get();
        RemoteStateManager.getInstance().setDisplayedRemote(tv);
        screen.macroKeyAdapter.addKey(keyWithSignal(800, 38000));
        screen.macroKeyAdapter.addKey(keyWithSignal(809, 36000));
        screen.nameEdit.setText(name);
        screen.findViewById(R.id.btn_finish_setting).performClick();
        return screen;
    }

    @Test
    public void theMacroKeyIsHandedBackWithItsNameAndTheChosenKeysSignalsInOrder() {
        MacroKeySettingActivity screen = openWithChosenKeys(" Movie night ");

        // 9080 is the result code the screen is expected to set when it accepts the macro; the
        // macro key itself is then read back from the JSON extra.
        assertEquals(9080, shadowOf(screen).getResultCode());
        RemoteKey macro = JSON.parseObject(shadowOf(screen).getResultIntent()
                .getStringExtra("intent.data.key.macro_key_json"), RemoteKey.class);
        // Signals keep the order the keys were added in: the first holds the 38000 frequency of
        // key 800, and the second is expected to carry priority 1.
        assertEquals(-90, macro.getType());
        // The name was typed as " Movie night " and must come back with its outer spaces trimmed.
        assertEquals("Movie night", macro.getName());
        assertEquals("tv-1", macro.getRemote_id());
        assertEquals(2, macro.getInfrareds().size());
        assertEquals(38000, macro.getInfrareds().get(0).getFreq());
        assertEquals(1, macro.getInfrareds().get(1).getPriority());
    }

    @Test
    public void aNameWithAForbiddenCharacterIsRefused() {
        // "A&B" holds an ampersand, which the screen refuses, so pressing finish must leave the
        // activity open.
        MacroKeySettingActivity screen = openWithChosenKeys("A&B");

        assertFalse(screen.isFinishing());
    }
}
