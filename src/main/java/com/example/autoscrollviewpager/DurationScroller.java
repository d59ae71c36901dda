/*
 * Scroller that multiplies every requested scroll duration by an adjustable factor; for example, a
 * 600 ms request with factor 1.5 runs 900 ms, truncated to int.
 */
package com.example.autoscrollviewpager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

//自定义类继承滚动器
public class DurationScroller extends Scroller {
	//滑动时长的比例系数
	private double factor = 1.0D;
	
	public DurationScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}	
//设置滑动时长的比例系数
	public void setFactor(double factor) {
		this.factor = factor;
	}
//按比例系数调整滑动时长
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {

		super.startScroll(startX, startY, dx, dy, (int) (duration * this.factor));
	}
}
