package com.elnotra.view;

/**
 * Mutable width and height pair. No range checks are made.
 */
public class Dimension {
	public int width;
	public int height;
	public Dimension(int w, int h){
		this.width = w;
		this.height = h;
	}
}
