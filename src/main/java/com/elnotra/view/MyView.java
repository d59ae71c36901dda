/*
 * Relative layout that reports touch and back-key events to listeners set from outside. Every
 * touch goes to the touch listener before normal dispatch, whether or not a child then consumes
 * it, and the back listener replaces the default handling of the back key.
 */
package com.elnotra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.ixtetro.icontrol.log.Logger;

public class MyView extends RelativeLayout
{
  private OnBackPressedListener backListener;
  private IMyViewTouchListener touchListener;
	
  public MyView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }
	
  public MyView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
	
  public MyView(Context context)
  {
    super(context);
  }
	
  public void setBackListener(OnBackPressedListener listener)
  {
    this.backListener = listener;
  }
	
  public void setTouchListener(IMyViewTouchListener listener)
  {
    this.touchListener = listener;
  }

  public boolean dispatchTouchEvent(MotionEvent event)
  {
    // The listener cannot affect dispatch, because the return value still comes from the
    // superclass.
    if (this.touchListener != null)
    {
      this.touchListener.onTouched(event);
    }
    return super.dispatchTouchEvent(event);
  }

  public boolean dispatchKeyEvent(KeyEvent event)
  {
    boolean flag = true;
    // Logs every key event that reaches this view, including ones that are then handled normally.
    Logger.e("RemoteActivity", "my view keyevent");
    // Only an ACTION_UP of KEYCODE_BACK reaches the listener, and only if one is set. It
    // is consumed and never dispatched further. All other events go through normal dispatch.
    if ((event.getAction() == KeyEvent.ACTION_UP) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (this.backListener != null))
    {
      this.backListener.onBackPressed();
    }else{
      flag = super.dispatchKeyEvent(event);
    }
    
    return flag;
  }
}
