/*
 * Shares the current Wi-Fi plug through a temporary account. Tapping the click area or the
 * underlined error text starts a worker thread that asks PlugClient for an authorization code. The
 * result goes through a main-thread Handler, which shows either a QR code with the code or an
 * error panel. On creation a second worker loads the device's users, keeps those in group 3 and
 * posts them on EventBus, and onEventMainThread then shows or hides the shared-users list. Both
 * requests use the plug's token together with the current user's token.
 */
package com.ixtetro.icontrol;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.AppUtils;
import com.elnotra.util.TrackingEvents;
import com.elnotra.util.VariableManager;
import com.elnotra.view.LoadingDialog;
import com.elnotra.view.SharedPlugUserAdapter;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.net.request.AuthCodeCallback;
import com.ixtetro.net.request.PlugClient;
import com.ixtetro.net.request.DeviceUsersCallback;
import com.ixtetro.plug.bean.UserTokens;
import com.ixtetro.wifi.plug.PlugDeviceInfo;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class UbangTempActivity extends IControlBaseActivity {

    /**
     * Set in onCreate before any request starts; both worker threads read its token.
     */
    WifiPlug wifiPlug;

    private RelativeLayout rlayout_left_btn;
    private RelativeLayout loadingLayout;

    private LoadingDialog progressDialog;

    private ImageView qrCodeImage;

    private TextView sharedTitle;

    private TextView codeText;

    /**
     * Last successfully built code info; showQrCode draws only once the handler has stored it
     * here.
     */
    PlugDeviceInfo plugInfo;

    private ListView sharedList;

    private RelativeLayout qrCodeLayout, clickLayout;

    private RelativeLayout loadingErrorLayout;

    private TextView loadingErrorText;

    private RelativeLayout sharedLayout;

    private SharedPlugUserAdapter sharedAdapter;

    private void setListeners()
    {
        rlayout_left_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UbangTempActivity.super.onBackPressed();
            }
        });

        clickLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startSharing();
            }
        });
        // The error text doubles as a retry link, so a failed request can be restarted the same
        // way as the first one.
        loadingErrorText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startSharing();
            }
        });
    }

    final void startSharing()
    {
        // Hides both retry entry points, the click area and the error panel, while the request
        // runs.
        clickLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingErrorLayout.setVisibility(View.GONE);
        TrackingEvents.onEventConfigUbang("授权管理：分享临时账号");
        // The request runs off the main thread; its callback touches no views and only hands a
        // message to the handler.
        new Thread(new Runnable() {

            @Override
            public void run() {
                PlugClient plugClient = new PlugClient(IControlApplication.getAppContext());
                plugClient.buildAuthCode(wifiPlug.getToken(), VariableManager.getInstance().getCurrentUser().getToken(),
                        2, new AuthCodeCallback() {
                            @Override
                            public void onAuthCodeBuilt(int resultCode, String code, String remoteId,
                                                           String wifiName, int device_type) {
                                Message message = new Message();
                                // Only result code 10000 counts as success (what = 1), and any
                                // other code becomes an error (what = 2), though the info object
                                // is filled and attached either way.
                                if (resultCode == 10000) {
                                    message.what = 1;
                                } else {
                                    message.what = 2;
                                }
                                PlugDeviceInfo plugInfo = new PlugDeviceInfo();
                                plugInfo.setCode(code);
                                plugInfo.setDevice_token(wifiPlug.getToken());
                                plugInfo.setRemote_id(remoteId);
                                plugInfo.setWifi_name(wifiName);
                                plugInfo.setDevice_type(device_type);
                                message.obj = plugInfo;
                                handler.sendMessage(message);

                            }
                        });
            }
        }).start();
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it is tied to the
     * main looper and handleMessage runs where views may be changed.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    PlugDeviceInfo plugInfo = (PlugDeviceInfo) msg.obj;
                    // A success result with an empty code is ignored, which leaves the loading
                    // panel showing.
                    if (plugInfo == null || plugInfo.getCode().equals("")) {
                        break;
                    }
                    UbangTempActivity.this.plugInfo = plugInfo;
                    showQrCode(UbangTempActivity.this.plugInfo);
                    break;
                case 2:
                    showLoadingError();
                    break;
                default:
                    break;
            }
        }
    };

    final void showLoadingError() {
        loadingLayout.setVisibility(View.GONE);
        loadingErrorLayout.setVisibility(View.VISIBLE);
        qrCodeLayout.setVisibility(View.GONE);
    }

    final void showQrCode(PlugDeviceInfo plugInfo) {
        loadingLayout.setVisibility(View.GONE);
        qrCodeLayout.setVisibility(View.VISIBLE);
        loadingErrorLayout.setVisibility(View.GONE);
        // Checks the stored field rather than the argument; the handler assigns the field first,
        // so on that path both are the same object.
        if (UbangTempActivity.this.plugInfo != null) {
            // The QR image encodes the whole info object as JSON, so it carries the code together
            // with the device token, remote id, Wi-Fi name and device type.
            Bitmap bt = createQrBitmap(JSON.toJSONString(plugInfo), 300, 300);
            qrCodeImage.setImageBitmap(bt);
            // The resource string is used as a format pattern filled with the code.
            codeText.setText(String.format(getString(R.string.share_temp_code_tile), plugInfo.getCode()));
        }
    }

    public void fetchSharedTokens()
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PlugClient plugClient = new PlugClient(IControlApplication.getAppContext());
                plugClient.loadDeviceUsers(wifiPlug.getToken(), VariableManager.getInstance().getCurrentUser().getToken(), new DeviceUsersCallback() {
                    @Override
                    public void onDeviceUsersLoaded(int resultCode, List<UserTokens> userTokensList) {
                        // A failure or a null list posts nothing, so the shared section keeps
                        // whatever state it had.
                        if (resultCode == 10000 && userTokensList != null) {
                            List<UserTokens> tempUsersList = new ArrayList<>();
                            for(UserTokens tokens:userTokensList){
                                // Only users whose group is 3 are kept; a result with none of them
                                // still posts an empty list, which hides the shared section.
                                if(tokens.getGroup() ==3){
                                    tempUsersList.add(tokens);
                                }
                            }
                            // Posted from the worker thread; onEventMainThread receives it on the
                            // main thread only if the activity is between onStart and onStop at
                            // that moment.
                            EventBus.getDefault().post(tempUsersList);
                        }
                    }
                });

            }

        }).start();
    }

    public Bitmap createQrBitmap(String text, int width, int height) {
        // Null or empty text yields null instead of a bitmap.
        if (text == null || "".equals(text) || text.length() < 1) {
            return null;
        }
        // The JSON is Base64-encoded first, and the DEFAULT flag adds a line break every 76
        // characters plus a trailing newline. For example, "ab" becomes "YWI=" and a newline
        // before it is drawn as a QR code.
        String str = Base64.encodeToString(text.getBytes(), Base64.DEFAULT);
        return AppUtils.createQrCode(str, width, height);
    }

    @Override
    protected void initViews()
    {
        rlayout_left_btn = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
        RelativeLayout rlayout_right_btn = (RelativeLayout) findViewById(R.id.rlayout_right_btn);
        rlayout_left_btn.setVisibility(View.VISIBLE);
        rlayout_right_btn.setVisibility(View.VISIBLE);
        TextView txtviewTitle = (TextView) findViewById(R.id.txtview_title);
        loadingLayout = (RelativeLayout) findViewById(R.id.rlayout_loading);
        TextView txtBtnRight = (TextView) findViewById(R.id.txtbtn_right);
        qrCodeImage = (ImageView) findViewById(R.id.imgview_two_code);
        qrCodeLayout = (RelativeLayout) findViewById(R.id.rlayout_qrcode);
        codeText = (TextView) findViewById(R.id.text_code);
        sharedList = (ListView) findViewById(R.id.list_shared);
        clickLayout = (RelativeLayout) findViewById(R.id.rlayout_click);
        loadingErrorLayout = (RelativeLayout) findViewById(R.id.rlayout_loading_error);
        loadingErrorText = (TextView) findViewById(R.id.txtview_loading_error);
        // Underlines the error text so it reads as a tappable retry link.
        loadingErrorText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        sharedLayout = (RelativeLayout) findViewById(R.id.rlayout_shared);
        TextView tempDesc = (TextView) findViewById(R.id.txt_share_desc);
        sharedTitle= (TextView) findViewById(R.id.txtview_shared);
        txtviewTitle.setText(getResources().getString(R.string.share_temp_title));
        tempDesc.setText(getString(R.string.share_temp_desc));
        // The right title button ends hidden, overriding the earlier VISIBLE setting.
        rlayout_right_btn.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_plug_share);
        StatusBarHelper.applyStatusBar(this);

        progressDialog = new LoadingDialog(this, R.style.CustomProgressDialog);
        progressDialog.setMessageResId(R.string.wifiplug_unrigster_mainaccount_loading);
        // The plug must be read before setListeners and fetchSharedTokens, because sharing and
        // user loading both dereference its token.
        wifiPlug = WifiPlugManager.getInstance().getPlugConfig().getWifiPlug();
        initViews();
        setListeners();
        fetchSharedTokens();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }



    public void onEventMainThread(List<UserTokens> userTokensList)
    {
        // A non-empty list shows the section; the adapter is built from the first such list, and
        // later lists only trigger notifyDataSetChanged on it.
        if(userTokensList != null && userTokensList.size()!=0){
            sharedLayout.setVisibility(View.VISIBLE);
            sharedTitle.setText(getString(R.string.share_temp_shared_title));
            if(sharedAdapter==null){
                sharedAdapter = new SharedPlugUserAdapter(UbangTempActivity.this, userTokensList,wifiPlug);
                sharedList.setAdapter(sharedAdapter);
            }else{
                sharedAdapter.notifyDataSetChanged();
            }
        }else{
            List<UserTokens> tempUsersList = new ArrayList<>();
            // A null or empty list hides the shared-users section.
            sharedLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits delivery of user lists to the
        // time the activity is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
