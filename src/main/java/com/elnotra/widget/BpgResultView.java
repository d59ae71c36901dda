/*
 * Draws a blood-pressure result scale: five colored segments split the width into fifths at a
 * quarter of the height, with threshold texts at the segment borders and level names from
 * BpCalculator.hypertensionLevels centered in each segment. setValues stores a systolic/diastolic
 * pair and requests a redraw. onDraw asks BpCalculator for the level index and the position within
 * that level, then draws a triangle in that level's color over the matching spot. onMeasure caches
 * the measured size that every drawing coordinate is derived from.
 */
package com.elnotra.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.igenhao.wlokky.R;
import com.ixtetro.bpg.measure.BpCalculator;

public class BpgResultView extends View {


    public BpgResultView(Context context) {
        super(context);

        init();
    }

    public BpgResultView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public BpgResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    Path arrowPath = new Path();

    /**
     * These literals are replaced in init by the resource colors before any drawing happens.
     */
    int normalColor = 0x96CB74;
    int lowColor = 0xD0D970;
    int elevatedColor = 0xF3C55F;
    int stage1Color = 0xEC8E57;
    int stage2Color = 0xE05957;

    Paint strokePaint;
    Paint arrowPaint;
    TextPaint textPaint;

    float width;
    float height;

    /**
     * Indexed by the level from BpCalculator.getLevelIndex, so that level must be 0 to 4.
     */
    int[] zoneColors = new int[5];
    float density;

    /**
     * Rounds each character width up before summing, e.g. widths 5.2 and 6.0 give 6 + 6 = 12.
     */
    private int measureTextWidth(Paint paint, String text) {

        float[] widths = new float[text.length()];
        paint.getTextWidths(text, widths);
        int textWidth = 0;
        for (int i = 0; i < text.length(); i++) {
            textWidth += (int) Math.ceil(widths[i]);
        }
        return textWidth;
    }

    private void init() {

        normalColor = ContextCompat.getColor(getContext(), R.color.color_96cb74);
        lowColor = ContextCompat.getColor(getContext(), R.color.color_d0d970);
        elevatedColor = ContextCompat.getColor(getContext(), R.color.color_f3c55f);
        stage1Color = ContextCompat.getColor(getContext(), R.color.color_ec8e57);
        stage2Color = ContextCompat.getColor(getContext(), R.color.color_e05957);
        zoneColors[0] = normalColor;
        zoneColors[1] = lowColor;
        zoneColors[2] = elevatedColor;
        zoneColors[3] = stage1Color;
        zoneColors[4] = stage2Color;


        this.density = getResources().getDisplayMetrics().density;
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        // Stroke width is in raw pixels, while the text size below is scaled by density.
        strokePaint.setStrokeWidth(12);

        arrowPaint = new Paint();
        arrowPaint.setStrokeWidth(3);
        arrowPaint.setAntiAlias(true);

        mCirclePaint = new Paint();

        textPaint = new TextPaint();
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_2f3f53));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10 * density);
    }

    int systolic;
    int diastolic;

    public void setValues(int sys, int dia) {
        systolic = sys;
        diastolic = dia;

        postInvalidate();
    }

    float arrowX = 10;

    Paint mCirclePaint;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        strokePaint.setColor(normalColor);
        // With width 500 the segments run 5–100, 100–200, 200–300, 300–400 and 400–495. The 5 px
        // insets leave room for the radius-5 end circles drawn at x = 5 and x = width − 5.
        canvas.drawLine(5, height / 4, width / 5, height / 4, strokePaint);

        strokePaint.setColor(lowColor);
        canvas.drawLine(width / 5, height / 4, width * 2 / 5, height / 4, strokePaint);

        strokePaint.setColor(elevatedColor);
        canvas.drawLine(width * 2 / 5, height / 4, width * 3 / 5, height / 4, strokePaint);

        strokePaint.setColor(stage1Color);
        canvas.drawLine(width * 3 / 5, height / 4, width * 4 / 5, height / 4, strokePaint);

        strokePaint.setColor(stage2Color);
        canvas.drawLine(width * 4 / 5, height / 4, width - 5, height / 4, strokePaint);
        mCirclePaint.setColor(normalColor);
        canvas.drawCircle(5, height / 4, 5, mCirclePaint);
        mCirclePaint.setColor(stage2Color);
        canvas.drawCircle(width - 5, height / 4, 5, mCirclePaint);

        // Threshold texts are centered on the four inner segment borders, e.g. x = 100, 200, 300,
        // 400 for width 500.
        canvas.drawText("140/90", width / 5, height / 2 - 90, textPaint);
        canvas.drawText("150/95", width * 2 / 5, height / 2 - 90, textPaint);
        canvas.drawText("160/100", width * 3 / 5, height / 2 - 90, textPaint);
        canvas.drawText("180/110", width * 4 / 5, height / 2 - 90, textPaint);

        for (int i = 0; i < BpCalculator.hypertensionLevels.length; i++) {
            canvas.save();
            measureTextWidth(textPaint, BpCalculator.hypertensionLevels[i]);

            // width * i / 5 + width / 10 is the middle of segment i, e.g. i = 2 with width 500
            // gives 250.
            canvas.drawText(BpCalculator.hypertensionLevels[i], width * i / 5 + width / 10, height / 4 + 60, textPaint);


            canvas.restore();
        }
        int level = BpCalculator.getLevelIndex(systolic, diastolic);
        float p = BpCalculator.calcPosition(systolic, diastolic, level);

        // The arrow sits inside the zone of the level, offset by the position within it.
        arrowX = (p + level) * width / 5;
        // Keeps the arrow's 14 px left half on the canvas. Level 0 with position 0 gives arrowX 0,
        // which is raised to 14. Level 2 with position 0.5 and width 500 gives 2.5 * 100 = 250.
        if (arrowX < 14) {
            arrowX = 14;
        }
        arrowPath.reset();
        // The triangle's tip points down at 8 px above the bar line and its 28 px wide base sits
        // 12 px higher. arrowPaint keeps the default fill style, so the triangle is drawn solid.
        arrowPath.moveTo(arrowX, height / 4 - 8);
        arrowPath.lineTo(arrowX - 14, height / 4 - 20);
        arrowPath.lineTo(arrowX + 14, height / 4 - 20);
        arrowPaint.setColor(zoneColors[level]);
        canvas.drawPath(arrowPath, arrowPaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Cached as floats so onDraw's fractions of the width keep their decimals.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }
}
