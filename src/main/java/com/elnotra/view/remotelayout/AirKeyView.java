/*
 * An ImageView that draws one air-conditioner key on a grid-based remote layout, shows a frame
 * bitmap that reflects the current AcState, sends the key's command on click, and can be dragged
 * onto a delete area in edit mode. The constructor reads the stored state, then loadKey finds the
 * matching RemoteKey and the supported flag. initAppearance and updateLayoutParams both depend on
 * that result. updateKeyState maps the state to frame indices through showFrame. AUTO wind
 * settings start a FrameCycleThread that sends numbered messages to this view's handler, and at
 * most one cycle is kept in windThread. enableDrag snapshots the layout and installs a
 * KeyDragListener; restoreLayout reverts to that snapshot.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.IrDeviceManager;
import com.elnotra.entity.KeyGroupVertex;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.KeyImageFetcher;
import com.elnotra.util.TipPreferences;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.ScreenUtil;
import com.elnotra.util.ScreenOrientation;
import com.elnotra.util.InfraredSender;
import com.elnotra.util.VariableManager;
import com.elnotra.view.KeyImageFactory;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.HorizontalSwing;
import com.ixtetro.remote.entity.PowerState;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.KeyPosition;
import com.ixtetro.remote.entity.RemoteKey;
import com.ixtetro.remote.entity.SwingDirection;
import com.ixtetro.remote.entity.TimerState;
import com.ixtetro.remote.entity.VerticalSwing;
import com.ixtetro.remote.entity.WindAmount;
import com.ixtetro.icontrol.entity.remote.Theme;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AirKeyView extends ImageView implements View.OnClickListener, View.OnTouchListener, KeySelectListener, KeyDragCallback {

    /**
     * Static, so one Paint is shared by every instance; onDraw uses it only to draw the trash
     * image.
     */
    private static Paint overlayPaint = new Paint();
    private Context mContext;
    AirRemoteLayoutNew airRemoteLayout;
    private Remote remote;

    /**
     * Another AirKeyView that acts as the drop target. Its bounds, inset by two and a half grid
     * cells, give deleteArea and getBounds. The highlight and hover calls all act on it, so
     * setDeleteKeyGroup must run before any drag.
     */
    private AirKeyView deleteKeyGroup;
    private List<KeySelectListener> listeners;
    private boolean hideUnsupported;
    private boolean locked;

    /**
     * Set by KeyDragListener while the dragged view overlaps deleteArea. If it is still true on
     * ACTION_UP, the key is removed from the layout.
     */
    public boolean dragging = false;
    /**
     * When true, onDraw paints the trash image instead of the key image. Only setHighlighted
     * changes it.
     */
    public boolean deleteMode = false;

    /**
     * Snapshot taken by enableDrag so that restoreLayout can undo a drag.
     */
    private RelativeLayout.LayoutParams savedLayoutParams;
    private List<KeyPosition> savedPositions = new ArrayList<KeyPosition>();
    Handler handler = new FrameHandler(this);


    /**
     * Every path that starts a new cycle or shows a fixed frame first clears running on the old
     * thread. This stops two cycles from posting frames at once.
     */
    private FrameCycleThread windThread;
    private Bitmap pressedBackground;
    private Bitmap normalBackground;
    /**
     * 删除区域图片
     */
    private Bitmap trashBitmap;
    /**
     * Inset copy of the delete group's rectangle, computed once in setDeleteKeyGroup;
     * intersectsDeleteArea tests against it.
     */
    private Rect deleteArea;
    /**
     * Layout items supplied by the caller. When non-empty, they take priority over the positions
     * stored in the remote.
     */
    private List<LayoutItem> keyPositions;
    private Handler messageHandler;

    Bitmap pressedBitmap;
    com.ixtetro.remote.entity.AcState keyState;
    RemoteKey key;
    private boolean supported = false;
    final AirKeyType keyType;
    /**
     * Frame images indexed by showFrame. Null shows a transparent image, and an empty list gets a
     * generated base image.
     */
    List<Bitmap> bitmaps;

    private Theme style;

    /**
     * Last frame requested through showFrame, redisplayed by onDragFinished after a press or drag.
     */
    private int frameIndex;

    /**
     * Order matters: loadKey sets key and supported, which initAppearance and updateLayoutParams
     * both read. locked is assigned last, so construction never reads it.
     */
    public AirKeyView(Context context, final AirKeyType keyType, Remote remote, Handler messageHandler, final List<LayoutItem> keyPositions, final AirRemoteLayoutNew layout,
                      final boolean locked, boolean hideUnsupported) {
        super(context);

        mContext = context;
        this.hideUnsupported = hideUnsupported;

        airRemoteLayout = layout;
        this.keyType = keyType;
        this.remote = remote;
        this.messageHandler = messageHandler;
        this.keyPositions = keyPositions;

        keyState = RemoteStateManager.getInstance().getAirState(remote);

        loadKey();
        initAppearance();
        updateLayoutParams();

        setOnTouchListener(this);
        setOnClickListener(this);

        this.locked = locked;

    }

    /**
     * Picks the grid cell for this key, records it in key's positions and sets the view size and
     * margins. Example: grid size 30 and an area at row 2, column 3, size 4 give a 120x120 px view
     * with start margin 90 and top margin 60.
     */
    private void updateLayoutParams() {
        int screenGap = ScreenUtil.getInstance(getContext()).getGridSize();
        List<KeyPosition> keyPositions = new ArrayList<KeyPosition>();
        KeyGroupVertex keyArea = keyType.getKeyEntity();
        // With no layout items, positions come from the remote's keys of this type. A key with
        // stored positions reuses its own list; otherwise a position built from the type's default
        // area is added.
        if (this.keyPositions == null || this.keyPositions.size() == 0) {
            for (RemoteKey key : remote.getKeys()) {
                if (key.getType() == keyType.getType()) {
                    if (key.getPositions() != null && key.getPositions().size() > 0) {
                        // This assigns the key's own list by reference, so the setPositions call
                        // below stores the same list back.
                        keyPositions = key.getPositions();
                        // only the first stored position is matched against the current orientation
                        Iterator<KeyPosition> iterator = key.getPositions().iterator();
                        if (iterator.hasNext()) {
                            KeyPosition kp = iterator.next();
                            // The orientation counts as horizontal only when landscape is enabled
                            // and the screen is currently landscape. If the stored orientation
                            // differs, keyArea keeps the type's default.
                            if (kp.getOrientation() == ((ScreenUtil.getInstance(IControlApplication.getAppContext()).isLandscapeEnabled()
                                    && ScreenUtil.isLandscape() ? ScreenOrientation.horizontal : ScreenOrientation.vertical).value())) {
                                keyArea = new KeyGroupVertex(kp.getRow(), kp.getColumn(), kp.getKey_size());
                            }
                        }
                    } else {
                        KeyPosition kp = new KeyPosition();
                        kp.setRow(keyArea.getRow());
                        kp.setColumn(keyArea.getColumn());
                        kp.setKey_size(keyArea.getSize());
                        keyPositions.add(kp);
                    }
                }
            }
        } else {
            // Every matching item adds a position, but keyArea ends as the entity of the last
            // match, and that entity sizes the view.
            for (LayoutItem layoutItem : this.keyPositions) {
                if (layoutItem.getType() == keyType.getType()) {
                    keyArea = layoutItem.getEntity();
                    KeyPosition kp = new KeyPosition();
                    kp.setRow(keyArea.getRow());
                    kp.setColumn(keyArea.getColumn());
                    kp.setKey_size(keyArea.getSize());
                    keyPositions.add(kp);
                }
            }
        }

        // key is null when the remote has no key of this type, and also for type code 2003, which
        // loadKey returns early for.
        if (key != null) {
            key.setPositions(keyPositions);
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(keyArea.getSize() * screenGap, keyArea.getSize() * screenGap);
        // Start margins exist only above API 16, so older releases fall back to leftMargin.
        if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.JELLY_BEAN) {
            layoutParams.setMarginStart(keyArea.getColumn() * screenGap);
        } else {
            layoutParams.leftMargin = keyArea.getColumn() * screenGap;
        }
        layoutParams.topMargin = keyArea.getRow() * screenGap;
        setLayoutParams(layoutParams);
    }

    /**
     * supported is true only when the first key of this type has a non-null infrared list and
     * either a positive protocol or at least one infrared entry. Type code 2003 is treated as
     * supported without looking up a key.
     */
    private void loadKey() {
        if (remote == null || remote.getKeys() == null) {
            supported = false;
            return;
        }

        if (keyType.getType() == 2003) {
            supported = true;
            return;
        }

        for (RemoteKey aKey : remote.getKeys()) {
            if (aKey.getType() == keyType.getType()) {
                key = aKey;

                if (key.getInfrareds() != null && (key.getProtocol() > 0 || key.getInfrareds().size() > 0)) {
                    supported = true;
                }

                // Only the first key whose type matches is considered.
                break;
            }
        }
    }

    final void showDeleteHighlight() {
        // Swaps the delete group's image for a notice image while a drag runs; onDragFinished on
        // the group puts its frame back.
        deleteKeyGroup.setImageResource(R.drawable.img_anim_relayout_delete_notice_white);
    }

    final void refreshDeleteGroup() {
        deleteKeyGroup.onDragFinished();
    }

    private void applyTimeState(com.ixtetro.remote.entity.AcState keyState) {
        // Timer off shows frame 1; any other timer value shows frame 2.
        if (keyState.getTime() == TimerState.TIME_OFF) {
            showFrame(1);
        } else {
            showFrame(2);
        }
    }

    private void applyWindDirection(com.ixtetro.remote.entity.AcState keyState) {
        // Null direction maps to frame 0, UP to 1, MIDDLE to 2 and DOWN to 3. AUTO animates
        // through frames 1 to 3 instead.
        SwingDirection windDirection = keyState.getWind_direction();
        if (windDirection == null) {
            showFrameAndStopWind(0);
        } else {
            switch (windDirection) {
                case UP:
                    showFrameAndStopWind(1);
                    break;
                case MIDDLE:
                    showFrameAndStopWind(2);
                    break;
                case DOWN:
                    showFrameAndStopWind(3);
                    break;
                case AUTO:
                    if (windThread != null) {
                        windThread.running = false;
                        windThread = null;
                    }

                    // A rate of 3 makes the thread post messages 1, 2, 3, 1, … every 300 ms.
                    windThread = new FrameCycleThread(this, 3);
                    windThread.start();
                    break;
                default:
                    break;
            }
        }
    }

    private void applyVerticalWind(com.ixtetro.remote.entity.AcState keyState) {
        VerticalSwing wind_ver = keyState.getWind_ver();
        if (wind_ver == VerticalSwing.VER_ON) {
            showFrame(2);
        } else {
            showFrame(1);
        }
    }

    private void applyHorizontalWind(com.ixtetro.remote.entity.AcState keyState) {
        HorizontalSwing wind_hoz = keyState.getWind_hoz();
        if (wind_hoz == HorizontalSwing.HOZ_ON) {
            showFrame(2);
        } else {
            showFrame(1);
        }
    }

    private void applyWindAmount(com.ixtetro.remote.entity.AcState keyState) {
        WindAmount windAmount = keyState.getWind_amount();

        // Fixed levels map to frames 1, 3 and 5. AUTO cycles messages 1 through 5.
        switch (windAmount) {
            case LEVEL_1:
                showFrameAndStopWind(1);
                break;
            case LEVEL_2:
                showFrameAndStopWind(3);
                break;
            case LEVEL_3:
                showFrameAndStopWind(5);
                break;
            case AUTO:
                if (windThread != null) {
                    windThread.running = false;
                    windThread = null;
                }

                windThread = new FrameCycleThread(this, 5);
                windThread.start();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a transparent image when bitmaps is null, or when hideUnsupported is set and the key
     * is unsupported or custom. An index past the end falls back to frame 0: with three bitmaps,
     * frameIndex 5 shows bitmaps.get(0). The requested index is still stored, even after that
     * fallback.
     */
    final void showFrame(int frameIndex) {
        if ((hideUnsupported && (!supported || keyType == AirKeyType.CUSTOM)) || bitmaps == null) {
            setImageResource(R.drawable.transparent);
        } else {
            if (bitmaps.size() == 0) {
                // An empty list gets one generated image built from the base bitmap, the key group
                // name, the theme and the type code. After that, every index except 0 falls back
                // to it.
                Bitmap bitmap = BitmapHelper.markImage(KeyImageFactory.getKeyBaseBitmap(), KeyShapes.getKeyGroupName(key),
                        style, keyType.getType());
                bitmaps.add(bitmap);

                setImageBitmap(bitmaps.get(0));
            } else {
                if (frameIndex < bitmaps.size()) {
                    setImageBitmap(bitmaps.get(frameIndex));
                } else {
                    setImageBitmap(bitmaps.get(0));
                }
            }

            this.frameIndex = frameIndex;
        }

    }

    /**
     * The running flag is cleared before the fixed frame is shown. The old thread exits its loop
     * at its next check, so it may still post one message after its sleep.
     */
    private void showFrameAndStopWind(int frameIndex) {
        if (windThread != null) {
            windThread.running = false;
            windThread = null;
        }

        showFrame(frameIndex);
    }

    final boolean intersectsDeleteArea(int left, int top, int right, int bottom) {
        // deleteArea is set only by setDeleteKeyGroup, so this is valid only after that call.
        return deleteArea.intersects(left, top, right, bottom);
    }

    /**
     * When hideUnsupported is set, supported non-custom keys start invisible and then scale in
     * from zero about their centre over 500 ms. The normal and pressed faces come from the theme
     * read from the application. Two image loads for this type and theme run with their own
     * callbacks. reload calls this again.
     */
    private void initAppearance() {
        if (hideUnsupported && supported && keyType != AirKeyType.CUSTOM) {
            setVisibility(View.INVISIBLE);
        }

        style = Theme.fromValue(IControlApplication.getStyleValue());

        normalBackground = KeyImageFactory.getFaceBitmap(style, KeyShape.BaseRound);
        pressedBackground = KeyImageFactory.getFaceBitmapAlt(style, KeyShape.BaseRound);

        setBackground(new BitmapDrawable(normalBackground));

        KeyImageFetcher.getInstance().loadKeyImageAsync(keyType.getType(), style, new KeyImageAsyncCallback(this));
        KeyImageFetcher.getInstance().loadKeyImageWithStyle(this, keyType.getType(), style, new KeyImageStyleCallback(this));

        if (hideUnsupported && supported && keyType != AirKeyType.CUSTOM) {
            Animation animation = new ScaleAnimation(0, 1.0f, 0, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(500);
            animation.setAnimationListener(new AnimationEndListener(this));

            startAnimation(animation);
        }
    }

    /**
     * Puts this view back as the touch listener, which replaces a KeyDragListener installed by
     * enableDrag, then redraws the current state.
     */
    public void resetListeners() {
        setOnTouchListener(null);
        setOnTouchListener(this);

        setOnClickListener(this);

        updateKeyState(keyState);
    }

    /**
     * Does nothing unless enableDrag saved a snapshot. A locked key loses its positions entirely;
     * an unlocked one gets back the copy taken before the drag.
     */
    public void restoreLayout() {
        if (savedLayoutParams != null) {
            setLayoutParams(savedLayoutParams);

            if (key != null) {
                if (locked) {
                    key.setPositions(null);
                } else {
                    key.setPositions(savedPositions);
                }
            }
        }
    }

    public int getKeyTypeCode() {
        return keyType.getType();
    }

    public AirKeyType getKeyType() {
        return keyType;
    }

    public List<KeyPosition> getPositions() {
        if (key != null) {
            return key.getPositions();
        }
        return null;
    }

    /**
     * Re-runs appearance, layout and state in that order, using the last stored keyState rather
     * than fetching a new one.
     */
    public void reload() {
        initAppearance();

        updateLayoutParams();
        updateKeyState(keyState);
    }

    @Override
    public void onDragFinished() {
        showFrame(frameIndex);

        setBackground(new BitmapDrawable(normalBackground));

    }

    /**
     * Fetches a new state from RemoteStateManager, unlike reload, which reuses the stored one.
     */
    public void refreshKeyState() {
        keyState = RemoteStateManager.getInstance().getAirState(remote);
        updateKeyState(keyState);
    }

    /**
     * Rounds the current margins to the nearest grid cell; the size is always 4. Example:
     * topMargin 95 with a gap of 30 gives 3.17, so row 3. getMarginStart is read whatever the SDK
     * level.
     */
    protected KeyGroupVertex computeKeyArea() {
        int gap = ScreenUtil.getInstance(mContext).getGridSize();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        int row = Math.round((layoutParams.topMargin * 1.0f) / gap);
        int col = Math.round((layoutParams.getMarginStart() * 1.0f) / gap);

        KeyGroupVertex vertex = new KeyGroupVertex(row, col, 4);

        return vertex;
    }

    public boolean isLocked() {
        return locked;
    }

    public void startDeleteHover() {
        deleteKeyGroup.setHighlighted(true);
    }

    public void stopDeleteHover() {
        deleteKeyGroup.setHighlighted(false);
    }

    @Override
    public Rect getBounds() {
        // Recomputed from the group's current position with the same 2.5-cell inset as deleteArea.
        // For a grid size of 30, each edge moves in by 30*5/2 = 75 px.
        int deltaOff = ScreenUtil.getInstance(getContext()).getGridSize() * 5 / 2;
        return new Rect(deleteKeyGroup.getLeft() + deltaOff, deleteKeyGroup.getTop() + deltaOff, deleteKeyGroup.getRight() - deltaOff,
                deleteKeyGroup.getBottom() - deltaOff);
    }

    /**
     * A null argument is ignored. deleteArea captures the group's position at call time, so the
     * group must already be laid out.
     */
    public void setDeleteKeyGroup(AirKeyView deleteKeyGroup) {
        if (deleteKeyGroup != null) {
            this.deleteKeyGroup = deleteKeyGroup;
            Logger.e("AirKeyView", "setDeleteKeyGroup..##############....设置可删除区域........left = " + deleteKeyGroup.getLeft() + ",top = " + deleteKeyGroup.getTop() + ",right = " + deleteKeyGroup.getRight() + ",bottom = " + deleteKeyGroup.getBottom());
            int deltaOff = ScreenUtil.getInstance(getContext()).getGridSize() * 5 / 2;
            deleteArea = new Rect(deleteKeyGroup.getLeft() + deltaOff, deleteKeyGroup.getTop() + deltaOff, deleteKeyGroup.getRight() - deltaOff,
                    deleteKeyGroup.getBottom() - deltaOff);
        }
    }

    /**
     * The list is created on first use, and duplicates are allowed.
     */
    public void addListener(KeySelectListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<KeySelectListener>();
        }

        listeners.add(listener);
    }

    /**
     * Unsupported keys always show frame 0. TIME is handled before the power check, so the timer
     * frame updates even when the unit is off. POWER leaves its image unchanged while the unit is
     * on.
     */
    public void updateKeyState(com.ixtetro.remote.entity.AcState keyState) {
        if (!supported) {
            showFrame(0);
        } else {
            if (keyType == AirKeyType.TIME) {
                applyTimeState(keyState);
            } else {
                if (keyState.getPower() == PowerState.POWER_OFF) {
                    if (windThread != null) {
                        windThread.running = false;
                        windThread = null;
                    }

                    // With power off, any wind cycle stops and PowerOffRunnable is posted with no
                    // delay, so it runs later on the handler's looper rather than inside this
                    // call.
                    handler.postDelayed(new PowerOffRunnable(this), 0);
                } else {
                    switch (keyType) {
                        case POWER:
                            return;
                        case MODE:
                            showFrame(1);
                            break;
                        case WARM:
                            showFrame(1);
                            break;
                        case COOL:
                            showFrame(1);
                            break;
                        case WINDAMOUT:
                            applyWindAmount(keyState);
                            break;
                        case DIRECTION_HORIZON:
                            applyHorizontalWind(keyState);
                            break;
                        case DIRECTION_VERTICAL:
                            applyVerticalWind(keyState);
                            break;
                        case WIND_DERECTION:
                            applyWindDirection(keyState);
                            break;
                        case TIME:
                            applyTimeState(keyState);
                            break;
                        case CUSTOM:
                            showFrame(1);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    public void setPositions(List<KeyPosition> positions) {
        if (key != null) {
            key.setPositions(positions);
        }
    }

    public void removeListener(KeySelectListener listener) {
        // Removes only the first occurrence if the listener was added more than once.
        if (listeners != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public void setHighlighted(boolean highlighted) {
        deleteMode = highlighted;

        // invalidate forces onDraw to choose between the trash image and the normal image.
        invalidate();
    }

    @Override
    public void onKeySelected(com.ixtetro.remote.entity.AcState keyState) {
        updateKeyState(keyState);
    }

    public long getKeyId() {
        // Returns -1 when no RemoteKey matched this type.
        return (key != null) ? key.getId() : -1;
    }

    @Override
    public void showAnimation(int resourceId) {
        setImageResource(resourceId);
    }

    public boolean isSupport() {
        return supported;
    }

    @Override
    public void onClick(View v) {
        if (messageHandler != null) {

            if(!IrDeviceManager.getInstance().isDevConnected() && remote!= null)
            {
                if(TipPreferences.isIrTipUnused(remote.getId()))
                {
                    messageHandler.sendMessage(messageHandler.obtainMessage(1111117));
                    Log.e("112","MSG_NO_IR_TIP");
                    TipPreferences.incrementIrTipCount(remote.getId());
                    return;
                }

                TipPreferences.incrementIrTipCount(remote.getId());
            }
            else if(IrDeviceManager.getInstance().isDevConnected() && remote!= null && TipPreferences.isIrTipFirst(remote.getId()) && messageHandler!=null)
            {

                Message message = new Message();
                message.what = 1111118;
                message.obj = remote;
                messageHandler.sendMessage(message);
                Log.e("112","MSG_NO_IR_CONFIRM");

                if (keyType == AirKeyType.CUSTOM || keyType == AirKeyType.TIME) {
                    return;
                }
            }
        }

        if (VariableManager.getInstance().isVibratable()) {
            DeviceUtil.vibrate(getContext());
        }

        // CUSTOM and TIME only message the handler; TIME passes the key's protocol as arg1 and the
        // key in the bundle. Every other type sends its infrared code and fires event 200 with
        // this view.
        if (keyType == AirKeyType.CUSTOM) {
            if(messageHandler!=null)
            messageHandler.sendMessage(messageHandler.obtainMessage(1111103));
        } else if (keyType == AirKeyType.TIME) {
            if(messageHandler!=null)
            {
                Message message = messageHandler.obtainMessage(1111104, key.getProtocol(), 0);
                Bundle b = new Bundle();
                b.putSerializable("msg_params_key", key);
                message.setData(b);

                Logger.w("AirKeyView", "onClick......msg = " + message + "......msg.arg1 = " + message.arg1);
                messageHandler.sendMessage(message);
            }

        } else {
            InfraredSender.getInstance().sendAirKey(remote, key);

            Event event = new Event();
            event.setId(200);
            event.setObject(this);
            event.send();
        }

        // After the send, rereads the stored state and passes it to each registered listener.
        keyState = RemoteStateManager.getInstance().getAirState(remote);
        if (listeners != null) {
            for (KeySelectListener listener : listeners) {
                listener.onKeySelected(keyState);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // In delete mode the trash image is decoded once, stretched to the layout size and drawn
        // over a transparent background. The normal image is skipped in that mode.
        if (deleteMode) {
            if (trashBitmap == null) {
                trashBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_open_trash);

            }

            ViewGroup.LayoutParams params = getLayoutParams();
            Rect rect = new Rect(0, 0, params.width, params.height);

            if (trashBitmap != null) {
                setBackgroundColor(Color.TRANSPARENT);
                canvas.drawBitmap(trashBitmap, null, rect, overlayPaint);
            }

        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the touch, which also stops the click. This applies to
        // unsupported keys, and to any key while power is off except POWER, TIME, and CUSTOM in
        // edit mode. Otherwise false is returned, so onClick still fires.
        if (!supported
                || (keyState.getPower() == PowerState.POWER_OFF && keyType != AirKeyType.POWER && keyType != AirKeyType.TIME && !(keyType == AirKeyType.CUSTOM && airRemoteLayout
                .getMode() == RemoteLayoutMode.EDIT))) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            invalidate();
            ViewCompat.setBackground(this,new BitmapDrawable(pressedBackground));
            setImageBitmap(pressedBitmap);

            return false;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

            ViewCompat.setBackground(this,new BitmapDrawable(normalBackground));
            // Release always shows frame 0, not the stored frameIndex.
            showFrame(0);
            invalidate();
        }

        return false;
    }

    /**
     * Stops a running wind cycle; the thread ends after its current sleep.
     */
    public void recycle() {
        if (windThread != null) {
            windThread.running = false;
            windThread = null;
        }
    }

    @Override
    public void setBackground(Drawable drawable) {
        // setBackground(Drawable) exists only from API 16, so older releases use the deprecated
        // setter.
        if (DeviceUtil.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
            super.setBackground(drawable);
        } else {
            setBackgroundDrawable(drawable);
        }
    }

    /**
     * Type 2003 only shows frame 1 and stops any cycle. Type 800 drops its touch listener, so it
     * can be neither pressed nor dragged. Other keys snapshot their margins and a copy of their
     * position list, then take a KeyDragListener clamped to the given bounds.
     */
    public void enableDrag(int minLeft, int maxRight, int minTop, int maxBottom) {
        if (keyType.getType() == 2003) {
            showFrameAndStopWind(1);
        } else if (keyType.getType() == 800) {
            setOnTouchListener(null);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            savedLayoutParams = new RelativeLayout.LayoutParams(layoutParams.width, layoutParams.height);
            if (DeviceUtil.getSdkVersion() > Build.VERSION_CODES.JELLY_BEAN) {
                savedLayoutParams.setMarginStart(layoutParams.getMarginStart());
            } else {
                savedLayoutParams.leftMargin = layoutParams.leftMargin;
            }
            savedLayoutParams.topMargin = layoutParams.topMargin;

            if (key != null) {
                // A new list is filled with the current elements, so later replacement of the
                // key's list does not change the snapshot.
                savedPositions = new ArrayList<KeyPosition>();
                if (key.getPositions() != null) {
                    savedPositions.addAll(key.getPositions());
                }
            }

            setOnTouchListener(new KeyDragListener(this, minLeft, maxRight, minTop, maxBottom));
        }
    }
}
