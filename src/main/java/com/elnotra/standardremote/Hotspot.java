/*
 * Tap region: top-left corner, one side length, and a key position code.
 */
package com.elnotra.standardremote;

public class Hotspot {
	public int x;
	public int y;
	public int width;
	public int position;
}
