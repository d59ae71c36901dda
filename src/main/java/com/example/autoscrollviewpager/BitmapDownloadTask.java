/*
 * Runs one bitmap download on the executor thread. The result, null on failure, is posted to the
 * request's handler before the disk write, so the listener is not held up by saving. The bitmap is
 * then stored in the disk cache and the memory cache under the stripped key.
 */
package com.example.autoscrollviewpager;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;

class BitmapDownloadTask implements Runnable {
	final String url;
	final Handler handler;
	final ImageLoaderManager owner;
	final String cacheKey;
	BitmapDownloadTask(ImageLoaderManager _owner, String url, Handler handler, String cacheKey) {
		owner=_owner;
		this.url=url;
		this.handler=handler;
		this.cacheKey=cacheKey;
	}
	@Override
	public void run() {
		Bitmap bitmap=null;
		try {
			// An IOException thrown here, such as from building the URL or opening the connection,
			// leaves bitmap null, and the listener still gets a message.
			bitmap=owner.downloadBitmap(url);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Message m=handler.obtainMessage();
		m.obj=bitmap;
		handler.sendMessage(m);
		try {
			ImageFileSaver.saveBitmap(cacheKey, bitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}   
		owner.cacheInMemory(cacheKey, bitmap);
	}
}
