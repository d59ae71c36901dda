/*
 * Receives loadGif's result: b is null for a blank URL or a failed load.
 */
package com.example.autoscrollviewpager;

import pl.droidsonroids.gif.GifDrawable;

public interface GifLoadListener {
	void onGifLoaded(GifDrawable b, String url);
}
