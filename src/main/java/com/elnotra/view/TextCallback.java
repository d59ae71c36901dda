package com.elnotra.view;

/**
 * Receives the text a user chose.
 */
public interface TextCallback {
	/**
	 * Called with the chosen text as adaptedCode.
	 */
	void onTextChosen(String adaptedCode);
}
