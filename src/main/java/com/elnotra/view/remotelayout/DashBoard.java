/*
 * Draws an air-conditioner temperature dial for one remote and lets the user turn it by touch.
 * init reads the remote's AcState from RemoteStateManager, sizes the view from ScreenUtil's unit
 * and base size, then inflates and scales the child images as fractions of a 216-unit reference
 * dial. Touches become a temperature from their angle around the centre. setTemp then rotates the
 * ball image and swaps the digit images, and on release an Event and the TempListener are
 * notified. The mode decides whether touch is honoured; power off hides the dial. currentTemp,
 * firstRun, foreEnabled and touchTracked are shared across these calls.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.KeyImageFetcher;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.ScreenUtil;
import com.elnotra.view.MyScrollView;
import com.elnotra.view.SpanConfig;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.AcMode;
import com.ixtetro.remote.entity.AcState;
import com.ixtetro.remote.entity.PowerState;
import com.ixtetro.remote.entity.Remote;

/**
 * As a KeySelectListener, other controls can push a new AcState through onKeySelected, which
 * redraws without forcing an unchanged temperature.
 */
public class DashBoard extends RelativeLayout implements View.OnTouchListener, KeySelectListener {

    private RemoteStateManager dataManager;
    private Remote remote;
    private Context mContext;

    /**
     * Starts at 15, below the 16–31 range setTemp accepts, so the first real temperature always
     * differs from it.
     */
    private int currentTemp = 15;
    private TempListener tempListener;
    /**
     * Holds only the base scale of the ball bitmap; setTemp copies it before adding a rotation, so
     * rotations never stack up.
     */
    private Matrix ballMatrix = new Matrix();
    private ImageView foreImage, ballImage, statusImage, unitsImage, tensImage, degreeImage;
    private RelativeLayout tempNumLayout;
    private TextView modeText;
    /**
     * Pixel side of the whole dial (dialSize * unitScale); every child size in initViews is a
     * fraction of it over 216.
     */
    int ballPixelSize;
    private RelativeLayout airLayout;
    private MyScrollView scrollView;
    /**
     * False in AUTO, WIND and DRY modes, where onTouch swallows events without changing the
     * temperature.
     */
    private boolean foreEnabled = true;
    /**
     * Decided on ACTION_DOWN only: whether the gesture began inside the dial circle. Later MOVE
     * and UP events of that gesture follow it.
     */
    private boolean touchTracked = false;
    private int unitScale;
    private int baseSize;
    /**
     * Set by applyLayoutParams and read by initViews, so the two must run in that order.
     */
    private int dialSize = 0;
    private int lightColor = Color.rgb(0xdb, 0xdb, 0xdb);
    private int darkColor = Color.rgb(0x59, 0x59, 0x59);

    public DashBoard(Context context, Remote remote) {
        super(context);
        this.mContext = context;
        this.remote = remote;
        init();
    }

    /**
     * Large landscape screens get a dial of baseSize - 10 units offset past the spans; others get
     * baseSize - 5 units. Example: baseSize 20, unitScale 10 gives dialSize 15, a 150 px square
     * with start margin (int)(2.5*10) = 25 and top margin 60.
     */
    private void applyLayoutParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        if (ScreenUtil.getInstance(IControlApplication.getAppContext()).isLargeScreen() && ScreenUtil.isLandscape()) {
            dialSize = baseSize - 10;
            // setMarginStart needs API 17, one above JELLY_BEAN; older devices fall back to
            // leftMargin.
            if (DeviceUtil.getSdkInt() > Build.VERSION_CODES.JELLY_BEAN)
                params.setMarginStart((SpanConfig.SPAN_SMALL + SpanConfig.SPAN_LARGE * 3 - 2) * unitScale);
            else
                params.leftMargin = (SpanConfig.SPAN_SMALL + SpanConfig.SPAN_LARGE * 3 - 2) * unitScale;
            params.topMargin = (SpanConfig.SPAN_MEDIUM - 1) * unitScale;
            params.width = dialSize * unitScale;
            params.height = dialSize * unitScale;

        } else {
            dialSize = baseSize - 5;
            if (DeviceUtil.getSdkInt() > Build.VERSION_CODES.JELLY_BEAN)
                params.setMarginStart((int) (2.5 * unitScale));
            else
                params.leftMargin = (int) (2.5 * unitScale);
            params.topMargin = 6 * unitScale;
            params.width = dialSize * unitScale;
            params.height = dialSize * unitScale;

        }
        setLayoutParams(params);
    }

    /**
     * Maps the angle of the touch point around the dial's centre to a temperature.
     */
    private int calcTempFromTouch(int viewWidth, int viewHeight, float eventX, float eventY) {
        // Every branch overwrites this start value. atan(dy/dx) lies in (-π/2, π/2), so 12*atan/π
        // spans -6..6. The left half adds 17.5 (11.5..23.5, clamped up to 16) and the right half
        // adds 29.5 (23.5..35.5, clamped down to 30). Example: a touch level with the centre on
        // the left gives 17; at 45° up-left, atan(1) = π/4 gives 3 + 17.5, truncated to 20.
        int temp = 17 - 1;
        // A touch exactly above or below the centre maps to 23, the meeting point of the two
        // halves.
        if ((eventX - viewWidth / 2) == 0)
            temp = 30 - 7;
        else if ((eventX - viewWidth / 2) < 0) {
            temp = (int) (12 * (Math.atan((eventY - viewHeight / 2) / (eventX - viewWidth / 2))) / Math.PI + 17.5);
            if (temp < 16)
                temp = 16;
        } else {
            temp = (int) (12 * (Math.atan((eventY - viewHeight / 2) / (eventX - viewWidth / 2))) / Math.PI + 29.5);
            if (temp > 30)
                temp = 30;
        }
        return temp;
    }

    /**
     * Power off hides every dial part and detaches the touch listener, so the dial ignores touches
     * until a later state turns it on. Power on re-attaches it and hides the mode text, which
     * setMode shows again for AUTO, WIND and DRY.
     */
    private void refreshView(AcState state, boolean isFirst) {
        if (state.getPower() == PowerState.POWER_OFF) {
            foreImage.setVisibility(View.GONE);
            ballImage.setVisibility(View.GONE);
            statusImage.setVisibility(View.GONE);
            tensImage.setVisibility(View.GONE);
            unitsImage.setVisibility(View.GONE);
            degreeImage.setVisibility(View.GONE);
            modeText.setVisibility(View.GONE);
            this.setOnTouchListener(null);
        } else {
            foreImage.setVisibility(View.VISIBLE);
            ballImage.setVisibility(View.VISIBLE);
            statusImage.setVisibility(View.VISIBLE);
            tensImage.setVisibility(View.VISIBLE);
            unitsImage.setVisibility(View.VISIBLE);
            degreeImage.setVisibility(View.VISIBLE);
            modeText.setVisibility(View.GONE);
            this.setOnTouchListener(this);
            // isFirst lets the initial call redraw even a temperature equal to currentTemp.
            setTemp(state.getTemp().value(), isFirst);
            setMode(state.getMode());
        }
    }

    /**
     * Pressing down on the temperature already shown only vibrates as feedback. Any other event
     * goes to setTemp, which ignores an unchanged value, so moves within one degree do nothing.
     */
    private void handleTouchTemp(int temp, int action) {
        if (currentTemp == temp && action == MotionEvent.ACTION_DOWN) {
            DeviceUtil.vibrate(mContext, 50L);
        } else {
            setTemp(temp, false);
        }
    }

    /**
     * @param enabled whether touching the dial changes the temperature
     */
    private void setForeEnabled(boolean enabled) {
        foreEnabled = enabled;
        // Reloads the foreground at dial size in its enabled or disabled look.
        KeyImageFetcher.getInstance().loadAirForeground(foreImage, enabled, ballPixelSize, ballPixelSize, Theme.fromValue(IControlApplication.getDeviceType()));

    }

    /**
     * Maps one decimal digit to its image; any value outside 0..9 falls back to ac_0. For
     * temperatures 16..30, tens are 1..3.
     */
    private int getTempDrawable(int num) {
        int drawable = R.drawable.ac_0;
        switch (num) {
            case 0:
                drawable = R.drawable.ac_0;
                break;
            case 1:
                drawable = R.drawable.ac_1;
                break;
            case 2:
                drawable = R.drawable.ac_2;
                break;
            case 3:
                drawable = R.drawable.ac_3;
                break;
            case 4:
                drawable = R.drawable.ac_4;
                break;
            case 5:
                drawable = R.drawable.ac_5;
                break;
            case 6:
                drawable = R.drawable.ac_6;
                break;
            case 7:
                drawable = R.drawable.ac_7;
                break;
            case 8:
                drawable = R.drawable.ac_8;
                break;
            case 9:
                drawable = R.drawable.ac_9;
                break;
        }
        return drawable;
    }

    /**
     * Suppresses the vibration on the first temperature drawn (from init); every later change
     * vibrates.
     */
    boolean firstRun = true;

    private void setTemp(int tem, boolean isFirst) {
        Logger.e("DashBoard", "tem is " + tem + ",is first:" + firstRun);
        // Accepts 16..31 and shows 31 as 30. Example: with currentTemp 30, a state of 31 passes
        // the equality check, is stored as 30 and redrawn.
        if (tem > 31 || tem < 16 || (currentTemp == tem && !isFirst))
            return;
        currentTemp = tem == 31 ? 30 : tem;
        int num1 = currentTemp / 10;
        int num2 = currentTemp % 10;
        Matrix mtrix = new Matrix();
        mtrix.set(ballMatrix);
        // Rotates 15° per degree away from 17, about the centre of the ball image (131/216 of the
        // dial). Example: 30 gives 195°, 16 gives -15°; with ballPixelSize 216 the pivot is 65.5.
        mtrix.postRotate((currentTemp - 17) * 15, (ballPixelSize * 131 / 216) / 2f, (ballPixelSize * 131 / 216) / 2f);
        ballImage.setImageMatrix(mtrix);
        tensImage.setImageResource(getTempDrawable(num1));
        unitsImage.setImageResource(getTempDrawable(num2));
        if (mContext != null) {
            if (firstRun) {
                firstRun = false;
            } else {
                DeviceUtil.vibrate(mContext, 50L);
            }
        }
    }

    /**
     * Compares squared distance from the centre with the squared half-width; applyLayoutParams
     * gives the view equal width and height, so that is the dial radius.
     */
    private boolean isOutsideDial(MotionEvent event) {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if ((event.getX() - viewWidth / 2f) * (event.getX() - viewWidth / 2f) +
                (event.getY() - viewHeight / 2f) * (event.getY() - viewHeight / 2f) >
                viewWidth / 2f * (viewWidth / 2f)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 初始化界面元素
     */
    private void initViews() {
        // Inflating with attachToRoot true returns the root, so airLayout is this view and the
        // layout is inflated at most once.
        if (airLayout == null) {
            airLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_air_remote, this, true);
        }
        ImageView imgBack = (ImageView) airLayout.findViewById(R.id.img_back);
        foreImage = (ImageView) airLayout.findViewById(R.id.img_fore);
        RelativeLayout layoutStatus = (RelativeLayout) airLayout.findViewById(R.id.rl_status);
        statusImage = (ImageView) airLayout.findViewById(R.id.air_status);
        tensImage = (ImageView) airLayout.findViewById(R.id.img_num1);
        unitsImage = (ImageView) airLayout.findViewById(R.id.img_num2);
        degreeImage = (ImageView) airLayout.findViewById(R.id.img_du);
        tempNumLayout = (RelativeLayout) airLayout.findViewById(R.id.rlayout_temp_num);
        modeText = (TextView) airLayout.findViewById(R.id.txt_mode_desc);
        ballImage = (ImageView) airLayout.findViewById(R.id.air_ball);
        LayoutParams backParams = (LayoutParams) imgBack.getLayoutParams();
        LayoutParams foreParams = (LayoutParams) foreImage.getLayoutParams();
        // Depends on dialSize from applyLayoutParams. Example: 150 px gives foreground and ball
        // 150*131/216 = 90 px and digits 150*30/216 = 20 px after integer division.
        ballPixelSize = dialSize * unitScale;
        KeyImageFetcher.getInstance().loadAirBoardBg(imgBack, Theme.fromValue(IControlApplication.getDeviceType()));
        KeyImageFetcher.getInstance().loadAirForeground(foreImage, foreEnabled, ballPixelSize, ballPixelSize, Theme.fromValue(IControlApplication.getDeviceType()));
        backParams.width = ballPixelSize;
        backParams.height = ballPixelSize;
        imgBack.setLayoutParams(backParams);
        foreParams.width = ballPixelSize * 131 / 216;
        foreParams.height = ballPixelSize * 131 / 216;
        foreImage.setLayoutParams(foreParams);

        RelativeLayout.LayoutParams statusLayoutParams = (RelativeLayout.LayoutParams) layoutStatus.getLayoutParams();
        statusLayoutParams.width = ballPixelSize * 65 / 216;
        statusLayoutParams.height = ballPixelSize * 65 / 216;
        layoutStatus.setLayoutParams(statusLayoutParams);

        RelativeLayout.LayoutParams statusImageParams = (RelativeLayout.LayoutParams) statusImage.getLayoutParams();
        statusImageParams.width = ballPixelSize * 20 / 216;
        statusImageParams.height = ballPixelSize * 20 / 216;
        statusImage.setLayoutParams(statusImageParams);

        RelativeLayout.LayoutParams tensParams = (RelativeLayout.LayoutParams) tensImage.getLayoutParams();
        tensParams.width = ballPixelSize * 30 / 216;
        tensParams.height = ballPixelSize * 30 / 216;
        if (DeviceUtil.getSdkInt() > Build.VERSION_CODES.JELLY_BEAN)
            tensParams.setMarginStart(ballPixelSize * 5 / 216);
        else
            tensParams.leftMargin = ballPixelSize * 5 / 216;
        tensImage.setLayoutParams(tensParams);

        RelativeLayout.LayoutParams unitsParams = (RelativeLayout.LayoutParams) unitsImage.getLayoutParams();
        unitsParams.width = ballPixelSize * 30 / 216;
        unitsParams.height = ballPixelSize * 30 / 216;
        if (DeviceUtil.getSdkInt() > Build.VERSION_CODES.JELLY_BEAN)
            unitsParams.setMarginStart(-ballPixelSize * 10 / 216);
        else
            unitsParams.leftMargin = -ballPixelSize * 10 / 216;
        unitsImage.setLayoutParams(unitsParams);

        RelativeLayout.LayoutParams degreeParams = (RelativeLayout.LayoutParams) degreeImage.getLayoutParams();
        degreeParams.width = ballPixelSize * 20 / 216;
        degreeParams.height = ballPixelSize * 20 / 216;
        if (DeviceUtil.getSdkInt() > Build.VERSION_CODES.JELLY_BEAN)
            degreeParams.setMarginStart(-ballPixelSize * 5 / 216);
        else
            degreeParams.leftMargin = -ballPixelSize * 5 / 216;
        degreeImage.setLayoutParams(degreeParams);

        RelativeLayout.LayoutParams ballParams = (RelativeLayout.LayoutParams) ballImage.getLayoutParams();
        ballParams.width = ballPixelSize * 131 / 216;
        ballParams.height = ballPixelSize * 131 / 216;
        ballImage.setLayoutParams(ballParams);

        // Decodes the ball bitmap sampled near the target size. The scale is kept in ballMatrix so
        // setTemp rotates from it each time.
        Bitmap tem = BitmapHelper.decodeSampledResource(R.drawable.air_ball, getContext(), ballParams.width, ballParams.height);
        ballMatrix.setScale(ballParams.width * 1.0f / tem.getWidth(), ballParams.height * 1.0f / tem.getWidth(), 0, 0);
        ballImage.setImageBitmap(tem);
        ballImage.setImageMatrix(ballMatrix);
    }

    /**
     * Order matters: unit and base size feed applyLayoutParams, which sets dialSize for initViews,
     * and refreshView needs the views initViews found.
     */
    public void init() {
        dataManager = RemoteStateManager.getInstance();
        AcState state = dataManager.getAirState(remote);
        // refreshView may remove this listener again if the state is powered off.
        this.setOnTouchListener(this);
        unitScale = ScreenUtil.getInstance(mContext).getUnit();
        baseSize = ScreenUtil.getInstance(mContext).getBaseSize();
        applyLayoutParams();
        initViews();
        refreshView(state, true);
    }

    /**
     * Exceptions are logged, not rethrown, so a failed read leaves the previous display in place.
     */
    public void refreshRemote() {
        try {
            AcState state = dataManager.getAirState(remote);
            refreshView(state, false);
        } catch (Exception e) {
            Logger.e("DashBoard", "刷新空调界面失败:" + e);
        }
    }

    public void setScrollView(MyScrollView sv) {
        scrollView = sv;
    }

    public void setTempListener(TempListener tempListener) {
        this.tempListener = tempListener;
    }

    /**
     * HOT and COOL show the digits and enable touch. AUTO, WIND and DRY replace the digits with a
     * text label and disable touch. Any other mode changes no images and keeps the current touch
     * setting.
     */
    public void setMode(AcMode mode) {
        switch (mode) {
            case HOT:
                statusImage.setImageResource(R.drawable.hot);
                setForeEnabled(true);
                modeText.setVisibility(View.GONE);
                tempNumLayout.setVisibility(View.VISIBLE);
                break;
            case COOL:
                statusImage.setImageResource(R.drawable.cold);
                setForeEnabled(true);
                modeText.setVisibility(View.GONE);
                tempNumLayout.setVisibility(View.VISIBLE);
                break;
            case AUTO:
                statusImage.setImageResource(R.drawable.auto);
                modeText.setVisibility(View.VISIBLE);
                tempNumLayout.setVisibility(View.GONE);
                modeText.setText(getResources().getString(R.string.AirConditionnerMode_mode_auto));
                setForeEnabled(false);
                break;
            case WIND:
                statusImage.setImageResource(R.drawable.wind);
                modeText.setVisibility(View.VISIBLE);
                tempNumLayout.setVisibility(View.GONE);
                modeText.setText(getResources().getString(R.string.AirConditionnerMode_mode_wind));
                setForeEnabled(false);
                break;
            case DRY:
                statusImage.setImageResource(R.drawable.dry);
                modeText.setVisibility(View.VISIBLE);
                tempNumLayout.setVisibility(View.GONE);
                modeText.setText(getResources().getString(R.string.AirConditionnerMode_mode_drying));
                setForeEnabled(false);
                break;
        }

        // Light text on the black theme, dark text on all others.
        Theme theme = Theme.fromValue(IControlApplication.getDeviceType());
        if (theme == Theme.black) {
            modeText.setTextColor(lightColor);
        } else {
            modeText.setTextColor(darkColor);
        }
    }

    public void recycle() {

    }

    @Override
    public void onKeySelected(AcState state) {
        refreshView(state, false);
    }

    /**
     * The scroll view is told not to intercept from the first event, so drags on the dial do not
     * scroll. Every return path on ACTION_UP or ACTION_CANCEL releases it. Returning true on every
     * path keeps the rest of the gesture coming here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (scrollView != null) {
            scrollView.setInterceptTouch(true);
        }
        // Touch is disabled: consume the event without touching the temperature.
        if (!foreEnabled) {
            Log.e("DashBoard", "点击截获");
            if (scrollView != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
                scrollView.setInterceptTouch(false);
            }
            return true;
        }
        // Computed for every event, even ones discarded below; the value is already clamped to
        // 16..30.
        int tmp = calcTempFromTouch(getWidth(), getHeight(), event.getX(), event.getY());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A gesture that starts outside the circle is ignored to its end, even if it moves
            // inside.
            touchTracked = !isOutsideDial(event);
        }
        if (!touchTracked) {
            if (scrollView != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
                scrollView.setInterceptTouch(false);
            }
            return true;
        }
        // MOVE events update the display live; only release notifies others.
        handleTouchTemp(tmp, event.getAction());
        // On release, Event 200 carrying this view is sent and the listener gets the final
        // temperature; neither happens without a listener.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (tempListener != null) {
            	Event ev = new Event();
            	ev.setId(200);
            	ev.setObject(this);
            	ev.send();
                tempListener.setTemp(tmp);
            }
            Logger.e("DashBoard", "set temp " + tmp + ",action:" + event.getAction());
            if (scrollView != null) {
                scrollView.setInterceptTouch(false);
            }
        }
        return true;
    }



}
