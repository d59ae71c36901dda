/*
 * Deserializes a voice response JSON string into a VoiceResponse using fastjson.
 */
package com.elnotra.voice.util;

import com.alibaba.fastjson.JSON;
import com.elnotra.voice.model.VoiceResponse;

public class VoiceResponseParser {

	public static VoiceResponse parseResponse(String jsonStr) {
		return JSON.parseObject(jsonStr, VoiceResponse.class);
	}

}
