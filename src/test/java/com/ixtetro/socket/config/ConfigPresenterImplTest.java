/*
 * Checks that ConfigPresenterImpl turns a remote key picked on another screen into an IrCodeGroup
 * for a panel position. The picked result carries only remote_id and key_id. The test therefore
 * first logs a user in and saves the remote with its keys through DataBaseManager, and the codes
 * in the reported groups can only come from that stored remote. Each reported group is collected,
 * in order, through the view's onEntryConfigured.
 */
package com.ixtetro.socket.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.elnotra.util.VariableManager;
import com.ixtetro.database.DataBaseManager;
import com.ixtetro.plug.bean.IrCodeGroup;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;
import com.ixtetro.remote.entity.User;
import com.ixtetro.wifi.plug.WifiPlug;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfigPresenterImplTest {

    /**
     * Holds groups in the order onEntryConfigured reported them; no other view callback records
     * anything.
     */
    private final List<IrCodeGroup> shown = new ArrayList<>();

    private final ConfigView view = new ConfigView() {
        public void setLoading(boolean loading) {
        }

        public void onCleared() {
        }

        public void onAllConfigured() {
        }

        public void onEntryConfigured(IrCodeGroup irGroup) {
            shown.add(irGroup);
        }

        public void showMessage(String message) {
        }

        public void showProgress(String message) {
        }

        public void setHasConfigs(boolean hasKeys) {
        }
    };

    /**
     * Builds a key of the given type on remote tv-9 with one Infrared per code, each a single byte
     * at frequency 38000. For example, key(901, 800, 1, 2) has two patterns, holding {1} and {2}.
     */
    private static RemoteKey key(long id, int type, int... codes) {
        List<Infrared> infrareds = new ArrayList<>();
        for (int code : codes) {
            Infrared infrared = new Infrared();
            infrared.setData(new byte[]{(byte) code});
            infrared.setFreq(38000);
            infrareds.add(infrared);
        }
        RemoteKey key = new RemoteKey();
        key.setId(id);
        key.setType(type);
        key.setRemote_id("tv-9");
        key.setInfrareds(infrareds);
        return key;
    }

    private static Intent picked(long keyId) {
        return new Intent().putExtra("remote_id", "tv-9").putExtra("key_id", keyId);
    }

    @Test
    public void aPickedKeyBecomesThePanelPositionsCodesAndAPowerKeyGoesAsPower() {
        User user = new User();
        user.setToken("user-token");
        VariableManager.getInstance().setLoginFlag(true);
        VariableManager.getInstance().saveCurrentUser(user);
        Remote tv = new Remote();
        tv.setId("tv-9");
        tv.setType(1);
        tv.setKeys(new ArrayList<>(Arrays.asList(key(901, 800, 1, 2), key(902, 809, 7))));
        // The database is set up before the save; the presenter then finds tv-9 and its keys
        // there.
        DataBaseManager.init(RuntimeEnvironment.getApplication());
        DataBaseManager.getInstance().saveOrUpdateRemote(tv);
        WifiPlug plug = new WifiPlug();
        plug.setToken("mb-1");
        plug.setDevice_type(1);
        ConfigPresenterImpl presenter = new ConfigPresenterImpl(plug, view);

        // Both picks use request code 3 and result 10000; the 3 is the position that the reported
        // groups carry.
        presenter.onActivityResult(3, 10000, picked(901));
        presenter.onActivityResult(3, 10000, picked(902));

        IrCodeGroup power = shown.get(0);
        assertEquals(3, power.getPosition());
        // Key type 800 yields kind 0 and key type 809 yields kind 1. Each Infrared becomes one
        // pattern in order, so the second pattern of key 901 holds {2}.
        assertEquals(0, power.getKind());
        assertEquals(2, power.getPatterns().size());
        assertArrayEquals(new byte[]{2}, power.getPatterns().get(1).getInfared());
        IrCodeGroup volume = shown.get(1);
        assertEquals(1, volume.getKind());
        assertArrayEquals(new byte[]{7}, volume.getPatterns().get(0).getInfared());
        assertEquals(38000, volume.getPatterns().get(0).getFreq());
        // a position holds one entry: the second pick replaced the first
        assertEquals(1, presenter.entries.size());
        assertEquals(volume, presenter.entries.get(0).getPlugBean());
    }
}
