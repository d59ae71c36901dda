package com.elnotra.ott;

import java.util.List;

/**
 * Returns a count computed from the given app list.
 */
public interface AppResultCallback {
	int countItems(List<AppEntry> list);
}
