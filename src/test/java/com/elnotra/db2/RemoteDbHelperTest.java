/*
 * Exercises the remote helper on five tasks: storing a remote with its keys and each key's
 * infrared codes and screen positions, deleting it together with them, deciding whether a remote
 * must be downloaded again, ordering key types per appliance, and finding a DIY remote already
 * made. Remotes are written with replaceRemote and read back either in full or in basic form. Key
 * and infrared rows are checked directly through the imported database manager.
 */
package com.elnotra.db2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixtetro.database.DataBaseManager;
import com.ixtetro.icontrol.entity.remote.RemoteSource;
import com.ixtetro.remote.entity.ApplianceKeyType;
import com.ixtetro.remote.entity.Brand;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.KeyPosition;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemoteDbHelperTest {

    @Before
    public void installBundledDb() {
        DataBaseManager.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds a remote of type 1 whose name equals its id, with one key of type 800 per key id
     * given. The source is stored as its value, and the uploaded flag as given.
     */
    private static Remote remote(String id, RemoteSource source, boolean uploaded, long... keyIds) {
        Remote remote = new Remote();
        remote.setId(id);
        remote.setName(id);
        remote.setType(1);
        remote.setCtr_source_type(source.value());
        remote.setUploaded(uploaded);
        List<RemoteKey> keys = new ArrayList<>();
        for (long keyId : keyIds) {
            RemoteKey key = new RemoteKey();
            key.setId(keyId);
            key.setRemote_id(id);
            key.setType(800);
            keys.add(key);
        }
        remote.setKeys(keys);
        return remote;
    }

    @Test
    public void aRemoteIsStoredWithItsKeysCodesAndPositionsAndDeletedWithThem() {
        RemoteDbHelper helper = new RemoteDbHelper();
        Remote tv = remote("tv-1", RemoteSource.download, true, 101);
        Infrared code = new Infrared();
        code.setData(new byte[]{1, 2, 3});
        code.setFreq(38000);
        KeyPosition position = new KeyPosition();
        position.setKey_id(101);
        position.setRow(2);
        position.setColumn(3);
        tv.getKeys().get(0).setInfrareds(new ArrayList<>(Collections.singletonList(code)));
        tv.getKeys().get(0).setPositions(new ArrayList<>(Collections.singletonList(position)));

        // One call stores the remote, its key, the key's code and the key's position; the
        // assertions below read each of them back.
        helper.replaceRemote(tv);

        RemoteKey power = helper.getRemoteById("tv-1").getKeys().get(0);
        assertEquals(800, power.getType());
        // The code's bytes come back unchanged.
        assertArrayEquals(new byte[]{1, 2, 3}, power.getInfrareds().get(0).getData());
        assertEquals(Arrays.asList(2, 3), Arrays.asList(power.getPositions().get(0).getRow(), power.getPositions().get(0).getColumn()));

        // Deleting by id removes the key and its infrared rows along with the remote.
        helper.deleteRemoteById("tv-1");
        assertNull(helper.getBasicRemoteById("tv-1"));
        assertTrue(DataBaseManager.getInstance().getKeysByRemoteId("tv-1").isEmpty());
        assertTrue(DataBaseManager.getInstance().getInfraredsByKeyId(101).isEmpty());
    }

    @Test
    public void aRemoteIsDownloadedAgainUnlessAStoredCopyHasKeys() {
        RemoteDbHelper helper = new RemoteDbHelper();
        helper.replaceRemote(remote("dl-keys", RemoteSource.download, false, 201));
        helper.replaceRemote(remote("dl-empty", RemoteSource.download, false));
        helper.replaceRemote(remote("diy-new", RemoteSource.local_diy, false, 202));
        helper.replaceRemote(remote("diy-up", RemoteSource.local_diy, true, 203));

        // A downloaded remote needs downloading only when its stored copy has no keys. A local DIY
        // remote needs it when not yet uploaded, even with keys, and not once uploaded. An unknown
        // id needs it.
        assertFalse(helper.checkNeedDownloadRemote("dl-keys"));
        assertTrue(helper.checkNeedDownloadRemote("dl-empty"));
        assertTrue(helper.checkNeedDownloadRemote("diy-new"));
        assertFalse(helper.checkNeedDownloadRemote("diy-up"));
        assertTrue(helper.checkNeedDownloadRemote("missing"));
    }

    @Test
    public void keyTypesPutEarphoneKeysLastAndFoldAppliances81And82Into8() {
        // Clears any rows the database already holds, so the asserted lists contain only the pairs
        // saved here.
        DataBaseManager.getInstance().deleteAllRecords(ApplianceKeyType.class);
        List<ApplianceKeyType> rows = new ArrayList<>();
        // Each pair is appliance type, key type.
        int[][] pairs = {{1, 800}, {1, -99}, {1, -90}, {8, 1}, {1, -5}};
        for (int[] pair : pairs) {
            ApplianceKeyType row = new ApplianceKeyType();
            row.setCtrType(pair[0]);
            row.setKeyType(pair[1]);
            rows.add(row);
        }
        DataBaseManager.getInstance().saveAllRecords(rows);
        RemoteDbHelper helper = new RemoteDbHelper();

        // Across appliances the types come back as -5, 1, 800, -99. -99 is placed last, -90 does
        // not appear, and appliance 8's key 1 is included.
        assertEquals(Arrays.asList(-5, 1, 800, -99), helper.getKeyTypes());
        // Asking for appliance 82 returns the key types stored under appliance 8.
        assertEquals(Arrays.asList(1), helper.getMachineKeyTypes(82));
        // Per appliance, type 1 keeps all its key types, -99 and -90 included, in the order they
        // were saved.
        assertEquals(Arrays.asList(800, -99, -90, -5), helper.getApplianceKeyTypeMap().get(1));
    }

    @Test
    public void anIdenticalDiyIsFoundByTypeBrandAndModelAndTheRemarkCountsOnlyForOtherTypes() {
        RemoteDbHelper helper = new RemoteDbHelper();
        Brand brand = new Brand();
        brand.setId(5);
        // Two DIY remotes, of type 1 and -1, share brand 5, model "X1" and remark "hall".
        for (int type : new int[]{1, -1}) {
            Remote diy = remote("diy" + type, RemoteSource.local_diy, false);
            diy.setType(type);
            diy.setAuthor_id(-10L);
            diy.setBrand_id(5);
            diy.setModel("X1");
            diy.setRemarks("hall");
            helper.replaceRemote(diy);
        }

        // For type 1 a different remark still matches, but a different model does not.
        assertTrue(helper.hasDiyedMachine(brand, 1, "X1", "bedroom"));
        assertFalse(helper.hasDiyedMachine(brand, 1, "X2", "hall"));
        // For type -1 the remark must match as well.
        assertFalse(helper.hasDiyedMachine(brand, -1, "X1", "bedroom"));
        assertTrue(helper.hasDiyedMachine(brand, -1, "X1", "hall"));
    }
}
