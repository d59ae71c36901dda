/*
 * Runs one voice-command round in a dialog. startVoiceInput sets the recognizer parameters, shows
 * a random tip, starts the SpeechUnderstander and shows the dialog. The understander listener
 * switches the VoiceView between listening and waiting and hands each result string to
 * handleResult. handleResult parses the string and, on a background thread, sends the slots to the
 * VoiceService method chosen by the service name. The action code, machine type and key type come
 * back to mHandler as a Message, and handleMessage turns each code into a status text, an optional
 * feedback report and a delayed dismiss. onCreate must run before showStatus or the view helpers,
 * because they use the views that initViews looks up.
 */
package com.elnotra.voice.util;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUnderstander;
import com.iflytek.cloud.SpeechUnderstanderListener;
import com.iflytek.cloud.UnderstanderResult;
import com.igenhao.wlokky.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.elnotra.entity.control.VoiceTip;
import com.elnotra.util.VariableManager;
import com.elnotra.voice.model.DeviceType;
import com.elnotra.voice.model.Semantic;
import com.elnotra.voice.model.Slots;
import com.elnotra.voice.model.VoiceResponse;
import com.ixtetro.callback.ReportSender;
import com.ixtetro.client.GeneralClient;
import com.ixtetro.icontrol.log.DeviceUtil;

public class VoiceDialog extends Dialog implements View.OnTouchListener, VoiceEventListener {

    /**
     * Set on the worker thread from the control slots or from commandExecutor.getStatus(), and
     * overwritten again by the handler from msg.arg1. arg1 is 0 when the worker had no value to
     * send.
     */
    Integer machineType;
    String machineTypeName = "";
    /**
     * True when the control slots carried a machine type. The handler then leaves machineTypeName
     * out of the status text; when false it puts the name before the result.
     */
    boolean machineTypeKnown = false;

    protected Toast toast;
    /**
     * Last return code of startUnderstanding; a nonzero value is only logged.
     */
    protected int ret = 0;
    protected SharedPreferences preferences;

    private TextView contentText;
    VoiceView voiceView;
    TextView exampleText;
    private ImageView waitImage;

    private RotateAnimation waitAnimation;

    private SpeechUnderstander understander;
    InitListener mInitListener;
    private SpeechUnderstanderListener understanderListener;
    /**
     * Stored by setTitle(CharSequence) and applied to both text views in initViews, so a title set
     * before onCreate still appears.
     */
    private String pendingTitle;

    ReportSender feedbackSender;
    VoiceService commandExecutor;
    Handler mHandler;

    /**
     * Returned from onTouch for voiceView, where true consumes the event. setTouchBlocked stores
     * the inverse of its argument, so setTouchBlocked(true) makes onTouch return false.
     */
    boolean touchConsumed = true;

    /**
     * Application context taken in the constructor; used for resources, preferences, the toast and
     * layout inflation.
     */
    Context mContext;

    /**
     * initListeners must run before initRecognizer, because createUnderstander receives
     * mInitListener and would otherwise get null.
     */
    public VoiceDialog(Context context) {
        super(context);
        mContext = context.getApplicationContext();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        feedbackSender = new GeneralClient(mContext);
        commandExecutor = VoiceServiceFactory.create();
        // The no-argument Handler binds to the looper of the thread that builds the dialog. The
        // worker thread in handleResult posts its Message here, so all status updates and
        // dismissals run on that thread.
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // what is the action code returned by the VoiceService call and "result" is the
                // recognised text. The "machineTypename" bundle entry is not read here; the field
                // is used instead.
                int action = msg.what;
                String res = msg.getData().getString("result");
                switch (action) {
                    // Codes 0 and 12 to 15 share one success path, which further branches on the
                    // key type in arg2.
                    case 0:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                        machineType = msg.arg1;
                        int keyTy = msg.arg2;
                        // Vibrates only when VariableManager reports that vibration is enabled.
                        if (VariableManager.getInstance().isVibratable()) {
                            DeviceUtil.vibrate(IControlApplication
                                    .getAppContext());
                        }

                        // these key types could not be resolved, so the user is asked to try again
                        if (machineTypeKnown) {
                            // Key types 809, 810, 807 and 88 show the click-again text and change
                            // the touch flag; the dialog stays open for another try. Any other key
                            // type shows voice_result_ok and closes after 1000 ms.
                            if (keyTy == 809
                                    || keyTy == 810
                                    || keyTy == 807
                                    || keyTy == 88) {
                                showStatus("识别结果为："
                                        + res
                                        + "\n"
                                        + mContext.getResources().getString(
                                        R.string.voice_click_again));
                                setTouchBlocked(true);
                            } else {
                                showStatus("识别结果为："
                                        + res
                                        + "\n"
                                        + mContext.getResources().getString(
                                        R.string.voice_result_ok));
                                dismissDelayed(1000);
                            }
                        } else {
                            // Same key-type test as above, but the status puts machineTypeName
                            // before the result text.
                            if (keyTy == 809
                                    || keyTy == 810
                                    || keyTy == 807
                                    || keyTy == 88) {
                                showStatus("识别结果为："
                                        + machineTypeName
                                        + res
                                        + "\n"
                                        + mContext.getResources().getString(
                                        R.string.voice_click_again));
                                setTouchBlocked(true);
                            } else {
                                // The closing text depends on the action. 0 puts the machine type
                                // name first, 12, 13 and 14 show the plain result with
                                // voice_result_ok, and every other code here (only 15 reaches it)
                                // ends with voice_wifi_app_download_ok.
                                String info = null;
                                if (action == 0) {
                                    info = "识别结果为："
                                            + machineTypeName
                                            + res
                                            + "\n"
                                            + mContext.getResources()
                                            .getString(
                                                    R.string.voice_result_ok);
                                } else if (action == 12) {
                                    info = "识别结果为："
                                            + res
                                            + "\n"
                                            + mContext.getResources()
                                            .getString(
                                                    R.string.voice_result_ok);
                                } else if (action == 13) {
                                    info = "识别结果为："
                                            + res
                                            + "\n"
                                            + mContext.getResources()
                                            .getString(
                                                    R.string.voice_result_ok);
                                } else if (action == 14) {
                                    info = "识别结果为："
                                            + res
                                            + "\n"
                                            + mContext.getResources()
                                            .getString(
                                                    R.string.voice_result_ok);
                                } else {
                                    info = "识别结果为："
                                            + res
                                            + "\n"
                                            + mContext.getResources()
                                            .getString(
                                                    R.string.voice_wifi_app_download_ok);
                                }
                                showStatus(info);
                                dismissDelayed(1000);
                            }
                        }
                        break;
                    // Codes 1, 2, 7, 8, 9, 10, 11, 17, 18, 20 and 21 also send the recognised text
                    // through feedbackSender.reportVoice. Codes 3, 4, 5, 6, 16 and 19 only show a
                    // message and close.
                    case 1:
                        showStatus("识别结果为："
                                + res
                                + "\n"
                                + mContext.getResources().getString(
                                R.string.voice_result_error));
                        feedbackSender.reportVoice(res);
                        dismissDelayed(1000);
                        break;
                    case 2:
                        showStatus("识别结果为："
                                + res
                                + "\n"
                                + mContext.getResources().getString(
                                R.string.voice_result_not_fount));
                        feedbackSender.reportVoice(res);
                        dismissDelayed(1000);
                        break;
                    case 3:
                        // 未知的设备类型
                        showStatus("识别结果为："
                                + res
                                + "\n"
                                + mContext.getResources().getString(
                                R.string.voice_result_not_drive));
                        dismissDelayed(1000);
                        break;
                    case 4:
                        // 机顶盒未连接到网络
                        showStatus("识别结果为："
                                + res
                                + "\n"
                                + mContext.getResources().getString(
                                R.string.voice_wifi_stb_not_connect));
                        dismissDelayed(1000);
                        break;
                    case 5:
                        // 机顶盒出错
                        showStatus("识别结果为："
                                + res
                                + "\n"
                                + mContext.getResources().getString(
                                R.string.voice_wifi_stb_error));
                        dismissDelayed(1000);
                        break;
                    case 6:
                        showStatus("识别结果为："
                                + res
                                + "\n"
                                + mContext.getResources().getString(
                                R.string.voice_wifi_stb_not_install));
                        dismissDelayed(1000);
                        break;
                    case 7:
                        // 机顶盒不支持查询
                        showStatus("识别结果为："
                                + res
                                + "\n"
                                + mContext.getResources().getString(
                                R.string.voice_wifi_stb_not_query));
                        feedbackSender.reportVoice(res);
                        dismissDelayed(1000);
                        break;
                    case 8:
                        showStatus("识别结果为："
                                + res
                                + "\n"
                                + mContext.getResources().getString(
                                R.string.voice_video_not_found));
                        feedbackSender.reportVoice(res);
                        dismissDelayed(1000);
                        break;
                    case 9:
                        showStatus("识别结果为："
                                + res
                                + "\n"
                                + mContext.getResources().getString(
                                R.string.voice_video_exception));
                        feedbackSender.reportVoice(res);
                        dismissDelayed(1000);
                        break;
                    case 10:
                        showStatus("识别结果为："
                                + res
                                + "\n"
                                + mContext.getResources().getString(
                                R.string.voice_video_open_error));
                        feedbackSender.reportVoice(res);
                        dismissDelayed(1000);
                        break;
                    case 11:
                        showStatus("识别结果为："
                                + res
                                + "\n"
                                + mContext.getResources().getString(
                                R.string.voice_channel_not_found));
                        feedbackSender.reportVoice(res);
                        dismissDelayed(1000);
                        break;
                    case 16:
                        // 下载盒子应用
                        showStatus("识别结果为："
                                + res
                                + "\n"
                                + mContext.getResources().getString(
                                R.string.voice_wifi_app_download_error));
                        dismissDelayed(1000);
                        break;
                    case 17:
                        // 房间没有设置名称
                        showStatus("识别结果为："
                                + res
                                + "\n"
                                + mContext.getResources().getString(
                                R.string.room_no_name));
                        feedbackSender.reportVoice(res);
                        dismissDelayed(1000);
                        break;
                    case 18:
                        // 找不到匹配的房间
                        showStatus("识别结果为："
                                + res
                                + "\n"
                                + mContext.getResources().getString(
                                R.string.room_no_found));
                        feedbackSender.reportVoice(res);
                        dismissDelayed(1000);
                        break;
                    case 19:
                        // 切换房间
                        showStatus("识别结果为："
                                + res
                                + "\n"
                                + mContext.getResources().getString(
                                R.string.room_change_ok));
                        dismissDelayed(1000);
                        break;
                    case 20:
                        // 遥控器没找到
                        showStatus("识别结果为："
                                + res
                                + "\n"
                                + mContext.getResources().getString(
                                R.string.remote_no_found));
                        feedbackSender.reportVoice(res);
                        dismissDelayed(1000);
                        break;
                    case 21:
                        showStatus("识别结果为："
                                + res
                                + "\n"
                                + mContext.getResources().getString(
                                R.string.video_not_support));
                        feedbackSender.reportVoice(res);
                        dismissDelayed(1000);
                        break;
                    // Also reached by -1, which the worker sends when the service name matched no
                    // case. The dialog closes after 1000 ms and the status text is not changed.
                    default:
                        dismissDelayed(1000);
                }

            }
        };
        // Turns the wait image a full turn about its own centre in 1500 ms. After the first run it
        // repeats 100 more times, so it spins for about 151 seconds unless cancelled.
        waitAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        waitAnimation.setDuration(1500);
        waitAnimation.setRepeatCount(100);
        waitAnimation.setRepeatMode(Animation.RESTART);
        initListeners();
        initRecognizer();

    }

    /**
     * Looks up the views in the inflated layout. It registers this dialog as the VoiceView's
     * VoiceEventListener and touch listener, so taps on the voice image come back to
     * toggleRecognition and onTouch.
     */
    private void initViews(View d) {
        RelativeLayout mUpView = (RelativeLayout) d
                .findViewById(R.id.rl_container);
        exampleText = (TextView) d.findViewById(R.id.txt_example);
        contentText = (TextView) d.findViewById(R.id.content);

        voiceView = (VoiceView) d.findViewById(R.id.img_voice_bg);
        voiceView.setListener(this);
        voiceView.setOnTouchListener(this);

        waitImage = (ImageView) d.findViewById(R.id.img_voice_wait);
        // Applies a title stored by setTitle before the views existed.
        if (pendingTitle != null) {

            contentText.setText(pendingTitle);
            exampleText.setText(pendingTitle);

        }
    }

    /**
     * Called at the start of every startVoiceInput, before recognition starts, so these values
     * apply to each round. They set Mandarin Chinese, no punctuation, a 4000 ms front endpoint, a
     * 1000 ms back endpoint, and an audio file under external storage.
     */
    public void configureParams() {
        understander.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        understander.setParameter(SpeechConstant.ACCENT, "mandarin");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        understander.setParameter(SpeechConstant.VAD_BOS, "4000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，
        // 自动停止录音
        understander.setParameter(SpeechConstant.VAD_EOS, "1000");
        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        understander.setParameter(SpeechConstant.ASR_PTT, "0");
        // 设置音频保存路径
        understander.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment
                .getExternalStorageDirectory() + "/iflytek/wavaudio.pcm");
    }

    public void initListeners() {

        // Only logs a failed engine initialisation; the dialog carries on either way.
        mInitListener = new InitListener() {

            @Override
            public void onInit(int code) {
                if (code != ErrorCode.SUCCESS) {
                    Log.d("SpeechRecognizerDialog", "SpeechRecognizer start() code = "
                            + code);
                }
            }
        };
        understanderListener = new SpeechUnderstanderListener() {

            @Override
            public void onResult(UnderstanderResult result) {
                // A null result is only logged. The dialog stays as onEndOfSpeech left it.
                if (null != result) {
                    handleResult(result.getResultString());
                } else {
                    Log.d("SpeechRecognizerDialog", "recognizer result : null");
                }
            }

            @Override
            public void onVolumeChanged(int volume, byte[] data) {
                // updateVolume posts to mHandler, so the VoiceView level is always changed on the
                // handler's thread.
                updateVolume(volume);
            }

            @Override
            public void onEvent(int eventType, int isLast, int arg2, Bundle obj) {

            }

            // Clears both the listening and waiting states first, then picks a message by error
            // code.
            @Override
            public void onError(SpeechError error) {
                setSpeaking(false);
                setWaitVisible(false);
                final int code = error.getErrorCode();
                // Codes 20001 to 20003 show a network message and leave the dialog open.
                if (code >= 20001 && code <= 20003) {
                    showStatus("网络连接异常，请检查您的网络");
                } else {
                    // Code 10118 shows the audio-permission text, left-aligned, with the VoiceView
                    // error image. The dialog stays open. Every other code shows a retry text and
                    // closes after 1000 ms.
                    if (code == 10118) {
                        exampleText.setGravity(Gravity.START);
                        showStatus(mContext.getResources().getString(R.string.permisson_denied_audio));
                        voiceView.showErrorImage();

                    } else {
                        showStatus("暂时无法识别，请重新下达指令");
                        mHandler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                dismiss();
                            }
                        }, 1000);
                    }

                }
            }

            // Shows the spinner and the recognising status until onResult or onError replaces
            // them.
            @Override
            public void onEndOfSpeech() {
                setSpeaking(false);
                setWaitVisible(true);
                showStatus("正在识别...");

            }

            @Override
            public void onBeginOfSpeech() {
                setSpeaking(true);
            }
        };

    }

    /**
     * Creates the understander with the init listener, opens the private "voice" preferences and
     * prepares an empty short toast.
     */
    public void initRecognizer() {
        understander = SpeechUnderstander.createUnderstander(mContext.getApplicationContext(), mInitListener);
        preferences = mContext.getSharedPreferences("voice",
                Context.MODE_PRIVATE);
        toast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
        // ret is still 0 here unless it was set before this call, so nothing is logged in the
        // constructor path.
        if (ret != 0) {
            Log.e("SpeechRecognizerDialog", "语法构建失败,错误码：" + ret);
        }
    }

    /**
     * Reached through VoiceEventListener when the VoiceView is used. A running session is stopped,
     * and its outcome still arrives through understanderListener; otherwise a new session starts
     * and the status shows that recognition is running.
     */
    @Override
    public void toggleRecognition() {
        if (understander.isUnderstanding()) {
            // 停止录音
            understander.stopUnderstanding();
        } else {
            ret = understander.startUnderstanding(understanderListener);
            showStatus("正在识别");
            if (ret != 0) {
                Log.e("SpeechRecognizerDialog", "识别失败,错误码: " + ret);
            }
        }
    }

    @Override
    public void onSpeechCancel() {

    }

    /**
     * Parses the raw result and clears the listening and waiting states. With no semantic part it
     * shows the text and closes. With a semantic part but null slots nothing more happens, and the
     * dialog stays open.
     */
    public void handleResult(String text) {
        final VoiceResponse s = VoiceResponseParser.parseResponse(text);
        setSpeaking(false);
        setWaitVisible(false);
        Semantic res = s.getSemantic();
        final String res_string = s.getText();
        if (res == null) {
            showStatus("识别结果：" + res_string + ". \n 语义分析失败，请尝试重新下达指令");
            dismissDelayed(1000);
        } else {
            final Slots slots = res.getSlots();
            if (slots != null) {
                // The VoiceService call runs off the handler's thread. Its result travels back
                // only through the Message sent at the end.
                new Thread(new Runnable() {

                    public void run() {

                        // Stays -1 when the service name is none of the five cases, which sends
                        // the handler to its default branch.
                        int action = -1;
                        switch (s.getService()) {
                            case "control":
                                action = commandExecutor.sendSlotsWithContext(slots,
                                        mContext);
                                break;
                            case "app":
                                action = commandExecutor
                                        .handleResponse(s);
                                break;
                            case "video":
                                action = commandExecutor
                                        .handleResponseWithHandler(s, mContext, mHandler);
                                break;
                            case "room":
                                action = commandExecutor
                                        .sendSlots(slots);
                                break;
                            case "machine":
                                action = commandExecutor.checkSlots(slots);
                                break;
                            default:
                                break;

                        }

                        // Only the control service updates the machine-type fields. Other services
                        // send whatever values an earlier round left on this dialog.
                        if (s.getService().equals(
                                "control")) {
                            if (slots.getMachineType() != null) {
                                machineTypeKnown = true;
                                machineType = slots.getMachineType();

                            } else {
                                // When the slots have no machine type, it is taken from
                                // commandExecutor.getStatus() and its DeviceType name is kept for
                                // the status text.
                                machineTypeKnown = false;
                                machineType = commandExecutor
                                        .getStatus();
                                machineTypeName = DeviceType.fromCode(machineType).toString();
                            }
                        }
                        // arg1 and arg2 are filled only when a value exists and otherwise stay 0.
                        // For example, a control result with key type 88 and no machine type sends
                        // arg1 equal to getStatus() and arg2 equal to 88.
                        Message msg = mHandler.obtainMessage();
                        msg.what = action;
                        if (machineType != null) {
                            msg.arg1 = machineType;
                        }
                        Bundle data = new Bundle();
                        data.putString("machineTypename", machineTypeName);
                        data.putString("result", res_string);
                        msg.setData(data);
                        if (slots.getKeyType() != null) {
                            msg.arg2 = slots.getKeyType();
                        }
                        mHandler.sendMessage(msg);
                    }
                }).start();
            }
        }
    }

    /**
     * Switches the VoiceView between its listening and idle display.
     */
    public void setSpeaking(boolean speaking) {
        voiceView.setListening(speaking);
    }

    /**
     * Showing attaches and starts the rotation. Hiding cancels it and leaves the image invisible.
     */
    public void setWaitVisible(boolean show) {
        if (show) {
            waitImage.setVisibility(View.VISIBLE);
            waitImage.setAnimation(waitAnimation);
            waitAnimation.startNow();
        } else {
            waitAnimation.cancel();
            waitImage.setVisibility(View.GONE);
            waitImage.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * See touchConsumed: the stored value is the inverse of blocked.
     */
    public void setTouchBlocked(boolean blocked) {
        this.touchConsumed = !blocked;
    }

    /**
     * Releases the recognizer and clears the field; dismiss checks for null, so it still works
     * after this call.
     */
    public void destory() {
        understander.destroy();
        understander = null;
    }

    /**
     * Stops any running recognition before closing. The isShowing check lets several delayed
     * dismiss calls run without closing twice, for example one from onError and one from the
     * handler.
     */
    @Override
    public void dismiss() {
        if (understander != null)
            understander.stopUnderstanding();
        if (isShowing())
            super.dismiss();
    }

    /**
     * Hides the tip line and writes into exampleText. It needs the views found in initViews, so it
     * must not run before onCreate.
     */
    public void showStatus(String s) {
        contentText.setVisibility(View.GONE);
        exampleText.setText(s);
    }

    /**
     * Runs the level update through mHandler rather than on the caller's thread.
     */
    public void updateVolume(final int volume) {
        mHandler.post(new Runnable() {

            public void run() {
                voiceView.updateLevel(volume);
            }
        });
    }

    /**
     * The dismissal is posted to mHandler, so it runs on the handler's thread after delay
     * milliseconds; every result branch uses 1000.
     */
    public void dismissDelayed(final int delay) {
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                dismiss();
            }
        }, delay);
    }

    /**
     * Inflates with the application context and looks up the views before setting the content, so
     * pendingTitle is applied before the first draw.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = LayoutInflater.from(mContext).inflate(
                R.layout.speech_dialog_layout, null);
        initViews(v);
        setContentView(v);
    }

    /**
     * The result depends only on the flag set through setTouchBlocked, whatever the view or event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return touchConsumed;
    }

    /**
     * Each call starts a new round. It applies the parameters, shows the pressed image, shows a
     * random tip from the database, resets the touch flag and starts understanding, then shows the
     * dialog. If a session is already running, this call stops it instead of starting one.
     */
    public void startVoiceInput() {
        configureParams();
        if (voiceView != null) {
            voiceView.showPressedImage();

        }
        if (exampleText != null) {
            contentText.setVisibility(View.VISIBLE);
            VoiceTip r =
                    DataBaseManager.getInstance().getRandomVoiceTip();
            exampleText.setGravity(Gravity.CENTER);
            // The tip is shown with the "比如：" prefix only when the database returns one; otherwise
            // the previous text stays.
            if (r != null)
                exampleText.setText("比如：" + r.getContent());
            setTouchBlocked(false);
        }
        if (understander.isUnderstanding()) {
            // 停止录音
            understander.stopUnderstanding();
        } else {
            ret = understander.startUnderstanding(understanderListener);
            if (ret != 0) {
                Log.e("SpeechRecognizerDialog", "语义理解失败,错误码:" + ret);
            }
        }
        show();
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
    }

    /**
     * The title is only stored for initViews and never passed to the superclass; the window is
     * created with no title bar anyway.
     */
    @Override
    public void setTitle(CharSequence title) {
        pendingTitle = title.toString();
    }

    /**
     * Makes the window background fully transparent before showing, so only the inflated layout is
     * visible.
     */
    @Override
    public void show() {
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        super.show();
    }
}
