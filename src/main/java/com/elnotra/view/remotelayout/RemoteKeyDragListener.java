/*
 * A touch listener that drags a RemoteKeyView. On press it records the raw finger point and calls
 * onDragStart. On each move it shifts the view's margins by the finger's movement, clamped to the
 * bounds, and as the view enters or leaves the target it toggles the owner's moved flag and the
 * target highlight. On release it reports a drop through the owner's dropListener when moved is
 * set, then calls onDragEnd. The owner's moved flag is the state shared between the two classes.
 */
package com.elnotra.view.remotelayout;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Moves the owner with the finger inside fixed pixel bounds and tracks whether it overlaps the
 * drop target.
 */
class RemoteKeyDragListener implements View.OnTouchListener{
    final RemoteKeyView owner;
    /**
     * Raw screen point of the last press or move; it is reset after every move.
     */
    int startRawX;
    int startRawY;

    int left;
    int top;
    /**
     * Pixel bounds in the parent's coordinates: the view's edges may reach them but not cross
     * them.
     */
    int minLeft;
    int maxRight;
    int minTop;
    int maxBottom;

    public RemoteKeyDragListener(RemoteKeyView owner, int minLeftx, int maxRightx, int minTopy, int maxBottomy){
        this.owner = owner;
        this.minLeft = minLeftx;
        this.maxRight = maxRightx;
        this.minTop = minTopy;
        this.maxBottom = maxBottomy;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            if(left == 0 && top == 0) {
                left = v.getLeft();
                top = v.getTop();
            }

            // Raw screen coordinates are used so the offset stays correct while the view itself
            // moves.
            startRawX = (int)event.getRawX();
            startRawY = (int)event.getRawY();
            owner.onDragStart();
        }else if(event.getAction() == MotionEvent.ACTION_MOVE){
            // This is the delta since the last event, not since the press, because the start point
            // is reset after every move.
            int dx = (int)event.getRawX() - startRawX;
            int dy = (int)event.getRawY() - startRawY;

            // Example: a view at left 100 with width 80 moved by dx 30 gives left 130 and right
            // 210; with maxRight 200 the right clamp sets right to 200 and left to 120.
            left = v.getLeft() + dx;
            top = v.getTop() + dy;
            int right = v.getRight() + dx;
            int bottom = v.getBottom() + dy;

            // Left is clamped before right and top before bottom. If the bounds are smaller than
            // the view, the right and bottom clamps win.
            if(left < minLeft){
                left = minLeft;
                right = left + v.getWidth();
            }

            if(right > maxRight){
                right = maxRight;
                left = right - v.getWidth();
            }

            if(top < minTop){
                top = minTop;
                bottom = top + v.getHeight();
            }

            if(bottom > maxBottom){
                bottom = maxBottom;
                top = bottom - v.getHeight();
            }
            // The new place is written as margins, so the parent's params must be RelativeLayout
            // params; the start margin is used above Jelly Bean, as in LayoutKeyGroup.
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) v.getLayoutParams();
            if(com.ixtetro.icontrol.log.DeviceUtil.getSdkVersion() > android.os.Build.VERSION_CODES.JELLY_BEAN) {
                param.setMarginStart(left);
            }else {
                param.leftMargin = left;
            }
            param.topMargin = top;

            owner.setLayoutParams(param);
            startRawX = (int)event.getRawX();
            startRawY = (int)event.getRawY();

            // The highlight changes only when the overlap starts or ends, so the host is called
            // once per entry and exit.
            if(!owner.moved ){
                // The clamped rectangle, not the raw finger point, is tested against the target.
                if(owner.intersects(left, top, right, bottom)){
                    owner.moved = true;
                    owner.highlightTarget();
                }
            }else if(!owner.intersects(left, top, right, bottom)){
                owner.moved = false;
                owner.unhighlightTarget();
            }
        }else if(event.getAction() == MotionEvent.ACTION_UP){
            // A drop is reported only when released over the target; onDragEnd always runs.
            if(owner.moved){
                owner.unhighlightTarget();
                owner.dropListener.onKeyDropped(owner);
            }
            owner.onDragEnd();
        }
        // Every event is consumed, so no click fires while dragging.
        return true;
    }
}
