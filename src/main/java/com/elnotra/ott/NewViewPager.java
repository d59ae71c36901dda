package com.elnotra.ott;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that leaves touches to its pages while its interceptor reports a connection (the
 * box's mouse pad is in use there).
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
		if (interceptor != null && interceptor.isConnected())
			return false;
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (interceptor != null && interceptor.isConnected())
			return false;
		return super.onTouchEvent(event);
	}
}
