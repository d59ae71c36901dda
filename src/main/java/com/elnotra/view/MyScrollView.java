/*
 * Scroll view whose touch interception can be switched off. While setInterceptTouch(true) is in
 * effect it never intercepts, so children receive the whole gesture and this view does not start
 * scrolling from it.
 */
package com.elnotra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView
{
  private boolean interceptTouch = false;
  
  public MyScrollView(Context context)
  {
    super(context);
  }
  
  public MyScrollView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public MyScrollView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }
  
  public void setInterceptTouch(boolean interceptTouch)
  {
    this.interceptTouch = interceptTouch;
  }
  
  public boolean onInterceptTouchEvent(MotionEvent ev)
  {
    if (this.interceptTouch) {
      return false;
    }
    return super.onInterceptTouchEvent(ev);
  }
}
