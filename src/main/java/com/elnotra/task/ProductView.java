/*
 * Draws a fill gauge from three bitmaps given as view attributes: an empty image, a background,
 * and a foreground revealed below a moving sine-wave edge. setProgress clamps the target to 0..1
 * and starts an ObjectAnimator that moves completePercent toward it, invalidating on every frame.
 * onDraw picks a bitmap by completePercent and, strictly between 0 and 1, masks the foreground
 * with the wave path. Once the value reaches the target, each draw schedules another one 60 ms
 * later through the main-thread handler, so the wave keeps scrolling.
 */
package com.elnotra.task;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.igenhao.wlokky.R;

public class ProductView extends View {
    private float completePercent = 0f;
    private float targetPercent = 0f;
    private Bitmap bmp_bg;
    private Bitmap bmp_fg;
    private Bitmap bmp0;
    private Handler handler;
    private ObjectAnimator progressAnimator;

    /**
     * Computed once, on the first draw, as 2π / width, so the sine completes exactly one period
     * across the view; zero means it is not yet set.
     */
    private double mDefaultAngularFrequency;
    private int translateX = 0;
    private final static int WAVE_HEIGHT = 20;


    public ProductView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProductView);
        // getIndex returns the attributes in the order they were actually set, so position 0 is
        // taken as the background, 1 as the empty image and 2 as the foreground; an id of 0 leaves
        // that bitmap null.
        int bg = a.getResourceId(a.getIndex(0), 0);
        int fg = a.getResourceId(a.getIndex(2), 0);
        int empty = a.getResourceId(a.getIndex(1), 0);

        if (bg != 0) {
            bmp_bg = BitmapFactory.decodeResource(getResources(), bg);
        }

        if (fg != 0) {
            bmp_fg = BitmapFactory.decodeResource(getResources(), fg);
        }

        if (empty != 0) {
            bmp0 = BitmapFactory.decodeResource(getResources(), empty);
        }

        a.recycle();


        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                invalidate();
            }
        };

    }


    /**
     * One-dimensional quadratic Bézier; with p0=1, p1=0.2, p2=0 and t=0.5 it gives 0.25 + 0.1 + 0
     * = 0.35.
     */
    private float calculateQuadSpline(float p0, float p1, float p2, float t) {
        return (float) ((1.0 - t) * (1.0 - t) * p0) + (float) (2.0 * t * (1 - t) * p1) + t * t * p2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDefaultAngularFrequency == 0) {
            mDefaultAngularFrequency = 2.0f * Math.PI / (double) this.getWidth();
        }

        Paint paint = new Paint();
        canvas.drawColor(Color.TRANSPARENT);

        if (completePercent == 0) {
            canvas.drawBitmap(bmp0, 0, 0, paint);
        } else {
            canvas.drawBitmap(bmp_bg, 0, 0, paint);


            if (completePercent == 1) {
                canvas.drawBitmap(bmp_fg, 0, 0, paint);
            } else {
                //saveLayer 离屏缓冲
                int layerid = canvas.saveLayer(0, 0, getWidth(), getHeight(), paint, Canvas.ALL_SAVE_FLAG);

                if (completePercent != targetPercent) {
                    translateX = 0;
                } else {
                    translateX += 4;
                    translateX = translateX % getWidth();
                }

                // 绘制波浪
                final int waveLength = getWidth();
                Path mWavePath = new Path();
                // The wave's height from the top falls from the full height at 0 to nothing at 1;
                // at 50% on a 200 px view the base is 200 × 0.35 − 20 = 50 px, and the wave swings
                // ±10 px around it.
                float baseHeight = this.getHeight() * calculateQuadSpline(1f, 0.2f, 0f, completePercent);
                baseHeight -= WAVE_HEIGHT;
                mWavePath.moveTo(0, (int) (WAVE_HEIGHT * Math.sin(translateX * mDefaultAngularFrequency) / 2) + (int) baseHeight);
                for (int i = 1; i < waveLength; i++) {
                    mWavePath.lineTo(i, (int) (WAVE_HEIGHT * Math.sin((translateX + i) * mDefaultAngularFrequency) / 2) + (int) baseHeight);
                }
                mWavePath.lineTo(waveLength, getHeight());
                mWavePath.lineTo(0, getHeight());
                mWavePath.close();

                canvas.drawPath(mWavePath, paint);


                // SRC_IN keeps foreground pixels only where the wave shape was drawn in the layer,
                // so the foreground shows below the wave and the background shows above it.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

                canvas.drawBitmap(bmp_fg, new Rect(0, 0, getWidth(), getHeight()), new Rect(0, 0, getWidth(), getHeight()), paint);

                canvas.restoreToCount(layerid);

                // The redraw is re-armed only once the animation has settled; each resulting draw
                // arms the next, while during animation the phase stays at 0.
                if (completePercent == targetPercent) {
                    handler.sendEmptyMessageDelayed(0, 60);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int bmWidth = bmp_bg.getWidth();
        int bmHeight = bmp_bg.getHeight();


        setMeasuredDimension(bmWidth, bmHeight);
    }


    /**
     * The ObjectAnimator reaches this setter through the property name "completePercent", so
     * renaming it stops the animation from changing the value.
     */
    public void setCompletePercent(float percent) {
        completePercent = percent;
    }

    public void setProgress(float progress) {
        if (progress < 0)
            progress = 0;

        if (progress > 1)
            progress = 1;

        targetPercent = progress;

        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        ObjectAnimator pvh = ObjectAnimator.ofFloat(this, "completePercent", completePercent, progress);
        // Duration grows with distance: going from 0.2 to 0.7 takes 1000 + 2000 × 0.5 = 2000 ms.
        pvh.setDuration((long) (1000 + 2000 * Math.abs(completePercent - progress)));
        pvh.setInterpolator(new AccelerateInterpolator());
        pvh.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                postInvalidate();
            }
        });
        progressAnimator = pvh;
        pvh.start();
    }
}
