package com.example.autoscrollviewpager;

import pl.droidsonroids.gif.b_2;

/**
 * b is null when the URL is blank or the load failed. url is the caller's original string.
 */
public interface GifLoadListener {
	void onGifLoaded(b_2 b, String url);
}
