/*
 * Callback that receives a boolean each time an editable state is reported.
 */
package com.elnotra.view;

public interface EditModeListener {
	void onEditableChanged(boolean editable);
}
