/*
 * Walks a user through adding a Wi-Fi plug. The steps are account login, pushing the home network
 * credentials to the plug, binding the plug to the account, authorizing it with the web service,
 * and finally opening its control screen. Each network step runs on a background thread or in a
 * library callback and reports back only by sending a Message with a numeric code to mHandler,
 * whose handleMessage picks the next panel or step on the main thread. The fields wifissid,
 * wifipassword, plugBean and wifiPlug carry results forward, so the steps must run in order:
 * doLogin, configureWifi, registerPlug, showSaveWebControl, showConfigDone.
 */
package com.elnotra.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welraro.callback.ProgressListener;
import com.welraro.callback.IrCodeListCallback;
import com.welraro.callback.PlugConfiguredCallback;
import com.elnotra.ThrottledClickListener;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.WifiPlugState;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.rfdevice.RfSecurityHelper;
import com.elnotra.util.AnalyticsEvents;
import com.elnotra.util.AppUtils;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.TaskExecutor;
import com.elnotra.util.VariableManager;
import com.elnotra.widget.ConfigProgressView;
import com.elnotra.widget.PassWordShowHideEditText;
import com.elnotra.widget.SocketService;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.AuthDataCallback;
import com.ixtetro.client.UserClient;
import com.ixtetro.icontrol.ContactMethod;
import com.ixtetro.icontrol.IControlBaseActivity;
import com.ixtetro.icontrol.TiQiaRegistOnlyEmailActivity;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.icontrol.smart.DeviceSyncTask;
import com.ixtetro.net.request.AuthenCallback;
import com.ixtetro.net.request.PlugClient;
import com.ixtetro.plug.bean.IrSignal;
import com.ixtetro.plug.bean.PlugDevice;
import com.ixtetro.plug.mqtt.PlugLanSearcher;
import com.ixtetro.remote.entity.User;
import com.ixtetro.socket.socketmain.SocketMainActivity;
import com.ixtetro.ubang.main.UbangMainActivity;
import com.ixtetro.wifi.WifiDeviceItem;
import com.ixtetro.wifi.WifiUtils;
import com.ixtetro.wifi.plug.WifiPlugApi;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Six RelativeLayout panels share one screen, and the show methods switch which are visible. Each
 * show method hides only the panels it names, so a panel it does not touch keeps whatever
 * visibility the previous step gave it.
 */
public class WifiPlugLoginFragment extends Fragment {

    /**
     * Login form panel, shown first unless initViews finds a stored session and jumps to the Wi-Fi
     * form.
     */
    private RelativeLayout loginLayout;
    /**
     * Shared progress panel; every step rewrites loadingText before showing it, so the panel
     * itself never needs rebuilding.
     */
    private RelativeLayout loadingLayout;
    private RelativeLayout wifiConfigLayout;
    /**
     * Error panel whose single retry link, controlRetryText, is reused for login, network and
     * control errors with a different click action set by each error method.
     */
    private RelativeLayout loadErrorLayout;
    /**
     * Shown when web authorization fails; its own retry link calls showSaveWebControl again.
     */
    private RelativeLayout authenErrorLayout;
    private RelativeLayout loadOkLayout;

    /**
     * Step indicator: 1 while logging in, 2 on the Wi-Fi form, 3 when setup is finished.
     */
    private ConfigProgressView configProgress;
    private TextView controlRetryText;
    private TextView loadingText;
    private TextView loadOkText;

    /**
     * Holds either an email address or a phone number; checkInput decides which one and records it
     * in loginType.
     */
    private EditText emailEdit;

    private EditText configNameEdit;

    /**
     * Plug returned by a successful configuration (message 5); the control retry links and
     * showSaveWebControl reuse it.
     */
    PlugDevice plugBean;
    /**
     * Built only after the account is bound in registerPlug, so it stays null until message 7 has
     * been produced.
     */
    WifiPlug wifiPlug;
    /**
     * Set only when the plug accepts the network credentials, then copied into the WifiPlug and
     * passed to authDevice.
     */
    String wifissid;
    String wifipassword;

    com.ixtetro.remote.entity.User userInfo;

    /**
     * Filled lazily on the first checkInput call and kept for later calls.
     */
    private String emailPattern;
    /**
     * Written by checkInput and read by doLogin to choose the phone or email argument of the login
     * call.
     */
    ContactMethod loginType;
    /**
     * Created in onCreate and released in onDestroy.
     */
    PlugLanSearcher plugConfigurator;
    /**
     * Created in onCreate on the main thread; background threads and callbacks post result codes
     * here to get back to the UI.
     */
    Handler mHandler;

    PassWordShowHideEditText passwordEdit;
    PassWordShowHideEditText configPasswordEdit;

    /**
     * Device chosen before this screen; its type picks labels, and its raw object is cast to
     * WifiPlug to read the plug's MAC and SSID.
     */
    WifiDeviceItem wifiDevice;

    /**
     * The framework uses this public no-argument constructor when it recreates the fragment;
     * wifiDevice then stays null and the default labels are shown.
     */
    public WifiPlugLoginFragment() {

    }

    /**
     * Used when the caller already knows which device is being added.
     */
    public WifiPlugLoginFragment(WifiDeviceItem wifiDevice) {
        this.wifiDevice = wifiDevice;
    }

    //控制器登录
    final void doLogin() {
        // Logs in with the field contents and turns the outcome into one handler code: 111 for
        // success, or 1, 3, 4 or 112 for the known failures.
        UserClient userClient = new UserClient(getActivity());

        // Created once and sent once, either right here when there is no network or from the login
        // callback.
        final Message resultMessage = new Message();

        // The loading panel is shown before the network check, so the no-network error that
        // follows replaces it.
        showLoggingIn();

        if (!DeviceUtil.isNetworkAvailable()) {
            // Code 4 makes the handler show the no-network login error.
            resultMessage.what = 4;
            mHandler.sendMessage(resultMessage);
            return;
        }

        // Only one of phone and email is filled; the other is passed as an empty string.
        String phone = "", email = "";
        if (loginType == ContactMethod.Email) {
            email = emailEdit.getText().toString().trim();
        } else {
            phone = emailEdit.getText().toString().trim();
        }
        userClient.login(phone, email, passwordEdit.getText().toString().trim(), new AuthDataCallback() {

            @Override
            public void onAuthData(int result, User data) {
                // Success needs both result 0 and a user object; result 0 with null data falls
                // into the failure branch.
                if (result == 0 && data != null) {
                    userInfo = data;
                    VariableManager.getInstance().setLoginFlag(true);
                    // The user is stored before the handler runs because later steps read the
                    // token from VariableManager.getCurrentUser().
                    VariableManager.getInstance().saveCurrentUser(userInfo);
                    ((IControlApplication) getActivity().getApplicationContext()).setUserEmail(userInfo.getEmail());
                    ((IControlBaseActivity) getActivity()).dataManager.saveUser(userInfo, false);
                    RemoteStateManager.getInstance().refreshEmptyUserDiys();
                    resultMessage.what = 111;
                    // Announces the login to other parts of the app through Event 107, separately
                    // from the broadcast sent in the handler.
                    new Event(107).send();
                } else {
                    // Server codes map to handler codes: 2002 to 1 (wrong input), 2 to 4 (no
                    // network), 1 to 3 (failure), 2001 to 112 (no such user). Any other code
                    // leaves what at 0, which no handler branch matches.
                    if (result == 2002) {
                        resultMessage.what = 1;
                    } else if (result == 2) {
                        resultMessage.what = 4;
                    } else if (result == 1) {
                        resultMessage.what = 3;
                    } else if (result == 2001) {
                        resultMessage.what = 112;
                    }
                }
                // Sent on every path, so the handler decides what to show even for an unmapped
                // result.
                mHandler.sendMessage(resultMessage);
            }
        });

    }

    //配置WiFi
    final void configureWifi(final String ssid, final String pwd) {

        // Records the configuration attempt with the analytics helper before any network work
        // starts.
        AnalyticsEvents.trackAirplugPushWifi(getActivity().getApplicationContext());

        // The configuration call runs on its own thread so the main thread stays free while the
        // plug is reached.
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Passes the plug's MAC and its own SSID to identify it, plus the target network
                // name, the BSSID of the currently connected network, and the password.
                plugConfigurator.configurePlug(((WifiPlug) wifiDevice.getRawDevice()).getMac(), ((WifiPlug) wifiDevice.getRawDevice()).getSsid(), ssid, WifiUtils.getConnectedBssid(getActivity().getApplicationContext()), pwd, new PlugConfiguredCallback() {

                    @Override
                    public void onPlugConfigured(int errorCode, PlugDevice plug) {
                        // Error 0 leads to code 5 with the plug attached, -1 to code -1 (network
                        // error), and any other value to code 6 (configuration error).
                        if (errorCode == 0) {
                            // Credentials are saved only after the plug has accepted them.
                            WifiPlugManager.getInstance().saveCredentials(ssid, pwd);
                            Message message = new Message();
                            message.what = 5;
                            message.obj = plug;
                            // The fields are set before the message is sent because registerPlug
                            // and showSaveWebControl read them after the handler receives code 5.
                            wifissid = ssid;
                            wifipassword = pwd;
                            mHandler.sendMessage(message);
                        } else if (errorCode == -1) {
                            Message message = new Message();
                            message.what = -1;
                            mHandler.sendMessage(message);
                        } else {
                            Message message = new Message();
                            message.what = 6;
                            mHandler.sendMessage(message);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Validates the account field and, when checkPwd is true, the password, showing a toast and
     * returning false on the first problem. As a side effect it sets loginType.
     */
    final boolean checkInput(boolean checkPwd) {
        if (emailEdit.getText() == null || emailEdit.getText().toString().trim().equals("")) {
            Toast.makeText(getActivity(), R.string.TiQiaLoginActivity_notice_login_email_null, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            if (emailPattern == null) {
                emailPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
            }

            Pattern emailP = Pattern.compile(this.emailPattern);
            boolean oneFlag = emailP.matcher(emailEdit.getText().toString().trim()).matches();
            if (oneFlag) {
                loginType = ContactMethod.Email;
            } else if (Pattern.compile(AppUtils.phonePattern).matcher(emailEdit.getText().toString().trim()).matches()) {
                loginType = ContactMethod.Phone;
            } else {
                Toast.makeText(getActivity(), R.string.login_user_name_wrong, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        // With checkPwd false only the account field is checked.
        if (checkPwd) {
            if (passwordEdit.getText() == null || passwordEdit.getText().toString().trim().equals("")) {
                Toast.makeText(getActivity(), R.string.login_pswd_empty, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * 同步插线板设备
     */
    public void syncPlugDevices() {

        // Only device type 2 has remote IR codes to pull; every other type returns without doing
        // anything.
        if (wifiPlug.getDevice_type() == 2) {

            //通过Ubang的API查询所有设备
            WifiPlugApi wifiPlugApi = WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(), wifiPlug, getActivity().getApplicationContext());

            wifiPlugApi.queryIrCodes(new IrCodeListCallback() {
                @Override
                public void onIrCodes(int errorCode, List<IrSignal> signals) {
                    // An error code, a null list or an empty list all count as a failed sync.
                    if (errorCode == 0 && signals != null && signals.size() > 0) {
                        List<RfDevice> devices = new ArrayList<>();
                        for (IrSignal item : signals) {
                            // Each IR signal becomes an RfDevice tagged with group 1 and the
                            // plug's token and name; signals that yield null are dropped.
                            RfDevice dev = RfSecurityHelper.createDeviceFromScan(item, 1, wifiPlug.getToken(), wifiPlug.getName());
                            if (dev != null) {
                                devices.add(dev);
                            }
                        }

                        //从远程同步成功
                        wifiPlug.setSyncFromUbangSuccess(true);
                        // The success flag is persisted through the manager so it outlives this
                        // fragment.
                        WifiPlugManager.getInstance().updatePlug(wifiPlug);
                        // Uses the same group 1 and plug token as the created devices, so the
                        // synced list lines up with them.
                        RfDeviceManager.getInstance().syncDevices(devices, 1, wifiPlug.getToken(), wifiPlug.getName());

                        // Event 50001 tells listeners that the device list changed.
                        new Event(50001).send();
                    } else {
                        //从远程同步失败
                        wifiPlug.setSyncFromUbangSuccess(false);
                        // The failure flag is persisted too, so a stale success flag does not
                        // survive.
                        WifiPlugManager.getInstance().updatePlug(wifiPlug);
                    }
                }
            });
        }
    }

    /**
     * Shows the progress panel with a label that depends on the device type: 2 and 3 have their
     * own texts, and a null wifiDevice or any other type uses the generic plug text.
     */
    public void showConfiguring() {
        loginLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadErrorLayout.setVisibility(View.GONE);
        wifiConfigLayout.setVisibility(View.GONE);

        if (wifiDevice != null && wifiDevice.getDeviceType() == 2) {
            loadingText.setText(getResources().getString(R.string.ubang_configing));
        } else if (wifiDevice != null && wifiDevice.getDeviceType() == 3) {
            loadingText.setText(getResources().getString(R.string.plug_mb_configing));
        } else {
            loadingText.setText(getResources().getString(R.string.plug_configing));
        }
    }

    /**
     * Progress panel for the account-binding step done by registerPlug.
     */
    public void showGetControl() {
        loginLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadErrorLayout.setVisibility(View.GONE);
        loadingText.setText(getResources().getString(R.string.wifiplug_get_control));
        wifiConfigLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the progress panel, then asks the web service to authorize plugBean for the current
     * user, with the saved network name and password.
     */
    public void showSaveWebControl() {
        loginLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadErrorLayout.setVisibility(View.GONE);
        loadingText.setText(getResources().getString(R.string.wifiplug_save_web_control));
        wifiConfigLayout.setVisibility(View.GONE);
        // The authorization error panel is hidden here because its retry link calls this method.
        authenErrorLayout.setVisibility(View.GONE);

        new Thread(new Runnable() {
            @Override
            public void run() {
                PlugClient plugClient = new PlugClient(IControlApplication.getAppContext());
                // Reads the current user from VariableManager, so a login must already have stored
                // one.
                plugClient.authDevice(plugBean, VariableManager.getInstance().getCurrentUser().getName(), VariableManager.getInstance().getCurrentUser().getToken(), wifissid, wifipassword, 1, new AuthenCallback() {
                    @Override
                    public void onAuthenResult(int errorCode) {
                        // 10000 is the success code and leads to code 19 (done); every other value
                        // leads to code 10 (authorization error).
                        if (errorCode == 10000) {
                            Message resultMessage = new Message();
                            resultMessage.what = 19;
                            mHandler.sendMessage(resultMessage);
                        } else {
                            Message resultMessage = new Message();
                            resultMessage.what = 10;
                            mHandler.sendMessage(resultMessage);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Leaves only the authorization error panel visible; its retry link repeats the web
     * authorization.
     */
    public void showAuthenError() {
        loadErrorLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        wifiConfigLayout.setVisibility(View.GONE);
        authenErrorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Called from the login error retry, so it only needs to hide the error panel and bring back
     * the form.
     */
    public void showLoginPage() {
        configProgress.setStep(1);
        loginLayout.setVisibility(View.VISIBLE);
        loadErrorLayout.setVisibility(View.GONE);
    }

    /**
     * Moves to step 2 and shows the Wi-Fi form.
     */
    public void showWifiConfig() {
        configProgress.setStep(2);
        loginLayout.setVisibility(View.GONE);
        loadOkLayout.setVisibility(View.GONE);
        loadErrorLayout.setVisibility(View.GONE);
        wifiConfigLayout.setVisibility(View.VISIBLE);

        // Prefills the network name with the SSID the phone is connected to; the user can edit it,
        // and event 60001 can overwrite it.
        configNameEdit.setText(WifiUtils.getConnectedSsid(getActivity()));
    }

    /**
     * Shows the finished panel, then after 500 ms stores the plug and opens its control screen;
     * device sync starts right away and does not wait for the delay.
     */
    public void showConfigDone() {
        configProgress.setStep(3);
        loginLayout.setVisibility(View.GONE);
        wifiConfigLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        loadErrorLayout.setVisibility(View.GONE);
        loadOkLayout.setVisibility(View.VISIBLE);
        loadOkText.setText(getResources().getString(R.string.layout_bttn_diy_step_two_all_finished));

        // The 500 ms delay leaves the finished message on screen before the activity switch.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With no plug built by registerPlug, the delayed step does nothing.
                if (wifiPlug != null) {
                    // The plug is marked as uploaded only now; registerPlug stored it with upload
                    // false.
                    wifiPlug.setUpload(true);
                    WifiPlugManager.getInstance().updatePlug(wifiPlug);
                    // The socket status service is started only when the plug manager reports its
                    // server as not ready. A detached fragment starts no service and no screen.
                    if (!WifiPlugManager.getInstance().isServerReady() && getActivity() != null) {
                        Intent intent = new Intent(getActivity(), SocketService.class);
                        intent.setAction("com.elnotra.socket.status");
                        getActivity().startService(intent);
                    }
                    // The plug manager's config is replaced with a new state holding this plug.
                    WifiPlugState wifiPlugState = new WifiPlugState();
                    wifiPlugState.setWifiPlug(wifiPlug);
                    WifiPlugManager.getInstance().setPlugConfig(wifiPlugState);
                    if (getActivity() == null) {
                        return;
                    }

                    Intent intent;
                    // Type 2 devices open the Ubang screen; every other type opens the socket
                    // screen, and both receive the plug token.
                    if (wifiPlug.getDevice_type() != 2) {
                        intent = new Intent(getActivity(), SocketMainActivity.class);
                    } else {
                        intent = new Intent(getActivity(), UbangMainActivity.class);
                    }
                    intent.putExtra("intent_param_token", wifiPlug.getToken());
                    startActivity(intent);

                    // Clears the activity stack after the new screen is started, so back does not
                    // return into this setup flow.
                    IControlApplication.getOrCreateInstance().finishStackActivities();

                }
            }
        }, 500);

        // Runs immediately, in parallel with the delayed step, and relies on wifiPlug having been
        // set by registerPlug.
        syncPlugDevices();
    }

    /**
     * Progress panel shown while doLogin waits for the server.
     */
    public void showLoggingIn() {
        configProgress.setStep(1);
        loginLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingText.setText(getResources().getString(R.string.TiQiaLoginActivity_notice_logining));
    }

    /**
     * Shows the login success message, then after 500 ms moves on to the Wi-Fi form.
     */
    public void showLoginSuccess() {
        configProgress.setStep(1);
        loginLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        loadOkLayout.setVisibility(View.VISIBLE);
        loadOkText.setText(getResources().getString(R.string.TiQiaLoginActivity_notice_login_success));
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showWifiConfig();
            }
        }, 500);
    }

    /**
     * Binds the configured plug to the current account on a background thread and reports code 7
     * (bound), 11, or 8.
     */
    public void registerPlug(final PlugDevice plugBean) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A temporary WifiPlug is built only to obtain the API instance; the stored plug
                // is created in the success branch.
                WifiPlug wifi = new WifiPlug(plugBean);
                wifi.setWifissid(wifissid);
                WifiPlugApi wifiPlugApi = WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(), wifi, getActivity().getApplicationContext());
                AnalyticsEvents.trackAirplugAuth(getActivity().getApplicationContext());
                wifiPlugApi.sendMainAccount(VariableManager.getInstance().getCurrentUser().getToken(), new ProgressListener() {

                    @Override
                    public void onErrorCode(int errorCode) {
                        // 0 is success, -1 leads to code 11, and 100 and 4 both lead to code 8;
                        // any other value sends nothing and leaves the progress panel up.
                        if (errorCode == 0) {
                            Message message = new Message();
                            message.what = 7;
                            if (plugBean != null) {
                                // A fresh WifiPlug with the saved network name and password, group
                                // 1 and state 2 becomes the shared plug and is switched on in the
                                // manager's config.
                                wifiPlug = new WifiPlug(plugBean);
                                wifiPlug.setWifissid(wifissid);
                                wifiPlug.setWifipassword(wifipassword);
                                wifiPlug.setGroup(1);
                                wifiPlug.setState(2);
                                // Upload stays false until showConfigDone marks it true.
                                wifiPlug.setUpload(false);
                                WifiPlugManager.getInstance().getPlugConfig().setWifiPlug(wifiPlug);
                                WifiPlugManager.getInstance().getPlugConfig().setWifiplugopen(true);
                                WifiPlugManager.getInstance().updatePlug(wifiPlug);
                                AnalyticsEvents.trackAirplugOk(getActivity().getApplicationContext());
                            }
                            mHandler.sendMessage(message);
                        } else if (errorCode == -1) {
                            Message message = new Message();
                            message.what = 11;
                            mHandler.sendMessage(message);
                        } else if (errorCode == 100) {
                            Message message = new Message();
                            message.what = 8;
                            mHandler.sendMessage(message);
                        } else if (errorCode == 4) {
                            Message message = new Message();
                            message.what = 8;
                            mHandler.sendMessage(message);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Looks up all views, sets type-specific labels, and wires the click actions; it is called
     * from onCreateView, so every view field is null before that.
     */
    public void initViews(View rootView) {

        configProgress = (ConfigProgressView) rootView.findViewById(R.id.rlayout_title);
        Button loginButton = (Button) rootView.findViewById(R.id.btn_tiqia_login);

        emailEdit = (EditText) rootView.findViewById(R.id.editText_tiqia_login_email);
        passwordEdit = (PassWordShowHideEditText) rootView.findViewById(R.id.editText_tiqia_login_password);
        loginLayout = (RelativeLayout) rootView.findViewById(R.id.rlayout_login);

        Button configButton = (Button) rootView.findViewById(R.id.btn_config);
        configNameEdit = (EditText) rootView.findViewById(R.id.editText_config_name);
        configPasswordEdit = (PassWordShowHideEditText) rootView.findViewById(R.id.editText_config_password);
        wifiConfigLayout = (RelativeLayout) rootView.findViewById(R.id.rlayout_wifiplug_config);

        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.rlayout_loading);
        TextView registerText = (TextView) rootView.findViewById(R.id.txtview_register);
        // Underlines the register link; the two retry links below are underlined the same way.
        registerText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        loadingText = (TextView) rootView.findViewById(R.id.txtview_loading);

        loadErrorLayout = (RelativeLayout) rootView.findViewById(R.id.rlayout_load_error);
        controlRetryText = (TextView) rootView.findViewById(R.id.txtview_control_retry);
        controlRetryText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        authenErrorLayout = (RelativeLayout) rootView.findViewById(R.id.rlayout_authen_error);

        TextView retryText = (TextView) rootView.findViewById(R.id.txtview_authen_retry);
        retryText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        loadOkLayout = (RelativeLayout) rootView.findViewById(R.id.rlayout_load_ok);
        loadOkText = (TextView) rootView.findViewById(R.id.txtview_load_ok);

        // Prefills the account field with the email stored in the application.
        emailEdit.setText(IControlApplication.getInstance().getUserEmail());
        emailEdit.requestFocus();//獲取焦點

        //初始化视图的显示方式
        if (wifiDevice != null) {
            // Device types 2 and 3 start the indicator at step 2 and get their own configure
            // button label; other types keep the layout defaults.
            if (wifiDevice.getDeviceType() == 2) {
                configProgress.setStep(2);
                configButton.setText(getString(R.string.btn_config_ubang));
            } else if (wifiDevice.getDeviceType() == 3) {
                configProgress.setStep(2);
                configButton.setText(getString(R.string.btn_config_plug_mb));
            }
        }

        //判断是否已经登录过
        if (VariableManager.getInstance().isLogin() && VariableManager.getInstance().getCurrentUser() != null && VariableManager.getInstance().getCurrentUser().getToken() != null) {
            showWifiConfig();
        }

        registerText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TiQiaRegistOnlyEmailActivity.class);
                // Opens registration; onActivityResult refills the email afterwards.
                startActivityForResult(intent, 1011);
            }
        });

        loginButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // The keyboard is hidden only when validation passes, so a toast about bad input
                // stays next to the open keyboard.
                if (checkInput(true)) {
                    //hide keyboard
                    InputMethodManager imm = (InputMethodManager) getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
                    doLogin();
                }
            }
        });

        configButton.setOnClickListener(new ThrottledClickListener() {

            @Override
            public void doClick(View v) {
                // Configuration needs an active Wi-Fi connection, because it reads the connected
                // network's BSSID.
                if (!WifiUtils.isWifiConnected()) {
                    Toast.makeText(getActivity(), R.string.wifi_not_connect, Toast.LENGTH_SHORT).show();
                    return;
                }

                String ssidStr = configNameEdit.getText().toString().trim();
                String pwdStr = configPasswordEdit.getText().toString().trim();

                // The progress panel is shown before the background thread starts, so its result
                // replaces it.
                showConfiguring();

                // Both trimmed values are handed to the manager through these save methods before
                // configuration starts.
                WifiPlugManager.getInstance().saveServerAddress(ssidStr);
                WifiPlugManager.getInstance().saveDeviceToken(pwdStr);
                configureWifi(ssidStr, pwdStr);
            }
        });

        // Initial action for the shared retry link; each error method replaces it, and the last
        // one called decides what a tap does.
        controlRetryText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showGetControl();
                registerPlug(plugBean);
            }
        });

        // The authorization error retry always repeats the web authorization.
        retryText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showSaveWebControl();
            }
        });
    }

    /**
     * Does nothing when the fragment is detached, because there is no activity to send from.
     */
    protected void sendBroadcastAction(String action) {
        if (getActivity() != null) {
            Intent intent = new Intent();
            intent.setAction(action);
            getActivity().sendBroadcast(intent);
        }
    }

    /**
     * Error panel whose retry repeats the account binding with the saved plugBean.
     */
    public void showRetryError(int res) {
        loadErrorLayout.setVisibility(View.VISIBLE);
        wifiConfigLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.GONE);
        controlRetryText.setText(getResources().getString(res));
        controlRetryText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showGetControl();
                registerPlug(plugBean);
            }
        });
    }

    /**
     * Error panel for login failures; the message is followed by a second fixed string, and retry
     * returns to the login form.
     */
    public void showLoginError(int res) {
        loadErrorLayout.setVisibility(View.VISIBLE);
        wifiConfigLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.GONE);
        authenErrorLayout.setVisibility(View.GONE);
        controlRetryText.setText(getResources().getString(res) + getResources().getString(R.string.standard_not_contectinfo2));
        controlRetryText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoginPage();
            }
        });
    }

    /**
     * Error panel for plug configuration failures; retry returns to the Wi-Fi form so the network
     * name and password can be changed.
     */
    public void showPlugNetError(int res) {
        loadErrorLayout.setVisibility(View.VISIBLE);
        wifiConfigLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.GONE);
        authenErrorLayout.setVisibility(View.GONE);
        controlRetryText.setText(getResources().getString(res));
        controlRetryText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showWifiConfig();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The email is refilled only when the returned result code, not the request code, equals
        // 1011.
        if (resultCode == 1011) {
            emailEdit.setText(((IControlApplication) getActivity().getApplicationContext()).getUserEmail());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Registers for EventBus events, creates the LAN configurator and creates the handler that
     * drives every step.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration here is undone in onDestroy; without that pair the bus would keep
        // delivering to a destroyed fragment.
        EventBus.getDefault().register(this);

        plugConfigurator = new PlugLanSearcher(IControlApplication.getAppContext());

        // Built without an explicit Looper, so it binds to the thread running onCreate, which is
        // the main thread; all view changes happen here.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Messages arriving after the fragment is detached are dropped, so no view is
                // touched without an activity.
                if (getActivity() != null) {
                    if (msg.what == 111) {
                        // Login success notifies other components by broadcast, starts a full
                        // device sync on the shared executor, then shows the success panel.
                        sendBroadcastAction("com.elnotra.broadcast.login_success");

                        //登录成功时，需要立即同步设备
                        TaskExecutor.getInstance().getCachedExecutor().execute(new DeviceSyncTask(true));

                        showLoginSuccess();
                    } else if (msg.what == 5) {
                        // Code 5 carries the configured plug, which is stored and then bound to
                        // the account.
                        plugBean = (PlugDevice) msg.obj;
                        showGetControl();
                        registerPlug(plugBean);
                    } else if (msg.what == -1) {
                        showPlugNetError(R.string.ixtetro_wifiplug_plugs_net_error);
                    } else if (msg.what == 6) {
                        showPlugNetError(R.string.ixtetro_wifiplug_plugs_config_error);
                    } else if (msg.what == 8) {
                        showRetryError(R.string.wifiplug_control_retry);
                    } else if (msg.what == 11) {
                        showRetryError(R.string.wifiplug_control_retry);
                    } else if (msg.what == 7) {
                        showSaveWebControl();
                    } else if (msg.what == 19) {
                        showConfigDone();
                    } else if (msg.what == 10) {
                        showAuthenError();
                    } else if (msg.what == 1) {
                        showLoginError(R.string.TiQiaLoginActivity_notice_login_input_incorrect);
                    } else if (msg.what == 3) {
                        showLoginError(R.string.TiQiaLoginActivity_notice_login_failure);
                    } else if (msg.what == 112) {
                        showLoginError(R.string.TiQiaLoginActivity_notice_login_not_exist);
                    } else if (msg.what == 2) {
                        showLoginError(R.string.TiQiaLoginActivity_notice_login_email_not_verify);
                    } else if (msg.what == 4) {
                        showLoginError(R.string.webservice_base_msg_no_net);
                    } else if (msg.what == 9) {
                        Event ev = new Event();
                        ev.setId(50001);
                        EventBus.getDefault().post(ev);
                    } else if (msg.what == 100) {
                        Logger.e("\u767b\u9646", "\u7f51\u7edc\u670d\u52a1\u5931\u8d25...............");
                    }
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ixtetro_wifi_plug_login, container, false);
        initViews(rootView);
        return rootView;
    }

    /**
     * Releases the EventBus registration and the LAN configurator created in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (plugConfigurator != null) {
            plugConfigurator.destroy();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Named for greenrobot EventBus, which delivers events to onEventMainThread on the main
     * thread. Event 40001 refills the email, and event 60001 puts its String object into the
     * network name field.
     */
    public void onEventMainThread(Event event) {
        if (event.getId() == 40001) {
            emailEdit.setText(IControlApplication.getInstance().getUserEmail());
        } else if (event.getId() == 60001) {
            configNameEdit.setText((String) event.getObject());
        }
    }
}
