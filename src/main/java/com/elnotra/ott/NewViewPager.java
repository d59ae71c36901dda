/*
 * Consults the interceptor on every event rather than once, so a change in its answer takes effect
 * within a gesture; with none set, both methods defer to ViewPager. A false from onTouchEvent on a
 * down leaves the rest of that gesture to other views.
 */
package com.elnotra.ott;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that pages by swiping only while its interceptor allows it (isConnected() true);
 * otherwise touches are left to the pages, such as the box's mouse pad or app grid.
 */
public class NewViewPager extends ViewPager {

	private StatusCheck interceptor;

	public NewViewPager(Context context) {
		super(context);
	}

	public NewViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInterceptor(StatusCheck interceptor) {
		this.interceptor = interceptor;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (interceptor != null && !interceptor.isConnected())
			return false;
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (interceptor != null && !interceptor.isConnected())
			return false;
		return super.onTouchEvent(event);
	}
}
