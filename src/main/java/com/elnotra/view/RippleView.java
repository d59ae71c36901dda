/*
 * Draws three filled circles that grow from the centre and fade while a ValueAnimator loops a
 * phase from 0 to 1 every 2 seconds. startRipple always stops any earlier animator first.
 * stopRipple cancels it, resets the phase and redraws. onDraw draws nothing while no animator
 * exists, and detaching from the window stops the animation too.
 */
package com.elnotra.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rings that spread from the centre and fade while a search runs.
 */
public class RippleView extends View {

    private static final int RINGS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0x1d, 0x82, 0xd2));
        paint.setStyle(Paint.Style.FILL);
    }

    public void startRipple() {
        stopRipple();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the animated value and asks for a redraw, and that redraw
                // reads phase.
                phase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopRipple() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        phase = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null) {
            return;
        }
        // maxRadius is half the shorter side, so the largest ring touches the nearer edges: 50 for
        // a 100 by 160 view.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < RINGS; i++) {
            // Rings are a third of a cycle apart. At phase 0.5 their values are 0.5, 0.833 and
            // 0.167, each wrapped below 1 by the modulo.
            float t = (phase + (float) i / RINGS) % 1f;
            // Alpha falls from 127 near the centre to 0 at the rim. For example, t = 0.5 gives
            // (int)(255 * 0.5 * 0.5) = 63, with a radius of half maxRadius.
            paint.setAlpha((int) (255 * (1f - t) * 0.5f));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * t, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here ends the endless animator when the view leaves the window, so it no longer
        // invalidates a detached view.
        stopRipple();
        super.onDetachedFromWindow();
    }
}
