package com.elnotra.ott;

/**
 * Reports success and the step number at which the operation ended.
 */
public interface DeleteListener {
	void onResult(boolean success,int step);
}
