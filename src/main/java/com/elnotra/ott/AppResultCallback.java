package com.elnotra.ott;

import java.util.List;

/**
 * Acts on the app list a store query loaded and answers a result code for the query.
 */
public interface AppResultCallback {
	int handleApps(List<AppEntry> list);
}
