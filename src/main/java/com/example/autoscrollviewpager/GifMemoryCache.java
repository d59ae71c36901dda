package com.example.autoscrollviewpager;

import android.support.v4.util.LruCache;

import pl.droidsonroids.gif.GifDrawable;

class GifMemoryCache extends LruCache<String, GifDrawable>{
	final GlideManager owner;
	GifMemoryCache(GlideManager owner,int maxSize) {
		super(maxSize);
		this.owner=owner;
	}
		@Override
	protected int sizeOf(String key, GifDrawable value) {
		return computeSize(key,value);
	}
	/**
	 * The weight is getFrameByteCount() times getNumberOfFrames(). It is compared against a budget in bytes.
	 */
	protected int computeSize(String key, GifDrawable value){
		return value.getFrameByteCount() * value.getNumberOfFrames();
	}
}
