/*
 * Draws on every invalidate using the framing rect from ZxingHelper, and draws nothing while that
 * rect or the helper is missing; drawViewfinder only asks for a redraw.
 */
package com.elnotra.app.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.elnotra.app.zxing.camera.ZxingHelper;

/**
 * Laid over the camera preview: darkens all but the framing rect, where a code is to be held,
 * and outlines it.
 */
public final class ViewfinderView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ZxingHelper helper = ZxingHelper.getInstance();
        Rect frame = helper == null ? null : helper.getFramingRect();
        if (frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        // Black at alpha 0x60, about 38% opacity, so the preview stays visible under the dark.
        paint.setColor(0x60000000);
        // Four strips cover the areas above, left of, right of and below the frame; the +1 offsets
        // start the strips just past the frame's right and bottom edges, so the frame area itself
        // stays clear.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);
        paint.setStyle(Paint.Style.STROKE);
        // The outline is stroked along the frame's own edges, half of its width inside the frame
        // and half outside.
        paint.setStrokeWidth(4f);
        paint.setColor(Color.GREEN);
        canvas.drawRect(frame, paint);
    }
}
