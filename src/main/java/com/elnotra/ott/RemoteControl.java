package com.elnotra.ott;

/**
 * Notified with the package name of a selected app.
 */
public interface RemoteControl {
	void onPackageSelected(String packageName);
}
