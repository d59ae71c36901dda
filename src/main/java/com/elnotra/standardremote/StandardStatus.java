/*
 * Plain bean pairing a name with a boolean flag. It is read and written only through its getters
 * and setters, and its fields default to null and false.
 */
package com.elnotra.standardremote;

/**
 * The on/off flag StandardRemoteManager keeps for one standard remote name (stored as JSON).
 */
public class StandardStatus {

	private String name;
	private boolean status;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean getStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}
}
