/*
 * Drags an AirKeyView by shifting its RelativeLayout margins inside fixed bounds, and removes it
 * when it is released over the delete area. DOWN highlights the delete group, and MOVE moves the
 * view and tracks hover through owner.dragging. UP hides a hovering view, and both UP and CANCEL
 * restore the delete group.
 */
package com.elnotra.view.remotelayout;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixtetro.icontrol.log.DeviceUtil;

class KeyDragListener implements View.OnTouchListener {
    final AirKeyView owner;
    int minLeft;
    int maxRight;
    int minTop;
    int maxBottom;
    int downX;
    int downY;
    int left;
    int top;

    public KeyDragListener(AirKeyView view, int left, int maxRight, int minTop, int maxBottom) {
        owner = view;
        this.minLeft = left;
        this.maxRight = maxRight;
        this.minTop = minTop;
        this.maxBottom = maxBottom;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // left and top are seeded from the view only while both are still zero; MOVE
            // overwrites them after that.
            if (left == 0 && top == 0) {
                left = v.getLeft();
                top = v.getTop();
            }

            downX = (int) event.getRawX();
            downY = (int) event.getRawY();

            owner.showDeleteHighlight();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Deltas use raw screen coordinates from the previous event, because downX and downY
            // are reset after every move.
            int dx = (int) event.getRawX() - downX;
            int dy = (int) event.getRawY() - downY;
            left = v.getLeft() + dx;
            top = v.getTop() + dy;
            int right = v.getRight() + dx;
            int bottom = v.getBottom() + dy;
            // Each edge is clamped and the opposite edge recomputed from the size. Example:
            // minLeft 0, left -10 and width 120 give left 0 and right 120.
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
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
            if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.JELLY_BEAN) {
                params.setMarginStart(left);
            } else {
                params.leftMargin = left;
            }
            params.topMargin = top;

            owner.setLayoutParams(params);
            // 记录新坐标
            downX = (int) event.getRawX();
            downY = (int) event.getRawY();

            // Hover is switched only when the view crosses into or out of the delete area, so each
            // crossing triggers start or stop once.
            if (!owner.dragging) {
                if (owner.intersectsDeleteArea(left, top, right, bottom)) {
                    owner.dragging = true;

                    owner.startDeleteHover();
                }
            } else {
                if (!owner.intersectsDeleteArea(left, top, right, bottom)) {
                    owner.dragging = false;
                    owner.stopDeleteHover();
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (owner.dragging) {
                // Dropping onto the delete area clears the key's stored positions, and the layout
                // hides this view.
                if (owner.key != null) {
                    owner.key.setPositions(null);
                }

                owner.stopDeleteHover();

                owner.airRemoteLayout.hideKeyView(owner);
            }

            owner.refreshDeleteGroup();
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A cancelled drag deletes nothing: it only ends the hover.
            if (owner.dragging) {
                // A cancel only ends the hover and never deletes the key.
                owner.dragging = false;
                owner.stopDeleteHover();
            }
            owner.refreshDeleteGroup();
        }
        // Every event is consumed, so no click fires while dragging.
        return true;
    }
}
