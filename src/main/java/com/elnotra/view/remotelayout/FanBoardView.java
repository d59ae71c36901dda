/*
 * Draws a fan control made of a background, a face, a leaf image that can spin and a button, and
 * sends the remote's fan key by infrared when the button is pressed. refresh drives the steps in
 * order: updateLayout sets size, initViews inflates fan_layout once and scales its children,
 * findFanKey picks the key, and bindTouchListener attaches or clears the touch handler depending
 * on whether that key has infrared data. refresh can be called again and reuses the inflated
 * layout.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.InfraredSender;
import com.elnotra.util.KeyImageFetcher;
import com.elnotra.util.ScreenUtil;
import com.elnotra.util.VariableManager;
import com.elnotra.view.SpanConfig;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

public class FanBoardView extends RelativeLayout {

    /**
     * Side length in screen units, set by updateLayout and read by initViews.
     */
    private int size = 0;
    /**
     * normalBitmap and pressedBitmap are swapped by the touch listener on press and release.
     */
    Bitmap normalBitmap;
    Bitmap pressedBitmap;
    private int scale;
    private int baseSize;
    /**
     * When true and no usable fan key exists, the button image is replaced by a transparent
     * drawable.
     */
    private boolean transparentWhenEmpty;
    private RelativeLayout fanLayout;
    private ImageView leafView;
    ImageView buttonView;
    Remote remote;
    RemoteKey fanKey;


    public FanBoardView(Context context, Remote remote, boolean transparentWhenEmpty) {
        super(context);
        this.remote = remote;
        this.transparentWhenEmpty = transparentWhenEmpty;
        scale = ScreenUtil.getInstance(context).getUnitScale();
        baseSize = ScreenUtil.getInstance(context).getBaseSize();
        refresh();
    }

    private void updateLayout() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Large portrait screens use baseSize - 16 and centre the view horizontally; other screens
        // use baseSize - 5 with a start margin.
        if (ScreenUtil.getInstance(IControlApplication.getAppContext()).isLargeScreen() && ScreenUtil.isPortrait()) {
            size = baseSize - 16;
            layoutParams.topMargin = SpanConfig.SPAN_MEDIUM * scale;
            layoutParams.width = size * scale;
            layoutParams.height = size * scale;
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            size = baseSize - 5;
            if (DeviceUtil.getSdkInt() > Build.VERSION_CODES.JELLY_BEAN) {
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
     * Scans every key and keeps the last one whose type is 838; a null remote or key list leaves
     * fanKey as it was.
     */
    private void findFanKey() {
        if (remote != null) {
            if (remote.getKeys() != null) {
                for (RemoteKey remoteKey : remote.getKeys()) {
                    if (remoteKey.getType() == 838) {
                        fanKey = remoteKey;
                    }
                }
            }
        }
    }


    private void initViews() {

        // Inflated only once, so repeated refresh calls do not stack layouts.
        if (fanLayout == null) {
            fanLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.fan_layout, null);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(fanLayout, layoutParams);
        }

        ImageView bgImage = (ImageView) fanLayout.findViewById(R.id.fan_bg);
        ImageView foreImage = (ImageView) fanLayout.findViewById(R.id.fan_fore);
        leafView = (ImageView) fanLayout.findViewById(R.id.fan_leaf);
        buttonView = (ImageView) fanLayout.findViewById(R.id.fan_button);

        final Theme theme = Theme.fromValue(IControlApplication.getDeviceType());

        normalBitmap = KeyImageFetcher.getInstance().getFanButton(theme);
        buttonView.setImageBitmap(normalBitmap);

        pressedBitmap = KeyImageFetcher.getInstance().getFanButtonPressed(theme);

        // This local value shadows the field and holds the size in pixels.
        int size = (this.size) * scale;
        KeyImageFetcher.getInstance().loadFanBg(bgImage, Theme.fromValue(IControlApplication.getDeviceType()));
        foreImage.setImageBitmap(IControlApplication.getForeBitmap());
        leafView.setImageBitmap(IControlApplication.getLeafBitmap());

        RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams) bgImage.getLayoutParams();
        bgParams.width = size;
        bgParams.height = size;
        bgImage.setLayoutParams(bgParams);

        RelativeLayout.LayoutParams foreParams = (RelativeLayout.LayoutParams) foreImage.getLayoutParams();
        // Proportions are measured against 1080: for size 540 the face is 580*540/1080 = 290px
        // with a top margin of 101.
        foreParams.width = (int) (580 * size / 1080f);
        foreParams.height = (int) (580 * size / 1080f);
        foreParams.topMargin = (int) (203 * size / 1080f);
        foreImage.setLayoutParams(foreParams);

        RelativeLayout.LayoutParams leafParams = (RelativeLayout.LayoutParams) leafView.getLayoutParams();
        leafParams.width = (int) (563 * size / 1080f);
        leafParams.height = (int) (563 * size / 1080f);
        // This division is in double arithmetic; for 540 it gives 105.75, truncated to 105.
        leafParams.topMargin = (int) (211.5 * size / 1080);
        leafView.setLayoutParams(leafParams);

        RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) buttonView.getLayoutParams();
        // For 540 the button is 267 x 92px.
        buttonParams.width = (int) (534 * size / 1080f);
        buttonParams.height = (int) (184 * size / 1080f);
        buttonView.setLayoutParams(buttonParams);
    }

    private void bindTouchListener() {
        // Without a key or infrared data the listener is removed, so presses do nothing.
        if (fanKey == null || fanKey.getInfrareds() == null || fanKey.getInfrareds().size() <= 0) {
            buttonView.setOnTouchListener(null);
            if (transparentWhenEmpty) {
                buttonView.setImageResource(R.drawable.transparent);
            }
            return;
        }


        buttonView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On press the view shows the pressed image, vibrates if vibration is enabled,
                // spins the leaf, sends the key and posts event 200 with a null object.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    buttonView.setImageBitmap(pressedBitmap);
                    if (VariableManager.getInstance().isVibratable()) {
                        DeviceUtil.vibrate(getContext());
                    }
                    startLeafAnimation();
                    InfraredSender.getInstance().sendKey(remote, fanKey);
                    Event e = new Event();
                    e.setId(200);
                    e.setObject(null);
                    e.send();

                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    buttonView.setImageBitmap(normalBitmap);
                }
                return false;
            }
        });


    }


    /**
     * The order matters: initViews needs size from updateLayout, and bindTouchListener needs both
     * buttonView and fanKey.
     */
    public void refresh() {
        updateLayout();
        initViews();
        findFanKey();
        bindTouchListener();

    }

    /**
     * The animation is reloaded on every press and uses a linear interpolator for constant speed;
     * starting it again restarts the spin.
     */
    public void startLeafAnimation() {
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.fan_rotate);
        anim.setInterpolator(new LinearInterpolator());
        leafView.startAnimation(anim);
    }
}
