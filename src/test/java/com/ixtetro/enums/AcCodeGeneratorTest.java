/*
 * Tests how AcCodeGenerator, built with null, chooses infrared codes for an air conditioner. Each
 * Infrared carries a func value, which is a mode or power value, and a mark. buildAirInfrareds
 * steps the AcState for a pressed key and returns the code that matches the new state.
 * buildStateInfrareds takes a wanted state and picks codes from the remote's key of type 800.
 */
package com.ixtetro.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ixtetro.remote.entity.AcMode;
import com.ixtetro.remote.entity.AcState;
import com.ixtetro.remote.entity.AcTemperature;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.PowerState;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AcCodeGeneratorTest {

    /**
     * For mode codes the mark holds the temperature, so cool at mark 27 pairs with T27. Power
     * codes use mark 0.
     */
    private static Infrared code(int func, int mark) {
        Infrared ir = new Infrared();
        ir.setFunc(func);
        ir.setMark(mark);
        return ir;
    }

    private static RemoteKey key(int type, Infrared... codes) {
        RemoteKey key = new RemoteKey();
        key.setType(type);
        key.setInfrareds(new ArrayList<Infrared>(Arrays.asList(codes)));
        return key;
    }

    @Test
    public void aTemperatureKeyStepsTheStateAndSendsTheCodeOfTheNewState() {
        Infrared cool27 = code(AcMode.COOL.value(), 27);
        // Key type 811 raises the temperature. The cool 26 and hot 27 codes sit beside cool 27, so
        // a match must check both mode and mark.
        RemoteKey up = key(811, code(AcMode.COOL.value(), 26), cool27, code(AcMode.HOT.value(), 27));
        AcState state = new AcState();
        state.setPower(PowerState.POWER_ON);
        state.setMode(AcMode.COOL);

        // After the press the state is at T27, and the only code returned is the cool27 object
        // itself.
        List<Infrared> sent = new AcCodeGenerator(null).buildAirInfrareds(new Remote(), up, state);

        assertEquals(AcTemperature.T27, state.getTemp());
        assertEquals(1, sent.size());
        assertSame(cool27, sent.get(0));
        // Pressing up at T31 leaves the state at T31.
        state.setTemp(AcTemperature.T31);
        new AcCodeGenerator(null).buildAirInfrareds(new Remote(), up, state);
        assertEquals(AcTemperature.T31, state.getTemp());
    }

    @Test
    public void aStatePicksThePowerOffCodeOrTheLearnedToggle() {
        Infrared on = code(PowerState.POWER_ON.value(), 0);
        Infrared off = code(PowerState.POWER_OFF.value(), 0);
        Remote remote = new Remote();
        remote.setKeys(new ArrayList<RemoteKey>(Arrays.asList(key(800, on, off))));
        AcCodeGenerator generator = new AcCodeGenerator(null);

        // Asking for power off returns the code whose func is the off value.
        assertSame(off, generator.buildStateInfrareds(remote, new AcState(), PowerState.POWER_OFF, null, null, null).get(0));
        assertSame(on, generator.buildStateInfrareds(remote, new AcState(), PowerState.POWER_ON, AcMode.COOL, null, AcTemperature.T20).get(0));

        // When the type-800 key holds only a func 0 code, that code is sent for power on. The
        // passed state is also set to POWER_ON.
        Infrared toggle = code(0, 0);
        remote.setKeys(new ArrayList<RemoteKey>(Arrays.asList(key(800, toggle))));
        AcState state = new AcState();
        assertSame(toggle, generator.buildStateInfrareds(remote, state, PowerState.POWER_ON, null, null, null).get(0));
        assertEquals(PowerState.POWER_ON, state.getPower());
    }
}
