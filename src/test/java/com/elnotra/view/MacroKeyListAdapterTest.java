/*
 * Drives MacroKeySettingActivity to build a macro from the keys of a TV remote in the displayed
 * scene, picking keys one by one in a dialog, then checks the list, the refusal of a repeat and
 * the result returned on finish. The scenes, the displayed scene id and the displayed remote are
 * shared state, set before the screen starts and cleared afterwards. The main looper is idled
 * between steps so that spinner selections, dialogs and the add button's delay take effect.
 */
package com.elnotra.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.RemoteStateManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.MacroKeySettingActivity;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;
import com.ixtetro.remote.entity.Room;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MacroKeyListAdapterTest {

    @After
    public void forgetTheSharedState() {
        // Both hold state past the test, so they are reset here.
        RemoteStateManager.getInstance().setScenes(null);
        RemoteStateManager.getInstance().setDisplayedRemote(null);
    }

    private static RemoteKey key(long id, int type, long... irIds) {
        RemoteKey key = new RemoteKey();
        key.setId(id);
        key.setType(type);
        // Every key belongs to remote tv1, which the finished macro must name.
        key.setRemote_id("tv1");
        List<Infrared> infrareds = new ArrayList<Infrared>();
        // Each infrared gets the key's id and type, so a key with two ids brings two codes into
        // the macro.
        for (long irId : irIds) {
            Infrared ir = new Infrared();
            ir.setId(irId);
            ir.setKey_id(id);
            ir.setKey_type(type);
            infrareds.add(ir);
        }
        key.setInfrareds(infrareds);
        return key;
    }

    /** The add button lets a click through only half a second after the last one. */
    private static void add(MacroKeySettingActivity screen) {
        // Idling 600 ms passes the half-second window, so the click is not ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        screen.findViewById(R.id.imgbtn_macro_key_setting_add).performClick();
    }

    private static void pickKey(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spinner_dialog_macro_key_select_key)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.positiveButton).performClick();
    }

    /** A macro key: the keys picked in the dialog are listed, a repeat is refused, and finishing returns the macro with their codes in order. */
    @Test
    public void thePickedKeysCodesFormTheReturnedMacroInOrder() {
        Remote tv = new Remote();
        tv.setId("tv1");
        tv.setType(1);
        // The macro key of type -90 is not offered.
        tv.setKeys(new ArrayList<RemoteKey>(Arrays.asList(key(1, 800, 11), key(2, -90, 21), key(3, 809, 31, 32))));
        // Room 5 is saved as the displayed scene so the screen finds the TV among its remotes.
        Room room = SceneGridAdapterTest.room(5, "Den", 0);
        room.getRemotes().add(tv);
        RemoteStateManager.getInstance().setScenes(new ArrayList<Room>(Arrays.asList(room)));
        IControlApplication.getInstance().saveDisplayedSceneId(5);

        MacroKeySettingActivity screen = Robolectric.buildActivity(MacroKeySettingActivity.class).setup().get();
        // Idling lets the first key dialog appear.
        shadowOf(Looper.getMainLooper()).idle();
        // With the macro key left out the spinner offers key 1 then key 3, so position 1 picks key
        // 3 and position 0 picks key 1.
        pickKey(1);
        add(screen);
        pickKey(0);
        add(screen);
        // Picking key 1 a second time is refused with a toast, so the list keeps two keys.
        pickKey(0);

        assertEquals(screen.getString(R.string.toast_repeat_key), ShadowToast.getTextOfLatestToast());
        assertEquals(2, ((ListView) screen.findViewById(R.id.listview_macro_key_seleted_keys)).getAdapter().getCount());
        ((EditText) screen.findViewById(R.id.edittext_macro_key_setting_name)).setText("Movie");
        // The remote screen that opens this one shows the TV.
        RemoteStateManager.getInstance().setDisplayedRemote(tv);
        screen.findViewById(R.id.btn_finish_setting).performClick();

        // The screen finishes with result code 9080 and the macro as JSON in the result intent.
        assertEquals(9080, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        RemoteKey macro = JSON.parseObject(result.getStringExtra("intent.data.key.macro_key_json"), RemoteKey.class);
        assertEquals("Movie", macro.getName());
        assertEquals(-90, macro.getType());
        assertEquals("tv1", macro.getRemote_id());
        // Three infrareds: key 3's two codes and then key 1's one, in pick order.
        assertEquals(3, macro.getInfrareds().size());
        for (int i = 0; i < 3; i++) {
            Infrared ir = macro.getInfrareds().get(i);
            // Each code's priority is its index, and each points to the new macro's id, not its
            // old key.
            assertEquals(i, ir.getPriority());
            assertEquals(macro.getId(), ir.getKey_id());
            assertEquals(i < 2 ? 809 : 800, ir.getKey_type());
        }
    }
}
