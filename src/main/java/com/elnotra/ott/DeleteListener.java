package com.elnotra.ott;

/**
 * The answer to the delete question for the app at a grid position.
 */
public interface DeleteListener {
	void onDeleteConfirm(boolean ok, int position);
}
