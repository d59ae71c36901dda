/*
 * Checks that an AcState survives a round trip through its 19-byte socket outlet packet. Also
 * checks that Remote.clone copies deeply enough that the copy's keys, infrared lists and infrared
 * objects can change without reaching the original.
 */
package com.ixtetro.remote.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class AcStateTest {

    @Test
    public void theSocketPacketCarriesTheStateThereAndBack() {
        AcState state = new AcState();
        state.setPower(PowerState.POWER_ON);
        state.setMode(AcMode.COOL);
        state.setTemp(AcTemperature.T18);
        state.setWind_amount(WindAmount.LEVEL_3);
        state.setComfort(ComfortState.COMFORT_ON);

        // The round trip holds only while toSocketOutletPacket and fromSocketOutletPacket agree on
        // where each of the five fields sits.
        byte[] packet = state.toSocketOutletPacket();
        assertEquals(19, packet.length);
        AcState read = AcState.fromSocketOutletPacket(packet);
        assertEquals(PowerState.POWER_ON, read.getPower());
        assertEquals(AcMode.COOL, read.getMode());
        assertEquals(AcTemperature.T18, read.getTemp());
        assertEquals(WindAmount.LEVEL_3, read.getWind_amount());
        assertEquals(ComfortState.COMFORT_ON, read.getComfort());
        // bytes a short packet lacks keep their defaults
        assertEquals(AcTemperature.T26, AcState.fromSocketOutletPacket(new byte[2]).getTemp());
    }

    @Test
    public void aClonedRemotesKeysCanChangeWithoutTouchingTheOriginal() {
        Infrared ir = new Infrared();
        ir.setFreq(38000);
        List<Infrared> irs = new ArrayList<Infrared>();
        irs.add(ir);
        RemoteKey key = new RemoteKey();
        key.setInfrareds(irs);
        Remote remote = new Remote();
        remote.setCategory(RemoteCategoryBase.REMOTE_CATEGORY_IR_STB);
        remote.setKeys(new ArrayList<RemoteKey>());
        remote.getKeys().add(key);

        // The copy must keep the category as well as the keys.
        Remote remoteCopy = remote.clone();
        assertEquals(RemoteCategoryBase.REMOTE_CATEGORY_IR_STB, remoteCopy.getCategory());
        RemoteKey copy = remoteCopy.getKeys().get(0);
        // Both an Infrared object and its list are changed through the copy; the assertions below
        // fail if clone shares either with the original.
        copy.getInfrareds().get(0).setFreq(40000);
        copy.getInfrareds().clear();

        assertEquals(1, key.getInfrareds().size());
        assertEquals(38000, key.getInfrareds().get(0).getFreq());
        assertNotSame(key.getInfrareds(), copy.getInfrareds());
    }
}
