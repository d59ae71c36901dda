/*
 * An ImageView that shows one remote-control key and sends that key's signal when it is touched.
 * setKey and setStyle run refreshState, which fetches the normal and pressed images through
 * KeyImageFetcher callbacks and decides whether the view is enabled and listening. onTouch then
 * works from the key, remote, machineType and cached images. On ACTION_DOWN it shows the pressed
 * image and sends through InfraredSender or specialHandler. On ACTION_UP or ACTION_CANCEL it
 * restores the normal image and cancels pending repeats. A non-null sendHandler also gets message
 * 2091 on each press and 2092 on release.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.InfraredSender;
import com.elnotra.util.KeyImageCallback;
import com.elnotra.util.KeyImageFetcher;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.VariableManager;
import com.elnotra.view.KeyImageFactory;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.remote.entity.AcState;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

/**
 * The class registers itself as both click and touch listener, but all sending happens in onTouch
 * on ACTION_DOWN.
 */
public class TestKeyView extends ImageView implements View.OnClickListener, View.OnTouchListener {

    /**
     * A null key leaves the view disabled at half alpha after refreshState.
     */
    RemoteKey key;
    /**
     * May be null. The first press then fills it from RemoteStateManager's current remote and
     * keeps it for later presses.
     */
    Remote remote;

    /**
     * When non-null, it receives 2091 on press and 2092 on release. In the non-protocol path it
     * also makes sendRemoteKey run with true.
     */
    private Handler sendHandler;

    /**
     * Shown at rest and restored on ACTION_UP and ACTION_CANCEL. It is also the source for a
     * pressed image built on demand.
     */
    Bitmap normalImage;

    private Bitmap normalBackground;

    /**
     * Cleared at each refreshState and set by the size-fetch callback. When it is missing at press
     * time, onTouch derives it from normalImage.
     */
    Bitmap pressedImage;

    private Bitmap pressedBackground;

    Theme style = Theme.white;

    /**
     * Copied from remote.getType() when a remote is given. The value 2 routes presses to
     * sendAirKey or sendAirTestState instead of sendRemoteKey.
     */
    private int machineType;

    int index = -1;

    /**
     * Set only after a successful ACTION_DOWN. Release sends 2092 only while it is true, so a
     * press aborted by the drawing-cache exception reports no release.
     */
    boolean pressed;

    /**
     * Fetched once on the first press. An IllegalArgumentException while fetching it abandons that
     * press entirely.
     */
    Bitmap drawingCache;

    /**
     * Both are created lazily by onDraw on the first trash draw and then reused. trashRect is
     * sized once from the layout params.
     */
    Bitmap trashBitmap = null;
    Rect trashRect = null;
    /**
     * Static, so every instance shares one Paint for the trash bitmap.
     */
    private static Paint drawPaint = new Paint();


    protected Handler specialHandler;

    /**
     * While true, onDraw paints only the trash bitmap and skips the normal ImageView drawing.
     */
    private boolean showTrash;
    /**
     * When true, air-type presses send the AcState cached by RemoteUtils for this key, through
     * sendAirTestState.
     */
    private boolean airStateChanged;

    /**
     * Inflation constructor. It is the only constructor here that assigns the two backgrounds,
     * using BaseRound face bitmaps for the default white theme.
     */
    public TestKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDrawingCacheEnabled(true);
        normalBackground = KeyImageFactory.getFaceBitmap(style, KeyShape.BaseRound);
        pressedBackground = KeyImageFactory.getFaceBitmapAlt(style, KeyShape.BaseRound);
    }

    /**
     * The theme follows the application's device type when a remote exists, otherwise black. With
     * a null remote, machineType stays 0 until setRemote or setMachineType.
     */
    public TestKeyView(Remote remote, Handler specialHandler) {
        super(IControlApplication.getAppContext());
        this.remote = remote;

        if (remote != null) {
            style = Theme.fromValue(IControlApplication.getDeviceType());
        } else {
            style = Theme.black;
        }
        if (remote != null)
            machineType = remote.getType();

        this.specialHandler = specialHandler;
    }

    /**
     * Same as the constructor above, except the caller picks the theme and the remote does not
     * affect it.
     */
    public TestKeyView(Remote remote, Theme s, Handler specialHandler) {
        super(IControlApplication.getAppContext());
        this.remote = remote;

        style = s;
        if (remote != null)
            machineType = remote.getType();
        this.specialHandler = specialHandler;
    }

    /**
     * A new BitmapDrawable wraps normalBackground on every call. setBackground exists only from
     * API 16, so older releases use setBackgroundDrawable.
     */
    final void showNormalImage(Bitmap bmp) {
        setImageBitmap(bmp);
        if (DeviceUtil.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN)
            setBackground(new BitmapDrawable(normalBackground));
        else
            setBackgroundDrawable(new BitmapDrawable(normalBackground));
    }

    /**
     * Mirror of showNormalImage, using pressedBackground. It is called only from ACTION_DOWN.
     */
    private void showPressedImage(Bitmap bmp) {
        setImageBitmap(bmp);
        if (DeviceUtil.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN)
            setBackground(new BitmapDrawable(pressedBackground));
        else
            setBackgroundDrawable(new BitmapDrawable(pressedBackground));
    }


    /**
     * Reads key, style, machineType and remote. Callers must therefore set the remote and theme
     * before or together with the key for the images to match.
     */
    private void refreshState() {
        if (key == null) {
            setEnabled(false);
            // getAlpha and setAlpha exist only above API 10, hence the GINGERBREAD_MR1 check.
            // Alpha is written only when it differs.
            if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1)
                if (this.getAlpha() != 0.5f)
                    this.setAlpha(0.5f);

        } else {
            // Dropping the old pressed image lets onTouch rebuild it from normalImage if the size
            // callback does not replace it.
            pressedImage = null;

            // The id-based load drives what is displayed. It is the only one that calls
            // showNormalImage.
            KeyImageFetcher.getInstance().loadKeyImageWithId(TestKeyView.this, key.getType(), style, machineType, new KeyImageCallback() {
                @Override
                public void onKeyImageLoaded(Bitmap image, int newId) {
                    // a learning key without recorded infrareds keeps its current image
                    if (newId == 817 && (key.getInfrareds() == null || key.getInfrareds().size() == 0))
                        return;
                    normalImage = image;
                    // With no usable fetched image, a marked image is built on the shared key base
                    // bitmap from the key's group name, theme and returned id.
                    if (normalImage == null || normalImage.isRecycled()) {
                        normalImage = BitmapHelper.markImage(KeyImageFactory.getKeyBaseBitmap(), KeyShapes.getKeyGroupName(key), style, newId);
                        showNormalImage(normalImage);
                    } else {
                        // A fetched image is still replaced by a marked base image when the key's
                        // shape is not BaseRound, or when the id is in the set -100 to -90, 815 or
                        // 816.
                        if (KeyShapes.getRoundType(key, remote) != KeyShape.BaseRound || newId == -99 || newId == -100 || newId == -98 || newId == -97 || newId == -96 || newId == -95 || newId == -94 || newId == -93 || newId == -92 || newId == -91 || newId == -90 || newId == 815 || newId == 816) {
                            normalImage = BitmapHelper.markImage(KeyImageFactory.getKeyBaseBitmap(), KeyShapes.getKeyGroupName(key), style, newId);
                        }

                        showNormalImage(normalImage);
                    }

                }

            });
            // Fills only pressedImage and draws nothing. It uses markImageByInteger for the same
            // fallback and override cases as the normal image, and has no 817 exception.
            KeyImageFetcher.getInstance().loadKeyImageWithSize(TestKeyView.this, key.getType(), style, machineType, new KeyImageCallback() {
                @Override
                public void onKeyImageLoaded(Bitmap image, int newId) {
                    pressedImage = image;
                    if (pressedImage == null || pressedImage.isRecycled()) {
                        pressedImage = BitmapHelper.markImageByInteger(KeyImageFactory.getKeyBaseBitmap(), KeyShapes.getKeyGroupName(key), style, newId);
                    } else {
                        if (KeyShapes.getRoundType(key, remote) != KeyShape.BaseRound || newId == -99 || newId == -100 || newId == -98 || newId == -97 || newId == -96 || newId == -95 || newId == -94 || newId == -93 || newId == -92 || newId == -91 || newId == -90 || newId == 815 || newId == 816) {
                            pressedImage = BitmapHelper.markImageByInteger(KeyImageFactory.getKeyBaseBitmap(), KeyShapes.getKeyGroupName(key), style, newId);
                        }
                    }
                }
            });

            // The key becomes pressable when it has recorded infrareds, a positive protocol, or
            // type 2001, 2002 or 2003. Any other key is disabled, made unclickable and dimmed to
            // 0.5.
            if ((key.getInfrareds() != null && key.getInfrareds().size() > 0) || key.getProtocol() > 0 || key.getType() == 2001 || key.getType() == 2002 || key.getType() == 2003) {
                setOnClickListener(this);
                setOnTouchListener(this);
                setEnabled(true);
                if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1)
                    if (this.getAlpha() != 1.f)
                        this.setAlpha(1.f);
            } else {
                setEnabled(false);
                setClickable(false);
                if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1)
                    if (this.getAlpha() != 0.5f)
                        this.setAlpha(0.5f);
            }
        }
    }

    /**
     * Takes effect on the next press. A later setRemote with a non-null remote overwrites it.
     */
    public void setMachineType(int machineType) {
        this.machineType = machineType;
    }

    /**
     * Left empty. The click listener is registered only so the view stays clickable alongside the
     * touch handling.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * In trash mode, the bitmap is stretched into a rect the size of the layout params, regardless
     * of the key image.
     */
    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
if (showTrash) {
    if (null == trashBitmap) {
        trashBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_open_trash);
    }
    if (trashRect == null) {

        ViewGroup.LayoutParams lp = getLayoutParams();
        trashRect = new Rect(0, 0, lp.width, lp.height);
    }
    if (null != trashBitmap)
        canvas.drawBitmap(trashBitmap, null, trashRect, drawPaint);
} else
    super.onDraw(canvas);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every branch returns false, so the event keeps propagating after this handler.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Logger.v("KeyView", "KeyView onTouch    MotionEvent.ACTION_DOWN ");
            try {
                if (drawingCache == null)
                    drawingCache = getDrawingCache(true);
            } catch (IllegalArgumentException e) {
                Logger.e("KeyView", "IllegalArgumentException..............................");
                pressed = false;
                return false;
            }
            pressed = true;
            if (VariableManager.getInstance().isVibratable())
                DeviceUtil.performKeyFeedback(getContext());

            // For ids in the -100 to -90, 815, 816 set, the pressed look reuses normalImage
            // unchanged. Other keys get a brightened copy. If normalImage is also unusable,
            // pressedImage stays null.
            if (pressedImage == null || pressedImage.isRecycled()) {
                if (normalImage != null && !normalImage.isRecycled()) {
                    Logger.v("KeyView", "KeyView..... onTouch    MotionEvent.ACTION_DOWN ....create clickedImg..");
                    Integer type = key.getType();
                    if (type == -99 || type == -100 || type == -98 || type == -97 || type == -96 || type == -95 || type == -94 || type == -93 || type == -92 || type == -91 || type == -90 || type == 815 || type == 816) {
                        pressedImage = normalImage;
                    } else
                        pressedImage = BitmapHelper.enhanceBrightness(normalImage);
                } else {
                    Logger.e("KeyView", ".....mDisplayImgNormal  为空或被回收！！！ " + normalImage);
                }
            }
            showPressedImage(pressedImage);
            this.postInvalidate();

            // Types 2001, 2002 and 2003 send no signal. They only become specialHandler messages
            // 1111101, 1111102 and 1111103.
            if (key.getType() != 2001 && key.getType() != 2002 && key.getType() != 2003) {
                Logger.d("KeyView", "发送信号..............");
                if (sendHandler != null)
                    sendHandler.sendMessage(sendHandler.obtainMessage(2091));
                // these keys repeat while held and are stopped on release
                if (key.getType() != 809 && key.getType() != 810 && key.getType() != 855 && key.getType() != 857 && key.getType() != 856 && key.getType() != 854) {
                    Logger.v("KeyView", "key onClick........machineType = " + machineType + "..keyType = " + key.getType() + "..key.getProtocol() = " + key.getProtocol());
                    // A positive protocol takes the protocol branch. Its non-876 path matches the
                    // non-protocol path except that sendRemoteKey always gets false.
                    if (key.getProtocol() > 0) {
                        // Type 876 with a protocol goes through specialHandler with the protocol
                        // in arg1 and the key in the bundle. It does nothing when that handler
                        // is null.
                        if (key.getType() == 876) {
                            if (specialHandler != null) {
                                Message msg = specialHandler.obtainMessage(1111104, key.getProtocol(), 0);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("msg_params_key", key);
                                msg.setData(bundle);
                                Logger.w("KeyView", "onClick......msg = " + msg + "......msg.arg1 = " + msg.arg1);
                                specialHandler.sendMessage(msg);
                            }
                        } else {
                            Logger.w("KeyView", "onClick.....#########..........mRemote.id = " + (remote == null ? "NULL" : remote.getId()) + ",mRemote.keys = " + (remote == null ? "NULL" : remote.getKeys()) + ",key.remote_id=" + key.getRemote_id());
                            // The fallback remote is stored in the field, so later presses skip
                            // the lookup.
                            if (remote == null)
                                remote = RemoteStateManager.getInstance().getCurrentRemote();
                            // With no remote anywhere, only the key's own infrareds can be sent.
                            if (remote == null) {
                                Logger.d("KeyView", "onClick...zzzzzzzzz..普通...SendHelper.send(key.getInfrareds())");
                                InfraredSender.getInstance().sendKeyInfrareds(key);
                            } else if (machineType == 2) {
                                Logger.w("KeyView", "onClick.....空调发送");
                                // airStateChanged decides between the plain air send and resending
                                // the cached AcState.
                                if (!airStateChanged) {
                                    InfraredSender.getInstance().sendAirKey(remote, key);
                                } else {
                                    AcState state = RemoteUtils.getCachedRemote(remote, key);
                                    Logger.w("KeyView", "onClick.....空调发送.....air_state = " + state);
                                    InfraredSender.getInstance().sendAirTestState(remote, key, state);
                                    Logger.i("KeyView", "onClick.....空调发送...状态切换后..air_state = " + state);
                                }
                            } else {
                                Logger.v("KeyView", "onClick..xxxxxxxx...普通");
                                InfraredSender.getInstance().sendRemoteKey(remote, key, false);
                                Logger.w("KeyView", "onClick.....发送   infrareds = " + null);
                            }
                        }
                    } else {
                        Logger.d("KeyView", "###########........非协议按钮...");
                        // Same remote fallback as the protocol path. The resolved remote persists
                        // in the field.
                        if (remote == null)
                            remote = RemoteStateManager.getInstance().getCurrentRemote();
                        if (remote == null) {
                            Logger.d("KeyView", "onClick...zzzzzzzzz..普通...SendHelper.send(key.getInfrareds())");
                            InfraredSender.getInstance().sendKeyInfrareds(key);
                        } else if (machineType == 2) {
                            Logger.w("KeyView", "onClick.....空调发送");
                            if (!airStateChanged) {
                                InfraredSender.getInstance().sendAirKey(remote, key);
                            } else {
                                AcState state = RemoteUtils.getCachedRemote(remote, key);
                                Logger.w("KeyView", "onClick.....空调发送.....air_state = " + state);
                                InfraredSender.getInstance().sendAirTestState(remote, key, state);
                                Logger.i("KeyView", "onClick.....空调发送...状态切换后..air_state = " + state);
                            }
                        } else {
                            Logger.v("KeyView", "onClick..xxxxxxxx...普通");
                            // In the non-protocol path, a present sendHandler is the only thing
                            // that changes the last sendRemoteKey argument to true.
                            if (sendHandler != null)
                                InfraredSender.getInstance().sendRemoteKey(remote, key, true);
                            else
                                InfraredSender.getInstance().sendRemoteKey(remote, key, false);
                            Logger.w("KeyView", "onClick.....发送   infrareds = " + null);
                        }
                    }
                } else if (sendHandler == null) {
                    Logger.i("KeyView", "发送信号........#######......非匹配测试状态，调用sendRepeat");
                    InfraredSender.getInstance().sendRepeatKey(remote, key);
                } else {
                    Logger.w("KeyView", "发送信号........#######......匹配测试状态，不用调用sendRepeat");
                    InfraredSender.getInstance().sendRemoteKey(remote, key, false);
                }
            } else {

                Logger.d("KeyView", "KeyView...onClick.........几个特殊功能键 被点击...");
                if (specialHandler != null) {
                    switch (key.getType()) {
                        case 2001:
                            specialHandler.sendMessage(specialHandler.obtainMessage(1111101));
                            break;
                        case 2002:
                            specialHandler.sendMessage(specialHandler.obtainMessage(1111102));
                            break;
                        case 2003:
                            specialHandler.sendMessage(specialHandler.obtainMessage(1111103));
                            break;
                        default:
                            break;
                    }
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Restores the rest image even if the press was aborted, so the view never stays in
            // its pressed look.
            showNormalImage(normalImage);
            this.postInvalidate();
            if (key.getType() == 809 || key.getType() == 810 || key.getType() == 855 || key.getType() == 857 || key.getType() == 856 || key.getType() == 854)
                InfraredSender.getInstance().cancelPending();
            // The release message carries the key id in obj. The ACTION_CANCEL variant below sends
            // 2092 with no obj.
            if (sendHandler != null && pressed) {
                Message msg = sendHandler.obtainMessage(2092);
                msg.obj = key.getId();
                sendHandler.sendMessage(msg);
            }
            pressed = false;

        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            Logger.e("KeyView", "KEYVIEW..............MotionEvent.ACTION_CANCEL");
            showNormalImage(normalImage);
            this.postInvalidate();
            if (key.getType() == 809 || key.getType() == 810 || key.getType() == 855 || key.getType() == 857 || key.getType() == 856 || key.getType() == 854)
                InfraredSender.getInstance().cancelPending();
            if (sendHandler != null && pressed)
                sendHandler.sendMessage(sendHandler.obtainMessage(2092));
            pressed = false;
        }
        return false;
    }

    /**
     * Frees pressedImage and trashBitmap whenever they are live. normalImage is freed only for the
     * -100 to -90, 815, 816 id set; otherwise it stays for further display.
     */
    public void recycle() {
        if (pressedImage != null && !pressedImage.isRecycled()) {
            Logger.i("KeyView", "KeyView..........recycle...mDisplayImgPressed = " + pressedImage);
            pressedImage.recycle();
            pressedImage = null;
        }
        if (trashBitmap != null && !trashBitmap.isRecycled()) {
            trashBitmap.recycle();
            trashBitmap = null;
        }

        if (key != null) {
            Integer type = key.getType();
            if (type == -99 || type == -100 || type == -98 || type == -97 || type == -96 || type == -95 || type == -94 || type == -93 || type == -92 || type == -91 || type == -90 || type == 815 || type == 816) {
                if (normalImage != null && !normalImage.isRecycled()) {
                    normalImage.recycle();
                    normalImage = null;
                }
            }
        }
        // Clearing style makes the next setStyle call always differ and reload. Until a new theme
        // is set, refreshState would fetch with a null theme.
        style = null;
    }

    /**
     * A null key clears the field and disables and dims the view. The view keeps its previous
     * images.
     */
    public void setKey(RemoteKey key) {
        this.key = key;
        refreshState();
    }

    /**
     * Does not rerun refreshState, so images stay as loaded. A null remote keeps the previous
     * machineType.
     */
    public void setRemote(Remote remote) {
        this.remote = remote;

        if (remote != null)
            machineType = remote.getType();
    }

    /**
     * Passing the current theme does nothing. Otherwise bitmaps are released before the new theme
     * is stored and images are fetched again, so the new theme is never mixed with old pressed
     * images.
     */
    public void setStyle(Theme style) {
        if (this.style == style)
            return;
        recycle();
        this.style = style;
        refreshState();
    }
}
