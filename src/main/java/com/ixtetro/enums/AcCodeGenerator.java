/*
 * Works on an AcState that the caller owns and that is changed in place: press advances it as a
 * key press would, then match scans a key's infrareds for one whose func and mark carry the new
 * state's values. buildAirInfrareds and buildStateInfrareds are the two real entry points; the
 * other public methods forward to them under other names.
 */
package com.ixtetro.enums;

import android.content.Context;

import com.ixtetro.remote.entity.AcMode;
import com.ixtetro.remote.entity.AcState;
import com.ixtetro.remote.entity.AcTemperature;
import com.ixtetro.remote.entity.HorizontalSwing;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.PowerState;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;
import com.ixtetro.remote.entity.SwingDirection;
import com.ixtetro.remote.entity.TimerState;
import com.ixtetro.remote.entity.VerticalSwing;
import com.ixtetro.remote.entity.WindAmount;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the IR codes an air conditioner's remote sends. A key press first changes the state as
 * the remote's key would (power toggles, temperature steps, mode, wind and swing go round), then
 * the key's code for the new state is picked. Codes are tagged as the DIY screens record them:
 * power keys (800) by power state in func, temperature keys (811, 812) by mode in func and
 * temperature in mark, the mode key (832) by mode and the wind key (833) by wind amount in func.
 * A key without a code for the state sends its codes as they are. Keys that name a protocol are
 * encoded by the maker's native code library, which is not here: they go the same way over the
 * codes they hold.
 */
public class AcCodeGenerator {

	/**
	 * These values are compared with RemoteKey.getType(); press and match both switch on them.
	 */
	static final int KEY_POWER = 800;
	static final int KEY_TEMP_UP = 811;
	static final int KEY_TEMP_DOWN = 812;
	static final int KEY_MODE = 832;
	static final int KEY_WIND_AMOUNT = 833;
	static final int KEY_WIND_HOZ = 834;
	static final int KEY_WIND_VER = 835;
	static final int KEY_WIND_DIRECTION = 870;

	public AcCodeGenerator(Context context) {
	}

	/** The codes of one press of key; the press changes state. */
	public List<Infrared> buildAirInfrareds(Remote remote, RemoteKey key, AcState state) {
		if (key == null) {
			return null;
		}
		// Without a state nothing is pressed, and keyCodes then returns every code the key holds.
		if (state != null) {
			press(key.getType(), state);
		}
		// This is the same state object that press just changed, so the code matched is the one
		// for the state after the press.
		return keyCodes(key, state);
	}

	/** The codes of the timer key; a timer of more than 0 minutes sets the state's timer on. */
	public List<Infrared> buildTimerInfrareds(RemoteKey key, int minutes, AcState state) {
		if (key == null) {
			return null;
		}
		if (state != null) {
			// Only the timer flag changes; keyCodes is given null, so every code of the timer key
			// is returned whatever the minutes are.
			state.setTime(minutes > 0 ? TimerState.TIME_ON : TimerState.TIME_OFF);
		}
		return keyCodes(key, null);
	}

	/**
	 * Sets the state to power, mode, wind and temperature (a null keeps the state's) and returns
	 * the code that brings the air conditioner there: the power key's off code when off, else
	 * the temperature code of that mode and temperature, else the mode key's code, else the power
	 * key's on code, else its first (a learned power key toggles). Empty when there is none.
	 */
	public List<Infrared> buildStateInfrareds(Remote remote, AcState state, PowerState power, AcMode mode,
			WindAmount wind, AcTemperature temp) {
		// state must not be null. It is changed before the remote is examined, so it is updated
		// even when the result is empty.
		if (power != null) state.setPower(power);
		if (mode != null) state.setMode(mode);
		if (wind != null) state.setWind_amount(wind);
		if (temp != null) state.setTemp(temp);
		List<Infrared> result = new ArrayList<Infrared>();
		if (remote == null || remote.getKeys() == null) {
			return result;
		}
		Infrared code = null;
		// When the state is off, the temperature and mode keys are skipped, so the power key's off
		// code is looked up first.
		if (state.getPower() != PowerState.POWER_OFF) {
			code = findCode(remote, KEY_TEMP_UP, state);
			if (code == null) code = findCode(remote, KEY_TEMP_DOWN, state);
			if (code == null) code = findCode(remote, KEY_MODE, state);
		}
		// While the state is on, this finds the power code tagged with the on value.
		if (code == null) code = findCode(remote, KEY_POWER, state);
		// A power key whose codes carry no power tag still yields its first code.
		if (code == null) code = firstCode(remote, KEY_POWER);
		if (code != null) {
			result.add(code);
		}
		return result;
	}

	/** The names other screens call these by. */
	public List<Infrared> getKeyInfrareds(Remote remote, RemoteKey key, AcState state) {
		return buildAirInfrareds(remote, key, state);
	}

	public List<Infrared> getTimerInfrareds(RemoteKey key, int minutes, AcState state) {
		return buildTimerInfrareds(key, minutes, state);
	}

	public List<Infrared> getStateInfrareds(Remote remote, AcState state, PowerState power, AcMode mode,
			WindAmount wind, AcTemperature temp) {
		return buildStateInfrareds(remote, state, power, mode, wind, temp);
	}

	public List<Infrared> generate(Remote remote, AcState state, PowerState power, AcMode mode,
			WindAmount wind, AcTemperature temp) {
		return buildStateInfrareds(remote, state, power, mode, wind, temp);
	}

	public List<Infrared> generateIrCodes(Remote remote, AcState state, PowerState power, AcMode mode,
			WindAmount wind, AcTemperature temp) {
		return buildStateInfrareds(remote, state, power, mode, wind, temp);
	}

	public List<Infrared> generateInfrareds(Remote remote, AcState state, PowerState power, AcMode mode,
			WindAmount wind, AcTemperature temp) {
		return buildStateInfrareds(remote, state, power, mode, wind, temp);
	}

	/** The key's codes as they are. */
	public List<Infrared> buildInfrareds(Remote remote, RemoteKey key) {
		if (key == null || key.getInfrareds() == null) {
			return null;
		}
		// Returns a new list, so adding to it or removing from it leaves the key's own list
		// unchanged.
		return new ArrayList<Infrared>(key.getInfrareds());
	}

	/** What a press of the key of this type does to the state. */
	static void press(int type, AcState state) {
		switch (type) {
		case KEY_POWER:
			// Any state other than POWER_OFF counts as on and turns off.
			state.setPower(state.getPower() == PowerState.POWER_OFF ? PowerState.POWER_ON : PowerState.POWER_OFF);
			break;
		case KEY_TEMP_UP:
			state.setTemp(step(state.getTemp(), 1));
			break;
		case KEY_TEMP_DOWN:
			state.setTemp(step(state.getTemp(), -1));
			break;
		case KEY_MODE:
			// Steps through AcMode's declared order, wrapping from the last constant back to the
			// first; wind amount and swing direction go round the same way.
			state.setMode(AcMode.values()[(state.getMode().ordinal() + 1) % AcMode.values().length]);
			break;
		case KEY_WIND_AMOUNT:
			state.setWind_amount(WindAmount.values()[(state.getWind_amount().ordinal() + 1) % WindAmount.values().length]);
			break;
		case KEY_WIND_HOZ:
			state.setWind_hoz(state.getWind_hoz() == HorizontalSwing.HOZ_ON ? HorizontalSwing.HOZ_OFF : HorizontalSwing.HOZ_ON);
			break;
		case KEY_WIND_VER:
			state.setWind_ver(state.getWind_ver() == VerticalSwing.VER_ON ? VerticalSwing.VER_OFF : VerticalSwing.VER_ON);
			break;
		case KEY_WIND_DIRECTION:
			state.setWind_direction(SwingDirection.values()[(state.getWind_direction().ordinal() + 1) % SwingDirection.values().length]);
			break;
		// Any other key type leaves the state as it was.
		default:
			break;
		}
	}

	/** One step up or down, held within the lowest and highest temperature. */
	private static AcTemperature step(AcTemperature temp, int by) {
		AcTemperature[] all = AcTemperature.values();
		// Clamped to the enum's ends: with N constants, pressing up at ordinal N-1 gives min(N-1,
		// N) = N-1, so the highest temperature stays where it is; pressing down at 0 stays at 0.
		int i = Math.max(0, Math.min(all.length - 1, temp.ordinal() + by));
		return all[i];
	}

	/** The key's code for the state, else all its codes. */
	private static List<Infrared> keyCodes(RemoteKey key, AcState state) {
		List<Infrared> codes = new ArrayList<Infrared>();
		if (key.getInfrareds() == null) {
			return codes;
		}
		// Keys that match no tagged code, and every key when state is null, fall back to all the
		// codes they hold.
		Infrared code = state == null ? null : match(key, state);
		if (code != null) {
			codes.add(code);
		} else {
			codes.addAll(key.getInfrareds());
		}
		return codes;
	}

	private static Infrared findCode(Remote remote, int type, AcState state) {
		for (RemoteKey key : remote.getKeys()) {
			// A key of the right type without a matching code is passed over, and the search goes
			// on to later keys of the same type.
			if (key != null && key.getType() == type && key.getInfrareds() != null) {
				Infrared code = match(key, state);
				if (code != null) {
					return code;
				}
			}
		}
		return null;
	}

	private static Infrared firstCode(Remote remote, int type) {
		for (RemoteKey key : remote.getKeys()) {
			if (key != null && key.getType() == type && key.getInfrareds() != null && !key.getInfrareds().isEmpty()) {
				return key.getInfrareds().get(0);
			}
		}
		return null;
	}

	/** The code of the key tagged with the state, or null. */
	private static Infrared match(RemoteKey key, AcState state) {
		// Returns the first code in list order whose tags fit; null entries are skipped.
		for (Infrared ir : key.getInfrareds()) {
			if (ir == null) {
				continue;
			}
			switch (key.getType()) {
			case KEY_POWER:
				// The check uses the power after any press, e.g. pressing power when off looks for
				// a func equal to POWER_ON.value().
				if (ir.getFunc() == state.getPower().value()) return ir;
				break;
			case KEY_TEMP_UP:
			case KEY_TEMP_DOWN:
				// Both tags must match: a code for the current mode at another temperature, or at
				// this temperature in another mode, is not taken.
				if (ir.getFunc() == state.getMode().value() && ir.getMark() == state.getTemp().value()) return ir;
				break;
			case KEY_MODE:
				if (ir.getFunc() == state.getMode().value()) return ir;
				break;
			case KEY_WIND_AMOUNT:
				if (ir.getFunc() == state.getWind_amount().value()) return ir;
				break;
			// Any other key type ends the scan at the first non-null code, so all of its codes are
			// sent unchanged.
			default:
				return null;
			}
		}
		return null;
	}
}
