/*
 * A single callback, onRefresh, with no arguments or result.
 */
package com.elnotra.ott;

public interface RefreshListener {
	void onRefresh();
}
