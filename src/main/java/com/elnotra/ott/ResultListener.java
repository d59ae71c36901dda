package com.elnotra.ott;

/**
 * Called with true when loading starts and false when it ends.
 */
public interface ResultListener {
	void onLoadingChanged(boolean loading);
}
