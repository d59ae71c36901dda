/*
 * Lets the account bound to the current Wi-Fi plug share it with other users or unbind itself from
 * it. It asks the server for a sync code and shows it as a QR image and as text, and it lists the
 * users who already share the plug. Each network call runs on a new thread, and results reach the
 * main thread by three routes: the sync code as a message to `handler`, the user list through
 * EventBus, and the unbind results as runnables posted to `handler`. Unbinding is a chain of two
 * calls: first `deleteMainAccount` on the plug API, then `deleteUser` on the server. Only when
 * both succeed is the plug removed from `WifiPlugManager` and the screen closed.
 */
package com.ixtetro.icontrol;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.welraro.callback.ProgressListener;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.BaseIRDevice;
import com.elnotra.dev.IrDeviceManager;
import com.elnotra.dev.WifiIrPlugDevice;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.entity.WifiPlugState;
import com.elnotra.util.AppUtils;
import com.elnotra.util.EventStatistics;
import com.elnotra.util.VariableManager;
import com.elnotra.view.LoadingDialog;
import com.elnotra.view.SharedPlugUserAdapter;
import com.elnotra.view.fragment.WifiPlugFragment;
import com.elnotra.widget.ControllerMenuPopup;
import com.elnotra.widget.OnMenuItemSelectListener;
import com.elnotra.widget.RemoteMenuAction;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.net.request.AuthCodeCallback;
import com.ixtetro.net.request.PlugClient;
import com.ixtetro.net.request.DeleteUserCallback;
import com.ixtetro.net.request.DeviceUsersCallback;
import com.ixtetro.plug.bean.UserTokens;
import com.ixtetro.wifi.plug.PlugDeviceInfo;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen that shows the sharing code and shared users of the plug taken from `WifiPlugManager` at
 * creation, and that offers unbinding of the current account.
 */
public class WifiPlugShareActivity extends IControlBaseActivity {

    private RelativeLayout rlayout_left_btn;
    RelativeLayout rlayout_right_btn;
    private ImageButton rightImageButton;
    private TextView rightText;
    private RelativeLayout loadingLayout;
    private RelativeLayout errorLayout;
    private RelativeLayout qrCodeLayout;
    private RelativeLayout sharedLayout;
    private RelativeLayout clickLayout;
    /**
     * Last sync code received with a non-empty code; `showSyncCode` reads this field to decide
     * whether to draw anything.
     */
    PlugDeviceInfo syncCode;


    private ImageView qrCodeImage;
    private TextView codeText;
    private ListView sharedList;
    private TextView errorText;
    private TextView sharedText;
    private SharedPlugUserAdapter adapter;
    /**
     * Plug read once in `onCreate`. Its token identifies the device in every request made here,
     * and its device type picks the right-button behaviour and the code text.
     */
    WifiPlug wifiPlug;
    /**
     * Blocking progress shown while an unbind is in flight. It is dismissed at the end of
     * `unbindlocalPlug`, on an API error, or in `onDestroy`.
     */
    LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_plug_share);
        StatusBarHelper.apply(this);
        progressDialog = new LoadingDialog(this, R.style.CustomProgressDialog);
        progressDialog.setMessageResId(R.string.wifiplug_unrigster_mainaccount_loading);
        // Created on the main thread before any request starts, because every background callback
        // goes through it. The no-argument `Handler` binds to the looper of the thread that
        // creates it, so its code may touch views.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        PlugDeviceInfo info = (PlugDeviceInfo) msg.obj;
                        // A result with an empty code is dropped silently, so the loading view
                        // stays visible.
                        if (info != null && !info.getCode().equals("")) {
                            syncCode = info;
                            WifiPlugShareActivity.this.showSyncCode(syncCode);
                        }
                        break;
                    case 2:
                        WifiPlugShareActivity.this.showLoadError();
                        break;
                }
            }
        };

        // Must be set before `setListeners` and `loadSharedUsers`, which both read `wifiPlug`.
        this.wifiPlug = WifiPlugManager.getInstance().getPlugConfig().getWifiPlug();
        initViews();
        setListeners();
        loadSharedUsers();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the activity if the screen closes
        // during an unbind.
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
    }

    final void leaveDisconnectedPlug(){
        BaseIRDevice dev = IrDeviceManager.getInstance().getDevice();
        if(dev instanceof WifiIrPlugDevice){
            if(!dev.isConnected()){
                IrDeviceManager.getInstance().sendCheckDevsRequest(WifiPlugFragment.class);
            }
        }
    }



    private void setListeners() {
        //返回
        rlayout_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the superclass `onBackPressed` directly, so any override of it in this
                // class would be skipped.
                WifiPlugShareActivity.super.onBackPressed();
            }
        });
        // Plugs of device type 2 get an icon that opens a menu holding unbind and the temp screen.
        // Other plugs get a text button that starts the unbind confirmation at once.
        if (wifiPlug.getDevice_type() == 2) {
            rightImageButton.setVisibility(View.VISIBLE);
            rightImageButton.setBackgroundResource(R.drawable.img_menu_small_2);
            rightText.setVisibility(View.GONE);
            rlayout_right_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupMenu(rlayout_right_btn);
                }
            });
        } else {
            rightImageButton.setVisibility(View.GONE);
            rightText.setVisibility(View.VISIBLE);
            rlayout_right_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //解绑当前账号
                    WifiPlugShareActivity.this.confirmUnregisterMainAccount();
                }
            });
        }
        clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSyncCode();
            }
        });
        // The error text works as a retry link: it repeats the same request as the initial click.
        errorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSyncCode();
            }
        });
    }



    /**
     * Shows the loading state, then fetches the code off the main thread. The callback turns the
     * result into message 1 (code received) or message 2 (error) for `handler`.
     */
    final void requestSyncCode() {
        clickLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        if (wifiPlug.getDevice_type() == 2) {
            EventStatistics.onEventConfigUbang("授权管理：分享副账号");
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                PlugClient plugClient = new PlugClient(IControlApplication.getAppContext());
                // Sends the plug token, the signed-in user's token and the constant 1 to the
                // server.
                plugClient.buildAuthCode(wifiPlug.getToken(), VariableManager.getInstance().getCurrentUser().getToken(), 1, new AuthCodeCallback() {
                    @Override
                    public void onAuthCodeBuilt(int state, String code, String device_token, String wifi_name, int device_type) {
                        Message msg = new Message();
                        // Only state 10000 counts as success; any other state leads to the error
                        // layout.
                        if (state == 10000) {
                            msg.what = 1;
                        } else {
                            msg.what = 2;
                        }
                        // The info object is filled and attached even on failure, but case 2
                        // ignores `msg.obj`.
                        PlugDeviceInfo plugDeviceInfo = new PlugDeviceInfo();
                        plugDeviceInfo.setCode(code);
                        // `device_token` stores the local plug's token, while the token the server
                        // returns goes into `remote_id`.
                        plugDeviceInfo.setDevice_token(wifiPlug.getToken());
                        plugDeviceInfo.setRemote_id(device_token);
                        plugDeviceInfo.setWifi_name(wifi_name);
                        plugDeviceInfo.setDevice_type(device_type);
                        msg.obj = plugDeviceInfo;
                        WifiPlugShareActivity.this.handler.sendMessage(msg);
                    }
                });
            }
        });
        thread.start();
    }

    final void showLoadError() {
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        qrCodeLayout.setVisibility(View.GONE);
    }

    /**
     * Hides loading and error and shows the QR area. The image and text are filled only when the
     * `syncCode` field is set, which case 1 does just before calling this.
     */
    final void showSyncCode(PlugDeviceInfo syncCode) {
        loadingLayout.setVisibility(View.GONE);
        qrCodeLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        if (null != this.syncCode) {
            // The whole info object is serialised to JSON and drawn as a 300 by 300 QR image. For
            // example, an info with code "A1" has its full JSON encoded, not just "A1".
            Bitmap qrCodeBitmap = createQrBitmap(JSON.toJSONString(syncCode), 300, 300);
            qrCodeImage.setImageBitmap(qrCodeBitmap);
            // Device type 2 uses a different format string, and the code is substituted into it.
            if (wifiPlug.getDevice_type() == 2) {
                codeText.setText(String.format(getString(R.string.ixtetro_ubang_sync_code), syncCode.getCode()));
            } else {
                codeText.setText(String.format(getString(R.string.ixtetro_socket_sync_code), syncCode.getCode()));
            }
        }
    }

    final void openTempActivity() {
        Intent intent = new Intent(this, UbangTempActivity.class);
        startActivity(intent);
    }

    /**
     * Loads the plug's users on a new thread and posts the filtered list on EventBus.
     * `onEventMainThread` receives it on the main thread while the activity is registered between
     * `onStart` and `onStop`.
     */
    public void loadSharedUsers() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                PlugClient plugClient = new PlugClient(IControlApplication.getAppContext());
                plugClient.loadDeviceUsers(wifiPlug.getToken(), VariableManager.getInstance().getCurrentUser().getToken(), new DeviceUsersCallback() {
                    @Override
                    public void onDeviceUsersLoaded(int state, List<UserTokens> list) {
                        // When the state is not 10000 or the list is null, nothing is posted, so
                        // the shared section keeps whatever it showed before.
                        if (state == 10000 && list != null) {
                            List<UserTokens> userTokenses = new ArrayList<>();
                            for (UserTokens u : list) {
                                // Users whose group is 3 are left out of the shared list.
                                if (u.getGroup() != 3) {
                                    userTokenses.add(u);
                                }
                            }
                            EventBus.getDefault().post(userTokenses);
                        }
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * 解绑主账号
     */
    public void confirmUnregisterMainAccount() {
        SheetDialogBuilder builder = new SheetDialogBuilder(this);
        builder.setTitle(R.string.wifiplugunrigster_mainaccount_is);
        builder.setMessage(R.string.wifiplugunrigster_mainaccount_desc);
        builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Without a network connection only a toast is shown, and no dialog or thread is
                // started.
                if (!DeviceUtil.isNetworkConnected()) {
                    Toast.makeText(WifiPlugShareActivity.this, getResources().getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT).show();
                } else {
                    // The `isShowing` check keeps a second confirmation from calling `show` on a
                    // dialog that is already visible.
                    if (null != progressDialog && !progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // First step of unbinding. `onErrorCode` reports the result, and code
                            // 0 counts as success.
                            WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(), wifiPlug, WifiPlugShareActivity.this.getApplicationContext()).deleteMainAccount(VariableManager.getInstance().getCurrentUser().getToken(), new ProgressListener() {
                                @Override
                                public void onErrorCode(final int code) {
                                    // The result is moved onto the main thread so the dialog and
                                    // toast can be touched safely.
                                    WifiPlugShareActivity.this.handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (code == 0) {
                                                //如果本地解绑会 再调用云端解绑
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        unbindlocalPlug();
                                                    }
                                                }).start();
                                            } else {
                                                //错误的话就直接关闭进度框，提示错误信息
                                                if (null != progressDialog && progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                Toast.makeText(WifiPlugShareActivity.this, getResources().getString(R.string.wifiplugunrigster_mainaccount_error), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });

                                }
                            });
                        }
                    }).start();
                }
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 解除当前账号与插座的绑定
     */
    private void unbindlocalPlug() {
        // Second step of unbinding. It runs on a worker thread and sends its result back through
        // `handler`.
        PlugClient plugClient = new PlugClient(IControlApplication.getAppContext());
        String token = VariableManager.getInstance().getCurrentUser().getToken();
        // The current user's token is passed both as the requester and as the user to delete, so
        // the account removes itself from the plug.
        plugClient.deleteUser(wifiPlug.getToken(), token, token, new DeleteUserCallback() {
            @Override
            public void onUserDeleted(final int state) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != progressDialog && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // States 10000, 10003 and 10010 are all handled as success; any other
                        // state shows the error toast and leaves the plug in place.
                        if (state != 10000 && state != 10003 && state != 10010) {
                            Toast.makeText(WifiPlugShareActivity.this, getResources().getString(R.string.wifiplugunrigster_mainaccount_error), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(WifiPlugShareActivity.this, getResources().getString(R.string.wifiplugunrigster_mainaccount_ok), Toast.LENGTH_SHORT).show();
                            //把当前WiFi插座从Manager中删除
                            WifiPlugManager.getInstance().removePlug(wifiPlug);
                            WifiPlugManager.getInstance().setPlugConfig(new WifiPlugState());
                            Event event = new Event();
                            event.setId(70001);
                            event.setObject(wifiPlug);
                            EventBus.getDefault().post(event);
                            // If the active IR device is a Wi-Fi plug that is no longer connected,
                            // a device check is sent for `WifiPlugFragment`.
                            leaveDisconnectedPlug();
                            finish();
                        }
                    }
                });
            }
        });
    }

    /**
     * 显示右上角菜单
     *
     */
    public void showPopupMenu(View anchorView) {

        // Builds the popup from `RemoteMenuAction.getWidgetCountItems()`. Only `RELEASEMAINCOUNT`
        // and `TEMP` have handlers; any other item does nothing.
        final ControllerMenuPopup contrllerPopup = new ControllerMenuPopup(this, RemoteMenuAction.getWidgetCountItems(), getWindow());
        contrllerPopup.setOnItemSelectedListener(new OnMenuItemSelectListener() {
            @Override
            public void onItemSelected(RemoteMenuAction menuItem) {
                if (menuItem != null) {
                    switch (menuItem) {
                        case RELEASEMAINCOUNT:
                            //解绑主账号
                            WifiPlugShareActivity.this.confirmUnregisterMainAccount();
                            break;
                        case TEMP:
                            openTempActivity();
                            break;
                    }
                }
            }
        });
        // Shows the menu right under the anchor, with no horizontal offset and a vertical offset
        // of -7.
        int offsetY = -7;
        contrllerPopup.showAsDropDown(anchorView, 0, offsetY);
    }


    /**
     * 生成二维码
     *
     * @param text      二维码内容
     * @param widthInPx 二维码宽度
     * @return 二维码
     */
    public Bitmap createQrBitmap(String text, int widthInPx, int heightInPx) {
        // Null or empty text returns null without creating a bitmap.
        if (text == null || "".equals(text) || text.length() < 1) {
            return null;
        }

        // The text is Base64-encoded before encoding into the QR. It uses `Base64.DEFAULT`, which
        // inserts line breaks into long output, and `text.getBytes()`, which uses the platform
        // default charset.
        return AppUtils.createQrCode(Base64.encodeToString(text.getBytes(), Base64.DEFAULT), widthInPx, heightInPx);
    }

    /**
     * Created in `onCreate` and used by every background callback to get back onto the main
     * thread.
     */
    Handler handler;

    @Override
    protected void initViews() {
        // Looks up the views and sets the fixed title and right-button text. Which right control
        // is visible is decided later in `setListeners`.
        rlayout_left_btn = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
        rlayout_right_btn = (RelativeLayout) findViewById(R.id.rlayout_right_btn);

        rlayout_left_btn.setVisibility(View.VISIBLE);
        rlayout_right_btn.setVisibility(View.VISIBLE);//打开右键

        TextView txtview_title = (TextView) findViewById(R.id.txtview_title);
        loadingLayout = (RelativeLayout) findViewById(R.id.rlayout_loading);
        rightText = (TextView) findViewById(R.id.txtbtn_right);
        rightText.setText(R.string.wifiplugunrigster_mainaccount);
        qrCodeImage = (ImageView) findViewById(R.id.imgview_two_code);
        qrCodeLayout = (RelativeLayout) findViewById(R.id.rlayout_qrcode);
        codeText = (TextView) findViewById(R.id.text_code);
        sharedList = (ListView) findViewById(R.id.list_shared);
        clickLayout = (RelativeLayout) findViewById(R.id.rlayout_click);
        errorLayout = (RelativeLayout) findViewById(R.id.rlayout_loading_error);
        errorText = (TextView) findViewById(R.id.txtview_loading_error);
        // Underlined so the retry text reads as a link.
        errorText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        sharedLayout = (RelativeLayout) findViewById(R.id.rlayout_shared);
        TextView sharedDescTextView = (TextView) findViewById(R.id.txt_share_desc);
        sharedText = (TextView) findViewById(R.id.txtview_shared);

        txtview_title.setText(getResources().getString(R.string.wifiplug_share_control));

        rightImageButton = (ImageButton) findViewById(R.id.imgbtn_right);
    }

    /**
     * Receives the filtered list posted by `loadSharedUsers`. A null or empty list hides the
     * shared section.
     */
    public void onEventMainThread(List<UserTokens> userTokenses) {
        if (userTokenses == null || userTokenses.size() == 0) {
            List<UserTokens> userTokensArrayList = new ArrayList<>();
            sharedLayout.setVisibility(View.GONE);
        } else {
            sharedLayout.setVisibility(View.VISIBLE);
            sharedText.setText(getString(R.string.wifiplug_share_people));
            // The adapter is created once, from the first non-empty list. Later deliveries only
            // call `notifyDataSetChanged` on that existing adapter.
            if (adapter == null) {
                adapter = new SharedPlugUserAdapter(WifiPlugShareActivity.this, userTokenses, wifiPlug);
                sharedList.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in `onStart` and unregistering in `onStop` means user lists are delivered
        // only while the screen is visible; lists posted at other times are not received here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
