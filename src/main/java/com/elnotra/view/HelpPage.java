/*
 * Plain holder of two resource ids, set by the constructor and public for direct reads.
 */
package com.elnotra.view;

/**
 * One help page: the drawable shown and the string under it.
 */
public class HelpPage {
	public int imageResId;
	public int textResId;
	public HelpPage(int imageResId, int textResId){
		this.imageResId = imageResId;
		this.textResId = textResId;
	}
}
