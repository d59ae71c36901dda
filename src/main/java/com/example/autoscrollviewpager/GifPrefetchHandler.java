/*
 * Runs the same three-second round-robin prefetch loop as the bitmap handler, over GlideManager's
 * pending URLs and failure counts, using loadGif.
 */
package com.example.autoscrollviewpager;

import android.os.Handler;
import android.os.Message;

import com.elnotra.util.AppUtils;

class GifPrefetchHandler extends Handler{
	final GlideManager owner;
	public GifPrefetchHandler(GlideManager owner) {
		super();
		this.owner=owner;
	}

	private int count = 0;
	private volatile boolean busy=false;
	@Override
	public void handleMessage(Message msg) {
		if (busy) {
			return;
		}
		if (owner.pendingUrls.size()==0) {
			return;
		}
		if (!AppUtils.isWifiConnected(owner.mContext)) {
			return;
		}
		busy=true;
		int idx = count % owner.pendingUrls.size();
		String url=owner.pendingUrls.get(idx);
		Integer t=owner.failureCounts.get(url);
		// URLs that reached maxRetries are removed without advancing count, so the next tick's
		// index lands on the URL that shifted into this slot.
		if (t!=null && t>=owner.maxRetries) {
			owner.pendingUrls.remove(url);
			busy=false;
			owner.handler.sendEmptyMessageDelayed(0, 3000);
		}else {
			if (owner.loadGif(url, null)!=null) {
				owner.pendingUrls.remove(url);
			}
			count++;
			busy=false;
			owner.handler.sendEmptyMessageDelayed(0, 3000);
		}
	}
}
