/*
 * Holds the Slots parsed from the semantic part of a voice response.
 */
package com.elnotra.voice.model;

import com.ixtetro.common.IJsonable;

public class Semantic implements IJsonable {
	private Slots slots;

	public Slots getSlots() {
		return slots;
	}

	public void setSlots(Slots slots) {
		this.slots = slots;
	}

}
