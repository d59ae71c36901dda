/*
 * Draws red stroked rings around the view's centre and keeps animating them: each onDraw renders
 * the rings, moves them outward by one pixel through add, and queues a message whose handler on
 * the main looper only calls invalidate, so onDraw runs again after about 20 ms. Ring sizes come
 * from the measured width on the first draw.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

public class PulseView extends ImageView {

    private Paint paint;
    int width = 0;
    int baseRadius = 0;
    final int number = 3;
    int add = 10;
    private int step = 16;
    private Context context;
    private Handler handler;

    public PulseView(Context context) {
        super(context);
        this.context = context;
        initPaint();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                invalidate();
            }
        };
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.RED);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (width == 0) {
            width = getMeasuredWidth();
            // Worked example: a width of 400 gives baseRadius 100 and step 10, computed once
            // because width stays non-zero afterwards.
            baseRadius = width / 4;
            step = baseRadius / 10;
        }

        int x = width / 2;
        int y = width / 2;

        int number = 0;
        int alpha;
        int k = 0;
        // draw rings until the next radius would reach the view's half width
        do {
            // With width 400, add 10: k = 100 + 40*number + 20, so the radii are 120, 160, 200 for
            // number 0, 1, 2.
            k = baseRadius + width * number / step + 10 + add;
            alpha = 255 - k * 255 / baseRadius;
            paint.setAlpha(alpha);
            canvas.drawCircle(x, y, k, paint);
            number++;
        } while (baseRadius + width * number / step + 10 + add < width / 2);
        add++;
        // add wraps at width/step (40 here), so 41 becomes 1.
        if (add > width / step)
            add = add % (width / step);
        handler.sendEmptyMessageDelayed(0, 20);
    }
}
