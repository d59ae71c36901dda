package com.elnotra.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Property;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.igenhao.wlokky.R;

/**
 * FrameLayout that wraps exactly one child view and overlays it with a Material design
 * ripple effect. The child reacts to clicks and touches.
 */
public class MaterialRippleLayout extends FrameLayout
{

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Rect bounds = new Rect();
	private int rippleColor;
	/**
	 * Radius the ripple starts from when it grows while pressed.
	 */
	private int startRadius;
	private boolean rippleOnTop;
	boolean rippleOnPress;
	/**
	 * Ripple effect duration in milliseconds.
	 */
	private int rippleDuration;
	int rippleAlpha;
	/**
	 * If set, the click is fired after the ripple release animation has ended.
	 */
	boolean clickAfterAnimation;
	/**
	 * Ripple effect fading duration in milliseconds. It is the time that bump will take to disappear.
	 */
	private int rippleFadeDuration;
	/**
	 * Drawable painted under the ripple.
	 */
	private Drawable background;
	/**
	 * If set, keep the {@link MaterialRippleLayout#radius} after an animation end.
	 */
	boolean keepRippleRadius;
	/**
	 * Set when this layout is an item of an {@link android.widget.AdapterView}.
	 */
	boolean inAdapterView;
	private GestureDetector gestureDetector;
	private float radius;
	private ObjectAnimator radiusAnimator;
	private AnimatorSet releaseAnimatorSet;
	/* Current and previous point of the touch event */
	private Point touchPoint;
	private Point previousTouchPoint;
	/**
	 * Old position used in an {@link android.widget.AdapterView}.
	 */
	private int lastPosition;
	private AdapterView adapterView;

	private Property<MaterialRippleLayout, Float> radiusProperty = new Property<MaterialRippleLayout, Float>(Float.class, "radius") {

		@Override
		public void set(MaterialRippleLayout object, Float value) {
			object.setRadius(value);
		}

		@Override
		public Float get(MaterialRippleLayout object) {
			return object.getRadius();
		}
	};

	private Property<MaterialRippleLayout, Integer> alphaProperty = new Property<MaterialRippleLayout, Integer>(Integer.class, "rippleAlpha") {

		@Override
		public void set(MaterialRippleLayout object, Integer alpha) {
			object.setRippleAlpha(alpha);
		}

		@Override
		public Integer get(MaterialRippleLayout object) {
			return object.getRippleAlpha();
		}
	};

	boolean pendingPress;


	View child;

	boolean cancelled;

	/**
	 * Set when the child handled a long click during the current gesture.
	 */
	boolean longPressPerformed;

	/**
	 * Delayed press, posted when a parent delays the pressed state of its children.
	 */
	private RippleTouchRunnable pendingPressRunnable;

	public MaterialRippleLayout(Context context) {
		this(context, null, 0);
	}

	public MaterialRippleLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Every constructor ends here. Attributes are read by index into the
	 * R.styleable.MaterialRippleLayout array, so each index must match that array's order. For
	 * example, the ripple alpha default 0.2 gives 255 * 0.2 = 51.
	 */
	public MaterialRippleLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Enable drawing so the ripple gets painted.
		setWillNotDraw(false);

		GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

			@Override
			public void onLongPress(MotionEvent e) {
				longPressPerformed = child.performLongClick();
			}
		};

		gestureDetector = new GestureDetector(context, gestureListener); // Detect long pressing event on the view


		// Defaults: black ripple, 35dp start radius, 350 ms ripple, 75 ms fade, ripple under the
		// child, ripple on press, click after the animation.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaterialRippleLayout);
		rippleColor = ta.getColor(2, 0xFF000000);
		startRadius = ta.getDimensionPixelSize(4, (int) dipToPx(getResources(), 35));
		rippleOnTop = ta.getBoolean(9, false);
		rippleOnPress = ta.getBoolean(7, true);
		rippleDuration = ta.getInt(5, 350);
		rippleAlpha = (int) (255 * ta.getFloat(0, 0.2f));
		clickAfterAnimation = ta.getBoolean(3, true);
		rippleFadeDuration = ta.getInteger(6, 75);

		background = new ColorDrawable(ta.getColor(1, 0));

		keepRippleRadius = ta.getBoolean(10, false);
		inAdapterView = ta.getBoolean(8, false);
        ta.recycle();

		paint.setColor(rippleColor); // Paint color for the ripple
		paint.setAlpha(rippleAlpha); // Paint transparency for the ripple

		touchPoint = new Point();
		previousTouchPoint = new Point();
	}

	/**
	 * Removes the delayed press only if one was posted. pendingPress stays as it is when none was
	 * ever created.
	 */
	private void cancelPendingPress() {
		if (pendingPressRunnable != null) {
			removeCallbacks(pendingPressRunnable);
			pendingPress = false;
		}
	}

	/**
	 * Animation to extend the current ripple radius to full screen.
	 * It can be called only after the touch event.
	 */
	final void startRadiusAnimation() {
		// Does nothing once a move left the bounds, until the next ACTION_DOWN clears cancelled.
		// Any running radius animator is replaced, so only one grows the circle.
		if (!cancelled) {
			if (radiusAnimator != null) {
				radiusAnimator.cancel();
			}

			// Slow 2.5 s linear growth while held. A 300x400 view has a 500 px diagonal and grows
			// to 600 px.
			Double diagonal = Math.sqrt(Math.pow(getWidth(), 2) + Math.pow(getHeight(), 2));
			float endRadius = (float) (diagonal * 1.2f);

			radiusAnimator = ObjectAnimator.ofFloat(
					this, radiusProperty, startRadius, endRadius).setDuration(2500);

			radiusAnimator.setInterpolator(new LinearInterpolator());
			radiusAnimator.start();
		}
	}

	/**
	 * Cancel the release and radius animators.
	 */
	private void cancelAnimations() {
		// Stops both animators so a new release starts from the current radius and paint alpha.
		if (releaseAnimatorSet != null) {
			releaseAnimatorSet.cancel();
			releaseAnimatorSet.removeAllListeners();
		}
		if (radiusAnimator != null) {
			radiusAnimator.cancel();
		}
	}

	/**
	 * Calculate the ripple end radius scale
	 */
	private float computeMaxRadius() {
		// Distance from the touch point to the farthest corner, times 1.2. For a 200x100 view
		// touched at (30,80): maxx=170, maxy=80, distance ≈ 187.9, result ≈ 225.5.
		int w = getWidth();
		int h = getHeight();
		int halfw = w / 2, halfh = h / 2;
		float maxx = halfw > touchPoint.x ? w - touchPoint.x : touchPoint.x;
		float maxy = halfh > touchPoint.y ? h - touchPoint.y : touchPoint.y;
		float maxCenterDistance = (float) Math.sqrt(Math.pow(maxx, 2) + Math.pow(maxy, 2));
		float radiusScale = 1.2f;
		return maxCenterDistance * radiusScale;
	}

	/**
	 * Check if the host view must have the ripple effect delayed
	 */
	private boolean shouldDelayPress() {
		// Checks every ancestor, not just the direct parent. Any one that delays its children's
		// pressed state delays the ripple.
		ViewParent parent = getParent();
		while (parent != null && parent instanceof ViewGroup) {
			if (((ViewGroup) parent).shouldDelayChildPressedState()) {
				return true;
			}
			parent = parent.getParent();
		}
		return false;
	}

	/**
	 * Convert dp to pixels
	 */
	static float dipToPx(Resources resources, float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				resources.getDisplayMetrics());
	}

	/**
	 * Grow the ripple to its end radius and fade it out, then run the given action.
	 */
	private void animateRelease(Runnable runnable) {
		// After a move outside the bounds this is skipped, so no click runs.
		if (!cancelled) {
			float endRadius = computeMaxRadius();
			cancelAnimations();

			releaseAnimatorSet = new AnimatorSet();
			releaseAnimatorSet.addListener(new AnimatorListenerAdapter() {

				final Runnable releaseAction = runnable;

				@Override
				public void onAnimationEnd(Animator animation) {
					// Resets the radius and paint alpha to the configured rippleAlpha, so the next
					// press starts visible. The rippleAlpha field itself is never animated.
					if (!keepRippleRadius) { // Restore to the default state if rippleRadius must be not preserved
						setRadius(0);
						setRippleAlpha(rippleAlpha);
					}
					// When clickAfterAnimation is off, onTouchEvent runs the click right away
					// instead.
					if (this.releaseAction != null && clickAfterAnimation) {
						this.releaseAction.run();
					}
					child.setPressed(false);
				}
			});

			ObjectAnimator radiusAnimator = ObjectAnimator.ofFloat(
					this, radiusProperty, radius, endRadius);

			radiusAnimator.setDuration(rippleDuration);
			radiusAnimator.setInterpolator(new DecelerateInterpolator());

			ObjectAnimator alphaAnimator = ObjectAnimator.ofInt(
					this, alphaProperty, rippleAlpha, 0);

			alphaAnimator.setDuration(rippleFadeDuration);
			alphaAnimator.setInterpolator(new AccelerateInterpolator());
			// The fade ends 50 ms before the growth. With the defaults it starts at 350 - 75 - 50
			// = 225 ms and ends at 300 ms.
			alphaAnimator.setStartDelay((rippleDuration - rippleFadeDuration) - 50);

			// keepRippleRadius: grow only, no fade. Radius already past the target, for example
			// after a long press: fade only, at once. Otherwise grow and fade together.
			if (keepRippleRadius) {
				releaseAnimatorSet.play(radiusAnimator);
			} else if (getRadius() > endRadius) {
				alphaAnimator.setStartDelay(0);
				releaseAnimatorSet.play(alphaAnimator);
			} else {
				releaseAnimatorSet.playTogether(radiusAnimator, alphaAnimator);
			}
			releaseAnimatorSet.start();
		}
	}

	final float getRadius() {
		return radius;
	}

	/**
	 * Reads the paint alpha, which is what alphaProperty animates, not the configured rippleAlpha
	 * field.
	 */
	public int getRippleAlpha() {
		return paint.getAlpha();
	}

	@Override
	public final void addView(View child, int index, ViewGroup.LayoutParams params) {
		// ViewGroup's other addView overloads end up here, so a second child is always rejected.
		// The child is stored before super.addView because the touch and click code uses it.
		if (getChildCount() > 0) {
			throw new IllegalStateException("MaterialRippleLayout can host only one child");
		} else {// We must cache the child as soon as possible
			this.child = child;
		}
		super.addView(child, index, params);
	}

	@Override
	public void draw(Canvas canvas) {
		// A recycled adapter item skips the background and circle for this frame, so the old
		// item's ripple is not shown.
		boolean clipAndInvalidate = checkPositionChanged();
		// With rippleOnTop the circle is drawn after the children, over them. Otherwise it is
		// drawn under them.
		if (rippleOnTop) {
			if (!clipAndInvalidate) {
				background.draw(canvas);
			}
			super.draw(canvas);
			if (!clipAndInvalidate) {
				canvas.drawCircle(touchPoint.x, touchPoint.y, radius, paint);
			}
		} else {
			if (!clipAndInvalidate) {
				background.draw(canvas);
				canvas.drawCircle(touchPoint.x, touchPoint.y, radius, paint);
			}
			super.draw(canvas);
		}
	}

	@Override
	public boolean isInEditMode() {
		return true;
	}

	/**
	 * Returns true and resets the ripple if the item position in the AdapterView changed.
	 */
	private boolean checkPositionChanged() {
		boolean positionChanged = false;
		// lastPosition is updated on every draw. A change also clears the pending press, the
		// animations and the pressed state.
		if (inAdapterView) {
			int newPosition = getAdapterView().getPositionForView(this);
			if (newPosition != lastPosition) {
				positionChanged = true;
			}
			lastPosition = newPosition;
			if (positionChanged) {
				cancelPendingPress();
				cancelAnimations();
				child.setPressed(false);
				setRadius(0);
			}
		}
		return positionChanged;
	}

	/**
	 * Find and cache the parent AdapterView.
	 */
	final AdapterView getAdapterView() {
		// Walks up until an AdapterView is found. Without one the walk reaches null and the
		// resulting NullPointerException becomes a RuntimeException. The first match is cached.
		if (adapterView == null) {
			ViewParent parent = getParent();
			while (!(parent instanceof AdapterView)) {
				try {
					parent = parent.getParent();
				} catch (NullPointerException exception) {
					throw new RuntimeException("Could not find a parent AdapterView");
				}
			}
			adapterView = (AdapterView) parent;
		}
		return adapterView;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Every event comes to this layout's onTouchEvent. The child sees only the events
		// forwarded there.
		return true; // Intercept all touches for the ripple effect
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// bounds is the hit-test area for touches and the background's drawing area.
		bounds.set(0, 0, w, h);
		background.setBounds(bounds);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean eventResolved = super.onTouchEvent(event);
		if (!isEnabled() || !child.isEnabled()) { // Host view or child view not enable
			return eventResolved;
		}

		// The ripple center follows only touches inside the bounds. The previous center is kept so
		// ACTION_CANCEL can restore it.
		boolean contains = bounds.contains((int) event.getX(), (int) event.getY());
		if (contains) {
			previousTouchPoint.set(touchPoint.x, touchPoint.y);
			touchPoint.set((int) event.getX(), (int) event.getY());
		}

		// Events the gesture detector consumes skip the handling below.
		if (gestureDetector.onTouchEvent(event)) {
			return true;
		}

		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				savePosition();
				cancelled = false;
				longPressPerformed = false;
				// Inside a container that delays pressed states, the press is posted after the tap
				// timeout rather than shown at once.
				if (shouldDelayPress()) {
					cancelPendingPress();
					pendingPress = true;
					pendingPressRunnable = new RippleTouchRunnable(this, event);
					postDelayed(pendingPressRunnable, ViewConfiguration.getTapTimeout());
				} else {
					child.onTouchEvent(event);

					child.setPressed(true);
					if (rippleOnPress) {
						startRadiusAnimation();
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				RippleClickRunnable clickRunnable = new RippleClickRunnable(this);
				// A tap released before the delayed press ran still shows the child pressed for
				// the pressed-state duration.
				if (pendingPress) {
					child.setPressed(true);
					postDelayed(new Runnable() {

						@Override
						public void run() {
							child.setPressed(false);
						}
					}, ViewConfiguration.getPressedStateDuration());
				}
				// Only a release inside the bounds animates and clicks.
				if (contains) {
					animateRelease(longPressPerformed ? null : clickRunnable);
				} else {
					if (!rippleOnPress) {
						setRadius(0);
					}
				}
				if (!clickAfterAnimation && contains && !longPressPerformed) {
					clickRunnable.run();
				}
				cancelPendingPress();
				break;
			case MotionEvent.ACTION_MOVE:
				if (rippleOnPress) {
					// cancelled stays true until the next ACTION_DOWN. This blocks later radius
					// and release animations for this gesture.
					if (contains && !cancelled) {
						invalidate();
					} else if (!contains) {
						animateRelease(null);
					}
				}
				if (!contains) { // Outside the current view bounds: cancel any pending actions
					cancelPendingPress();
					if (radiusAnimator != null) {
						radiusAnimator.cancel();
					}
					// The move is forwarded so the child can react to a touch that left its
					// bounds.
					child.onTouchEvent(event);
					cancelled = true;
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				if (inAdapterView) {
					// Puts the ripple center back at the point before the last in-bounds event.
					touchPoint.set(previousTouchPoint.x, previousTouchPoint.y); // Restore previous position
					previousTouchPoint = new Point();
				}
				child.onTouchEvent(event);
				if (rippleOnPress) {
					if (!pendingPress) {
						animateRelease(null);
					}
				} else {
					child.setPressed(false);
				}
				cancelPendingPress();
				break;
		}
		return true;
	}

	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		// Clicks go to the child, so it must already be added, for example by inflation.
		if (child == null) {
			throw new IllegalStateException("MaterialRippleLayout must have a child view to handle clicks");
		}
		child.setOnClickListener(listener);
	}

	/**
	 * Set the ripple radius and redraw.
	 */
	public void setRadius(float radius) {
		// Called by radiusProperty on every animation frame. invalidate redraws the circle.
		this.radius = radius;
		invalidate();
	}

	public void setRippleAlpha(Integer alpha) {
		paint.setAlpha(alpha);
		invalidate();
	}

	/**
	 * Cache the last item position in an {@link android.widget.AdapterView}
	 */
	private void savePosition() {
		if (inAdapterView) {
			lastPosition = getAdapterView().getPositionForView(this);
		}
	}
}
