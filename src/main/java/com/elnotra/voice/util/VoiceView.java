/*
 * Custom microphone button that draws a 140 dp square image and switches between listening and
 * stopped on each tap. While listening it draws the background and fills the state image from the
 * bottom up in proportion to the volume level; when stopped it draws only the state image, either
 * pressed or error. On release it calls the VoiceEventListener, onSpeechCancel if listening and
 * toggleRecognition if stopped, then flips the flag.
 */
package com.elnotra.voice.util;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.ScreenUtil;
import com.igenhao.wlokky.R;

/**
 * 直接点击停止,再点击录制 
 */
public class VoiceView extends View {
	private static final String TAG = VoiceView.class.getName();
	private Paint mPaint;
	private Bitmap backgroundBitmap;
	private Bitmap stateBitmap;
	private VoiceEventListener listener;
	private AnimatorSet animatorSet = new AnimatorSet();
	/**
	 * Starts true, so the first tap calls onSpeechCancel and moves to the stopped state.
	 */
	private boolean listening = true;

	public VoiceView(Context context) {
		super(context);
		init();
	}

	public VoiceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		backgroundBitmap = BitmapHelper.getCachedRawBitmap(R.drawable.voice_mac_bg, IControlApplication.getAppContext());
		stateBitmap = BitmapHelper.getCachedRawBitmap(R.drawable.voice_mac_pressed, IControlApplication.getAppContext());
		BitmapHelper.getCachedRawBitmap(R.drawable.voice_mac_error, IControlApplication.getAppContext());
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setColor(Color.argb(0xff, 0xdb, 0xdb, 0xdb));
	}

	int width = 0;
	int height = 0;
	int ratio = 0;

	float level = 0;
	float levelRatio = 0;
	/**
	 * The level that fills the image completely; updateLevel's documented range of 0 to 20 matches
	 * it.
	 */
	int maxLevel = 20;

	public void setLevel(float level) {
		this.level = level;
		invalidate();
	}

	public void showErrorImage() {
		stateBitmap = BitmapHelper.getCachedRawBitmap(R.drawable.voice_mac_error, IControlApplication.getAppContext());
		invalidate();
	}

	public void showPressedImage() {
		stateBitmap = BitmapHelper.getCachedRawBitmap(R.drawable.voice_mac_pressed, IControlApplication.getAppContext());
		invalidate();
	}

	/**
	 * 更新显示的音量.
	 * @param level 0 - 20
	 */
	public void updateLevel(float level) {
		setLevel(level);
	}

	public void setListener(VoiceEventListener listener) {
		this.listener = listener;
	}

	public void setListening(boolean listening) {
		this.listening = listening;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// == draw background ==========================================
		width = ScreenUtil.dip2px(getContext(), 140);
		height = ScreenUtil.dip2px(getContext(), 140);
		Rect rect = new Rect(0, 0, width, height);
		if (listening) {
			canvas.drawBitmap(backgroundBitmap, null, rect, mPaint);
		} else {
			canvas.drawBitmap(stateBitmap, null, rect, mPaint);
			// The stopped state ends here, with no level overlay.
			return;
		}
		// == draw state bitmap ========================================
		levelRatio = 0 + (level / maxLevel);
		if(levelRatio >= 1) {
			levelRatio = 1;
		}
		Rect dstRect = new Rect(0, (int) (height - (height * levelRatio)), width, height);
		// The source rect takes the same bottom fraction of the bitmap, so the image is cropped,
		// not squeezed.
		Rect srcRect = new Rect(0, (int) (stateBitmap.getHeight() - (stateBitmap.getHeight() * levelRatio)),
				stateBitmap.getWidth(), stateBitmap.getHeight());
		canvas.drawBitmap(stateBitmap, srcRect, dstRect, mPaint);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = true;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN: {
			Log.d(TAG, "ACTION_DOWN");
			// Down only redraws; returning true for it is what makes the view receive the
			// following UP, where the action happens.
			invalidate();
			break;
		}
		case MotionEvent.ACTION_UP: {
			Log.d(TAG, "ACTION_UP");
			if (listening) {
				if (listener != null) {
					listener.onSpeechCancel();
				}
			} else {
				if (listener != null) {
					listener.toggleRecognition();
				}
			}
			// Flipped after notifying, so the listener runs while the view still holds the state
			// from before the tap.
			listening = !listening;

			invalidate();
			break;
		}
		default:
			// Other actions, such as MOVE and CANCEL, go to View's default handling and never
			// toggle the state.
			result = super.onTouchEvent(event);
			break;
		}
		return result;
	}

}
