/*
 * Receives loadBitmap's result: b is null for a blank URL or a failed download.
 */
package com.example.autoscrollviewpager;

import android.graphics.Bitmap;

public interface BitmapLoadListener {

	void onBitmapLoaded(Bitmap b, String url);
}
