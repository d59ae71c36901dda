/*
 * Declares the operations a voice command handler offers, taking Slots or a parsed VoiceResponse,
 * optionally with a Context and Handler; every method returns an int.
 */
package com.elnotra.voice.util;

import android.content.Context;
import android.os.Handler;

import com.elnotra.voice.model.Slots;
import com.elnotra.voice.model.VoiceResponse;

public interface VoiceService {

	int getStatus();

	int sendSlots(Slots slots);

	public int sendSlotsWithContext(final Slots slots, final Context context);

	public int handleResponse(VoiceResponse voiceResponse);

	public int handleResponseWithHandler(final VoiceResponse voiceResponse, final Context context, final Handler handler);

	public int checkSlots(Slots slots);

	public int findIrKey(int type);

}
