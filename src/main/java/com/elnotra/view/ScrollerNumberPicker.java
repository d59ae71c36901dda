/*
 * A vertical picker of text rows that moves with the finger while dragging and, on release,
 * settles the nearest row into the middle slot as the selection. setData builds one PickerItem per
 * string, with the string's index as its id. placeItems lays every row out from the selected
 * index. Both setData and onSizeChanged call it, so data and size may arrive in either order.
 * Touch moves shift all rows together, and the release works out the new index from where row 0
 * ended up.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text rows: dragging scrolls it, releasing snaps the nearest row into the centre
 * slot, which is the selected one. Shows five rows at a time; {@link PickerItem} draws each.
 */
public class ScrollerNumberPicker extends View {

    /**
     * The view is split into this many equal slots, and the middle one holds the selection.
     */
    private static final int SHOWN_ROWS = 5;

    int viewWidth;
    int viewHeight;
    int itemHeight;
    /**
     * Text size range in pixels: 14 and 20 density-independent pixels, scaled by the screen
     * density in the constructor.
     */
    float minTextSize;
    float maxTextSize;
    int selectedColor = Color.rgb(0x1d, 0x82, 0xd2);
    int unselectedColor = Color.GRAY;

    private final List<PickerItem> items = new ArrayList<PickerItem>();
    private int selected;
    private float downY;

    public ScrollerNumberPicker(Context context) {
        this(context, null);
    }

    public ScrollerNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        minTextSize = 14 * density;
        maxTextSize = 20 * density;
    }

    public void setData(List<String> data) {
        items.clear();
        for (int i = 0; i < data.size(); i++) {
            PickerItem item = new PickerItem(this);
            item.id = i;
            item.text = data.get(i);
            items.add(item);
        }
        selected = 0;
        placeItems();
        invalidate();
    }

    /** Index of the row in the centre slot. */
    public int getSelected() {
        return selected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Without an exact height the view asks for two max text sizes per row. At density 2 that
        // is 20 * 2 * 2 * 5 = 400 px, which gives 80 px rows.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = (int) (maxTextSize * 2 * SHOWN_ROWS);
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Integer division drops the remainder, so a 402 px view gets 80 px rows.
        itemHeight = h / SHOWN_ROWS;
        placeItems();
    }

    /** Puts the selected row in the centre slot and the others above and below it. */
    private void placeItems() {
        // With a 400 px view and 80 px rows the slot starts at 160. Row 3, with row 1 selected,
        // then sits at 160 + 2 * 80 = 320, and rows above the selection get smaller or negative
        // positions.
        int slotTop = viewHeight / 2 - itemHeight / 2;
        for (PickerItem item : items) {
            // Any drag offset is cleared, since positions are recomputed from scratch here.
            item.move = 0;
            item.y = slotTop + (item.id - selected) * itemHeight;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before layout itemHeight is 0, and the release step divides by it and reads row 0. So
        // touches are consumed and ignored until rows and a height both exist.
        if (items.isEmpty() || itemHeight == 0) {
            return true;
        }
        int move = (int) (event.getY() - downY);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Keeps a scrolling parent from taking over the gesture once the drag begins.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                for (PickerItem item : items) {
                    item.setMove(move);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                for (PickerItem item : items) {
                    item.commitMove(move);
                }
                float slotTop = viewHeight / 2f - itemHeight / 2f;
                // The index is read back from how far row 0 sits above the slot. With 80 px rows,
                // the slot at 160 and row 0 at -32, (160 + 32) / 80 = 2.4 rounds to 2. The clamp
                // then maps an overscroll past either end to the first or last row.
                int index = Math.round((slotTop - items.get(0).y) / itemHeight);
                selected = Math.max(0, Math.min(items.size() - 1, index));
                placeItems();
                invalidate();
                break;
        }
        // Returning true for every action keeps the move and up events coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (PickerItem item : items) {
            item.draw(canvas);
        }
    }
}
