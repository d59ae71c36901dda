package com.elnotra.ott;

/**
 * Progress as cnt done out of total, e.g. 3 of 10.
 */
public interface MoveListener {
	void onProgress(int cnt,int total);
}
