/*
 * A WebView that can stop an enclosing scrolling parent from taking over its touch gestures, and
 * that reports its scroll offsets to an optional listener. onTouchEvent works out the vertical
 * direction of the finger relative to the down point and, when interception is switched off or
 * upward moves are blocked while the finger moves up, asks the parent not to intercept before
 * handing the event to WebView.
 */
package com.elnotra.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class WebViewInScrollView extends WebView {
    private boolean scrollDownBlocked = false;
    private boolean interceptEnabled = true;
    /**
     * True when the latest move event lies above the down point; it is not reset when the gesture
     * ends.
     */
    private boolean movingUp = false;

    private ScrollChangeListener scrollListener = null;
    private float lastTouchY = 0;

    public WebViewInScrollView(Context context) {
        super(context);
    }

    public WebViewInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewInScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public WebViewInScrollView(Context context, AttributeSet attrs, int defStyleAttr,
                               int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }



    /**
     * WebView 的滚动监听接口
     */
    public void setScrollListener(ScrollChangeListener listener) {
        this.scrollListener = listener;
    }

    /**
     * 设置手指上滑时是否禁止父View拦截手势 true-禁止，false-允许
     */
    public void setScrollDownBlocked(boolean scrollUpBlocked) {
        this.scrollDownBlocked = scrollUpBlocked;
    }

    /**
     * 设置是否允许父View拦截手势 true-允许，false-禁止
     */
    public void setInterceptEnabled(boolean interceptEnabled) {
        this.interceptEnabled = interceptEnabled;
    }



    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        //滚动的时候通知scrollListener
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastTouchY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Screen y grows downward, so a current y smaller than at the down point means the
                // finger moved up; the comparison is always against the down point, not the
                // previous move.
                movingUp = lastTouchY > ev.getY();
                break;
        }

        //当Webview有自己独立的scroll事件时，使用这个方法，阻止父类组件的事件
        if (!interceptEnabled || scrollDownBlocked && movingUp) {
            requestDisallowInterceptTouchEvent(true);
        }

        return super.onTouchEvent(ev);
    }

}
