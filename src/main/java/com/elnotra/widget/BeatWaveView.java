/*
 * Custom view that draws the most recent samples of a float series as a smooth curve. setWaveData
 * stores the samples and a time scale, from which the pixel gap between samples is derived, and
 * requests a redraw. onDraw takes the newest timeScale * 5 samples and scales them to the view
 * height around their midpoint. It then draws them right to left from the right edge, with the
 * newest sample at the edge.
 */
package com.elnotra.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class BeatWaveView extends View {
	private Paint mPaint;
	private float[] waveData;
	private double timeScale;
	/**
	 * Horizontal pixels between neighbouring samples, starting at 1.
	 */
	private float pointSpacing = 1;

	public BeatWaveView(Context context) {
		super(context);
		initPaint();
	}

	public BeatWaveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public BeatWaveView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	public void setWaveData(float[] data, double timeScale) {
		this.waveData = data;
		this.timeScale = timeScale;
		// Before layout getWidth() is 0, giving 0 here, which onDraw recomputes. With a width of
		// 600 and timeScale 2 the gap is 60 px.
		this.pointSpacing = (float) (getWidth() / (5.0d * timeScale));
		invalidate();
	}

	public void setPaintColor(int color) {
		mPaint.setColor(color);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (waveData == null || waveData.length == 0) {
			return;
		}
		if (pointSpacing == 0) {
			pointSpacing = (float) (getWidth() / (timeScale * 5.0d));
		}
		int startData;
		// start index of the visible window: the last timeScale * 5 samples
		int length = (int) (waveData.length / (timeScale * 5.0d)) > 0 ? waveData.length
				- 1 - (int) (timeScale * 5.0d)
				: 1;
		// Example: 30 samples with timeScale 2 give 30 - 1 - 10 = 19, so indexes 29 down to 20 are
		// drawn. Series shorter than timeScale * 5 start at 1.
		startData = length >= 1 ? length : 1;
		float maxValue = 0;
		float minValue = 1000;
		Path path = new Path();
		int height = getHeight();
		// Finds the largest absolute value and the smallest raw value in the window. The index
		// startData itself is left out.
		for (int i = waveData.length - 1; i > startData; i--) {
			if (maxValue < Math.abs(waveData[i])) {
				maxValue = Math.abs(waveData[i]);
			}
			if (minValue > waveData[i]) {
				minValue = waveData[i];
			}
		}
		float baseLine = (maxValue + minValue) / 2;
		// When all values are equal the ratio is 0 and the curve is a flat line at half height.
		double ratio = maxValue != minValue ? getHeight() / (maxValue - minValue) : 0;
		path.reset();
		// Larger values map higher on screen, since y = (baseLine - v) * ratio + height / 2.
		path.moveTo(getWidth(), (float) ((baseLine - waveData[waveData.length - 1]) * ratio + height
				/ 2));
		for (int i = waveData.length - 1; i > startData; i--) {
			// Each step uses sample i as the control point and sample i - 1 as the end point, one
			// spacing further left each time.
			path.quadTo(getWidth() - (waveData.length - i + 1) * pointSpacing,
					(float) ((baseLine - waveData[i]) * ratio) + height / 2,
					getWidth() - (waveData.length - i + 2) * pointSpacing,
					(float) ((baseLine - waveData[i - 1]) * ratio) + height
							/ 2);
		}
		canvas.drawPath(path, mPaint);
	}

	public void initPaint() {
		mPaint = new Paint();
		mPaint.setColor(Color.WHITE);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(6);
	}
}
