package com.elnotra.ott;

/**
 * An app was dragged from one grid position to another.
 */
public interface MoveListener {
	void onMove(int fromPosition, int toPosition);
}
