/*
 * Callback contract that hands a list of AppEntry objects to its implementer.
 */
package com.elnotra.ott;

import java.util.List;

public interface AppListCallback {
	void onListReady(List<AppEntry> list);
}
