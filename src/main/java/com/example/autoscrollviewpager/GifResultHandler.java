/*
 * Per-request handler that hands the decoded GifDrawable, or null, to its listener on the looper
 * thread that created it, along with the original URL.
 */
package com.example.autoscrollviewpager;

import android.os.Handler;
import android.os.Message;

import pl.droidsonroids.gif.GifDrawable;

class GifResultHandler extends Handler {
	final GlideManager owner;
	final GifLoadListener listener;
	final String url;
	GifResultHandler(GlideManager owner, GifLoadListener listener, String url) {
		super();
		this.owner=owner;
		this.listener=listener;
		this.url=url;
	}
	@Override
	public void handleMessage(Message msg) {
		
		super.handleMessage(msg);
		if (listener!=null) {
			listener.onGifLoaded((GifDrawable) msg.obj,url);	
		}
	}
}
