/*
 * Draws an air-conditioner dashboard. The constructor reads the remote's current AcState from
 * RemoteStateManager and sizes this view from the screen's unit scale and base size. It then
 * inflates layout_air_remote, scales every child in proportion to that size, and shows the state.
 * Later states arrive through onKeySelected, which reruns refreshState. The order of these steps
 * matters: applyLayoutParams must set size before initViews uses it, and initViews must assign the
 * image fields before refreshState touches them.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.ScreenUtil;
import com.elnotra.view.SpanConfig;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.AcMode;
import com.ixtetro.remote.entity.AcState;
import com.ixtetro.remote.entity.PowerState;
import com.ixtetro.remote.entity.Remote;

public class DashBoardInfo extends RelativeLayout implements KeySelectListener {
    private ImageView imgFore;
    private ImageView airStatus;
    private ImageView numTens;
    private ImageView numOnes;
    private ImageView imgDu;
    private ImageView airBall;
    /**
     * Base matrix that is copied for each needle rotation, so every rotation starts from it
     * instead of adding to the previous one.
     */
    private Matrix matrix = new Matrix();
    private Context mContext;
    /**
     * Side length in screen units, chosen by applyLayoutParams; each pixel dimension here is size
     * * scale.
     */
    private int size = 0;
    private int scale;

    /**
     * Base size in units, read from ScreenUtil; size is derived from it by subtracting 10 or 5.
     */
    private int baseSize;

    public DashBoardInfo(Context context, Remote remote) {
        super(context);
        mContext = context;
        // The state is fetched first but applied only after the views exist, at the end of the
        // constructor.
        AcState acState = RemoteStateManager.getInstance().getAirState(remote);
        scale = ScreenUtil.getInstance(mContext).getUnitScale();
        baseSize = ScreenUtil.getInstance(mContext).getBaseSize();
        // Must run before initViews, because it sets size and every child dimension is computed
        // from it.
        applyLayoutParams();
        initViews();
        refreshState(acState);
    }

    /**
     * Picks the square size and offsets for this view. Example: with baseSize 40 and scale 3, a
     * large portrait screen gives size 30 and a 90px square; any other screen gives size 35 and a
     * 105px square.
     */
    private void applyLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (ScreenUtil.getInstance(IControlApplication.getAppContext()).isLargeScreen() && ScreenUtil.isPortrait()) {
            size = baseSize - 10;
            // setMarginStart is used above JELLY_BEAN, and leftMargin on older versions; the same
            // split repeats for every margin below.
            if (DeviceUtil.getSdkInt() > Build.VERSION_CODES.JELLY_BEAN) {
                layoutParams.setMarginStart((SpanConfig.SPAN_SMALL + SpanConfig.SPAN_LARGE * 3 - 2) * scale);
            } else {
                layoutParams.leftMargin = (SpanConfig.SPAN_SMALL + SpanConfig.SPAN_LARGE * 3 - 2) * scale;
            }
            layoutParams.topMargin = (SpanConfig.SPAN_MEDIUM - 1) * scale;
            layoutParams.width = size * scale;
            layoutParams.height = size * scale;
        } else {
            size = baseSize - 5;
            if (DeviceUtil.getSdkInt() > Build.VERSION_CODES.JELLY_BEAN) {
                // 2.5 * scale is truncated; with scale 3 the margin is 7px.
                layoutParams.setMarginStart((int) (2.5 * scale));
            } else {
                layoutParams.leftMargin = (int) (2.5 * scale);
            }
            layoutParams.topMargin = 6 * scale;
            layoutParams.width = size * scale;
            layoutParams.height = size * scale;
        }
        setLayoutParams(layoutParams);
    }

    /**
     * 根据空调状态更新界面
     *
     * @param airState 要更新的空调状态
     */
    private void refreshState(AcState airState) {
        // When the power is off, all six image views are hidden; the text views made visible in
        // initViews stay as they are.
        if (airState.getPower() == PowerState.POWER_OFF) {
            imgFore.setVisibility(GONE);
            airBall.setVisibility(GONE);
            airStatus.setVisibility(GONE);
            numTens.setVisibility(GONE);
            numOnes.setVisibility(GONE);
            imgDu.setVisibility(GONE);
        } else {
            imgFore.setVisibility(VISIBLE);
            airBall.setVisibility(VISIBLE);
            airStatus.setVisibility(VISIBLE);
            numTens.setVisibility(VISIBLE);
            numOnes.setVisibility(VISIBLE);
            imgDu.setVisibility(VISIBLE);
            // Out-of-range temperatures are filtered inside showTemperature, not here.
            int temp = airState.getTemp().value();
            showTemperature(temp);
            AcMode mode = airState.getMode();
            // The switch has no default, so any mode without a case keeps the previously shown
            // icon.
            switch (mode) {
                case HOT:
                    airStatus.setImageResource(R.drawable.infohot);
                    break;
                case COOL:
                    airStatus.setImageResource(R.drawable.infocold);
                    break;
                case AUTO:
                    airStatus.setImageResource(R.drawable.infoauto);
                    break;
                case WIND:
                    airStatus.setImageResource(R.drawable.infowind);
                    break;
                case DRY:
                    airStatus.setImageResource(R.drawable.infodry);
                    break;
            }

        }
    }

    /**
     * Maps one decimal digit to its image; any value outside 0 to 9 falls back to the zero image.
     */
    private int getAcIconRes(int num) {
        switch (num) {
            case 0:
                return R.drawable.info_ac_0;
            case 1:
                return R.drawable.info_ac_1;
            case 2:
                return R.drawable.info_ac_2;
            case 3:
                return R.drawable.info_ac_3;
            case 4:
                return R.drawable.info_ac_4;
            case 5:
                return R.drawable.info_ac_5;
            case 6:
                return R.drawable.info_ac_6;
            case 7:
                return R.drawable.info_ac_7;
            case 8:
                return R.drawable.info_ac_8;
            case 9:
                return R.drawable.info_ac_9;
            default:
                return R.drawable.info_ac_0;
        }
    }

    //旋转指针
    private void showTemperature(int tem) {

        Logger.e("DashBoard", "tem is " + tem);
        // Outside 16 to 30 the method returns after logging, so the needle and digits keep their
        // previous values and no vibration happens.
        if (tem > 30 || tem < 16) {
            return;
        }

        // Splits the temperature into two digits; for example, 26 gives tens 2 and ones 6.
        int tensNumber = tem / 10;
        int onesNumber = tem % 10;
        // create a matrix for the manipulation
        Matrix matrix = new Matrix();
        // A fresh copy is used so this.matrix itself is never rotated.
        matrix.set(this.matrix);
        // Rotates the needle (tem - 17) * 15 degrees around its centre: 17 gives 0°, 16 gives
        // -15°, 26 gives 135° and 30 gives 195°. The pivot reads the layout size set in initViews.
        matrix.postRotate((tem - 17) * 15, airBall.getLayoutParams().width / 2f, airBall.getLayoutParams().height / 2f);
        airBall.setImageMatrix(matrix);
        numTens.setImageResource(getAcIconRes(tensNumber));
        numOnes.setImageResource(getAcIconRes(onesNumber));
        // The device vibrates on every in-range update, including the first one made by the
        // constructor.
        if (mContext != null) {
            DeviceUtil.vibrate(mContext, 50L);
        }
    }


    private void initViews() {
        // Inflating with this as the parent and attachToRoot true adds the layout directly under
        // this view.
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_air_remote, this, true);
        TextView textTempNow = (TextView) relativeLayout.findViewById(R.id.textTempNow);
        ImageView imgBack = (ImageView) relativeLayout.findViewById(R.id.img_back);
        imgFore = (ImageView) relativeLayout.findViewById(R.id.img_fore);
        RelativeLayout relativeLayout1 = (RelativeLayout) relativeLayout.findViewById(R.id.rl_status);
        airStatus = (ImageView) relativeLayout.findViewById(R.id.air_status);
        numTens = (ImageView) relativeLayout.findViewById(R.id.img_num1);
        numOnes = (ImageView) relativeLayout.findViewById(R.id.img_num2);
        imgDu = (ImageView) relativeLayout.findViewById(R.id.img_du);
        // setBackground is used from JELLY_BEAN on; older versions use setBackgroundDrawable.
        if (DeviceUtil.getSdkInt() >= Build.VERSION_CODES.JELLY_BEAN) {
            imgDu.setBackground(mContext.getResources().getDrawable(R.drawable.ac_du_info));
        } else {
            imgDu.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ac_du_info));
        }
        TextView textAirStatus = (TextView) relativeLayout.findViewById(R.id.text_air_status);
        textTempNow.setVisibility(View.VISIBLE);
        TextView textDashBoardInfo = (TextView) relativeLayout.findViewById(R.id.text_dashboard_info);
        imgBack.setImageDrawable(getResources().getDrawable(R.drawable.air_dash_arrow));
        airBall = (ImageView) relativeLayout.findViewById(R.id.air_ball);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgBack.getLayoutParams();
        RelativeLayout.LayoutParams foreParams = (RelativeLayout.LayoutParams) imgFore.getLayoutParams();
        // The arrow background fills the full square, and the face is 131/216 of it; for a 216px
        // square the face is 131px. Multiplying before dividing keeps integer precision.
        layoutParams.width = size * scale;
        layoutParams.height = size * scale;
        imgBack.setLayoutParams(layoutParams);
        foreParams.width = (size * scale) * 131 / 216;
        foreParams.height = (size * scale) * 131 / 216;
        imgFore.setLayoutParams(foreParams);
        //设置空调度数
        RelativeLayout.LayoutParams layoutParamsDash = (RelativeLayout.LayoutParams) textDashBoardInfo.getLayoutParams();
        // Text offsets are fractions of the pixel size; for 216px, top is 216/13 = 16 and start is
        // 216/1.7, which truncates to 127.
        layoutParamsDash.topMargin = size * scale / 13;
        if (DeviceUtil.getSdkInt() > Build.VERSION_CODES.JELLY_BEAN) {
            layoutParamsDash.setMarginStart((int) ((size * scale) / 1.7));
        } else {
            layoutParamsDash.leftMargin = (int) ((size * scale) / 1.7);
        }
        textDashBoardInfo.setVisibility(View.VISIBLE);
        textDashBoardInfo.setLayoutParams(layoutParamsDash);
        //关于文本字段

        RelativeLayout.LayoutParams layoutParamsAirState = (RelativeLayout.LayoutParams) textAirStatus.getLayoutParams();
        // For 216px, top is 216/3.6 = 60 and start is 216/3.1, which truncates to 69.
        layoutParamsAirState.topMargin = (int) ((size * scale) / 3.6);
        if (DeviceUtil.getSdkInt() > Build.VERSION_CODES.JELLY_BEAN) {
            layoutParamsAirState.setMarginStart((int) ((size * scale) / 3.1));
        } else {
            layoutParamsAirState.leftMargin = (int) ((size * scale) / 3.1);
        }
        textAirStatus.setVisibility(View.VISIBLE);
        textAirStatus.setLayoutParams(layoutParamsAirState);
        //关于空调的图标

        RelativeLayout.LayoutParams layoutParamsStatus = (RelativeLayout.LayoutParams) relativeLayout1.getLayoutParams();
        // The status box is 65/216 of the square and its mode icon is 20/216.
        layoutParamsStatus.width = size * scale * 65 / 216;
        layoutParamsStatus.height = size * scale * 65 / 216;
        relativeLayout1.setLayoutParams(layoutParamsStatus);
        RelativeLayout.LayoutParams air_statusParam = (RelativeLayout.LayoutParams) airStatus.getLayoutParams();
        air_statusParam.width = size * scale * 20 / 216;
        air_statusParam.height = size * scale * 20 / 216;
        airStatus.setLayoutParams(air_statusParam);

        RelativeLayout.LayoutParams numberTensParams = (RelativeLayout.LayoutParams) numTens.getLayoutParams();
        numberTensParams.width = size * scale * 30 / 216;
        numberTensParams.height = size * scale * 30 / 216;
        if (DeviceUtil.getSdkInt() > Build.VERSION_CODES.JELLY_BEAN) {
            // The digits overlap through negative start margins: for 216px, tens starts at 5, ones
            // at -10 and the degree sign at -5, which pulls each one left toward its neighbour.
            numberTensParams.setMarginStart(size * scale * 5 / 216);
        } else {
            numberTensParams.leftMargin = size * scale * 5 / 216;
        }
        numTens.setLayoutParams(numberTensParams);
        RelativeLayout.LayoutParams numberOnesParams = (RelativeLayout.LayoutParams) numOnes.getLayoutParams();
        numberOnesParams.width = size * scale * 30 / 216;
        numberOnesParams.height = size * scale * 30 / 216;
        if (DeviceUtil.getSdkInt() > Build.VERSION_CODES.JELLY_BEAN) {
            numberOnesParams.setMarginStart(-size * scale * 10 / 216);
        } else {
            numberOnesParams.leftMargin = -size * scale * 10 / 216;
        }
        numOnes.setLayoutParams(numberOnesParams);
        RelativeLayout.LayoutParams duParams = (RelativeLayout.LayoutParams) imgDu.getLayoutParams();
        duParams.width = size * scale * 20 / 216;
        duParams.height = size * scale * 20 / 216;
        if (DeviceUtil.getSdkInt() > Build.VERSION_CODES.JELLY_BEAN) {
            duParams.setMarginStart(-size * scale * 5 / 216);
        } else {
            duParams.leftMargin = -size * scale * 5 / 216;
        }
        imgDu.setLayoutParams(duParams);
        //空调指针
        RelativeLayout.LayoutParams airBallParam = (RelativeLayout.LayoutParams) airBall.getLayoutParams();
        // The needle uses the same 131/216 as the face, so it sits over the face; showTemperature
        // takes its pivot from these values.
        airBallParam.width = size * scale * 131 / 216;
        airBallParam.height = size * scale * 131 / 216;
        airBall.setLayoutParams(airBallParam);


    }

    /**
     * Called with a new state; it redraws visibility, temperature and mode together.
     */
    @Override
    public void onKeySelected(AcState state) {
        refreshState(state);
    }

}
