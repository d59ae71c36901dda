/*
 * Extends ViewPager with timed automatic paging. startAutoScroll posts a delayed message to
 * ScrollHandler, which calls scrollToNext and reschedules itself; stopAutoScroll removes the
 * pending message. At construction the pager's internal scroller is swapped by reflection for a
 * DurationScroller, so slide durations can be scaled by slideFactor for automatic slides and by
 * cycleFactor otherwise. Touch dispatch pauses running auto-scroll while a finger is down.
 * Depending on touchMode, a drag past the first or last page either hands the gesture to the
 * parent or jumps to the other end. Height is measured as the tallest child.
 */
package com.example.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

public class AutoScrollViewPager extends ViewPager {

    private Handler handler;
//自动滑动的间隔时间(毫秒)
    long interval = 3000;
//滑动方向 0:向前一页，其他:向后一页
    private int direction = 1;

    private boolean loop = true;

    private boolean stopOnTouch = true;
//在首页/末页继续向外滑动时的处理模式 0:父控件不拦截，所有事件由本控件处理
                            // 1：跳到另一端的页面，父控件不拦截
                        // 2：交给父控件拦截处理
    private int touchMode = 0;
//是否滑动动画移动
    private boolean smoothScroll = true;

    double slideFactor = 1;

    double cycleFactor = 1;

    /**
     * Set true by startAutoScroll and false by stopAutoScroll, so true means auto-scroll is
     * running.
     */
    private boolean stopped = false;

    /**
     * Set when a touch paused auto-scroll, so that the matching ACTION_UP restarts it.
     */
    private boolean resumeOnTouchUp = false;

    private float touchStartX = 0;

    DurationScroller scroller = null;

    public AutoScrollViewPager(Context context) {
        super(context);
        init();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
//初始化
    private void init() {
//        创建处理自动滑动消息的Handler
        this.handler = new ScrollHandler(this);
//        用可调节时长的Scroller替换默认的Scroller
        replaceScroller();
    }
//    滑动下一页消息，毫秒为单位,首先移除以前存的发送消息，重新设置发送延时消息。
    final void scheduleMessage(long delay) {
        // Removing first leaves at most one pending message, so repeated calls restart the
        // countdown instead of stacking slides.
        this.handler.removeMessages(0);
        this.handler.sendEmptyMessageDelayed(0, delay);
    }
//将父类的mScroller替换为动画时间的DurationScroller
    private void replaceScroller() {
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            // sInterpolator is static, so it is read with a null instance.
            this.scroller = new DurationScroller(getContext(), (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, this.scroller);
            return;
        } catch (Exception e) {
            // On failure the exception is only printed and scroller keeps its null value.
            e.printStackTrace();
        }
    }
//设置是否使用平滑动画移动
    public void setSmoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
    }
// 设置非自动滑动时滑动持续时间的比例系数。
    public void setCycleFactor(double cycleFactor) {
        this.cycleFactor = cycleFactor;
    }

    /**
     * Whether scrolling past the last page wraps to the first (and the reverse).
     */
    public void setCycle(boolean cycle) {
        this.loop = cycle;
    }

    /**
     * Factor on the duration of an automatic slide.
     */
    public void setScrollSpeedFactor(double slideFactor) {
        this.slideFactor = slideFactor;
    }
//按stopOnTouch在触摸时暂停/恢复自动滑动，并按touchMode决定是否允许父控件拦截触摸事件。
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = MotionEventCompat.getActionMasked(event);
//        触摸时是否暂停自动滑动
        if (this.stopOnTouch) {
            // A touch that lands while auto-scroll runs pauses it and
            // marks it to resume.
            if ((action == MotionEvent.ACTION_DOWN) && (this.stopped)) {
                //按下时暂停，抬起时再恢复
                this.resumeOnTouchUp = true;
//                停止自动滑动
                stopAutoScroll();
            }
            else if ((event.getAction() == MotionEvent.ACTION_UP) && (this.resumeOnTouchUp)) {
                //状态在触摸抬起并且前次是被阻止的,那就需要开启自动滑动
                this.resumeOnTouchUp = false;
                startAutoScroll();
            }
        }
//        在首页/末页向外滑动时需要特殊处理
        if ((this.touchMode == 2) || (this.touchMode == 1)) {
//        当前触摸点的X坐标，按下时记录为起点
            float x = event.getX();

            if (event.getAction() == MotionEvent.ACTION_DOWN)
                this.touchStartX = x;
            int currentItem = getCurrentItem();

            PagerAdapter adapter = getAdapter();
            int count = 0;
//      如果pageAdapter为空则页面长度为0，否则就是页面长度。
            if (adapter != null)
                count = adapter.getCount();
//      在首页继续向右滑，或在末页继续向左滑
            if ( (currentItem==0 && this.touchStartX <= x)|| currentItem == count -1 && this.touchStartX >= x) {
              // Reached only when the drag runs outward at an edge: on page 0 with the finger at
              // or right of where it went down, or on the last page at or left of it.
              if (this.touchMode == 2) {
//        模式2：允许父控件拦截
                getParent().requestDisallowInterceptTouchEvent(false);
              }
              else {
//        模式1：跳到另一端的页面
                if (count > 1) {
                    // Mirrors the index: with 5 pages, page 0 jumps to 4 and page 4 jumps to 0.
                    setCurrentItem(count - currentItem - 1, this.smoothScroll);
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                }
            // Edge gestures return here, which skips the unconditional disallow below that would
            // otherwise undo mode 2's release to the parent.
            return super.dispatchTouchEvent(event);
            }
        }
        // Every other touch, including every touch in mode 0, keeps the parent from intercepting.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }
//设置自动滑动的间隔时间
    public void setInterval(long interval) {
        this.interval = interval;
    }

//    以所有子View的最大高度作为本控件的高度
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int i = 0;
        for (int j = 0; j < getChildCount(); j++) {
            View child = getChildAt(j);

            // Measured unconstrained, so each child reports its natural height.
            child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int k = child.getMeasuredHeight();

            if (k > i)
                i = k;
        }
        // The pager takes the tallest child's height, or 0 with
        // no children.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
//    启动自动滑动
    public void startAutoScroll() {
    this.stopped =true;
    // The delay is the interval plus the last scroll's duration times cycleFactor/slideFactor; for
    // example, interval 3000, duration 500, slideFactor 2 and cycleFactor 1 give 3000 + 250 = 3250
    // ms.
    scheduleMessage((long)(this.interval+this.scroller.getDuration()/this.slideFactor*this.cycleFactor));
    }
    //    停止自动滑动并且移除句柄消息
    public void stopAutoScroll() {
    this.stopped =false;
    this.handler.removeMessages(0);
    }
//滑动到下一页
    public void scrollToNext() {
        PagerAdapter adapter = getAdapter();
        // Nothing happens with no adapter or fewer than two pages.
        int i = getCurrentItem();

        if (adapter != null) {
            int j = adapter.getCount();
//先判断是否有多页
            if (j > 1) {
//               方向为0时当前页数-1，否则+1
                int k;
                if (this.direction ==0)
                    k = i-1;
                else
                    k = i +1;
//                如果页数为小于0.
                if(k<0){
//                    循环时跳到最后一页
                    if(this.loop){
                        // k < 0 only when going backward from page 0; without loop the pager stays
                        // put.
                        setCurrentItem(j-1, this.smoothScroll);
                    }
                }else if(k==j){
                    // Going forward from the last page wraps to 0 only with loop; for example,
                    // page 4 of 5 gives k = 5.
                    if (this.loop) {
                        setCurrentItem(0, this.smoothScroll);
                    }
                }else {
//                    否则滑动到目标页
                    setCurrentItem(k, true);
                }
            }
        }
    }
}
