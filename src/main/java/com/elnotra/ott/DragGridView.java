/*
 * Detects a long press on a cell, then takes over the gesture until release and turns the release
 * point into a move, a delete question or nothing. The two touch methods share the down point, the
 * pressed position, the dragging flag and the pending long-press runnable: interception records
 * the down and schedules the press, and onTouchEvent cancels it on early movement and ends the
 * drag on release. A static flag mirrors the drag for every instance.
 */
package com.elnotra.ott;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.GridView;

import com.igenhao.wlokky.R;

/**
 * The box's app grid: a long press picks an app up (onResult(true)), dropping it on another cell
 * moves it there (onMove), dropping it above the grid asks whether to delete it (onDeleteConfirm),
 * and every drop ends with onResult(false). A pull down from the top asks for a refresh.
 */
public class DragGridView extends GridView {

    private MoveListener moveListener;
    private RefreshListener refreshListener;
    private DeleteListener deleteListener;
    private ResultListener resultListener;

    /**
     * The cell under the finger at down time; over empty space it is INVALID_POSITION, which keeps
     * longPress from starting a drag.
     */
    private int dragPosition = AdapterView.INVALID_POSITION;
    private boolean dragging = false;
    /** Whether an app of any box grid is being dragged (the main pager holds its swipes then). */
    private static boolean dragInProgress = false;
    private float downX, downY;
    private final int touchSlop;

    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            // Runs after the long-press timeout unless a move past touchSlop, a release or
            // detachment removed it first.
            if (dragPosition != AdapterView.INVALID_POSITION) {
                dragging = true;
                dragInProgress = true;
                if (resultListener != null)
                    resultListener.onResult(true);
            }
        }
    };

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static boolean isDragging() {
        return dragInProgress;
    }

    public void setOnMoveListener(MoveListener moveListener) {
        this.moveListener = moveListener;
    }

    public void setOnRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setOnDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setOnResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
            // Every new down resets the gesture, and the dragged item is the one first pressed
            // even if the finger drifts within the slop.
            dragPosition = pointToPosition((int) downX, (int) downY);
            postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
        }
        // Once dragging is set, returning true takes the rest of the gesture away from the child
        // cells.
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Either axis past the slop cancels the pending press; with a 16 px slop, a 20 px
                // sideways move before the timeout means no drag.
                if (!dragging && (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop))
                    removeCallbacks(longPress);
                if (dragging)
                    return true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                if (dragging) {
                    dragging = false;
                    dragInProgress = false;
                    drop((int) ev.getX(), (int) ev.getY());
                    return true;
                }
                // A downward pull of more than a quarter of the height, with the first item in
                // view, asks for a refresh: on an 800 px grid, over 200 px. A cancel never
                // refreshes.
                if (ev.getAction() == MotionEvent.ACTION_UP && ev.getY() - downY > getHeight() / 4
                        && getFirstVisiblePosition() == 0 && refreshListener != null)
                    refreshListener.onRefresh();
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void drop(int x, int y) {
        final int from = dragPosition;
        // Coordinates are relative to the grid, so a negative y means the finger was lifted above
        // its top edge.
        if (y < 0) {
            confirmDelete(from);
        } else {
            int to = pointToPosition(x, y);
            // Dropping on empty space or on the starting cell moves nothing.
            if (to != AdapterView.INVALID_POSITION && to != from && moveListener != null)
                moveListener.onMove(from, to);
        }
        // Sent on every drop, before any delete answer, since show() returns without waiting for
        // the dialog.
        if (resultListener != null)
            resultListener.onResult(false);
    }

    private void confirmDelete(final int position) {
        if (deleteListener == null)
            return;
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both buttons report through this one listener, and the flag tells confirm from
                // cancel; closing the dialog any other way calls nothing.
                deleteListener.onDeleteConfirm(which == DialogInterface.BUTTON_POSITIVE, position);
            }
        };
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.confirm_delete)
                .setPositiveButton(R.string.confirm, answer)
                .setNegativeButton(android.R.string.cancel, answer)
                .show();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(longPress);
        super.onDetachedFromWindow();
    }
}
