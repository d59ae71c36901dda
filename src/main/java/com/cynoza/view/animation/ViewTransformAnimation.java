/*
 * Emulates per-view transform properties (alpha, pivot, rotation, scale, translation) by attaching
 * a zero-duration, fill-after Animation to the view and rebuilding its Transformation from the
 * stored fields each time it is applied. obtain keeps one instance per view in a weak map and
 * creates a new one when the view's current animation is no longer the cached instance. Each
 * geometry setter first records the old bounds, then updates the field, then invalidates the
 * parent over the union of old and new bounds, so both the vacated area and the newly covered area
 * repaint. X and Y are expressed as left or top plus translation.
 */
package com.cynoza.view.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewTransformAnimation extends Animation {

	// Views before API 11 have no transform properties; they are emulated through this animation.
	public static final boolean LEGACY_SDK = Integer.valueOf(android.os.Build.VERSION.SDK).intValue() < android.os.Build.VERSION_CODES.HONEYCOMB;

	/**
	 * Weak keys let an entry go once its view is collected; the value refers back to the view only
	 * through a WeakReference, so it does not keep its own key alive.
	 */
	private static final WeakHashMap<View, ViewTransformAnimation> TRANSFORMERS =
			new WeakHashMap<View, ViewTransformAnimation>();

	private final Camera camera = new Camera();

	private final WeakReference<View> mView;

	private float mAlpha = 1;
	private float pivotX;
	private float pivotY;
	/**
	 * While false, computeMatrix uses the view's centre and ignores pivotX and pivotY. Setting
	 * either pivot sets this for both axes, so the other axis then uses its stored value, 0 if
	 * never set.
	 */
	private boolean pivotSet;
	private float rotation;
	private float rotationX;
	private float rotationY;
	private float scaleX = 1;
	private float scaleY = 1;
	private float translationX;
	private float translationY;

	/**
	 * Bounds before the latest change, in parent coordinates; tempBounds and mTempMatrix are
	 * reused to avoid allocating on every setter call.
	 */
	private final RectF previousBounds = new RectF();
	private final RectF tempBounds = new RectF();
	private final Matrix mTempMatrix = new Matrix();

	private void updatePreviousBounds() {
		View view = mView.get();
		if (view != null) {
			computeBounds(previousBounds, view);
		}
	}

	private void invalidateUnion() {
		View view = mView.get();
		if (view == null || view.getParent() == null) {
			return;
		}
		RectF tmp = tempBounds;
		computeBounds(tmp, view);
		tmp.union(previousBounds);
		View parent = (View) view.getParent();
		// Floor and ceil round outward so partly covered pixels are included in the repaint.
		parent.invalidate((int) Math.floor(tmp.left), (int) Math.floor(tmp.top), (int) Math.ceil(tmp.right),
				(int) Math.ceil(tmp.bottom));
	}

	/**
	 * Builds the matrix in a fixed order: rotations about the origin, shifted so they turn about
	 * the pivot; then scale; then translation. Example for scale: width 100, default pivot 50,
	 * scaleX 2: postScale maps 0..100 to 0..200, sx = -(50/100)*(200-100) = -50, giving -50..150,
	 * still centred on 50.
	 */
	private void computeMatrix(Matrix m, View v) {
		float width = v.getWidth();
		float height = v.getHeight();

		float px = pivotSet ? pivotX : width / 2;
		float py = pivotSet ? pivotY : height / 2;

		float rotX = rotationX, rotY = rotationY, rZ = rotation;

		if (rotX != 0 || rotY != 0 || rZ != 0) {
			Camera camera = this.camera;

			camera.save();
			camera.rotateX(rotX);
			camera.rotateY(rotY);
			camera.rotateZ(-rZ);
			camera.getMatrix(m);
			camera.restore();

			m.preTranslate(-px, -py);
			m.postTranslate(px, py);
		}

		float scX = scaleX, scY = scaleY;
		if (scX != 1.0f || scY != 1.0f) {
			m.postScale(scX, scY);
			float sx = -(px / width) * (scX * width - width);
			float sy = -(py / height) * (scY * height - height);
			m.postTranslate(sx, sy);
		}

		m.postTranslate(translationX, translationY);
	}

	private void computeBounds(RectF bounds, View v) {
		// The view rectangle is mapped through the matrix, then offset by left and top to move it
		// into parent coordinates; the swaps keep left <= right and top <= bottom for the later
		// union.
		bounds.set(0, 0, v.getWidth(), v.getHeight());
		Matrix m = mTempMatrix;
		m.reset();
		computeMatrix(m, v);
		m.mapRect(bounds);
		bounds.offset(v.getLeft(), v.getTop());
		if (bounds.right < bounds.left) {
			final float f = bounds.right;
			bounds.right = bounds.left;
			bounds.left = f;
		}
		if (bounds.bottom < bounds.top) {
			final float f = bounds.top;
			bounds.top = bounds.bottom;
			bounds.bottom = f;
		}
	}
	
	/**
	 * A new instance starts from default values, so replacing the view's animation or clearing it
	 * drops every earlier emulated transform.
	 */
	public static ViewTransformAnimation obtain(View view) {
		ViewTransformAnimation t = TRANSFORMERS.get(view);
		if (t == null || t != view.getAnimation()) {
			t = new ViewTransformAnimation(view);
			TRANSFORMERS.put(view, t);
		}
		return t;
	}

	private ViewTransformAnimation(View view) {
		// Zero duration with fill-after keeps the final transformation applied after the animation
		// ends.
		setDuration(0);
		setFillAfter(true);
		view.setAnimation(this);
		mView = new WeakReference<View>(view);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		View view = mView.get();
		if (view != null) {
			t.setAlpha(mAlpha);
			computeMatrix(t.getMatrix(), view);
		}
	}

	public float getAlpha() {
		return mAlpha;
	}

	public float getPivotX() {
		return pivotX;
	}

	public float getPivotY() {
		return pivotY;
	}

	public float getRotation() {
		return rotation;
	}

	public float getRotationX() {
		return rotationX;
	}

	public float getRotationY() {
		return rotationY;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public int getScrollX() {
		View view = mView.get();
		return view == null ? 0 : view.getScrollX();
	}

	public int getScrollY() {
		View view = mView.get();
		return view == null ? 0 : view.getScrollY();
	}

	public float getTranslationX() {
		return translationX;
	}

	public float getTranslationY() {
		return translationY;
	}

	/**
	 * For example, left 10 and translationX 5 give 15; returns 0 once the view has been collected.
	 */
	public float getX() {
		View view = mView.get();
		return view == null ? 0 : view.getLeft() + translationX;
	}

	public float getY() {
		View view = mView.get();
		return view == null ? 0 : view.getTop() + translationY;
	}

	/**
	 * Alpha does not change the bounds, so only the view itself is invalidated.
	 */
	public void setAlpha(float alpha) {
		if (this.mAlpha != alpha) {
			this.mAlpha = alpha;
			View view = mView.get();
			if (view != null) {
				view.invalidate();
			}
		}
	}

	public void setPivotX(float value) {
		// Also runs when the pivot was unset and the value matches the stored one, because
		// switching from the centre pivot to an explicit pivot changes the matrix.
		if (!pivotSet || pivotX != value) {
			// Bounds must be captured before the field changes; otherwise the old area would not
			// be repainted.
			updatePreviousBounds();
			pivotSet = true;
			pivotX = value;
			invalidateUnion();
		}
	}

	public void setPivotY(float value) {
		if (!pivotSet || pivotY != value) {
			updatePreviousBounds();
			pivotSet = true;
			pivotY = value;
			invalidateUnion();
		}
	}

	public void setRotation(float value) {
		if (rotation != value) {
			updatePreviousBounds();
			rotation = value;
			invalidateUnion();
		}
	}

	public void setRotationX(float value) {
		if (rotationX != value) {
			updatePreviousBounds();
			rotationX = value;
			invalidateUnion();
		}
	}

	public void setRotationY(float value) {
		if (rotationY != value) {
			updatePreviousBounds();
			rotationY = value;
			invalidateUnion();
		}
	}

	public void setScaleX(float value) {
		if (scaleX != value) {
			updatePreviousBounds();
			scaleX = value;
			invalidateUnion();
		}
	}

	public void setScaleY(float value) {
		if (scaleY != value) {
			updatePreviousBounds();
			scaleY = value;
			invalidateUnion();
		}
	}

	public void setTranslationX(float value) {
		if (translationX != value) {
			updatePreviousBounds();
			translationX = value;
			invalidateUnion();
		}
	}

	public void setTranslationY(float value) {
		if (translationY != value) {
			updatePreviousBounds();
			translationY = value;
			invalidateUnion();
		}
	}

	/**
	 * Converts an absolute position into a translation: x 40 with left 10 sets translationX to 30.
	 * Does nothing once the view has been collected.
	 */
	public void setX(float value) {
		View view = mView.get();
		if (view != null) {
			setTranslationX(value - view.getLeft());
		}
	}

	public void setY(float value) {
		View view = mView.get();
		if (view != null) {
			setTranslationY(value - view.getTop());
		}
	}
}
