package com.cynoza.view;

import android.view.View;

/**
 * Reads and writes a view's position. Below API 11 it goes through the animation-based emulation,
 * where X is left plus translationX; otherwise it delegates to HoneycombViewPosition.
 */
public final class ViewPositionCompat {

	public static float getX(View view) {
		return com.cynoza.view.animation.ViewTransformAnimation.LEGACY_SDK
				? com.cynoza.view.animation.ViewTransformAnimation.obtain(view).getX()
				: HoneycombViewPosition.getX(view);
	}

	public static float getY(View view) {
		return com.cynoza.view.animation.ViewTransformAnimation.LEGACY_SDK
				? com.cynoza.view.animation.ViewTransformAnimation.obtain(view).getY()
				: HoneycombViewPosition.getY(view);
	}

	/**
	 * Sets the absolute X by changing only the translation. The layout position from getLeft is
	 * left as it is.
	 */
	public static void setX(View view, float x) {
		if (com.cynoza.view.animation.ViewTransformAnimation.LEGACY_SDK) {
			com.cynoza.view.animation.ViewTransformAnimation.obtain(view).setX(x);
		} else {
			HoneycombViewPosition.setX(view, x);
		}
	}

	public static void setY(View view, float y) {
		if (com.cynoza.view.animation.ViewTransformAnimation.LEGACY_SDK) {
			com.cynoza.view.animation.ViewTransformAnimation.obtain(view).setY(y);
		} else {
			HoneycombViewPosition.setY(view, y);
		}
	}
}
