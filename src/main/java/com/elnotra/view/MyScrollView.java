package com.elnotra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView
{
  private boolean interceptTouch = false;
  
  public MyScrollView(Context paramContext)
  {
    super(paramContext);
  }
  
  public MyScrollView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  public MyScrollView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }
  
  public void setInterceptTouch(boolean paramBoolean)
  {
    this.interceptTouch = paramBoolean;
  }
  
  public boolean onInterceptTouchEvent(MotionEvent ev)
  {
    // When set, this view never takes over touches, so children keep every event. Scrolling that
    // relies on interception is then off.
    if (this.interceptTouch) {
      return false;
    }
    return super.onInterceptTouchEvent(ev);
  }
}
