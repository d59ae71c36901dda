package com.elnotra.ott;

/**
 * Called with true when a drag starts and false when it ends.
 */
public interface ResultListener {
	void onResult(boolean ok);
}
