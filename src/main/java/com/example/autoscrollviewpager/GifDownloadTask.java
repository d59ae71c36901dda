/*
 * Runs one GIF download on the executor thread. The file is first fetched into the disk cache and
 * then decoded back from disk under the stripped key. The result is posted to the request's
 * handler and kept in memory.
 */
package com.example.autoscrollviewpager;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

class GifDownloadTask implements Runnable {
	final GlideManager owner;
	final String url;
	final String cacheKey;
	final Handler handler;
	GifDownloadTask(GlideManager owner, String url, String cacheKey, Handler handler) {
		this.owner=owner;
		this.url=url;
		this.cacheKey=cacheKey;
		this.handler=handler;
	}
	@Override
	public void run() {
		GifDrawable g=null;
		try {
			owner.downloadGif(url);
			// Reads whatever the disk cache holds for the key, so it also runs after downloadGif
			// returned early because maxRetries was reached.
			g=owner.diskCache.loadGif(cacheKey);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Message m=handler.obtainMessage();
		m.obj=g;
		handler.sendMessage(m);
		owner.cacheInMemory(cacheKey, g);
	}
}
