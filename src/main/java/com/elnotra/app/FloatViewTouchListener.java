/*
 * Lets the user drag a floating layout with a finger, then on release snaps it to the nearer left
 * or right screen edge and saves the position. Touches that stay under a small threshold are not
 * consumed, so taps still reach the view's other handlers. The position is held as margins in new
 * RelativeLayout params written into the shared FloatView, whose screen size, status bar height
 * and config fields this listener reads.
 */
package com.elnotra.app;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.log.DeviceUtil;

class FloatViewTouchListener implements View.OnTouchListener {
    /**
     * Raw screen coordinates of the last ACTION_DOWN, the origin for the drag threshold.
     */
    private int downX = 0;
    private int downY = 0;

    private int moveX = 0;
    private int moveY = 0;

    /**
     * Set to true once the finger leaves the 10-pixel box around the down point, and stays true
     * until the next ACTION_DOWN.
     */
    private boolean moved = false;

    final FloatView floatView;


    FloatViewTouchListener(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            moved = false;
            downX = (int) event.getRawX();
            downY = (int) event.getRawY();
            // Returning false leaves the gesture unconsumed, so a tap can still become a click.
            return false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

            moveX = (int) event.getRawX();
            moveY = (int) event.getRawY();

            Log.v("event", "x" + moveX + "y" + moveY);

            // A drag starts only after more than 10 pixels on either axis, so jitter during a tap
            // does not move the view.
            if (Math.abs(moveX - downX) > 10 || Math.abs(moveY - downY) > 10) {
                moved = true;
            }

            if (!moved) {

                return false;
            }

            // Puts the layout's bottom-right corner under the finger; subtracting the status bar
            // height turns raw screen y into content-area y. Example: rawX 300 with width 120
            // gives margin 180.
            double x = event.getRawX() - floatView.floatLayout.getMeasuredWidth();
            double y = event.getRawY() - floatView.floatLayout.getMeasuredHeight() - floatView.statusBarHeight;
            // Only the left and top are clamped; the right and bottom edges are not bounded here.
            if (x < 0) {
                x = 0;
            }
            if (y < 0) {
                y = 0;
            }
            Log.e("event", "--x:" + x + "-----y:" + y + "----screenHeight:" + floatView.screenHeight + "--layout.getMeasuredHeight():" + floatView.floatLayout.getMeasuredHeight() + "--statusBarHeight:" + floatView.statusBarHeight);
            floatView.layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // margin start is only available from API 17
            if (DeviceUtil.getSdkVersion() > 16) {
                floatView.layoutParams.setMarginStart((int) x);
            } else {
                floatView.layoutParams.leftMargin = (int) x;
            }
            floatView.layoutParams.topMargin = (int) y;
            floatView.floatLayout.setLayoutParams(floatView.layoutParams);

        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            // Reaching this point means a MOVE passed the threshold, so layoutParams has already
            // been built.
            if (!moved) {
                return false;
            }

            Log.v("event", "up");

            if (DeviceUtil.getSdkVersion() > 16) {

                // Snaps to the nearer edge: with screenWidth 1080 and width 120, a margin of 600
                // becomes 960 and 400 becomes 0. The branch must match the one used while moving,
                // because start and left margins are separate fields.
                if (floatView.layoutParams.getMarginStart() < floatView.screenWidth / (2)) {
                    floatView.layoutParams.setMarginStart(0);
                } else {
                    floatView.layoutParams.setMarginStart(floatView.screenWidth - floatView.floatLayout.getWidth());
                }
                floatView.floatConfig.setMarginLeft(floatView.layoutParams.getMarginStart());
            } else {

                if (floatView.layoutParams.leftMargin < floatView.screenWidth / (2)) {
                    floatView.layoutParams.leftMargin = 0;
                } else {
                    floatView.layoutParams.leftMargin = floatView.screenWidth - floatView.floatLayout.getWidth();
                }
                floatView.floatConfig.setMarginLeft(floatView.layoutParams.leftMargin);
            }
            // The snapped left and top margins are saved with align-parent set to -1.
            floatView.floatConfig.setAlignParent(-1);
            floatView.floatConfig.setMarginTop(floatView.layoutParams.topMargin);
            VariableManager.getInstance().saveFloatViewLayout(floatView.floatConfig);
            floatView.floatLayout.setLayoutParams(floatView.layoutParams);

        } else {

            return false;
        }

        return true;
    }


}
