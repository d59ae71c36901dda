/*
 * Drives the automatic paging: each message 0 advances the pager once and posts the next message.
 * The pager is held only weakly, so a pending message does not keep a discarded view alive and is
 * simply dropped once that view is collected.
 */
package com.example.autoscrollviewpager;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ScrollHandler extends Handler {

	private final WeakReference<AutoScrollViewPager> pagerRef;

	public ScrollHandler(AutoScrollViewPager pager) {
		this.pagerRef = new WeakReference<AutoScrollViewPager>(
				pager);
	}
//处理自动滑动消息：滑到下一页并安排下一次滑动
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		default:
			break;
		case 0:
			AutoScrollViewPager pager = this.pagerRef
					.get();
//如果能获取到自已ViewPager
			if (pager != null) {
//自动滑动使用slideFactor调整滑动时长
				pager.scroller
						.setFactor(pager.slideFactor);
				pager.scrollToNext();
				pager.scroller
						.setFactor(pager.cycleFactor);
//恢复cycleFactor后安排下一次自动滑动
				pager.scheduleMessage(pager.interval
						+ pager.scroller.getDuration());
			}

			break;
		}
	}
}
