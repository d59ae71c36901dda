/*
 * Per-request handler that delivers a finished download to its listener on the looper thread that
 * created it, paired with the caller's original URL.
 */
package com.example.autoscrollviewpager;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class BitmapResultHandler extends Handler {
	final ImageLoaderManager owner;
	final BitmapLoadListener listener;
	final String url;
	BitmapResultHandler(ImageLoaderManager _owner, BitmapLoadListener listener, String _url) {
		super();
		owner=_owner;
		this.listener=listener;
		url=_url;
	}
	@Override
	public void handleMessage(Message msg) {
		
		super.handleMessage(msg);
		if (listener!=null) {
			// msg.obj is null when the download or decode failed.
			listener.onBitmapLoaded((Bitmap) msg.obj,url);	
		}
	}
}
