/*
 * ViewPager whose paging can be switched off through setCanMove, and which can also swallow
 * horizontal drags in one direction. Each move's x is compared with the last accepted x before the
 * normal paging logic runs.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {
	private boolean canMove = true;
	
	/**
	 * When true, a drag toward larger x is consumed: onTouchEvent returns true without passing the
	 * event to ViewPager.
	 */
	private boolean blockRightMove = false;
	private boolean blockLeftMove = false;
	public MyViewPager(Context context , AttributeSet attrs) {
		super(context,attrs);
	}
	public void setCanMove(boolean canMove){
		this.canMove = canMove;
	}
	/**
	 * Reset on ACTION_DOWN and advanced only on allowed moves, so a blocked drag keeps being
	 * compared against its last allowed point.
	 */
	float lastX = 0;
	float startX = 0;
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event){
		Log.e("ViewPager", "canMove:"+this.canMove);
		// With canMove false nothing is intercepted, so child views keep receiving the touches.
		return this.canMove && super.onInterceptTouchEvent(event);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event){
		if( event.getAction() == MotionEvent.ACTION_DOWN )
		{
			lastX = event.getX();
		}
		else if( event.getAction() == MotionEvent.ACTION_MOVE )
		{
			float currentX = event.getX();
			if( currentX < lastX )
			{
				if( this.blockLeftMove == true )
				{
					Log.e("MyViewPager", "can't move left!");
					return true;
				}
				lastX = currentX;
			}
			else if( currentX > lastX )
			{
				if( this.blockRightMove == true )
				{
					Log.e("MyViewPager", "can't move Right!");
					return true;
				}
				lastX = currentX;
			}
		}
		return this.canMove && super.onTouchEvent( event );
	}
	
	
}
