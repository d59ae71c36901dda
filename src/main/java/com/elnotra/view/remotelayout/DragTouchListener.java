/*
 * Drags a key group view inside fixed bounds and decides on release whether it was dropped in the
 * delete area. On press it records the pointer and starts the group's delete animation. Each move
 * shifts the view by the pointer delta, clamps it, toggles delete mode when the delete-area state
 * changes and lays the view out directly. On release or cancel it gets a new vertex from the final
 * left and top, relays the keys there, posts a delete message if still in delete mode, and
 * restores the key images.
 */
package com.elnotra.view.remotelayout;

import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import com.elnotra.entity.KeyGroupVertex;
import com.ixtetro.icontrol.log.Logger;

class DragTouchListener implements View.OnTouchListener {
    /**
     * left and top persist across gestures and are what the release step passes to addVertex.
     */
    int left;   //当前View坐标  左
    int top;  //当前View坐标  顶
    int lastRawX;   //手指按下时  当前手指坐标
    int lastRawY;   //手指按下时  当前手指坐标
    int minLeft;
    int maxRight;
    int minTop;
    int maxBottom;
    final BaseKeyGroup keyGroup;

    public DragTouchListener(BaseKeyGroup keyGroup, int minLeft, int maxRight, int minTop, int maxBottom) {

        this.keyGroup = keyGroup;
        this.minLeft = minLeft;
        this.maxRight = maxRight;
        this.minTop = minTop;
        this.maxBottom = maxBottom;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Logger.d("BaseKeyGroup", "BaseKeyGroup...................onTouch.....MotionEvent.ACTION_DOWN....................");
            Logger.d("BaseKeyGroup", "BaseKeyGroup...................onTouch.....event.x = " + event.getX() + ",event.y" + event.getY());
            Logger.v("BaseKeyGroup", "BaseKeyGroup...................onTouch.....event.rawX" + event.getRawX() + ",event.rawY" + event.getRawY());
            v.setDrawingCacheEnabled(true);
            v.getDrawingCache();

            // Captured only while both are zero, so a later press keeps the values from the
            // previous drag, and a release without any move reuses them.
            if (left == 0 && top == 0) {
                left = v.getLeft();
                top = v.getTop();
                Logger.e("BaseKeyGroup", "MoveableOnTouchListener.........left=" + left + ",top=" + top);
            }
            lastRawX = (int) event.getRawX();
            lastRawY = (int) event.getRawY();
            keyGroup.startDeleteAnimation();


        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

            // The delta is measured from the previous event, not the press, because lastRawX and
            // lastRawY are updated after every move.
            int offsetX = (int) event.getRawX() - lastRawX;
            int offsetY = (int) event.getRawY() - lastRawY;
            left = v.getLeft() + offsetX;
            top = v.getTop() + offsetY;
            int right = v.getRight() + offsetX;
            int bottom = v.getBottom() + offsetY;


            // Clamps are applied left, right, top, bottom, so for a view wider than the range the
            // right bound wins. Example: bounds 0 to 500, width 100, left 380 moved by +50 gives
            // right 530, clamped to 500 with left 400.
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
            // enterDeleteMode and exitDeleteMode run only when the in-area state flips, not on
            // every move.
            if (!keyGroup.deleteEnabled) {
                if (keyGroup.isInDeleteArea(left, top, right, bottom)) {
                    keyGroup.deleteEnabled = true;
                    keyGroup.enterDeleteMode();
                }
            } else {
                if (!keyGroup.isInDeleteArea(left, top, right, bottom)) {
                    Logger.i("BaseKeyGroup", "DragTouchListener..............................恢复普通状态");
                    keyGroup.deleteEnabled = false;
                    keyGroup.exitDeleteMode();
                }
            }

            v.layout(left, top, right, bottom);
            lastRawX = (int) event.getRawX();
            lastRawY = (int) event.getRawY();


        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

            Logger.w("BaseKeyGroup", "BaseKeyGroup...................onTouch.....MotionEvent.ACTION_UP || MotionEvent.ACTION_CANCEL");
            Logger.d("BaseKeyGroup", "BaseKeyGroup...................onTouch.....event.x = " + event.getX() + ",event.y" + event.getY());
            Logger.v("BaseKeyGroup", "BaseKeyGroup...................onTouch.....event.rawX = " + event.getRawX() + ",event.rawY = " + event.getRawY());

            KeyGroupVertex newVertext = keyGroup.addVertex(left, top);

            Logger.i("BaseKeyGroup", "BaseKeyGroup.....onTouch.......老顶点 -> " + keyGroup.baseVertex + ",新顶点 -> " + newVertext);
            // A cancelled drag deletes nothing: it leaves delete mode and keeps the group.
            if (keyGroup.deleteEnabled && event.getAction() == MotionEvent.ACTION_CANCEL) {
                keyGroup.deleteEnabled = false;
                keyGroup.exitDeleteMode();
            }
            // Reached on ACTION_UP inside the delete area; message 2011 carries the group's uuid
            // and is sent only when a relayout handler is set.
            if (keyGroup.deleteEnabled) {

                keyGroup.layoutKeys(newVertext);

                keyGroup.exitDeleteMode();
                if (keyGroup.relayoutHandler != null) {
                    Message msgDel = keyGroup.relayoutHandler.obtainMessage(2011);
                    msgDel.obj = keyGroup.uuid;
                    keyGroup.relayoutHandler.sendMessage(msgDel);
                }
            } else {
                keyGroup.layoutKeys(newVertext);
            }
            keyGroup.restoreKeyImages();
        }
        // Returning true consumes every event, which keeps move and up events coming to this
        // listener.
        return true;
    }


}
