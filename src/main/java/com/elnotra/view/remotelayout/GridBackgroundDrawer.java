/*
 * Draws a remote's layout grid onto a canvas: the line colour comes from the device theme, the
 * cell size from ScreenUtil's grid size, and the grid then gets horizontal and vertical lines
 * across width by height cells. The drawer is a lazily created shared instance, so its single
 * Paint is reused and recoloured on every call. GridInsets decide which lines also get a second,
 * shorter segment inset from the edges.
 */
package com.elnotra.view.remotelayout;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.ScreenUtil;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Remote;

public class GridBackgroundDrawer {
    private GridBackgroundDrawer(){

    }

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static GridBackgroundDrawer getInstance(){
        if(instance == null){
            instance = new GridBackgroundDrawer();
        }
        return instance;
    }

    private static GridBackgroundDrawer instance;

    Paint mPaint = new Paint();

    /**
     * 绘制遥控器的网格背景图
     *
     * @param canvas
     * @param remote
     * @param insets
     *            网格四周不绘制内框的格子数
     * @param width
     *            网格列数
     * @param height
     *            网格行数
     */
    public void drawGrid(Canvas canvas, Remote remote, GridInsets insets, int width, int height) {
        // Nothing is drawn when the remote or canvas is null; apart from this check the remote is
        // not read.
        if (null == remote || null == canvas)
            return;
        if (IControlApplication.getDeviceType() == Theme.black.value()) {
            Logger.d("RemoteEditBackgroundGridDrawer","drawGridBg...............remote.getStyle = BLACK");
            mPaint.setColor(Color.BLACK);
        } else {
            Logger.d("RemoteEditBackgroundGridDrawer","drawGridBg...............remote.getStyle = WHITE");
            mPaint.setColor(Color.LTGRAY);
        }

        // This is the pixel size of one cell, so every grid coordinate is a cell count times this
        // factor.
        int factor = ScreenUtil.getInstance(IControlApplication.getAppContext()).getGridSize();
        
        // Example: width 10, height 6 and a grid size of 30 give endW 300 and endH 180.
        float endW = width * factor;
        float endH = height * factor;

        int rows = height;
        int columns = width;

        // The bound is inclusive, so rows + 1 lines are drawn and the last one closes the bottom
        // edge; lines from insets.top to rows - insets.bottom get a full line plus a segment
        // shortened by left and right cells, e.g. 30 to 270 with left = right = 1 and a factor of
        // 30.
        for (int i = 0; i <= rows; i++) {
            if (i >= insets.top && i <= rows - insets.bottom) {
                canvas.drawLine(0, i * factor, endW, i * factor, mPaint);
                canvas.drawLine(0 + insets.left * factor, i * factor, endW - insets.right * factor,
                        i * factor, mPaint);
            } else {
                canvas.drawLine(0, i * factor, endW, i * factor, mPaint);
            }
        }

        // The same inclusive pass for columns: lines from insets.left to columns - insets.right
        // also get a segment trimmed by top and bottom cells.
        for (int i = 0; i <= columns; i++) {
            if (i >= insets.left && i <= columns - insets.right) {
                canvas.drawLine(i * factor, 0, i * factor, endH, mPaint);
                canvas.drawLine(i * factor, 0 + insets.top * factor, i * factor, endH - insets.bottom
                        * factor, mPaint);
            } else {
                canvas.drawLine(i * factor, 0, i * factor, endH, mPaint);
            }
        }
        canvas.save(Canvas.ALL_SAVE_FLAG);
    }
}
