/*
 * Draws a horizontal bar of four coloured, labelled bands with a triangle marking where a body
 * weight falls. setBodyMetrics turns height into weight thresholds as BMI × height², picks the
 * band colour, and maps the weight linearly into that band's quarter of the width. onDraw then
 * paints the bands, end dots, marker, labels and threshold texts. Because the marker position
 * needs the measured width, onMeasure reruns setBodyMetrics once a height is set, so calling it
 * before layout is fine.
 */
package com.elnotra.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;

public class WeightFigureView extends View
{

	/**
	 * One stroke per quarter of the bar, 12 raw pixels wide and not scaled by density.
	 */
	Paint strokePaintBlue;
	Paint strokePaintGreen;
	Paint strokePaintYellow;
	Paint strokePaintCyan;

	Paint labelPaint;

	Paint indicatorPaint;
	Paint leftDotPaint;
	Paint rightDotPaint;
	float density;

	/**
	 * Label i is drawn under band i, from left to right.
	 */
	String[] labels = new String[] { "偏瘦", "标准", "偏胖", "肥胖" };
	/**
	 * Band boundaries in the units of bodyWeight; they stay 0 until setBodyMetrics runs.
	 */
	double underweightThreshold = 0;
	double normalThreshold = 0;
	double overweightThreshold = 0;
	/**
	 * x of the marker's apex; setBodyMetrics recomputes it and onDraw raises it to at least 14.
	 */
	float indicatorX = 10;

	/**
	 * Start values only; initPaints replaces all four from color resources.
	 */
	int colorBlue = Color.BLUE;
	int colorGreen = Color.GREEN;
	int colorYellow = Color.YELLOW;
	int colorCyan = Color.CYAN;

	public WeightFigureView(Context context)
	{
		super(context);
		initPaints();
	}

	public WeightFigureView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initPaints();
	}

	public WeightFigureView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initPaints();
	}

	/**
	 * Ascent is negative, so descent − ascent spans the full line height, rounded up.
	 */
	private double getTextHeight(Paint paint)
	{
		FontMetrics metrics = paint.getFontMetrics();
		return Math.ceil(metrics.descent - metrics.ascent);
	}

	/**
	 * 计算文字宽度
	 */
	private int getTextWidth(Paint paint, String text)
	{
		// Each character's width is rounded up before summing, so the result can exceed the
		// measured text width by up to one pixel per character; an empty string gives 0.
		float[] widthArr = new float[text.length()];
		paint.getTextWidths(text, widthArr);
		int widthInt = 0;
		for (int i = 0; i < text.length(); i++)
		{
			widthInt += (int) Math.ceil(widthArr[i]);
		}
		return widthInt;
	}

	private void initPaints()
	{
		colorBlue = ContextCompat.getColor(getContext(), R.color.color_038df7);
		colorGreen = ContextCompat.getColor(getContext(), R.color.color_64c80b);
		colorYellow = ContextCompat.getColor(getContext(), R.color.color_ffbf00);
		colorCyan = ContextCompat.getColor(getContext(), R.color.color_ff8d20);

		DisplayMetrics metrics = this.getResources().getDisplayMetrics();
		density = metrics.density;

		strokePaintBlue = new Paint();
		strokePaintBlue.setStyle(Style.STROKE);
		strokePaintBlue.setStrokeWidth(12);
		strokePaintBlue.setColor(colorBlue);

		strokePaintGreen = new Paint();
		strokePaintGreen.setStyle(Style.STROKE);
		strokePaintGreen.setStrokeWidth(12);
		strokePaintGreen.setColor(colorGreen);

		strokePaintYellow = new Paint();
		strokePaintYellow.setStyle(Style.STROKE);
		strokePaintYellow.setStrokeWidth(12);
		strokePaintYellow.setColor(colorYellow);

		strokePaintCyan = new Paint();
		strokePaintCyan.setStyle(Style.STROKE);
		strokePaintCyan.setStrokeWidth(12);
		strokePaintCyan.setColor(colorCyan);

		indicatorPaint = new Paint();

		indicatorPaint.setColor(Color.RED);
		indicatorPaint.setStrokeWidth(3);
		indicatorPaint.setAntiAlias(true);

		leftDotPaint = new Paint();

		leftDotPaint.setColor(colorBlue);
		rightDotPaint = new Paint();

		rightDotPaint.setColor(colorCyan);

		labelPaint = new Paint();
		labelPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_2f3f53));
		labelPaint.setAntiAlias(true);
		labelPaint.setTextAlign(Align.CENTER);
		// Label size is 10 density-independent pixels converted to pixels, unlike the raw-pixel
		// strokes above.
		labelPaint.setTextSize(10 * density);
	}

	/**
	 * Cut-offs are BMI 18.5, 23.9 and 27.9. Example: height 1.7, weight 60, width 400 gives
	 * thresholds 53.465, 69.071 and 80.631, the green band, and x = 100 + 100 × 6.535 / 15.606 ≈
	 * 141.9.
	 */
	public void setBodyMetrics(double bodyWeight, double bodyHeight)
	{
		this.bodyWeight = bodyWeight;
		this.bodyHeight = bodyHeight;

		double bmi2 = Math.pow(bodyHeight, 2);
		underweightThreshold = 18.5 * bmi2;
		normalThreshold = 23.9 * bmi2;
		overweightThreshold = 27.9 * bmi2;
		if (indicatorPaint != null)
		{
			final int color;
			if (bodyWeight < underweightThreshold)
			{
				color = colorBlue;
				indicatorX = (float) (width / 4 * (bodyWeight / underweightThreshold));
			}
			else if (bodyWeight >= underweightThreshold && bodyWeight <= normalThreshold)
			{
				color = colorGreen;
				indicatorX = (float) (width / 4 + width / 4 * (bodyWeight - underweightThreshold) / (normalThreshold - underweightThreshold));
			}
			else if (bodyWeight > normalThreshold && bodyWeight <= overweightThreshold)
			{
				color = colorYellow;
				indicatorX = (float) (width / 2 + width / 4 * (bodyWeight - normalThreshold) / (overweightThreshold - normalThreshold));
			}
			else
			{
				color = colorCyan;
				// 40 is used as the maximum for the slope calculations
				if (bodyWeight < 40 * bmi2)
				{
					indicatorX = (float) (width * 3.0f / 4 + width / 4 * (bodyWeight - overweightThreshold) / (40 * bmi2 - overweightThreshold));
				}
				else
				{
					// Above 40 × height², the marker is pinned 10 px from the right edge. With
					// height 0, all thresholds are 0, so a positive weight also lands here without
					// any division by zero.
					indicatorX = width - 10;
				}
			}

			indicatorPaint.setColor(color);
		}

		// postInvalidate may be called off the UI thread and schedules onDraw with the new values.
		postInvalidate();
	}

	double bodyWeight;
	double bodyHeight;

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		// Bands meet at each quarter of the width; the outer ends stop 5 px in, where the radius-5
		// end dots are centred.
		canvas.drawLine(5, height / 2, width / 4, height / 2, strokePaintBlue);
		canvas.drawLine(width / 4, height / 2, width / 2, height / 2, strokePaintGreen);
		canvas.drawLine(width / 2, height / 2, width * 3.0f / 4, height / 2, strokePaintYellow);
		canvas.drawLine(width * 3.0f / 4, height / 2, width - 5, height / 2, strokePaintCyan);

		Path p = new Path();

		// Keeps the 28 px-wide triangle inside the left edge, for example when indicatorX is 0
		// because setBodyMetrics ran while width was still 0.
		if (indicatorX < 14)
		{
			indicatorX = 14;
		}

		// The apex points down at the bar from 8 px above it, and the base sits 12 px higher.
		p.moveTo(indicatorX, height / 2 - 8);
		p.lineTo(indicatorX - 14, height / 2 - 20);
		p.lineTo(indicatorX + 14, height / 2 - 20);

		canvas.drawPath(p, indicatorPaint);

		canvas.drawCircle(5, height / 2, 5, leftDotPaint);
		canvas.drawCircle(width - 5, height / 2, 5, rightDotPaint);

		// All four labels are offset by the width of the second label and drawn one text line plus
		// 33 px below the bar.
		int normalWidth = getTextWidth(labelPaint, labels[1]);
		canvas.drawText(labels[0], normalWidth / 2, (float) (height / 2 + 33 + getTextHeight(labelPaint)), labelPaint);
		canvas.drawText(labels[1], width * 3.0f / 8 - normalWidth / 2, (float) (height / 2 + 33 + getTextHeight(labelPaint)), labelPaint);
		canvas.drawText(labels[2], width * 5.0f / 8 - normalWidth / 2, (float) (height / 2 + 33 + getTextHeight(labelPaint)), labelPaint);
		canvas.drawText(labels[3], width - normalWidth, (float) (height / 2 + 33 + getTextHeight(labelPaint)), labelPaint);

		// Each threshold appears centred above its band boundary, doubled and given two decimals
		// through the weight_jin string, so 53.465 shows as 106.93.
		String shouLableNormal = IControlApplication.getAppContext().getString(R.string.weight_jin,String.format("%.2f", underweightThreshold * 2));
		String piancuoLableNormal =  IControlApplication.getAppContext().getString(R.string.weight_jin, String.format("%.2f", normalThreshold * 2));
		String pangLableNormal =  IControlApplication.getAppContext().getString(R.string.weight_jin, String.format("%.2f", overweightThreshold * 2));
		int lableWidth01 = getTextWidth(labelPaint, shouLableNormal);
		int lableWidth02 = getTextWidth(labelPaint, piancuoLableNormal);
		int lableWidth03 = getTextWidth(labelPaint, pangLableNormal);
		canvas.drawText(shouLableNormal, width / 4, height / 2 - 33, labelPaint);
		canvas.drawText(piancuoLableNormal, width / 2, height / 2 - 33, labelPaint);
		canvas.drawText(pangLableNormal, width * 3f / 4, height / 2 - 33, labelPaint);
	}

	float width;
	float height;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width = getMeasuredWidth();
		height = getMeasuredHeight();
		// A bodyHeight of 0 means no metrics have been set yet; otherwise the marker is recomputed
		// against the newly measured width.
		if (bodyHeight != 0)
		{
			setBodyMetrics(bodyWeight, bodyHeight);
		}
	}
}
