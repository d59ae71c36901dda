/*
 * Runs a camera-based measuring screen. It opens the back camera with the torch on, sends every
 * preview frame to a presenter, and shows the presenter's callbacks as progress bars, readings, a
 * pulse wave, rotating status text and guidance animations. onResume calls presenter.start() and
 * onPause releases the camera, so the camera is given up on every pause. startMeasure sets the
 * camera up, and the surface callback re-binds the preview whenever the surface changes. The
 * camera, surface holder and wake lock sit in static fields shared across instances. Timed
 * animation steps are posted as delayed messages to a main-looper handler, and a result hands off
 * to a result screen and finishes this one.
 */
package com.ixtetro.bpg;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.AppUtils;
import com.elnotra.util.ScreenUtil;
import com.elnotra.util.TrackingEvents;
import com.elnotra.widget.AnimInterpolator;
import com.elnotra.widget.BeatWaveView;
import com.igenhao.wlokky.R;
import com.ixtetro.health.model.BpRecord;
import com.ixtetro.bpg.measure.BpCalculator;
import com.ixtetro.member.FamilyMember;
import com.ixtetro.icontrol.BaseActivity;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.mall.view.CoolPlayWebBrowserActivity;

import java.io.IOException;
import java.util.List;

import permissions.dispatcher.PermissionRequest;

/**
 * Implements the view side of the measurement. The presenter is built with this activity and
 * drives it through the overridden SoftBpView methods, while the activity owns the camera, the
 * wake lock and every view.
 */
@SuppressWarnings("deprecation")
public class SoftBpMeasureActivity extends BaseActivity implements SoftBpView {
    /**
     * Set in onDestroy and read by isDestroyed, but only on platform levels too old to report
     * destruction themselves.
     */
    private boolean destroyed;
    /**
     * Static, so a camera opened by one instance is still seen, and reused instead of reopened, by
     * the next one until releaseCamera sets it to null.
     */
    static SurfaceHolder surfaceHolder = null;
    static Camera camera = null;
    /**
     * Guards startPreview and stopPreview so the camera is never started or stopped twice in a
     * row; it stays false if camera.startPreview throws.
     */
    private boolean previewing;

    /**
     * Hold the preview size chosen in startMeasure; they are left unchanged when no supported size
     * fits the screen.
     */
    private int previewWidth;
    private int previewHeight;
    MeasurePresenter presenter;

    /**
     * Static and replaced in each onCreate; startMeasure acquires it, and releaseCamera releases
     * it only while a camera is open.
     */
    private static PowerManager.WakeLock wakeLock = null;
    /**
     * Message codes posted with a delay to mHandler by the signal, no-flash and animation-end
     * callbacks; the stop methods remove them by the same codes, so no queued step fires after an
     * animation is cancelled.
     */
    static int MSG_NO_FLASH_HAND = 2100;
    static int MSG_HAND_ANIM = 2101;
    static int MSG_HAND_ANIM_2 = 2102;
    static int MSG_HAND2_ANIM = 2103;
    static int MSG_HAND2_ANIM_2 = 2104;
    static int MSG_NO_FLASH_HAND2 = 2105;
    FamilyMember member;
    /**
     * True between surfaceCreated and surfaceDestroyed; it keeps the one-time setup in
     * surfaceCreated from running again and tells releaseCamera whether to keep the surface
     * callback registered.
     */
    boolean surfaceReady;
    /**
     * Passes each raw preview frame to the presenter together with the size read from the camera's
     * current parameters, so the presenter sees whatever size surfaceChanged or startMeasure last
     * applied.
     */
    Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            presenter.onPreviewFrame(data, camera.getParameters().getPreviewSize().width, camera.getParameters().getPreviewSize().height);
        }
    };
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {
            // Does nothing once the camera has been released, for example after a measurement
            // error or onPause.
            if (camera != null) {
                // Re-applies torch, preview size and portrait orientation (90 degrees), because
                // the surface may differ from the one startMeasure configured the camera for.
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                Camera.Size size = findPreviewSize(ScreenUtil.screenWidth, ScreenUtil.screenHeight, parameters);
                if (size != null) {
                    parameters.setPreviewSize(size.width, size.height);
                }
                camera.setDisplayOrientation(90);
                camera.setParameters(parameters);
                // The preview is stopped before the display surface is swapped. stopPreview also
                // clears the frame callback, which is why the callback is set again only after
                // startPreview below.
                stopPreview();
                surfaceHolder = holder;
                try {
                    camera.setPreviewDisplay(surfaceHolder);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                startPreview();
                camera.setPreviewCallback(previewCallback);
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            try {
                // Runs once per surface lifetime; surfaceDestroyed clears the flag again.
                if (!surfaceReady) {
                    surfaceReady = true;
                    surfaceHolder = holder;
                    camera.setPreviewDisplay(surfaceHolder);

                    // An app-op denial gets the settings dialog; any other result, granted or not,
                    // goes through the helper's request flow.
                    if (PermissionChecker.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PermissionChecker.PERMISSION_DENIED_APP_OP) {
                        showCameraPermissionDenied();
                    } else {
                        CameraPermissionHelper.requestCameraPermission(SoftBpMeasureActivity.this);
                    }
                }
            } catch (Throwable t) {

            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Lets the next surfaceCreated redo its setup and lets releaseCamera unregister this
            // callback.
            surfaceReady = false;
        }
    };
    /**
     * Views bound by ButterKnife.bind in onCreate; none of them may be touched before that call.
     */
    @BindView(R.id.preview)
    SurfaceView mPreview;
    @BindView(R.id.athProgressView)
    ProgressBar mAthProgressView;
    @BindView(R.id.spo2ProgressView)
    ProgressBar mSpo2ProgressView;
    @BindView(R.id.noFlashAnimControlBar2)
    ImageView mNoFlashAnimControlBar2;
    @BindView(R.id.noFlashAnimHand2)
    ImageView mNoFlashAnimHand2;
    @BindView(R.id.noFlashAnimLayout)
    RelativeLayout mNoFlashAnimLayout;
    @BindView(R.id.breathProgressView)
    ProgressBar mBreathProgressView;
    @BindView(R.id.beatProgressView)
    ProgressBar mBeatProgressView;
    @BindView(R.id.dpProgressView)
    ProgressBar mDpProgressView;
    @BindView(R.id.spProgressView)
    ProgressBar mSpProgressView;
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout mRlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView mTxtviewTitle;
    @BindView(R.id.txtbtn_right)
    TextView mTxtbtnRight;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout mRlayoutRightBtn;
    @BindView(R.id.noFlashAnimControlBar)
    ImageView mNoFlashAnimControlBar;
    @BindView(R.id.noFlashAnimHand)
    ImageView mNoFlashAnimHand;
    @BindView(R.id.noFlashAnimHandLayout)
    RelativeLayout mNoFlashAnimHandLayout;
    @BindView(R.id.animHand2)
    ImageView mAnimHand2;
    @BindView(R.id.imgViewPhoneScreen2)
    ImageView mImgViewPhoneScreen2;
    @BindView(R.id.rrlayout_error)
    RelativeLayout mRrlayoutError;
    @BindView(R.id.imgbtn_right)
    ImageButton mImgbtnRight;
    @BindView(R.id.animHand)
    ImageView mAnimHand;
    @BindView(R.id.imgViewPhoneScreen)
    ImageView mImgViewPhoneScreen;
    @BindView(R.id.animLayout)
    RelativeLayout mAnimLayout;
    @BindView(R.id.beatWaveView)
    BeatWaveView mBeatWaveView;
    @BindView(R.id.dpTxtView)
    TextView mDpTxtView;
    @BindView(R.id.spTxtView)
    TextView mSpTxtView;
    @BindView(R.id.beatTxtView)
    TextView mBeatTxtView;
    @BindView(R.id.o2TxtView)
    TextView mO2TxtView;
    @BindView(R.id.breathRateTxtView)
    TextView mBreathRateTxtView;
    @BindView(R.id.athTxtView)
    TextView mAthTxtView;
    @BindView(R.id.txtviewMeasureStatus)
    ViewFlipper mTxtviewMeasureStatus;
    @BindView(R.id.retryBtn)
    Button mRetryBtn;
    /**
     * Created in onCreate on the main looper; animation listeners and the signal callbacks post
     * the MSG_ codes to it.
     */
    Handler mHandler;
    @BindView(R.id.dataView)
    LinearLayout mDataView;
    /**
     * Set by onSignalStart and cleared by stopHandAnim, so a run of signal-start callbacks posts
     * MSG_HAND_ANIM only once until the hand animation is stopped.
     */
    private boolean retryScheduled = false;
    /**
     * Set once showMeasuringStatus has filled the status flipper with the measuring tips;
     * resetStatusFlipper clears it.
     */
    boolean measuringTipsShown = false;
    /**
     * Set by onNoFlashStart and cleared by onNoFlashStop, so MSG_NO_FLASH_HAND is posted once per
     * no-flash episode.
     */
    private boolean noFlashAnimScheduled = false;

    /**
     * Stops the error-screen animations and goes back through the camera permission request before
     * measuring again.
     */
    @Override
    public void resetAnimations() {
        stopHandAnim2();
        stopNoFlashAnim2();
        CameraPermissionHelper.requestCameraPermission(SoftBpMeasureActivity.this);
    }

    /**
     * Plays the slide-in hand animation shown on the error screen. When it ends, MSG_HAND2_ANIM is
     * posted 500 ms later for the handler's next step. The phone-screen image is hidden and its
     * animation cleared first, so each run starts from the same frame.
     */
    final void startHandAnim2() {
        Animation anim = AnimationUtils.loadAnimation(SoftBpMeasureActivity.this, R.anim.anim_from_bottom);
        anim.setInterpolator(new AnimInterpolator());
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mAnimHand.setImageResource(R.drawable.icon_animation1_2);
                mHandler.sendEmptyMessageDelayed(MSG_HAND2_ANIM, 500);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
        mImgViewPhoneScreen2.clearAnimation();
        mImgViewPhoneScreen2.setVisibility(View.GONE);
        mAnimHand2.setImageResource(R.drawable.icon_animation1);

        mAnimHand2.startAnimation(anim);
    }

    /**
     * Cancels the error-screen hand animation and drops its queued messages, so no later step
     * restarts it.
     */
    private void stopHandAnim2() {
        mAnimHand2.clearAnimation();
        mImgViewPhoneScreen2.clearAnimation();
        mHandler.removeMessages(MSG_HAND2_ANIM_2);
        mHandler.removeMessages(MSG_HAND2_ANIM);
    }

    /**
     * Acquires the wake lock, opens the camera unless the static one still exists, picks a preview
     * size that fits the screen, turns the torch on and starts streaming frames to
     * previewCallback. For example, on a 1080x1920 screen that offers 1920x1080, 1280x720 and
     * 640x480, only 640x480 fits, so previewWidth and previewHeight become 640 and 480.
     */
    public void startMeasure() {
        wakeLock.acquire();
        mRrlayoutError.setVisibility(View.GONE);
        mPreview.setVisibility(View.VISIBLE);
        surfaceHolder = mPreview.getHolder();
        // Registers the surface callback so preview setup is redone whenever the surface is
        // created or resized.
        surfaceHolder.addCallback(surfaceCallback);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        if (camera == null) {
            try {
                camera = Camera.open();
                // Binding the holder here lets the preview start at once if the surface already
                // exists; surfaceChanged binds it again if the surface changes.
                camera.setPreviewDisplay(surfaceHolder);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = findPreviewSize(ScreenUtil.screenWidth, ScreenUtil.screenHeight, parameters);
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
            previewWidth = size.width;
            previewHeight = size.height;
        }
        camera.setDisplayOrientation(90);
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameters);

        // Clears the wave view so a new run does not show the previous run's trace.
        mBeatWaveView.setWaveData(null, 0.);

        // Puts the status flipper back to the single begin message and lets the measuring tips be
        // shown again.
        resetStatusFlipper();
        startPreview();
        // The frame callback is attached after the preview starts, in the same order as in
        // surfaceChanged.
        camera.setPreviewCallback(previewCallback);

    }

    /**
     * Stops the preview, frees the camera and the wake lock, and sets the static field to null so
     * the next startMeasure opens a new camera. The surface callback is removed only when the
     * surface is gone; while the surface exists, the callback stays so surfaceDestroyed can still
     * clear surfaceReady.
     */
    public void releaseCamera() {
        if (camera != null) {
            wakeLock.release();
            stopPreview();
            camera.release();
            camera = null;
        }
        if (!surfaceReady && surfaceHolder != null)
            surfaceHolder.removeCallback(surfaceCallback);
    }

    /**
     * Stops only the measuring-phase hand animation; the error-screen and no-flash animations have
     * their own stop methods.
     */
    @Override
    public void stopAnimations() {
        stopHandAnim();
    }

    @Override
    public void showMeasureError() {
        // The camera is released before the error view is shown. Retrying goes through
        // presenter.start(), which reopens it.
        stopAnimations();
        releaseCamera();
        startHandAnim2();
        startNoFlashAnim2();

        // All six bars are zeroed so the next attempt starts from empty progress.
        mSpProgressView.setProgress(0);
        mDpProgressView.setProgress(0);
        mBeatProgressView.setProgress(0);
        mBreathProgressView.setProgress(0);
        mSpo2ProgressView.setProgress(0);
        mAthProgressView.setProgress(0);
        resetStatusFlipper();

        mRrlayoutError.setVisibility(View.VISIBLE);
        mPreview.setVisibility(View.GONE);

        // Each error replaces the previous listener, so one click triggers a single restart.
        mRetryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.start();
            }
        });
        // Logs the failed measurement together with the device name.
        TrackingEvents.trackEventWithValue("\u5065\u5eb7", "\u6d4b\u91cf\u5f02\u5e38", AppUtils.getDeviceName());
    }

    /**
     * Binds the views, creates the wake lock and the presenter, and wires the title bar. The
     * camera is not touched here; measuring begins from onResume through presenter.start().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soft_bp_measure);
        ButterKnife.bind(this);

        PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen fully on while measuring; it is only created here.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen");

        surfaceReady = false;

        // The member arrives as a JSON string under intentMember, is parsed with fastjson for the
        // presenter and is serialized again for the result screen in showResult.
        String memberJson = getIntent().getStringExtra("intentMember");
        member = JSON.parseObject(memberJson, FamilyMember.class);
        presenter = new MeasurePresenterImpl(this, member);

        mRrlayoutError.setVisibility(View.GONE);
        mPreview.setVisibility(View.VISIBLE);

        mTxtviewTitle.setText(R.string.begin_measure);
        mRlayoutLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTxtbtnRight.setVisibility(View.GONE);
        mImgbtnRight.setVisibility(View.VISIBLE);
        mImgbtnRight.setBackgroundResource(R.drawable.img_btn_theory);
        mRlayoutRightBtn.setVisibility(View.VISIBLE);
        // The right button opens a fixed web page in the in-app browser activity.
        mRlayoutRightBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SoftBpMeasureActivity.this, CoolPlayWebBrowserActivity.class);
                intent.putExtra("intent_param_url", "http://h5.shop.example/h5/soft_bp_principle/index.html");
                startActivity(intent);
            }
        });
        // Bound to the main looper so queued animation steps run on the UI thread.
        mHandler = new MeasureHandler(this, Looper.getMainLooper());
        destroyed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    // Activity.isDestroyed() is only available from API 17 on
    @Override
    public boolean isDestroyed() {
        // Below API 17, the answer comes from the destroyed flag set in onDestroy.
        return DeviceUtil.getSdkVersion() > 16 ?
                super.isDestroyed() : destroyed;
    }

    /**
     * Shown when the camera permission is blocked. The positive button opens this app's system
     * settings page in a new task so the user can enable the permission there. Nothing is shown
     * once the activity is destroyed.
     */
    void showCameraPermissionDenied() {
        if (!isDestroyed()) {
            SheetDialogBuilder builder = new SheetDialogBuilder(SoftBpMeasureActivity.this);
            builder.setTitle(R.string.public_dialog_tittle_notice);
            builder.setMessage(R.string.permission_camera_denied);
            builder.setNegativeButton(R.string.public_cancel,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.setPositiveButton(R.string.public_ok,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + getPackageName()));
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        }
    }

    /**
     * Only a short toast; unlike showCameraPermissionDenied, it offers no shortcut to settings.
     */
    void showPermissionNeverAskAgain() {
        Toast.makeText(SoftBpMeasureActivity.this, R.string.permission_camera_never_askagain, Toast.LENGTH_SHORT).show();
    }

    /**
     * Explains the camera request before it is made. Allow continues the pending request through
     * callback.proceed(), and Deny abandons it through callback.cancel(). If the activity is
     * already destroyed, no dialog appears and neither is called.
     */
    void showPermissionRationale(final PermissionRequest callback) {
        if (!isDestroyed()) {
            SheetDialogBuilder builder = new SheetDialogBuilder(SoftBpMeasureActivity.this);
            builder.setTitle(R.string.public_dialog_tittle_notice);
            builder.setMessage(R.string.permission_camera_rationale_for_soft_bp);
            builder.setNegativeButton(R.string.button_deny, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.cancel();
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton(R.string.button_allow, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.proceed();
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (String permission : permissions) {

            if (permission.equals(Manifest.permission.CAMERA)) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(SoftBpMeasureActivity.this, getText(R.string.permission_camera_denied), Toast.LENGTH_SHORT).show();
                }
            }
        }

        CameraPermissionHelper.onRequestPermissionsResult(SoftBpMeasureActivity.this, requestCode, grantResults);
    }

    /**
     * Releasing the camera on every pause also turns the torch off; onResume starts again through
     * the presenter.
     */
    @Override
    public void onPause() {
        super.onPause();
        releaseCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    /**
     * Camera exceptions are ignored here, which leaves previewing false so a later call can try
     * again.
     */
    public void startPreview() {
        if (camera != null && !previewing) {
            try {
                camera.startPreview();
                previewing = true;
            } catch (Exception e) {
            }
        }
    }

    /**
     * The frame callback is cleared even when no preview is running, so no frame reaches the
     * presenter after this call.
     */
    public void stopPreview() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            if (previewing) {
                camera.stopPreview();
                previewing = false;
            }
        }
    }


    @Override
    public void showResult(BpRecord result, float[] waves, double freq) {
        Intent intent = new Intent(SoftBpMeasureActivity.this,
                SoftBpResultActivity.class);
        intent.putExtra("softBpResult", JSON.toJSONString(result));
        intent.putExtra("intentMember", JSON.toJSONString(member));
        intent.putExtra("softBpFreq", freq);
        intent.putExtra("softBpWave", waves);
        startActivity(intent);
        finish();
        TrackingEvents.trackEventWithValue("\u5065\u5eb7", "\u6d4b\u91cf\u6210\u529f", AppUtils.getDeviceName());
    }

    // Picks the smallest supported preview size that fits within w x h
    private static Camera.Size findPreviewSize(int w, int h, Camera.Parameters params) {
        List<Camera.Size> sizes = params.getSupportedPreviewSizes();
        Camera.Size optimalSize = null;
        for (Camera.Size size : sizes) {
            if (size.width <= w && size.height <= h) {

                if (optimalSize != null && size.width * size.height >= optimalSize.width * optimalSize.height) {
                    continue;
                }
                optimalSize = size;
            }
        }
        return optimalSize;
    }

    /**
     * Error-screen version of the no-flash animation. At the end the control bar switches image,
     * and MSG_NO_FLASH_HAND2 is posted 2 s later for the handler's next step.
     */
    final void startNoFlashAnim2() {

        mNoFlashAnimControlBar2.setImageResource(R.drawable.icon_animation4);

        Animation anim = AnimationUtils.loadAnimation(SoftBpMeasureActivity.this, R.anim.anim_no_flash_hand);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                mNoFlashAnimControlBar2.setImageResource(R.drawable.icon_animation4);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mNoFlashAnimControlBar2.setImageResource(R.drawable.icon_animation5);
                mHandler.sendEmptyMessageDelayed(MSG_NO_FLASH_HAND2, 2000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mNoFlashAnimHand2.startAnimation(anim);
    }

    /**
     * Removes the queued message first so a pending step cannot undo the stop, then resets the bar
     * image.
     */
    private void stopNoFlashAnim2() {
        mHandler.removeMessages(MSG_NO_FLASH_HAND2);
        mNoFlashAnimHand2.clearAnimation();
        mNoFlashAnimControlBar2.setImageResource(R.drawable.icon_animation4);
    }


    /**
     * Shows the no-flash guidance and animates the hand layout. At the end the control bar changes
     * image, and MSG_NO_FLASH_HAND is posted 2 s later.
     */
    final void startNoFlashAnim() {

        mNoFlashAnimLayout.setVisibility(View.VISIBLE);
        mNoFlashAnimControlBar.setImageResource(R.drawable.icon_animation4);

        Animation anim = AnimationUtils.loadAnimation(SoftBpMeasureActivity.this, R.anim.anim_no_flash_hand);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                mNoFlashAnimControlBar.setImageResource(R.drawable.icon_animation4);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mNoFlashAnimControlBar.setImageResource(R.drawable.icon_animation5);
                mHandler.sendEmptyMessageDelayed(MSG_NO_FLASH_HAND, 2000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mNoFlashAnimHandLayout.startAnimation(anim);
    }


    /**
     * Reached through onNoFlashStop on every non-zero progress update and on each signal start, so
     * the no-flash guidance disappears once measuring is under way.
     */
    private void stopNoFlashAnim() {
        mHandler.removeMessages(MSG_NO_FLASH_HAND);
        mNoFlashAnimLayout.setVisibility(View.GONE);
        mNoFlashAnimHand.clearAnimation();
        mNoFlashAnimControlBar.setImageResource(R.drawable.icon_animation4);
    }


    /**
     * Replaces the flipper content with three entries that rotate every 3 s; the flag limits this
     * to once per run, despite repeated progress updates.
     */
    private void showMeasuringStatus() {
        if (!measuringTipsShown) {
            measuringTipsShown = true;
            mTxtviewMeasureStatus.removeAllViews();
            addStatusText(R.string.measure_status_measureing);
            addStatusText(R.string.measureing_tips1);
            addStatusText(R.string.measureing_tips2);
            mTxtviewMeasureStatus.setAutoStart(true);
            mTxtviewMeasureStatus.setFlipInterval(3000);
            mTxtviewMeasureStatus.startFlipping();
        }
    }

    /**
     * Shows one presenter update. Progress 0 blanks all readings. Otherwise full readings appear
     * once beats exceed 60 or progress reaches 40; before that, the beat, pressure, breath and
     * ratio fields read analysing while the other two already show values. Example: progress 25
     * with 72 beats shows numbers, and progress 25 with 55 beats shows analysing. result is read
     * only when progress is non-zero.
     */
    @Override
    public void updateProgress(BpRecord result, float[] fs, double freq, int progress) {
        if (progress == 0) {
            mBeatTxtView.setText("");
            mSpTxtView.setText("");
            mBreathRateTxtView.setText("");
            mAthTxtView.setText("");
            mDpTxtView.setText("");
            mO2TxtView.setText("");
            mDpTxtView.setText("");
            mO2TxtView.setText("");
        } else if (result.getBeats() > 60 || progress >= 40) {
            mBeatTxtView.setText(String.format("%d", result.getBeats()));
            mSpTxtView.setText(String.format("%d/%d",
                    result.getSp(), result.getDp()));
            mBreathRateTxtView.setText(String.format("%d",
                    result.getBreath()));
            // Two decimals of the score that BpCalculator derives from the two pressures.
            mAthTxtView.setText(String.format("%.2f",
                    BpCalculator.calcRatioScore(result.getSp(),
                            result.getDp())));
            mDpTxtView.setText(String.format("%.1f",
                    result.getLipidemia()));
            // %% prints a literal percent sign after the value.
            mO2TxtView.setText(String.format("%d%%",
                    result.getSpo2()));
            stopHandAnim();
            onNoFlashStop();
        } else {
            mBeatTxtView.setText(R.string.analysing);
            mSpTxtView.setText(R.string.analysing);
            mBreathRateTxtView.setText(R.string.analysing);
            mAthTxtView.setText(R.string.analysing);
            mDpTxtView.setText(String.format("%.1f",
                    result.getLipidemia()));
            mO2TxtView.setText(String.format("%d%%",
                    result.getSpo2()));
            stopHandAnim();
            onNoFlashStop();
        }

        // A null wave leaves the previous trace on screen.
        if (fs != null)
            mBeatWaveView.setWaveData(fs, freq);

        mSpProgressView.setProgress(progress);
        mDpProgressView.setProgress(progress);
        mBeatProgressView.setProgress(progress);
        mBreathProgressView.setProgress(progress);
        mSpo2ProgressView.setProgress(progress);
        mAthProgressView.setProgress(progress);

        // Runs on every update, but showMeasuringStatus fills the flipper only the first time
        // after a reset.
        SoftBpMeasureActivity.this.showMeasuringStatus();
    }

    /**
     * Posts MSG_HAND_ANIM for 500 ms later and hides the no-flash guidance and the error layout.
     * Repeat calls do nothing until stopHandAnim clears retryScheduled.
     */
    @Override
    public void onSignalStart() {
        if (!retryScheduled) {
            retryScheduled = true;
            mHandler.sendEmptyMessageDelayed(MSG_HAND_ANIM, 500);
            onNoFlashStop();
            mRrlayoutError.setVisibility(View.GONE);
        }
    }

    /**
     * Measuring-phase slide-in hand animation; when it ends, MSG_HAND_ANIM_2 is posted 500 ms
     * later for the handler's next step.
     */
    final void startHandAnim() {
        mAnimLayout.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(this,
                R.anim.anim_from_bottom);
        anim.setInterpolator(new AnimInterpolator());
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mAnimHand.setImageResource(R.drawable.icon_animation1_2);
                mHandler.sendEmptyMessageDelayed(MSG_HAND_ANIM_2, 500);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
        mImgViewPhoneScreen.clearAnimation();
        mImgViewPhoneScreen.setVisibility(View.GONE);
        mAnimHand.setImageResource(R.drawable.icon_animation1);

        mAnimHand.startAnimation(anim);
    }

    /**
     * Also clears retryScheduled, so the next onSignalStart may schedule the animation again.
     */
    private void stopHandAnim() {
        mAnimHand.clearAnimation();
        mImgViewPhoneScreen.clearAnimation();
        mAnimLayout.setVisibility(View.GONE);
        mHandler.removeMessages(MSG_HAND_ANIM);
        mHandler.removeMessages(MSG_HAND_ANIM_2);
        retryScheduled = false;
    }

    /**
     * Mirrors onSignalStart. It posts MSG_NO_FLASH_HAND once, stops the hand animation so the two
     * guidance sequences never run together, and hides the error layout.
     */
    @Override
    public void onNoFlashStart() {
        if (!noFlashAnimScheduled) {
            noFlashAnimScheduled = true;
            mHandler.sendEmptyMessageDelayed(MSG_NO_FLASH_HAND, 500);
            stopAnimations();
            mRrlayoutError.setVisibility(View.GONE);
        }
    }

    /**
     * Clearing the flag lets the next onNoFlashStart schedule the guidance again.
     */
    @Override
    public void onNoFlashStop() {
        noFlashAnimScheduled = false;
        stopNoFlashAnim();
    }

    /**
     * Shows the single begin message and clears measuringTipsShown, so the measuring tips come
     * back on the next progress update.
     */
    private void resetStatusFlipper() {
        measuringTipsShown = false;
        mTxtviewMeasureStatus.removeAllViews();
        SoftBpMeasureActivity.this.addStatusText(R.string.measure_status_begin);
        mTxtviewMeasureStatus.setAutoStart(true);
        mTxtviewMeasureStatus.setFlipInterval(3000);
        mTxtviewMeasureStatus.startFlipping();
    }

    /**
     * Each entry fills the flipper and is centred in 14 sp text; the colour is resolved through
     * the application context.
     */
    private void addStatusText(int rid) {
        TextView tView = new TextView(this);
        tView.setText(rid);
        tView.setTextColor(ContextCompat.getColor(
                IControlApplication.getAppContext(), R.color.color_050505));
        tView.setTextSize(14);
        tView.setGravity(Gravity.CENTER);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        mTxtviewMeasureStatus.addView(tView, params);

    }
}
