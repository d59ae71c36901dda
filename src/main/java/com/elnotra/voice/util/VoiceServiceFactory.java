/*
 * Returns a new VoiceActionHandler as the VoiceService on every call.
 */
package com.elnotra.voice.util;

public class VoiceServiceFactory {

	public static VoiceService create() {
		return new VoiceActionHandler();
	}
}
