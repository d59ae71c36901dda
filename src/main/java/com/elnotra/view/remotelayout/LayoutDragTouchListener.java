/*
 * Drags a LayoutKeyGroup within fixed bounds by rewriting its RelativeLayout margins instead of
 * laying the view out directly. Presses record the pointer and start the delete animation. Moves
 * update the margins and toggle delete mode when the delete-area state changes, and a release
 * inside the delete area clears the key's positions and hands the group to its drop handler.
 */
package com.elnotra.view.remotelayout;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import com.ixtetro.icontrol.log.DeviceUtil;

class LayoutDragTouchListener implements View.OnTouchListener {
    int left;   //当前View坐标  左
    int top;  //当前View坐标  顶
    int lastRawX;   //手指按下时  当前手指坐标
    int lastRawY;   //手指按下时  当前手指坐标
    int minLeft;
    int maxRight;
    int minTop;
    int maxBottom;
    final LayoutKeyGroup keyGroup;

    public LayoutDragTouchListener(LayoutKeyGroup keyGroup, int minLeft, int maxRight, int minTop, int maxBottom) {

        this.keyGroup = keyGroup;
        this.minLeft = minLeft;
        this.maxRight = maxRight;
        this.minTop = minTop;
        this.maxBottom = maxBottom;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (left == 0 && top == 0) {

                left = v.getLeft();
                top = v.getTop();

            }
            lastRawX = (int) event.getRawX();
            lastRawY = (int) event.getRawY();
            keyGroup.startDeleteAnimation();


        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

            int offsetX = (int) event.getRawX() - lastRawX;
            int offsetY = (int) event.getRawY() - lastRawY;
            left = v.getLeft() + offsetX;
            top = v.getTop() + offsetY;
            int right = v.getRight() + offsetX;
            int bottom = v.getBottom() + offsetY;


            if (left < minLeft) {
                left = minLeft;
                right = left + v.getWidth();
            }
            if (right > maxRight) {
                right = maxRight;
                left = right - v.getWidth();
            }
            if (top < minTop) {
                top = minTop;
                bottom = top + v.getHeight();
            }
            if (bottom > maxBottom) {
                bottom = maxBottom;
                top = bottom - v.getHeight();
            }
            // The view's layout params must be RelativeLayout.LayoutParams, or the cast throws
            // ClassCastException.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
            // Above JELLY_BEAN the offset goes into the start margin, otherwise into leftMargin.
            if(DeviceUtil.getSdkVersion()>Build.VERSION_CODES.JELLY_BEAN){
                lp.setMarginStart(left);
            }else {
                lp.leftMargin = left;
            }
            lp.topMargin = top;
            keyGroup.setLayoutParams(lp);
            lastRawX = (int) event.getRawX();
            lastRawY = (int) event.getRawY();
            // Unlike DragTouchListener, the delete-area test runs after the margins are applied,
            // using the clamped bounds.
            if (!keyGroup.deleteEnabled) {
                if (keyGroup.isInDeleteArea(left, top, right, bottom)) {
                    keyGroup.deleteEnabled = true;
                    keyGroup.enterDeleteMode();
                }
            } else {
                if (!keyGroup.isInDeleteArea(left, top, right, bottom)) {
                    keyGroup.deleteEnabled = false;
                    keyGroup.exitDeleteMode();
                }
            }


        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            // Only a release inside the delete area does anything beyond restoring images. No
            // vertex is computed, and a null key skips the position reset while onDrop still runs.
            if (keyGroup.deleteEnabled) {

                if (keyGroup.key != null) {
                    keyGroup.key.setPositions(null);
                }

                keyGroup.exitDeleteMode();
                keyGroup.dropHandler.onDrop(keyGroup);
            }
            keyGroup.restoreKeyImages();
        }
        // Consuming every event keeps the move and up events coming to this listener.
        return true;
    }


}
