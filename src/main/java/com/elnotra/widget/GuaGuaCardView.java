/*
 * Implements a scratch card. An opaque mask bitmap, as wide as the view and a third as tall, is
 * painted over the card content and cleared along the finger's path. onMeasure builds the mask
 * from the cover drawable and bottom text, onTouchEvent extends scratchPath, and each onDraw
 * strokes that path into the mask with DST_OUT before drawing the mask. When the finger lifts,
 * checkScratchedPercent counts fully transparent mask pixels, reports onStart once, and reports
 * onFinish at 30 percent or more. After that the mask is no longer drawn, and a short tap reports
 * onError.
 */
package com.elnotra.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elnotra.util.BitmapHelper;
import com.elnotra.util.TaskExecutor;
import com.igenhao.wlokky.R;

public class GuaGuaCardView extends View {

    private Paint scratchPaint;
    private Paint maskPaint;
    private Path scratchPath;
    private Canvas maskCanvas;

    private int lastX;
    private int lastY;

    /**
     * Scratch mask the same size as the measured view. Cleared pixels read back as 0, and those
     * are what the percent checks count. It stays null until the first measure pass with a
     * non-zero size.
     */
    Bitmap mBitmap;

    private int mTextColor;
    private String mText;
    private Rect textBounds;

    private Paint textPaint;
    private Paint bottomTextPaint;
    private Rect bottomTextBounds;

    private int textSize, bottomTextSize;
    private int bottomTextColor;
    private String bottomText;
    private Drawable coverDrawable;
    private Drawable finishedDrawable;
    private Bitmap coverDrawableBitmap;
    private Bitmap finishedDrawableBitmap;
    private Bitmap coverBitmap;
    private int strokeWidth;

    /**
     * Largest distance in pixels on each axis between press and release that still counts as a tap
     * once the card is finished.
     */
    private int touchThreshold = 200;
    /**
     * Once true, onDraw stops drawing the mask and touches are handled as taps. Being volatile, a
     * write on one thread is visible on others.
     */
    volatile boolean finished = false;
    /**
     * Guards onStart so it fires at most once; nothing in this class sets it back to false.
     */
    boolean started = false;

    private int paddingTop, paddingBottom, paddingLeft, paddingRight;
    private boolean enable;
    TaskCallback listener;

    /**
     * Uses the same transparent-pixel count as checkScratchedPercent, but hands listener calls to
     * TaskExecutor's main executor and redraws with postInvalidate. Here any nonzero result that
     * is not a first start inside the 5 to 30 percent window marks the card finished.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            int w = getWidth();
            int h = getHeight();

            float wipeArea = 0;
            float totalArea = w * h;

            Bitmap bitmap = mBitmap;
            int[] mPixels = new int[w * h];

            /**
             * 获得Bitmap上所有的像素信息
             */
            mBitmap.getPixels(mPixels, 0, w, 0, 0, w, h);

            for (int i = 0; i < w; i++) {
                for (int j = 0; j < h; j++) {
                    int index = i + j * w;
                    if (mPixels[index] == 0) {

                        wipeArea++;
                    }
                }
            }

            if (wipeArea > 0 && totalArea > 0) {
                int percent = (int) (wipeArea * 100 / totalArea);

                if (percent > 5 && !started && percent < 30) {
                    started = true;
                    if (listener != null) {
                        TaskExecutor.getInstance().getMainExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                listener.onStart();
                            }
                        });
                    }
                } else {
                    finished = true;
                    postInvalidate();
                    if (listener != null) {
                        TaskExecutor.getInstance().getMainExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFinish();
                            }
                        });
                    }
                }
            }
        }
    };

    public GuaGuaCardView(Context context) {
        this(context, null);
    }

    public GuaGuaCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read by fixed position in R.styleable.GuaGuaCard, so each index must match
     * that array's order. Unset text sizes default to 22 px, the stroke to 30 px, and colors to 0.
     */
    public GuaGuaCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GuaGuaCard, defStyleAttr, 0);

        mText = a.getString(10);
        mTextColor = a.getColor(11, 0);
        textSize = a.getDimensionPixelSize(12, 22);
        bottomText = a.getString(6);
        bottomTextColor = a.getColor(7, 0);
        bottomTextSize = a.getDimensionPixelSize(8, 22);
        coverDrawable = a.getDrawable(4);
        finishedDrawable = a.getDrawable(5);
        strokeWidth = a.getDimensionPixelSize(9, 30);
        paddingTop = a.getDimensionPixelOffset(3, 0);
        paddingBottom = a.getDimensionPixelOffset(0, 0);
        paddingLeft = a.getDimensionPixelOffset(1, 0);
        paddingRight = a.getDimensionPixelOffset(2, 0);
        a.recycle();

        init();
    }

    /**
     * Fills textBounds with the tight pixel bounds of mText at the configured size, which onDraw
     * uses for centring. While mText is null it leaves the previous bounds in place.
     */
    private void computeTextBounds() {
        if (mText != null) {
            textPaint.setColor(mTextColor);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextSize(textSize);
            textPaint.getTextBounds(mText, 0 , mText.length(), textBounds);
        }
    }

    private void computeBottomTextBounds() {
        if (bottomText != null) {
            bottomTextPaint.setColor(bottomTextColor);
            bottomTextPaint.setStyle(Paint.Style.FILL);
            bottomTextPaint.setTextSize(bottomTextSize);
            bottomTextPaint.getTextBounds(bottomText, 0, bottomText.length(), bottomTextBounds);
        }
    }

    private void initPaints() {

        // With DST_OUT only the source alpha matters, so this opaque color turns every fully
        // covered stroke pixel transparent. Anti-aliased edges clear only partly and are not
        // counted as wiped.
        scratchPaint.setColor(Color.parseColor("#ffffff"));
        scratchPaint.setAntiAlias(true);
        scratchPaint.setDither(true);
        scratchPaint.setStrokeJoin(Paint.Join.ROUND);
        scratchPaint.setStrokeCap(Paint.Cap.ROUND);
        scratchPaint.setStyle(Paint.Style.FILL);
        scratchPaint.setStrokeWidth(strokeWidth);
        maskPaint.setColor(Color.parseColor("#f5f5f5"));
        maskPaint.setAntiAlias(true);
        maskPaint.setDither(true);
        maskPaint.setStrokeJoin(Paint.Join.ROUND);
        maskPaint.setStrokeCap(Paint.Cap.ROUND);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setStrokeWidth(strokeWidth);
    }

    /**
     * Runs on each finger lift. It scans the whole mask, counts pixels equal to 0 (what DST_OUT
     * leaves where the stroke fully covered them), and turns the count into a whole percent of the
     * view area.
     */
    private void checkScratchedPercent() {
        int w = getWidth();
        int h = getHeight();

        float wipeArea = 0;
        float totalArea = w * h;

        Bitmap bitmap = mBitmap;
        int[] mPixels = new int[w * h];

        /**
         * 获得Bitmap上所有的像素信息
         */
        mBitmap.getPixels(mPixels, 0, w, 0, 0, w, h);

        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                // getPixels with stride w stores row j starting at j * w.
                int index = i + j * w;
                if (mPixels[index] == 0) {

                    wipeArea++;
                }
            }
        }
        if (wipeArea > 0 && totalArea > 0) {

            // The percent is truncated. On a 900 x 300 view, 27,000 cleared pixels give 10 and
            // fire onStart once, and 81,000 give 30 and finish the card. At 5 percent or less
            // nothing happens.
            int percent = (int) (wipeArea * 100 / totalArea);

            if (percent > 5 && !started && percent < 30) {
                started = true;
                if (listener != null) {
                    listener.onStart();
                }
            } else if (percent >= 30) {
                finished = true;
                postInvalidate();
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }
    }

    /**
     * Re-strokes the whole accumulated path into the mask on every draw. Because scratchPath is
     * never reset, a fresh mask from onMeasure gets all earlier strokes back.
     */
    private void drawScratchPath() {
        scratchPaint.setStyle(Paint.Style.STROKE);
        scratchPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        maskCanvas.drawPath(scratchPath, scratchPaint);
    }

    /**
     * True when the pointer moved no more than touchThreshold pixels on either axis. With the
     * default 200, a release 150 px right and 250 px down of the press is not a tap.
     */
    private boolean isWithinThreshold(float oldX, float newX, float oldY, float newY) {
        float dx = Math.abs(oldX - newX);
        float dy = Math.abs(oldY - newY);

        return !(dx > touchThreshold) &&
                !(dy > touchThreshold);
    }

    private void init() {
        scratchPaint = new Paint();
        scratchPath = new Path();
        textBounds = new Rect();
        textPaint = new Paint();

        bottomTextPaint = new Paint();
        bottomTextBounds = new Rect();

        maskPaint = new Paint();

        coverDrawableBitmap = BitmapHelper.drawableToBitmap(coverDrawable);
        finishedDrawableBitmap = BitmapHelper.drawableToBitmap(finishedDrawable);
    }

    public void setListener(TaskCallback callback) {
        this.listener = callback;
    }

    /**
     * Only stores the flag; the view reflects it on its next draw or touch.
     */
    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * bottomText is painted into the mask only in onMeasure, so a new value shows after the next
     * measure pass.
     */
    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public void setCoverBitmap(Bitmap bitmap) {
        this.coverBitmap = bitmap;

        if (coverBitmap != null) {
            invalidate();
        }
    }

    /**
     * Card content is drawn first and the mask on top, so content shows only where mask pixels
     * were scratched away.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (coverBitmap != null) {
            int totalWidth = getMeasuredWidth();
            int totalHeight = totalWidth / 3;

            if (finished) {
                if (finishedDrawable != null) {
                    // The finished image fills the whole card area beneath the cover bitmap, and
                    // only when a finished drawable was set.
                    canvas.drawBitmap(finishedDrawableBitmap, null, new Rect(0, 0, totalWidth, totalHeight), null);
                }
            }

            // The cover bitmap is scaled into the card area inset by the four padding attributes,
            // with the height taken as a third of the width, as in onMeasure.
            canvas.drawBitmap(coverBitmap, null, new Rect(0 + paddingLeft, 0 + paddingTop, totalWidth - paddingRight, totalHeight - paddingBottom), null);
        } else if (mText != null) {
            // Centres the text: on a 900 x 300 view with 200 x 40 bounds it starts at x 350 with
            // its baseline at y 170.
            canvas.drawText(mText, (getWidth() / 2) - (textBounds.width() / 2), (getHeight() / 2) + (textBounds.height() / 2), textPaint);
        }

        if (!finished && mBitmap != null) {
            // The path is cut into the mask before the mask is drawn, so the current stroke shows
            // in the same frame.
            drawScratchPath();
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
    }

    /**
     * Keeps the measured width and forces the height to a third of it, so 900 wide gives 300 high.
     * Each pass with a non-zero size builds a new mask bitmap and canvas and repaints the cover.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = width / 3;

        setMeasuredDimension(width, height);

        // createBitmap rejects a zero size, so in that case the previous mask, possibly null, is
        // kept.
        if (width <= 0 || height <= 0) {
            return;
        }

        mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(mBitmap);

        initPaints();

        computeTextBounds();
        computeBottomTextBounds();
        // Without a cover drawable the mask stays fully transparent, so every pixel counts as
        // wiped and the first lift already reports 100 percent.
        if (coverDrawableBitmap != null) {
            maskCanvas.drawBitmap(coverDrawableBitmap, null, new Rect(0, 0, width, height), null);

            if (bottomText != null && !bottomText.isEmpty()) {
                // Centred the same way onDraw centres mText, and drawn into the mask, so it is
                // scratched away together with the cover.
                maskCanvas.drawText(bottomText, (width / 2) - (bottomTextBounds.width() / 2), (height / 2) + (bottomTextBounds.height() / 2), bottomTextPaint);
            }
        }
    }

    /**
     * Always returns true so the view receives the rest of each gesture. Before finishing, an
     * enabled view scratches and a disabled one reports onCancel on press. After finishing, a
     * press and release within touchThreshold reports onError.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int xToScratch = (int) event.getX();
        int yToScratch = (int) event.getY();


        if (!finished) {
            if (enable) {
                // Stops scrolling parents from taking over the gesture while scratching; a
                // disabled card lets them intercept again.
                getParent().requestDisallowInterceptTouchEvent(true);
            } else {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
            if (enable) {
                switch (action) {

                    case MotionEvent.ACTION_DOWN:

                        lastX = xToScratch;
                        lastY = yToScratch;
                        // Each press starts a new subpath, so separate strokes are not joined by a
                        // line.
                        scratchPath.moveTo(lastX, lastY);

                        break;

                    case MotionEvent.ACTION_UP:
                        checkScratchedPercent();
                        break;

                    case MotionEvent.ACTION_MOVE:

                        final int dx = Math.abs(xToScratch - lastX);
                        final int dy = Math.abs(yToScratch - lastY);

                        // Adds a point only when the finger moved more than 3 px on either axis
                        // since the previous move event, while lastX and lastY still advance on
                        // every move.
                        if (dx > 3 || dy > 3) {
                            scratchPath.lineTo(xToScratch, yToScratch);
                        }

                        lastX = xToScratch;
                        lastY = yToScratch;

                        break;
                    default:
                        break;
                }

                invalidate();
            } else {
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if (listener != null) {
                            listener.onCancel();
                        }
                        break;
                    default:
                        break;
                }
            }
        } else {
            // Once finished, parents may intercept again, so drags can scroll them while taps
            // still arrive here.
            getParent().requestDisallowInterceptTouchEvent(false);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    lastX = xToScratch;
                    lastY = yToScratch;

                    break;

                case MotionEvent.ACTION_UP:
                    float x = event.getX();
                    float y = event.getY();
                    if (isWithinThreshold(lastX, x, lastY, y)) {
                        if (finished) {
                            if (listener != null) {
                                listener.onError();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setText(String text) {
        this.mText = text;
        // Size and color are applied to textPaint in computeTextBounds before measuring.
        computeTextBounds();
        invalidate();
    }
}
