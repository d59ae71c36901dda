package com.example.autoscrollviewpager;

import android.support.v4.util.LruCache;

import pl.droidsonroids.gif.b_2;

class GifMemoryCache extends LruCache<String, b_2>{
	final GlideManager owner;
	GifMemoryCache(GlideManager owner,int maxSize) {
		super(maxSize);
		this.owner=owner;
	}
		@Override
	protected int sizeOf(String key, b_2 value) {
		return computeSize(key,value);
	}
	/**
	 * The weight is ajy() times getNumberOfFrames(). It is compared against a budget in bytes.
	 */
	protected int computeSize(String key, b_2 value){
		return value.ajy() * value.getNumberOfFrames();
	}
}
