/*
 * Builds, on first use, a single table from key names to integer key codes and shares it with
 * every caller.
 */
package com.elnotra.ott;

import java.util.HashMap;
import java.util.Map;

public class KeyCodeMap {
	private static Map<String, Integer> keyCodes = new HashMap<String, Integer>();

	public KeyCodeMap() {
		
	}

	public static synchronized Map<String, Integer> getKeyCodes() {
		// The table is filled only by the first call, and the method is synchronized so two first
		// callers cannot both fill it. Callers receive the live map, so any change one of them
		// makes is seen by every later call.
		if (keyCodes.isEmpty()) {
			keyCodes.put("home", 3);
			keyCodes.put("back", 4);
			keyCodes.put("menu", 82);
			keyCodes.put("enter", 66);
			keyCodes.put("left", 21);
			keyCodes.put("right", 22);
			keyCodes.put("up", 19);
			keyCodes.put("down", 20);
			keyCodes.put("power", 26);
			keyCodes.put("mute", 164);
			keyCodes.put("vol_up", 24);
			keyCodes.put("vol_down", 25);
			keyCodes.put("dpadenter", 23);
		}
		return keyCodes;
	}
}
