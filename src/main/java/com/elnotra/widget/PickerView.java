/*
 * Renders a vertical wheel of strings whose center row is the selection, and scrolls it by touch.
 * Drag distance accumulates in moveOffset. Once it passes half a row, the display list rotates one
 * step and the offset shifts by a row, so selectedIndex stays fixed while the items cycle without
 * end. On release, a HandlerTimerTask scheduled every 10 ms drives PickerView$1, which walks the
 * offset back to zero and then reports the center item.
 */
package com.elnotra.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class PickerView extends View {
    private Timer timer;
    /**
     * Pending settle task. It is non-null from a release with a nonzero offset until the settle
     * finishes or a new touch cancels it, and PickerView$1 also reads and clears it.
     */
    HandlerTimerTask scrollTask;

    private float lastTouchY;
    /**
     * Vertical shift of all rows from their rest positions, in pixels, where positive moves rows
     * down. handleMove keeps it within about half a row spacing.
     */
    float moveOffset;
    private Paint mPaint;

    /**
     * 选中文本的监听器
     */
    private OnTextSelectListener listener;

    private boolean measured;

    /**
     * 原始的数据项
     */
    private List<String> originalItems = new ArrayList<String>();

    /**
     * 显示的数据项
     */
    private List<String> displayItems;

    /**
     * 中心项
     */
    private int selectedIndex;

    /**
     * 视图的高度
     */

    private int viewHeight;

    private int viewWidth;

    /**
     * 字体的最大尺寸
     */
    private float maxTextSize = 80;

    /**
     * 字体的最小尺寸
     */
    private float minTextSize = 60;

    /**
     * 字体的最大透明度
     */
    private float maxAlpha = 255;

    /**
     * 字体的最小透明度
     */
    private float minAlpha = 120;

    private int textColor = 0x333333;

    public PickerView(Context context) {
        super(context);
        init();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Created during construction, so it is bound to the Looper of the constructing thread, and
     * its messages change the view's fields on that thread.
     */
    Handler handler = new PickerView$1(this);

    final void notifySelected() {
        if (listener != null) {
            listener.onTextSelected(this.displayItems.get(this.selectedIndex));
        }
    }


    /**
     * Rotates the list left by one, so the item after the center becomes the center: for example,
     * [a,b,c] with center 1 then shows c.
     */
    private void moveFirstToEnd() {
        String item = this.displayItems.get(0);
        this.displayItems.remove(0);// 移除第一个
        this.displayItems.add(item);// 添加到最后一个
    }

    private void moveLastToStart() {
        String item = this.displayItems.get(this.displayItems.size() - 1);// 获取最后一个
        this.displayItems.remove(this.displayItems.size() - 1);
        this.displayItems.add(0, item);// 把最后一个添加到最前面
    }

    private void drawItem(Canvas canvas, int index, int step) {
        // Distance of this row from the center: index times a spacing of minTextSize*2.8, with the
        // drag added below the center and subtracted above it. Example: height 400 gives spacing
        // 140, so row 1 below with moveOffset 20 sits 160 from the center.
        float itemOffset = step * moveOffset + minTextSize * 2.8f * index;

        // With center 100, a distance of 160 gives 1 - 2.56, which clamps to 0, so the row draws
        // at minTextSize and minAlpha.
        float normalizedOffset = computeScale(viewHeight / 4.0f, itemOffset);
        final float textSize = minTextSize + (maxTextSize - minTextSize)
                * normalizedOffset;

        mPaint.setTextSize(textSize);
        mPaint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha)
                * normalizedOffset));

        /******************
         * 获取文字的度量信息，把y值进行实际的粗疏 {@link Paint#getFontMetricsInt()}
         ********************/
        final float moveY = (float) (viewHeight / 2.0 + itemOffset * step);
        Paint.FontMetricsInt fmi = mPaint.getFontMetricsInt();
        // Subtracting the midpoint of the font's top and bottom centers the glyphs vertically on
        // moveY.
        final float baseline = (float) (moveY - (fmi.bottom / 2.0 + fmi.top / 2.0));

        if (this.displayItems.size() > 0) {
            canvas.drawText(this.displayItems.get(selectedIndex + index * step),
                    (float) (viewWidth / 2.0), baseline, mPaint);

            // Each row gets a separator, inset 30 px on each side, one textSize below its center.
            canvas.drawLine(30, moveY + textSize, viewWidth - 30,
                    moveY + textSize, mPaint);
        }
    }

    private void init() {
        timer = new Timer();
        this.displayItems = new ArrayList<String>();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);// 设置样式
        mPaint.setTextAlign(Paint.Align.CENTER);// 以中心对齐，drawText的x坐标为中心点
        mPaint.setColor(textColor);// 选中文本的颜色
    }

    /**
     * 基于距离中心的偏移的聚焦计算
     *
     * @param center 中心
     * @param offset 距离中心的偏移
     */
    private float computeScale(float center, float offset) {
        // Quadratic falloff: an offset of 0 gives 1, 50 against a center of 100 gives 0.75, and
        // any offset at or beyond the center gives 0.
        float scale = (float) (1 - Math.pow(offset / center, 2));
        return scale < 0 ? 0 : scale;
    }

    private void drawItems(Canvas canvas) {
        // 绘制中间的文本
        float normalizedOffset = computeScale(viewHeight / 4.0f, this.moveOffset);
        final float textSize = minTextSize + (maxTextSize - minTextSize)
                * normalizedOffset;

        mPaint.setTextSize(textSize);
        mPaint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha)
                * normalizedOffset));

        //文字的水平中心
        final float x = (float) (viewWidth / 2.0);
        //居中的时候，文字距离顶端的距离
        final float moveY = (float) (viewHeight / 2.0 + this.moveOffset);

        Paint.FontMetricsInt fmi = mPaint.getFontMetricsInt();
        final float baseline = (float) (moveY - (fmi.bottom / 2.0 + fmi.top / 2.0));

        if (this.displayItems.size() > 0) {
            canvas.drawText(this.displayItems.get(selectedIndex),
                    x, baseline, mPaint);

            canvas.drawLine(30, moveY + textSize, viewWidth - 30,
                    moveY + textSize, mPaint);

        }

        // 绘制上方的数据项
        for (int i = 1; selectedIndex - i >= 0; i++) {
            drawItem(canvas, i, -1);
        }

        // 绘制下方的数据项
        for (int i = 1; selectedIndex + i < this.displayItems.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }

    private void handleDown(MotionEvent event) {
        // A new touch stops any settle in progress without reporting a selection.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    private void handleMove(MotionEvent event) {
        // 计算滚动的距离
        moveOffset += (event.getY() - lastTouchY);

        // Passing half a spacing rotates one item in and pulls the offset back by a full spacing.
        // With spacing 140, an offset of 75 becomes -65 and the previous item becomes the center.
        // At most one rotation happens per move event.
        if (moveOffset > minTextSize * 2.8f / 2) {
            moveLastToStart();// 把最后的移动到前面显示
            moveOffset -= (minTextSize * 2.8f);// 恢复中间数值的理位置
        } else if (moveOffset < -(minTextSize * 2.8f / 2)) {
            moveFirstToEnd();
            moveOffset += (minTextSize * 2.8f);// 恢复中间数值的理位置
        }

        lastTouchY = event.getY();
        invalidate();// 加载重绘方法，重绘
    }

    private void handleUp(MotionEvent event) {
        // 抬起手后,如果偏移量没有超过0.0001，就直接设置为0
        if (Math.abs(moveOffset) < 0.0001) {
            moveOffset = 0;
            return;
        }
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        // The task runs with a delay of 0 and a period of 10 ms, and it is given the view and the
        // handler that performs each step.
        scrollTask = new HandlerTimerTask(this, handler);
        timer.schedule(scrollTask, 0, 10);
    }

    public String getSelectedItem() {
        return this.displayItems.get(selectedIndex);
    }

    public int getOriginalSelectedIndex() {
        // indexOf returns the first match, so with duplicate strings this is the first original
        // position that holds the text.
        return this.originalItems.indexOf(this.displayItems.get(selectedIndex));
    }

    public void setSelectedItem(String text) {
        // Searches the rotated display order; if no item equals text, nothing changes.
        for (int i = 0; i < this.displayItems.size(); i++) {
            if (this.displayItems.get(i).equals(text)) {
                setSelectedIndex(i);
                break;
            }
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;

        // Rotates until the chosen item sits at size/2. With 5 items and index 4, offset is -2,
        // and two left rotations leave that item at index 2 with selectedIndex 2.
        final int offset = this.displayItems.size() / 2 - this.selectedIndex;
        if (offset < 0) {
            for (int i = 0; i < -offset; i++) {
                moveFirstToEnd();// 把第一个移动到最后
                this.selectedIndex--;
            }
        } else if (offset > 0) {
            for (int i = 0; i < offset; i++) {
                moveLastToStart();
                this.selectedIndex++;
            }
        }

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (measured) {
            drawItems(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();

        // Example: height 400 gives a maximum text size of 100 and a minimum of 50.
        maxTextSize = viewHeight / 4.0f;
        minTextSize = maxTextSize / 2f;
        measured = true;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handleDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                handleMove(event);
                break;
            case MotionEvent.ACTION_UP:
                handleUp(event);
                break;
        }
        return true;
    }

    public void setData(List<String> items) {
        // Both lists get the new items, and the middle item, size/2, starts as the selection
        // without any rotation. An empty list draws nothing, but getSelectedItem needs at least
        // one item.
        this.displayItems = new ArrayList<String>();
        this.selectedIndex = items.size() / 2;
        this.originalItems.clear();
        for (String item : items) {
            this.originalItems.add(item);
            this.displayItems.add(item);
        }
        invalidate();
    }

    /**
     * 设置字体颜色
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        mPaint.setColor(this.textColor);
        invalidate();
    }
}
