package com.elnotra.view.remotelayout;

/**
 * Mode of remote layout
 *
 */
public enum RemoteLayoutMode {
	//Normal mode - layout and keys are not editable
	NORMAL,
	//Edit mode - layout and keys could be edited
    EDIT
}
