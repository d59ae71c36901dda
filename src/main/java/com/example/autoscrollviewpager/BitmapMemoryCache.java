/*
 * Memory LRU of bitmaps weighted by their pixel bytes, so the owner's budget, given in bytes,
 * bounds total bitmap memory.
 */
package com.example.autoscrollviewpager;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapMemoryCache extends LruCache<String, Bitmap> {
	final ImageLoaderManager owner;
	BitmapMemoryCache(ImageLoaderManager _owner, int maxSize){
		super(maxSize);
		owner=_owner;
	}
	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		return bitmapBytes(key,bitmap);
	}
	protected int bitmapBytes(String key, Bitmap bitmap){
		// Example: a 1080×1920 ARGB_8888 bitmap has 4320 row bytes, so it weighs 4320 × 1920 =
		// 8,294,400.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}
