/*
 * Checks how RemoteKeyListFactory.buildKeyList turns a remote's keys into panel items with
 * positions. Keys with no recorded infrared are dropped, and each remote type maps key types or
 * remarks to places.
 */
package com.elnotra.remotekeys;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemoteKeyListFactoryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * recorded gives the key one Infrared; otherwise its list is empty, which marks the key as not
     * recorded.
     */
    private static RemoteKey key(int type, String remarks, boolean recorded) {
        RemoteKey key = new RemoteKey();
        key.setType(type);
        key.setRemarks(remarks);
        key.setInfrareds(recorded ? new ArrayList<>(Arrays.asList(new Infrared())) : new ArrayList<Infrared>());
        return key;
    }

    /**
     * Collects each item's place in list order, so the assertions check both the places and the
     * order.
     */
    private static List<Integer> positions(List<KeyItem> items) {
        List<Integer> positions = new ArrayList<>();
        for (KeyItem item : items) {
            positions.add(item.getPositon());
        }
        return positions;
    }

    @Test
    public void theStandardRemoteShowsOnlyRecordedKeysInTheirPanelPlaces() {
        Remote tv = new Remote();
        tv.setType(1);
        // Key 807 has no infrared and gives no item, so three recorded keys yield the five items
        // below.
        tv.setKeys(new ArrayList<>(Arrays.asList(key(800, null, true), key(807, null, false), key(828, null, true), key(5, null, true))));

        List<KeyItem> keys = RemoteKeyListFactory.buildKeyList(context, tv, 0);

        // Power, the switch button, volume up by its second candidate, digit 5 and the digit switch.
        assertEquals(Arrays.asList(4, 20, 6, 53, 8), positions(keys));
        // The volume item keeps key type 828, which shows the item carries the key it came from.
        assertEquals(Integer.valueOf(828), keys.get(2).getKeyType());

        // A learned switch: "on" takes the power place, the others fill the places in order.
        Remote learned = new Remote();
        learned.setType(8);
        learned.setKeys(new ArrayList<>(Arrays.asList(key(3001, "lamp", true), key(3002, "On", true), key(3003, null, false), key(3004, "off", true))));
        // The remark "On" still takes the power place 4, so the match ignores case. The unrecorded
        // 3003 is skipped, "lamp" and "off" take 5 and 12, and the list keeps key order rather
        // than place order.
        assertEquals(Arrays.asList(5, 4, 12), positions(RemoteKeyListFactory.buildKeyList(context, learned, 0)));
    }
}
