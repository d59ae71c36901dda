package com.elnotra.view;

/**
 * Receives the text a user chose.
 */
public interface TextCallback {
	/**
	 * Called with the chosen text.
	 */
	void onTextChosen(String text);
}
