/*
 * Models one text row of a ScrollerNumberPicker and draws it on the picker's canvas. The row's
 * position is y plus a pending move: setMove applies a temporary offset and commitMove folds it
 * into y. Every geometry check compares that position with a band one itemHeight tall, centred in
 * the picker's viewHeight. Rows inside, spanning or just above the band draw in selectedColor and
 * grow toward maxTextSize near the centre. Other rows draw at minTextSize, tilted and faded by how
 * far they are from the centre.
 */
package com.elnotra.view;

import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

class PickerItem {
    final ScrollerNumberPicker picker;

    public PickerItem(ScrollerNumberPicker picker) {
        this.picker = picker;
        id = 0;
        text = "";
        x = 0;
        y = 0;
        this.move = 0;
    }

    public int id;
    public String text;
    public int x;
    public int y;
    public int move;
    /**
     * Filled by draw from the current text, and read by isInRange, so it is only valid after draw
     * has run.
     */
    private Rect textBounds;

    public boolean isInRange() {
        if (y + move > picker.viewHeight)
            return false;
        // A text baseline above the top edge means the row is off-screen upward.
        if (y + move + (picker.itemHeight / 2) + (textBounds.height() / 2) < 0)
            return false;
        return true;
    }

    /**
     * Returns -1 for any position above the centre band, 2 for more than one itemHeight below it,
     * and 0 otherwise; with viewHeight 200 and itemHeight 40, tops 30, 170 and 130 give -1, 2 and
     * 0.
     */
    public int getOffsetIndex() {
        int index = 0;
        if (y + move >= picker.viewHeight / 2.0f - picker.itemHeight / 2 + 2 && y + move <= picker.viewHeight / 2.0f + picker.itemHeight / 2 - 2) {
            index = 0;
        } else if (y + move < picker.viewHeight / 2.0f - picker.itemHeight / 2 + 2)
            index = -1;
        else if (y + move < picker.viewHeight / 2.0f - picker.itemHeight / 2 + 2)
            index = -1;
        else if (y + move < picker.viewHeight / 2.0f - picker.itemHeight / 2 - picker.itemHeight + 2)
            index = -2;
        else if (y + move > picker.viewHeight / 2.0f + picker.itemHeight / 2 + picker.itemHeight - 2)
            index = 2;
        return index;
    }

    /**
     * Positive when the row starts above where a centred row would start; viewHeight 200,
     * itemHeight 40 and y+move 70 give 100 - 20 - 70 = 10.
     */
    public float getCenterOffset() {
        return picker.viewHeight / 2.0f - picker.itemHeight / 2 - (y + move);
    }

    public void setMove(int move) {
        this.move = move;
    }

    /**
     * Takes the final offset as an argument instead of reading the field, then clears move so that
     * y alone holds the position.
     */
    public void commitMove(int move) {
        this.move = 0;
        y += move;
    }

    /**
     * True when the row's top is in the band, when its bottom edge (top + itemHeight) is in it, or
     * when the row covers it; with viewHeight 200 and itemHeight 40, every top from 42 to 118
     * counts.
     */
    public boolean isSelected() {
        if (y + move >= picker.viewHeight / 2.0f - picker.itemHeight / 2 + 2 && y + move <= picker.viewHeight / 2.0f + picker.itemHeight / 2 - 2) {
            return true;
        }
        if (y + move + picker.itemHeight >= picker.viewHeight / 2.0f - picker.itemHeight / 2 + 2 && (y + move + picker.itemHeight <= picker.viewHeight / 2.0f + picker.itemHeight / 2 - 2)) {
            return true;
        }
        return y + move <= picker.viewHeight / 2.0f - picker.itemHeight / 2 + 2 && (y + move + picker.itemHeight >= picker.viewHeight / 2.0f + picker.itemHeight / 2 - 2);
    }

    private Paint paint;

    public void draw(Canvas canvas) {
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
        }
        if (textBounds == null) {
            textBounds = new Rect();
        }
        // Size scales linearly with closeness to the centre; itemHeight 40, sizes 14 to 20 and
        // offset 10 give 14 + 6 × 0.75 = 18.5.
        if (isSelected()) {
            paint.setColor(picker.selectedColor);
            float offset = getCenterOffset();
            if (offset > 0) {
            } else {
                offset = -offset;
            }
            float minTextSize = picker.minTextSize;
            float s = picker.maxTextSize - picker.minTextSize;
            float f = 1 - offset / (float) picker.itemHeight;
            float dis = minTextSize + s * f;
            paint.setTextSize(dis);
        } else {
            paint.setColor(picker.unselectedColor);
            paint.setTextSize(picker.minTextSize);
        }
        // Measured after the size is set, because the bounds depend on it.
        paint.getTextBounds(text, 0, text.length(), textBounds);
        if (!isInRange())
            return;
        // Index -1 tilts -10 degrees at alpha 205, index 2 tilts 4 degrees at alpha 155, and index
        // 0 stays flat and opaque.
        if (isSelected() == false) {
            int index = getOffsetIndex();

            // save and restore keep the camera matrix away from anything drawn later on this
            // canvas.
            canvas.save();
            Camera camera = new Camera();
            if (index < 0)
                camera.rotateX(10 * index);
            else
                camera.rotateX(index * 2);
            Matrix matrix = new Matrix();
            camera.getMatrix(matrix);
            canvas.concat(matrix);

            float alpha = 255 - (50 * Math.abs(index));

            // This alpha stays on paint until the next draw, where setColor replaces it.
            paint.setAlpha((int) (alpha));
            // Centres the text horizontally in viewWidth and vertically within the row, using the
            // measured bounds.
            canvas.drawText(text, x + picker.viewWidth / 2.0f - textBounds.width() / 2,
                    y + move + picker.itemHeight / 2 + textBounds.height() / 2, paint);
            canvas.restore();
        } else {
            canvas.drawText(text, x + picker.viewWidth / 2.0f - textBounds.width() / 2,
                    y + move + picker.itemHeight / 2 + textBounds.height() / 2, paint);
        }
    }
}
