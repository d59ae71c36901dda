/*
 * This fragment adds a plug chosen earlier: it reads a JSON-encoded WifiDeviceItem from its
 * arguments, and if no stored user has a token it shows a login form first. A login goes through
 * UserClient, and its outcome comes back to the main-thread Handler as a message code. On success
 * the view switches to the connecting layout, and a new thread asks PlugLanSearcher to connect to
 * the plug's access point by MAC and SSID. When the plug answers, it is saved as the current
 * WifiPlug, UbangMainActivity is opened, and for device type 2 the plug's IR codes are synced as
 * RF devices. validateLoginInput sets loginType, which loginWithAccount reads, so validation must
 * run before login.
 */
package com.elnotra.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.elnotra.entity.WifiPlugState;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.rfdevice.RfSecurityHelper;
import com.elnotra.util.AppUtils;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.ToastUtil;
import com.elnotra.util.TrackingEvents;
import com.elnotra.util.VariableManager;
import com.elnotra.view.LoadingDialog;
import com.elnotra.widget.PassWordShowHideEditText;
import com.igenhao.wlokky.R;
import com.welraro.sdk.IrSignalListCallback;
import com.welraro.callback.PlugConnectedCallback;
import com.ixtetro.callback.AuthDataCallback;
import com.ixtetro.client.UserClient;
import com.ixtetro.icontrol.ContactMethod;
import com.ixtetro.icontrol.TiQiaRegistOnlyEmailActivity;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.plug.bean.IrSignal;
import com.ixtetro.plug.bean.PlugDevice;
import com.ixtetro.plug.mqtt.PlugLanSearcher;
import com.ixtetro.remote.entity.User;
import com.ixtetro.ubang.main.UbangMainActivity;
import com.ixtetro.wifi.WifiDeviceItem;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Logs in if needed, then searches for the selected plug and opens its main page.
 */
public class UbangDirectModeAddFragment extends Fragment {
    /**
     * Email regex for login names, filled in lazily by validateLoginInput on first use and kept
     * for later calls.
     */
    private String emailPattern;
    Handler mHandler;
    LoadingDialog progressDialog;
    /**
     * Set by validateLoginInput. loginWithAccount reads it to decide whether the typed name is
     * sent as an email or a phone number, and a null value falls to the phone branch.
     */
    ContactMethod loginType;

    /**
     * Parsed from the "wifiDevice" argument in onCreate. showConnectingState casts its raw device
     * to WifiPlug, so the conversion in onCreate must have happened first.
     */
    WifiDeviceItem wifiDeviceInfo;

    @BindView(R.id.btn_tiqia_login)
    Button mBtnTiqiaLogin;

    @BindView(R.id.editText_tiqia_login_email)
    EditText mEditTextTiqiaLoginEmail;

    @BindView(R.id.editText_tiqia_login_password)
    PassWordShowHideEditText mEditTextTiqiaLoginPassword;

    @BindView(R.id.llayout_connecting)
    LinearLayout mLlayoutConnecting;

    @BindView(R.id.rlayout_login)
    RelativeLayout mRlayoutLogin;

    @BindView(R.id.txtview_register)
    TextView mTxtviewRegister;

    /**
     * data should be the JSON form of a WifiDeviceItem; it is stored under the "wifiDevice" key
     * that onCreate reads back.
     */
    public static UbangDirectModeAddFragment newInstance(String data) {
        UbangDirectModeAddFragment fragment = new UbangDirectModeAddFragment();
        Bundle args = new Bundle();
        args.putString("wifiDevice", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment has to be built through newInstance, because without arguments
        // wifiDeviceInfo stays null while showConnectingState reads it.
        if (getArguments() != null) {
            String data = getArguments().getString("wifiDevice");
            wifiDeviceInfo = JSON.parseObject(data, WifiDeviceItem.class);
            // After parsing, the raw device is handled as a JSONObject, so it is converted in
            // place to a WifiPlug; the later WifiPlug casts depend on this.
            wifiDeviceInfo.setRawDevice(JSONObject.toJavaObject((JSONObject) wifiDeviceInfo.getRawDevice(), WifiPlug.class));
        }

        mHandler = new Handler() {

            @Override
            public void handleMessage(final Message msg) {
                // Login callbacks can deliver messages after the fragment has left its activity,
                // and those messages are dropped here.
                if (getActivity() == null) {
                    return;
                }
                // 111 is the success code set by loginWithAccount; 4 means no network and closes
                // the progress dialog with a notice.
                if (msg.what == 111) {

                    broadcastAction("com.elnotra.broadcast.login_success");
                    showConnectingState();
                } else if (msg.what == 4) {
                    hideLoginProgress();
                    ToastUtil.showShortToast(IControlApplication.getAppContext(), IControlApplication.getAppContext().getString(R.string.network_not_work));
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ubang_direct_mode_add, container, false);
        ButterKnife.bind(this, view);
        // Listeners are attached only after ButterKnife.bind, because they use the bound views.
        initListeners();
        return view;
    }

    private void initListeners() {
        mTxtviewRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TiQiaRegistOnlyEmailActivity.class);
                // The register screen is started for a result, and onActivityResult then refills
                // the login field from the application's stored email.
                startActivityForResult(intent, 1011);
            }
        });
        mBtnTiqiaLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // validateLoginInput shows its own toast on failure and also sets loginType, which
                // loginWithAccount needs.
                if (validateLoginInput(true)) {
                    // The keyboard is hidden before the progress dialog appears over the form.
                    InputMethodManager imm = (InputMethodManager) getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mEditTextTiqiaLoginPassword.getWindowToken(), 0);
                    loginWithAccount();
                }
            }


        });
    }

    final void loginWithAccount() {
        UserClient userClient = new UserClient(getActivity());

        // One Message serves both paths and is sent at most once: with code 4 when offline, or
        // with 111 after a successful login.
        final Message message = new Message();

        showLoginProgress();

        // With no network the message goes out with code 4, and the handler closes the
        // progress dialog.
        if (!DeviceUtil.isNetworkAvailable()) {
            message.what = 4;
            mHandler.sendMessage(message);
        } else {
            String phone = "";
            String email = "";

            if (loginType == ContactMethod.Email) {
                email = mEditTextTiqiaLoginEmail.getText().toString().trim();
            } else {
                phone = mEditTextTiqiaLoginEmail.getText().toString().trim();
            }

            // Both the name and the password are trimmed, so surrounding spaces never reach the
            // login call.
            userClient.login(phone, email, mEditTextTiqiaLoginPassword.getText().toString().trim(), new AuthDataCallback() {

                @Override
                public void onAuthData(int retCode, User user) {
                    // Success needs both retCode 0 and a user object. The login flag, the current
                    // user, the email and the database copy are stored before code 111 is sent,
                    // because bindWifiPlug later reads the token of VariableManager's current
                    // user.
                    if (retCode == 0 && user != null) {
                        VariableManager.getInstance().setLoginFlag(true);

                        VariableManager.getInstance().saveCurrentUser(user);
                        IControlApplication.getInstance().setUserEmail(user.getEmail());
                        DataBaseManager.getInstance().saveUser(user, false);

                        RemoteStateManager.getInstance().refreshEmptyUserDiys();

                        message.what = 111;
                        mHandler.sendMessage(message);

                        new Event(107).send();
                    } else if (retCode == 2002) {
                        ToastUtil.showShortToast(IControlApplication.getAppContext(), IControlApplication.getAppContext().getString(R.string.account_or_pswd_failed));
                    } else if (retCode == 2) {
                        ToastUtil.showShortToast(IControlApplication.getAppContext(), IControlApplication.getAppContext().getString(R.string.network_not_work));
                    } else if (retCode == 1) {
                        ToastUtil.showShortToast(IControlApplication.getAppContext(), IControlApplication.getAppContext().getString(R.string.TiQiaLoginActivity_notice_login_failure));
                    } else if (retCode == 2001) {
                        ToastUtil.showShortToast(IControlApplication.getAppContext(), IControlApplication.getAppContext().getString(R.string.account_not_register));
                    }
                    // This is posted for every result, success included. On success it is queued
                    // behind the 111 message on the same handler, so the connecting view is shown
                    // before the dialog closes.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoginProgress();
                        }
                    });

                }
            });
        }

    }

    /**
     * Reached from the handler on code 111, and from onResume when a stored user already has a
     * token. It hides the login form and shows the connecting layout before the search starts.
     */
    final void showConnectingState() {
        mRlayoutLogin.setVisibility(View.GONE);
        mLlayoutConnecting.setVisibility(View.VISIBLE);

        // The plug connection is started on a new thread, off the main thread, so the callback
        // checks the fragment state itself before using the activity.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PlugLanSearcher plugLanSearcher = new PlugLanSearcher(UbangDirectModeAddFragment.this.getContext());


                // The MAC and SSID come from the WifiPlug that onCreate converted from the
                // argument JSON.
                plugLanSearcher.connectToPlugAp(((WifiPlug) wifiDeviceInfo.getRawDevice()).getMac(), ((WifiPlug) wifiDeviceInfo.getRawDevice()).getSsid(), new PlugConnectedCallback() {
                    @Override
                    public void onPlugConnected(int retCode, PlugDevice plug) {
                        // The connection may finish after the fragment is gone; getActivity would
                        // then be null for the intent and finish calls below.
                        if (getActivity() == null || isDetached() || isRemoving()) {
                            return;
                        }
                        // Only a success code with a plug goes on. Any other result leaves the
                        // connecting layout showing and does nothing more.
                        if (retCode == 0 && plug != null) {
                            // The found plug is wrapped with the SSID of the selected item and an
                            // empty Wi-Fi password, then saved before it becomes the current plug
                            // config.
                            WifiPlug wifiPlug = new WifiPlug(plug);
                            wifiPlug.setWifissid(((WifiPlug) wifiDeviceInfo.getRawDevice()).getSsid());
                            wifiPlug.setWifipassword("");
                            wifiPlug.setGroup(1);
                            wifiPlug.setState(1);
                            wifiPlug.setNet(false);
                            wifiPlug.setUpload(false);
                            WifiPlugManager.getInstance().getPlugConfig().setWifiplugopen(true);
                            WifiPlugManager.getInstance().saveWifiPlug(wifiPlug);

                            WifiPlugState state = new WifiPlugState();
                            state.setWifiPlug(wifiPlug);

                            WifiPlugManager.getInstance().setPlugConfig(state);
                            WifiPlugManager.markChecked(wifiPlug, IControlApplication.getAppContext());

                            // The main activity receives the plug's token under
                            // "intent_param_token", and the host activity is finished right after.
                            Intent intent = new Intent(getActivity(), UbangMainActivity.class);
                            intent.putExtra("intent_param_token", wifiPlug.getToken());
                            startActivity(intent);
                            getActivity().finish();


                            //同步遥控器数据
                            bindWifiPlug(wifiPlug);

                            // The same device type 2 check gates bindWifiPlug, so tracking and IR
                            // sync apply to the same plugs.
                            if (wifiPlug.getDevice_type() == 2) {

                                TrackingEvents.onEventAddDevicesUbang("添加U棒");

                            }
                            // Finishes the activities kept on the application's stack once the
                            // plug is set up.
                            IControlApplication.getInstance().finishStackActivities();

                        }

                    }
                });

            }
        }).start();
    }


    /**
     * Returns true only when the name is non-empty, matches the email or the phone pattern, and,
     * if verifyPassword is set, the password is non-empty. Each failure shows a toast and returns
     * false.
     */
    final boolean validateLoginInput(boolean verifyPassword) {
        boolean result = false;

        if (mEditTextTiqiaLoginEmail.getText() == null || mEditTextTiqiaLoginEmail.getText().toString().trim().equals("")) {
            Toast.makeText(getActivity(), R.string.TiQiaLoginActivity_notice_login_email_null, Toast.LENGTH_SHORT).show();
            return result;
        }

        if (emailPattern == null) {
            emailPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        }

        String loginName = mEditTextTiqiaLoginEmail.getText().toString().trim();

        if (Pattern.compile(emailPattern).matcher(loginName).matches()) {
            loginType = ContactMethod.Email;
        } else if (Pattern.compile(AppUtils.phonePattern).matcher(loginName).matches()) {
            loginType = ContactMethod.Phone;
        } else {
            Toast.makeText(getActivity(), R.string.login_user_name_wrong, Toast.LENGTH_SHORT).show();
            return result;
        }

        // With verifyPassword false, the password field is not checked at all.
        if (!verifyPassword) {
            result = true;
        } else if (mEditTextTiqiaLoginPassword.getText() == null || mEditTextTiqiaLoginPassword.getText().toString().trim().equals("")) {
            Toast.makeText(getActivity(), R.string.login_pswd_empty, Toast.LENGTH_SHORT).show();
        } else {
            result = true;
        }


        return result;

    }

    @Override
    public void onResume() {
        super.onResume();

        // A stored login with a token skips the form and goes straight to connecting. Otherwise
        // the form is shown and the connecting layout hidden.
        if (VariableManager.getInstance().isLogin() && VariableManager.getInstance().getCurrentUser() != null && VariableManager.getInstance().getCurrentUser().getToken() != null) {
            showConnectingState();
        } else {
            mRlayoutLogin.setVisibility(View.VISIBLE);
            mLlayoutConnecting.setVisibility(View.GONE);
        }
    }

    public void showLoginProgress() {
        // The dialog is built once and reused for later login attempts.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getContext());
        }
        progressDialog.setMessage(getResources().getString(R.string.TiQiaLoginActivity_notice_logining));
        progressDialog.show();
    }

    public void hideLoginProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void broadcastAction(String action) {
        // Skipped when the fragment has no activity, since the broadcast is sent through it.
        if (getActivity() != null) {
            Intent intent = new Intent();
            intent.setAction(action);
            getActivity().sendBroadcast(intent);
        }
    }


    /**
     * Only plugs of device type 2 are synced. It reads the current user's token, so a login must
     * already be stored when it runs.
     */
    public void bindWifiPlug(final WifiPlug wifiPlug) {

        if (wifiPlug.getDevice_type() == 2) {
            WifiPlugApi.create(VariableManager.getInstance().getCurrentUser().getToken(), wifiPlug, IControlApplication.getAppContext()).queryIrCodes(new IrSignalListCallback() {
                @Override
                public void onIrSignals(int retCode, List<IrSignal> result) {
                    // With success and at least one signal, each signal becomes an RfDevice and
                    // null results are dropped. Even if every one is dropped, the sync flag is set
                    // true and an empty list is synced before Event 50001 is sent.
                    if (retCode == 0 && result != null && result.size() > 0) {
                        List<RfDevice> devices = new ArrayList<>();
                        for (IrSignal signal : result) {
                            RfDevice device = RfSecurityHelper.createDeviceFromScan(signal, 1, wifiPlug.getToken(), wifiPlug.getName());
                            if (device != null) {
                                devices.add(device);
                            }
                        }
                        wifiPlug.setSyncFromUbangSuccess(true);
                        WifiPlugManager.getInstance().saveWifiPlug(wifiPlug);
                        RfDeviceManager.getInstance().syncDevices(devices, 1, wifiPlug.getToken(), wifiPlug.getName());
                        new Event(50001).send();
                    } else {
                        // A failed or empty query records the unsynced state on the plug and saves
                        // it.
                        wifiPlug.setSyncFromUbangSuccess(false);
                        WifiPlugManager.getInstance().saveWifiPlug(wifiPlug);
                    }
                }
            });
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code, not the request code, is compared with 1011. On a match the name field
        // is refilled from the application's stored email.
        if (resultCode == 1011) {
            mEditTextTiqiaLoginEmail.setText(((IControlApplication) getActivity().getApplicationContext()).getUserEmail());
        }

    }
}
