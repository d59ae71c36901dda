/*
 * Ease-out curve 1 − (1 − t)⁴: it rises fast and then flattens toward 1, so t = 0.5 gives 0.9375.
 */
package com.elnotra.widget;

import android.view.animation.Interpolator;

/**
 * interpolator
 */
public class AnimInterpolator implements Interpolator
{

	@Override
	public float getInterpolation(float t)
	{
		return 1 - (1 - t) * (1 - t) * (1 - t) * (1 - t);
	}

}
