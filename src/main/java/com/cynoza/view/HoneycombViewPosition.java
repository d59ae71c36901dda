package com.cynoza.view;

import android.view.View;

/**
 * The view position calls of API 11 and later, for ViewPositionCompat.
 */
final class HoneycombViewPosition {

	private HoneycombViewPosition() {
	}

	static float getX(View view) {
		return view.getX();
	}

	static float getY(View view) {
		return view.getY();
	}

	static void setX(View view, float x) {
		view.setX(x);
	}

	static void setY(View view, float y) {
		view.setY(y);
	}
}
