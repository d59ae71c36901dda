/*
 * Background prefetch loop on this handler's looper thread. Each tick picks one pending URL
 * round-robin. It drops the URL once its failures reach maxRetries or once loadBitmap finds it
 * cached; otherwise loadBitmap queues a download. The loop then reschedules itself three seconds
 * later through the owner's handler field, which holds this instance.
 */
package com.example.autoscrollviewpager;

import android.os.Handler;
import android.os.Message;

import com.elnotra.util.AppUtils;

class BitmapPrefetchHandler extends Handler{
	final ImageLoaderManager owner;
	public BitmapPrefetchHandler(ImageLoaderManager _owner) {
		super();
		owner=_owner;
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
		// An empty list or no Wi-Fi ends the loop without rescheduling; the next addUrl message
		// starts it again.
		if (!AppUtils.isWifiConnected(owner.mContext)) {
			return;
		}
		busy=true;
		// Example: with 3 pending URLs and count 4, the index is 1.
		int idx = count % owner.pendingUrls.size();
		String url=owner.pendingUrls.get(idx);
		Integer t=owner.failureCounts.get(url);
		if (t!=null && t>=owner.maxRetries) {
			owner.pendingUrls.remove(url);
			busy=false;
			owner.handler.sendEmptyMessageDelayed(0, 3000);
		}else {
			if (owner.loadBitmap(url, null)!=null) {
				owner.pendingUrls.remove(url);
			}
			count++;
			busy=false;
			owner.handler.sendEmptyMessageDelayed(0, 3000);
		}
	}
}
