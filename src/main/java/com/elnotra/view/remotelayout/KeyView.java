/*
 * Turns one remote-control key into a touchable image view that draws its themed icon and
 * background and sends the key's infrared signal when clicked. setKey and setStyle call
 * updateAppearance, which loads the normal and pressed bitmaps asynchronously and turns click and
 * touch listeners on or off according to the key's data. onTouch swaps in the pressed images and
 * schedules or cancels a delayed long-press message, and onClick routes the key either to handler
 * messages or to InfraredSender. recycle frees the bitmaps this view owns, and onDraw skips the
 * image while it is gone.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elnotra.app.IControlApplication;
import com.elnotra.dev.IrDeviceManager;
import com.elnotra.util.AppUtils;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.InfraredSender;
import com.elnotra.util.KeyImageCallback;
import com.elnotra.util.KeyImageFetcher;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.TipPreferences;
import com.elnotra.util.VariableManager;
import com.elnotra.view.KeyImageFactory;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.AcState;
import com.ixtetro.remote.entity.KeyPosition;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import java.util.ArrayList;
import java.util.List;

public class KeyView extends ImageView implements View.OnClickListener, View.OnTouchListener {
    RemoteKey key;
	int touchIndex = -1;
	Theme style;
	/**
	 * When false, onDraw skips drawing the image; recycle clears it after recycling normalImage,
	 * and the normal-image callback sets it back and redraws.
	 */
	boolean drawDefault = true;
    Bitmap normalImage;
    Bitmap pressedImage = null ;
	private Bitmap normalBackground;
	private Bitmap pressedBackground;
	/**
	 * Lazily decoded in onDraw when trash mode is on; trashBounds is built once from the layout
	 * params and then reused.
	 */
	Bitmap trashBitmap = null;
	Rect trashBounds = null;
	private static Paint overlayPaint = new Paint();
	private boolean trashMode; // draws the trash icon instead of the key
	
	
	/**
	 * Set on ACTION_DOWN only when the touch lands on an opaque pixel; only then do UP and CANCEL
	 * send message 2092 to eventHandler.
	 */
	boolean touchAccepted; // 判断KeyView是否捕获完整的Touch事件函数
	private Remote remote;
	// key types that trigger a delayed long-press message
	private static int [] longPressKeyTypes = new int[]{
		809, 810, 855, 854,
		857, 856, 819, 818,
		820, 821, 807, 808
	};


    private long pressTime = 0;// 按下时间,用来判断长按
    private int remoteType; //遥控器类型

    /**
     * 是否开启空调状态自发切换逻辑
     *
     */
    private boolean airStateSwitched;



    /**
     * When set, it gets message 2091 when a click sends an infrared key and 2092 when an accepted
     * touch ends.
     */
    private Handler eventHandler;

	/**
	 * Turns on the drawing cache so that isTransparentTouch can sample the rendered pixels.
	 */
	public KeyView(Context context, AttributeSet attrs) {
		super(context,attrs);
		setDrawingCacheEnabled(true);
	}
	
	/**
	 * Linear scan of longPressKeyTypes; only these key types schedule the delayed 1111105 message
	 * on press and cancel it on release.
	 */
	private boolean isLongPressKey(int type){
		for(int _type : longPressKeyTypes){
			if(type == _type)
				return true;
		}
		return false;
	}

	/**
	 * With a remote, the theme comes from the device type; without one it falls back to black and
	 * remoteType stays 0, so onClick later takes the non-air branch.
	 */
	public KeyView(Remote remote, Handler handler) {
		super(IControlApplication.getAppContext());
		this.remote = remote;

		if(this.remote != null)
		    style = Theme.fromValue(IControlApplication.getDeviceType());
		else
			style = Theme.black;

		if(this.remote != null){
			this.remoteType = this.remote.getType();
		}
		this.handler = handler;
	}

	/**
	 * Same as the constructor above, but the caller chooses the theme even when remote is null.
	 */
	public KeyView(Remote remote, Theme _style, Handler handler) {
		super(IControlApplication.getAppContext());
		this.remote = remote;
		style = _style;

		if(this.remote != null){
			this.remoteType = this.remote.getType();
		}
		this.handler = handler;
	}

	/**
	 * Returns true when the pixel under the finger is fully transparent (ARGB value 0). The
	 * drawing cache is fetched once and reused. A null or recycled cache counts as opaque, so the
	 * touch is accepted. Coordinates outside the bitmap make getPixel throw
	 * IllegalArgumentException, and then the result stays true, so the touch is rejected.
	 */
	private boolean isTransparentTouch(MotionEvent event) {
		boolean result = true;
		try {
			if (drawingCache == null) {
					drawingCache = this.getDrawingCache(true);
			}
			if (drawingCache == null || drawingCache.isRecycled() || drawingCache.getPixel((int) event.getX(), (int) event.getY()) != 0) {
				result = false;
			}else{
				Logger.i("KeyView", "key -> " + key.getType() + "......透明区域" );
			}
		} catch (IllegalArgumentException e) {

			Logger.e("KeyView","IllegalArgumentException..............................");
		}

		return result;
	}

	/**
	 * With no key the view is disabled and dimmed to half alpha. Otherwise a round background is
	 * picked, two image loads are started, and listeners and alpha are set from whether the key
	 * has anything to send.
	 */
	private void updateAppearance() {
		if (key == null) {
			this.setEnabled(false);
			if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1 && this.getAlpha() != 0.5f) {
				setAlpha(0.5f);
			}
		} else {
			// Both round shapes keep a normal and an alternate face; onTouch swaps to the
			// alternate on press and back to the normal face on release.
			if (KeyShapes.getRoundType(key, remote) == KeyShape.BaseRound) {
				normalBackground = KeyImageFactory.getFaceBitmap(style, KeyShape.BaseRound);
				pressedBackground = KeyImageFactory.getFaceBitmapAlt(style, KeyShape.BaseRound);
				setBackground(new BitmapDrawable(normalBackground));
			}
			if (KeyShapes.getRoundType(key, remote) == KeyShape.BaseLongRound) {
				normalBackground = KeyImageFactory.getFaceBitmap(style, KeyShape.BaseLongRound);
				pressedBackground = KeyImageFactory.getFaceBitmapAlt(style, KeyShape.BaseLongRound);
				setBackground(new BitmapDrawable(normalBackground));
			}
			key.getType();
			// Fills normalImage. A key of type 817 with no infrareds ignores the callback, which
			// keeps the disabled resource set further down.
			KeyImageFetcher.getInstance().loadKeyImageWithId(this, key.getType(), style, remoteType, new KeyImageCallback() {

				@Override
				public void onKeyImageLoaded(Bitmap bmp, int resId) {
					if (resId != 817 || (key.getInfrareds() != null && key.getInfrareds().size() != 0)) {
						normalImage = bmp;


						// If the fetch gave no usable bitmap, the shared base bitmap is stamped
						// with the key's group name, so the key still shows a label.
						if (normalImage == null || normalImage.isRecycled()) {
							normalImage = KeyImageFactory.getKeyBaseBitmap();
							Bitmap bm = BitmapHelper.markImage(normalImage, KeyShapes.getKeyGroupName(key), style, resId);
							setImageBitmap(bm);
                            normalImage = bm;
						} else {

							// For these result ids the fetched bitmap is also stamped with the
							// group name before it is shown.
							if (resId == -99
									|| resId == -100
									|| resId == -98
									|| resId == -97
									|| resId == -96
									|| resId == -95
									|| resId == -94
									|| resId == -93
									|| resId == -92
									|| resId == -91
									|| resId == -90
									|| resId == 815
									|| resId == 816) {

                                normalImage = BitmapHelper.markImage(normalImage, KeyShapes.getKeyGroupName(key), style, resId);

							}
                            setImageBitmap(normalImage);
						}

						// Brings the view back after recycle has blanked it with drawDefault
						// false.
						if (!drawDefault) {
							drawDefault = true;
							postInvalidate();
						}
					}
				}
			});


            // Fills pressedImage with the same fallback and stamping rules, but uses
            // markImageByInteger.
            KeyImageFetcher.getInstance().loadKeyImageWithSize(KeyView.this, key.getType(), style, remoteType, new KeyImageCallback() {

                @Override
                public void onKeyImageLoaded(Bitmap bmp, int resId) {
                    pressedImage = bmp;
                    if (pressedImage == null || pressedImage.isRecycled()) {
                        pressedImage = KeyImageFactory.getKeyBaseBitmap();
                        pressedImage = BitmapHelper.markImageByInteger(pressedImage,
                                KeyShapes.getKeyGroupName(key), style, resId);
                    } else {

                        if (resId == -99
                                || resId == -100
                                || resId == -98
                                || resId == -97
                                || resId == -96
                                || resId == -95
                                || resId == -94
                                || resId == -93
                                || resId == -92
                                || resId == -91
                                || resId == -90
							|| resId == 815
							|| resId == 816) {
                            pressedImage = BitmapHelper.markImageByInteger(pressedImage,
                                    KeyShapes.getKeyGroupName(key), style, resId);
                        }
                    }
                }


            });// 长按图像


			// A key is live when it has infrared codes, a positive protocol, or type 2001, 2002 or
			// 2003. Only then are the click and touch listeners attached and the view enabled at
			// full alpha.
			if ((key.getInfrareds() != null && key.getInfrareds().size() > 0) || (key.getProtocol() > 0) || key.getType() == 2001 || key.getType() == 2002 || key.getType() == 2003) {
				setOnClickListener(this);
				setOnTouchListener(this);
				this.setEnabled(true);
				if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1 && this.getAlpha() != 1.0f) {
					setAlpha(1.0f);
				}
			} else {
                this.setEnabled(false);
				setClickable(false);

				// Type 817 stays at full alpha but shows a themed disabled image; any other dead
				// key is dimmed to half alpha.
				if (key.getType() == 817) {
					if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1 && this.getAlpha() != 1.0f) {
						setAlpha(1.0f);
					}

					if (style == Theme.white) {
						setImageResource(R.drawable.menu_ok_disable);
					} else {
						setImageResource(R.drawable.menu_ok_disable_black);
					}
				} else {
					if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1 && this.getAlpha() != 0.5f) {
						setAlpha(0.5f);
					}
				}
			}
		}
	}

	private List<KeyPosition> positions;

	/**
	 * Copies the key's current positions into a fresh list, so later changes to this list do not
	 * touch the key's own list.
	 */
	public void resetPositions() {
		positions = new ArrayList<KeyPosition>();
		if (key != null && key.getPositions() != null) {
			positions.addAll(key.getPositions());
		}
	}

	public List<KeyPosition> getPositions() {
		return positions;
	}

	public Bitmap getNormalImage(){
		return normalImage;
	}

	public void setTrashMode(boolean trash) {
		trashMode = trash;
	}

	public RemoteKey getKey() {
		return key;
	}

	Bitmap drawingCache;

	/**
	 * Order matters. Pending long-press messages are dropped first. Then the infrared tip logic
	 * may end the click early. Then the key type picks between a handler message and an actual
	 * infrared send.
	 */
	@Override
	public void onClick(View v) {


		Logger.e("KeyView", "KEYVIEW..............onClick");
		if(handler != null){
			handler.removeMessages(1111105);
			handler.removeMessages(1111106);
		}

		// Falls back to the remote currently on screen, which also lets the tip counters below
		// work for views built without a remote.
		if(remote == null){
			remote = RemoteStateManager.getInstance().getDisplayedRemote();
		}

		if(handler != null){
			// With no device connected and the tip still unused for this remote, the click only
			// shows tip 1111117 and counts it, so nothing is sent. Later clicks just bump the
			// count and go on to send.
			if(!IrDeviceManager.getInstance().isDevConnected()&&remote != null){// 红外发射提醒
				if(TipPreferences.isIrTipUnused(remote.getId()))
				{
					handler.sendMessage(handler.obtainMessage(1111117));
					Log.e("112", "MSG_NO_IR_TIP");
					TipPreferences.incrementIrTipCount(remote.getId());
					return;
				}
				else{
					TipPreferences.incrementIrTipCount(remote.getId());
				}
			}else if (IrDeviceManager.getInstance().isDevConnected()&&remote != null) {
				// With a device connected and the first tip pending, message 1111118 carries the
				// remote. Types 2001, 2002, 2003 and 876 stop here, while other keys still send.
				if(TipPreferences.isIrTipFirst(remote.getId()))
				{
					Message msg = new Message();
					msg.what = 1111118;
					msg.obj = remote;
					handler.sendMessage(msg);
					Log.e("112", "MSG_NO_IR_CONFIRM");
					if(key.getType() == 2001 || key.getType() == 2002
							 || key.getType() == 2003 || key.getType() == 876)
						return;
				}

			}



		}


		// Types 2001 to 2003 map to messages 1111101 to 1111103. Type 876 with a protocol, say 5,
		// sends 1111104 with arg1 5 and the key in the bundle under "msg_params_key".
		if(key.getType() == 2001){
			if(handler != null)
				handler.sendMessage(handler.obtainMessage(1111101));
		}else if(key.getType() == 2002){
			if(handler != null)
				handler.sendMessage(handler.obtainMessage(1111102));
		}else if(key.getType() == 2003){
			if(handler != null)
				handler.sendMessage(handler.obtainMessage(1111103));
		}else if(key.getType()==876 && (key.getProtocol()>0)){
			if(handler != null){
			Message msg = handler.obtainMessage(1111104);
			msg.arg1 = key.getProtocol();
			Bundle bundle = new Bundle();
			bundle.putSerializable("msg_params_key", key);
			msg.setData(bundle);

			Logger.w("KeyView","onClick......msg = " + msg + "......msg.arg1 = " + msg.arg1);
			handler.sendMessage(msg);
			}
		}else{

			// Only this branch vibrates and notifies eventHandler, so the handler-message keys
			// above give no feedback here.
			if (VariableManager.getInstance().isVibratable()) {
				DeviceUtil.vibrate(this.getContext());// 开始震动
			}

			
			if (eventHandler != null) {
				eventHandler.sendMessage(eventHandler.obtainMessage(2091));
			}

			// Without any remote, the key's raw infrared codes are sent. Remote type 2 goes
			// through the air-key path, which sends the cached AcState once airStateSwitched is
			// set. Every other type uses sendRemoteKey.
			if (remote == null) {// 普通模式，无设备
				Logger.d("KeyView", "onClick...zzzzzzzzz..普通...SendHelper.send(key.getInfrareds())");
				InfraredSender.getInstance().sendKeyInfrareds(key);
			} else {


				if (remoteType == 2){
					if (!airStateSwitched) {
						InfraredSender.getInstance().sendAirKey(remote, key);

					} else {
						AcState airTestState = RemoteUtils.getCachedRemote(remote, key);
						Logger.w("KeyView", "onClick.....空调发送.....air_state = " + airTestState);

						InfraredSender.getInstance().sendAirTestState(remote, key, airTestState);

						Logger.i("KeyView", "onClick.....空调发送...状态切换后..air_state = " + airTestState);
					}


				}else{
					InfraredSender.getInstance().sendRemoteKey(remote, key,false);
				}

			}
		}
	}

	/**
	 * In trash mode the trash image is scaled into the layout size instead of the key. Otherwise
	 * the normal ImageView drawing runs only while drawDefault is true.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (trashMode) {
			if (trashBitmap == null) {
				trashBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_open_trash);
			}
			if (trashBounds == null) {
				ViewGroup.LayoutParams params = getLayoutParams();
				trashBounds = new Rect(0, 0, params.width, params.height);
			}
			if (trashBitmap != null) {
				canvas.drawBitmap(trashBitmap, null, trashBounds, overlayPaint);
			}
		} else {
			if (drawDefault) {
				super.onDraw(canvas);
			}
		}
	}

	/**
	 * Returns true only on a release after a long-press key was held for at least
	 * AppUtils.maxImageSize ms. Because the listener consumes that event, the view's own click
	 * handling is skipped and onClick does not send again.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean consumed = false;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Logger.v("KeyView","KeyView onTouch    MotionEvent.ACTION_DOWN ");

            pressTime = System.currentTimeMillis();//设置当前点下的时间,用来判断长按

			// A press on a transparent pixel leaves the image unchanged and is not reported to
			// eventHandler on release.
			if (isTransparentTouch(event)) {
				touchAccepted = false;
			}else{
				touchAccepted = true;

				// If the pressed image failed to load or was recycled, a brightened copy of the
				// normal image is made on the spot.
				if(pressedImage == null || pressedImage.isRecycled()){
					if(normalImage != null && !normalImage.isRecycled()){

						Logger.v("KeyView","KeyView..... onTouch    MotionEvent.ACTION_DOWN ....create clickedImg..");

                        pressedImage = BitmapHelper.enhanceBrightness(normalImage);

					}else {
						Logger.e("KeyView",".....mDisplayImgNormal  为空或被回收！！！ " + normalImage);
					}
				}


				setImageBitmap(pressedImage);

				if (pressedBackground != null && !pressedBackground.isRecycled()) {
					ViewCompat.setBackground(this,new BitmapDrawable(pressedBackground));
				}
				postInvalidate();

                // Schedules 1111105 after AppUtils.maxImageSize ms. A release before then removes
                // it in ACTION_UP, and onClick removes it as well.
                if (isLongPressKey(key.getType()) && handler != null) {

                    Message message = handler.obtainMessage(1111105);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("msg_params_key", key);
                    message.setData(bundle);

                    Logger.w("KeyView", "onClick......msg = " + message + "......msg.arg1 = " + message.arg1);
                    handler.sendMessageDelayed(message, AppUtils.maxImageSize);
                }

            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
			Logger.e("KeyView", "KEYVIEW..............MotionEvent.ACTION_UP");
            // Both UP and CANCEL restore the normal image and background, whatever the press did.
            setImageBitmap(normalImage);
			if (normalBackground != null && !normalBackground.isRecycled()) {
				setBackground(new BitmapDrawable(normalBackground));
			}
			postInvalidate();
			if (isLongPressKey(key.getType())) {

				if(handler != null){
					handler.removeMessages(1111105);
				}

				// Example: pressed at t=1000 and released at t=1000+maxImageSize. The difference
				// equals the delay, so the pending infrared send is cancelled and the event is
				// consumed.
				if(System.currentTimeMillis() -  pressTime >= AppUtils.maxImageSize){
					InfraredSender.getInstance().cancelPending();
					consumed = true;
				}else{
					consumed = false;
				}

			}
			if (eventHandler != null && touchAccepted) {
				Message msg = eventHandler.obtainMessage(2092);
				msg.obj = key.getId();
				eventHandler.sendMessage(msg);
			}
			// Resetting here means the next gesture must pass the transparency test again before
			// it is reported.
			touchAccepted = false; // clear touch event capturing
            pressTime = 0;

        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			Logger.e("KeyView", "KEYVIEW..............MotionEvent.ACTION_CANCEL");
            pressTime = 0;//取消点下的时间,,有可能是划出了keyview
			setImageBitmap(normalImage);
			if (normalBackground != null && !normalBackground.isRecycled()) {
				setBackground(new BitmapDrawable(normalBackground));
			}
			postInvalidate();

			if (isLongPressKey(key.getType())) {
				if(handler != null){
					handler.removeMessages(1111105);
				}
				if(System.currentTimeMillis() -  pressTime >= AppUtils.maxImageSize){
					InfraredSender.getInstance().cancelPending();
				}
			}
			if (eventHandler != null && touchAccepted) {
				eventHandler.sendMessage(eventHandler.obtainMessage(2092));
			}
			touchAccepted = false;
		}
		return consumed;
	}

	/**
	 * Frees the pressed and trash bitmaps. normalImage is recycled only for key types in the same
	 * list that gets stamped bitmaps, and drawDefault is then cleared so onDraw does not draw the
	 * recycled bitmap. style is nulled, so the next setStyle always counts as a change.
	 */
	public void recycle() {
		if (pressedImage != null && !pressedImage.isRecycled()) {
			Logger.i("KeyView","KeyView..........recycle...mDisplayImgPressed = " + pressedImage);
			pressedImage.recycle();
			pressedImage = null;
		}
		if (trashBitmap != null && !trashBitmap.isRecycled()) {
			trashBitmap.recycle();
			trashBitmap = null;
		}
		if (key != null) {
			int keyType = key.getType();
			if( keyType == -99
					|| keyType == -100
					|| keyType == -98
					|| keyType == -97
					|| keyType == -96
					|| keyType == -95
					|| keyType == -94
					|| keyType == -93
					|| keyType == -92
					|| keyType == -91
					|| keyType == -90
					|| keyType == 815
					|| keyType == 816
			){
				if(normalImage != null && !normalImage.isRecycled()){

					normalImage.recycle();
					normalImage = null;
					drawDefault = false;

				}
			}

		}
		style = null;
	}


	/**
	 * setBackground(Drawable) exists from API 16; older devices use the deprecated
	 * setBackgroundDrawable instead.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void setBackground(Drawable background) {
		if(DeviceUtil.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN)
			super.setBackground(background);
		else
			setBackgroundDrawable(background);
	}

	/**
	 * A null key is stored but the appearance is left as it was; only a non-null key reloads
	 * images and listeners.
	 */
	public void setKey(RemoteKey _key) {
		key = _key;
		if (key != null) {
			updateAppearance();
		}
	}

	/**
	 * Reloads only when the theme actually changes, recycling the old bitmaps first so the new
	 * theme's images replace them.
	 */
	public void setStyle(Theme style) {
		if (this.style != style) {
			recycle();
			this.style = style;
			updateAppearance();
		}
	}

	protected Handler handler;

}
