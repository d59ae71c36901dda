/*
 * Plain JUnit checks, run without Robolectric, on how KeyShapes maps a key's type and its remote's
 * type and model to a key group and to a corner shape.
 */
package com.elnotra.view.remotelayout;

import static org.junit.Assert.assertEquals;

import com.elnotra.entity.control.KeyGroup;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import org.junit.Test;

public class KeyShapesTest {

    private static RemoteKey key(int type) {
        RemoteKey key = new RemoteKey();
        key.setType(type);
        return key;
    }

    private static Remote remote(int type, String model) {
        Remote remote = new Remote();
        remote.setType(type);
        remote.setModel(model);
        return remote;
    }

    @Test
    public void zoomAndCameraKeysGroupOnlyOnTheirRemotes() {
        // Key type 828 is grouped as zoom only on a remote of type 10 and is single elsewhere. Key
        // type 852 is grouped as camera only when a type 7 remote has a model, and is single when
        // the model is null. Key type 819 is a menu key even with a null remote.
        assertEquals(KeyGroup.KEY_GROUP_VER_ZOOM, KeyShapes.getKeyGroupType(key(828), remote(10, null)));
        assertEquals(KeyGroup.KEY_GROUP_SINGLE, KeyShapes.getKeyGroupType(key(828), remote(1, null)));
        assertEquals(KeyGroup.KEY_GROUP_CAMERA, KeyShapes.getKeyGroupType(key(852), remote(7, "m1")));
        assertEquals(KeyGroup.KEY_GROUP_SINGLE, KeyShapes.getKeyGroupType(key(852), remote(7, null)));
        assertEquals(KeyGroup.KEY_GROUP_MENU, KeyShapes.getKeyGroupType(key(819), null));
    }

    @Test
    public void onlySingleKeysAreRounded() {
        // For single keys the shape depends on the key type: 800 is BaseRound and -99 is
        // BaseLongRound. Key type 828 on a type 5 remote is single, so it gets BaseLongRound,
        // while -95 gets NoRound.
        assertEquals(KeyShape.BaseRound, KeyShapes.getRoundType(key(800), remote(1, null)));
        assertEquals(KeyShape.BaseLongRound, KeyShapes.getRoundType(key(-99), remote(1, null)));
        assertEquals(KeyShape.BaseLongRound, KeyShapes.getRoundType(key(828), remote(5, null)));
        assertEquals(KeyShape.NoRound, KeyShapes.getRoundType(key(-95), remote(1, null)));
        // grouped keys, such as the zoom pair on a type 10 remote, keep square corners
        assertEquals(KeyShape.NoRound, KeyShapes.getRoundType(key(828), remote(10, null)));
    }
}
