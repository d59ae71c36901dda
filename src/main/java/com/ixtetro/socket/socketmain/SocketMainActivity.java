/*
 * Hosts the screen for one smart plug chosen by a token passed in the Intent. It looks the plug
 * up, publishes it as the current plug state in the shared WifiPlugManager, and shows one of two
 * fragments according to the plug's device type. The title bar's right button opens a menu whose
 * delete items lead to a confirmation dialog. Confirming runs a server-side user removal, and for
 * some plugs a main-account removal. On success the plug is dropped locally, announced on the
 * EventBus and the activity closes. onStart and onStop keep the manager's foreground flag in step
 * with this screen.
 */
package com.ixtetro.socket.socketmain;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welraro.callback.ProgressListener;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.BaseIRDevice;
import com.elnotra.dev.IrDeviceManager;
import com.elnotra.dev.WifiIrPlugDevice;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.entity.WifiPlugState;
import com.elnotra.util.VariableManager;
import com.elnotra.view.LoadingDialog;
import com.elnotra.view.fragment.WifiPlugFragment;
import com.elnotra.widget.ControllerMenuPopup;
import com.elnotra.widget.OnMenuItemSelectListener;
import com.elnotra.widget.RemoteMenuAction;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BaseFragmentActivity;
import com.ixtetro.icontrol.UbangFwUpateActivity;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.net.request.DeleteUserCallback;
import com.ixtetro.net.request.PlugClient;
import com.ixtetro.socket.mbsocket.MBSocketMainFragment;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.List;

public class SocketMainActivity extends BaseFragmentActivity {

    /**
     * These title-bar views are filled in by ButterKnife.bind(this) in onCreate and are null
     * before that call.
     */
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.txtbtn_right)
    TextView txtbtnRight;
    @BindView(R.id.imgbtn_right)
    ImageButton imgbtnRight;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout rlayoutRightBtn;


    /**
     * Bound to the main looper; the deleteMainAccount listener posts its work through it so the
     * dialog, toast and finish() run on the main thread.
     */
    Handler handler;

    /**
     * Created once in onCreate with the deleting-user message and reused for every delete attempt.
     * Each show and dismiss call checks isShowing first, so repeated calls do not stack.
     */
    LoadingDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_socket_main);
        StatusBarHelper.applyStatusBar(SocketMainActivity.this);
        // Must follow setContentView, since the bound views are looked up in that layout. It must
        // also precede the visibility changes below that use them.
        ButterKnife.bind(this);
        handler = new Handler(Looper.getMainLooper());
        progressDialog = new LoadingDialog(this, R.style.CustomProgressDialog);
        progressDialog.setMessageResId(R.string.wifiplug_delete_user_ing);
        txtbtnRight.setVisibility(View.GONE);
        imgbtnRight.setVisibility(View.VISIBLE);
        // The token must match a known plug, because the looked-up plug is used directly below
        // without a null check.
        String token = getIntent().getStringExtra("intent_param_token");
        WifiPlug socket = WifiPlugManager.getInstance().findWifiPlugByToken(token);
        // A fresh WifiPlugState wrapping this plug becomes the manager's current state.
        // showPopupMenu and the delete menu items read the plug back from there instead of holding
        // it themselves.
        WifiPlugState state = new WifiPlugState();
        state.setWifiPlug(socket);
        WifiPlugManager.getInstance().setPlugState(state);
        // Device type 1 shows MBSocketMainFragment and type 0 shows SocketMainFragment; any other
        // value adds no fragment to the frame. commitAllowingStateLoss lets the transaction go
        // through even after the activity state has been saved.
        if (socket.getDevice_type() == 1) {
            MBSocketMainFragment mbSocketMainFragment = MBSocketMainFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.frame, mbSocketMainFragment).commitAllowingStateLoss();
        } else if (socket.getDevice_type() == 0) {
            SocketMainFragment socketMainFragment = SocketMainFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.frame, socketMainFragment).commitAllowingStateLoss();
        }
        txtviewTitle.setText(socket.getName());
        rlayoutRightBtn.setVisibility(View.VISIBLE);
        WifiPlugManager.savePlug(socket, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set true here and false in onStop, so the shared flag tracks whether this screen is
        // started.
        WifiPlugManager.getInstance().foreground = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        WifiPlugManager.getInstance().foreground = false;
    }

    /**
     * Acts only when the current IR device is a WifiIrPlugDevice that reports itself disconnected;
     * the check request is tagged with WifiPlugFragment's class. It runs after a plug is deleted,
     * just before finish().
     */
    final void checkDeviceConnection() {
        BaseIRDevice baseIRDevice = IrDeviceManager.getInstance().getDevice();
        if (baseIRDevice instanceof WifiIrPlugDevice) {
            if (!baseIRDevice.isConnected()) {
                IrDeviceManager.getInstance().sendCheckDevsRequest(WifiPlugFragment.class);
            }
        }
    }

    /**
     * Both title-bar buttons share this handler: the left one acts as back, and the right one
     * opens the plug menu anchored to the clicked view.
     */
    @OnClick({R.id.rlayout_left_btn, R.id.rlayout_right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlayout_left_btn:
                onBackPressed();
                break;
            case R.id.rlayout_right_btn:
                showPopupMenu(view);
                break;
        }
    }


    private void showPopupMenu(View v) {
        WifiPlug wifiPlug = WifiPlugManager.getInstance().getPlugState().getWifiPlug();
        // The menu contents depend on device type: type 1 gets the MB socket items, and every
        // other type gets the plain socket items.
        List<RemoteMenuAction> actions = wifiPlug.getDevice_type() == 1 ? RemoteMenuAction.getMbSocketItems() : RemoteMenuAction.getSocketItems();
        ControllerMenuPopup menuPopup = new ControllerMenuPopup(this, actions, getWindow());
        menuPopup.setOnItemSelectedListener(new OnMenuItemSelectListener() {
            @Override
            public void onItemSelected(RemoteMenuAction action) {
                // Both delete actions open the same dialog for the current plug. The firmware
                // update starts only when the plug's getState() is 1. Otherwise a toast is shown,
                // and the return leaves only this listener call.
                switch (action) {
                    case DELETE_SOCKET: {
                        showDeleteDialog(WifiPlugManager.getInstance().getPlugState().getWifiPlug());
                    }
                    break;
                    case DELETE_MBSOCKET:
                        showDeleteDialog(WifiPlugManager.getInstance().getPlugState().getWifiPlug());
                        break;
                    case UBANG_FW_UPDATE:
                        if (WifiPlugManager.getInstance().getPlugState().getWifiPlug().getState() != 1) {
                            Toast.makeText(SocketMainActivity.this, R.string.cannot_update_fw_cause_not_connected, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        startActivity(new Intent(SocketMainActivity.this, UbangFwUpateActivity.class));
                        break;
                }
            }
        });
        menuPopup.showAsDropDown(v, 0, -7);
    }

    /**
     * Builds and shows a confirmation sheet whose text depends on the plug. State 3 shows only the
     * title line. State 1 fills in the delete texts, choosing the description by whether the group
     * is 1. Any other state shows the description block with the layout's own text. Confirming
     * starts the delete; cancelling only dismisses.
     */
    public void showDeleteDialog(final WifiPlug wifiPlug) {

        final SheetDialogBuilder builder = new SheetDialogBuilder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        final View view = inflater.inflate(R.layout.dialog_wifiplug_delete, null);
        builder.setTitle(R.string.public_dialog_tittle_notice);
        builder.setCustomView(view);
        TextView txtview_title = (TextView) view.findViewById(R.id.txtview_title);
        RelativeLayout rlayout_delete_desc = (RelativeLayout) view.findViewById(R.id.rlayout_delete_desc);
        TextView txtView = (TextView) view.findViewById(R.id.txtview_title_detail);
        TextView desc = (TextView) view.findViewById(R.id.text_desc);
        if (wifiPlug.getState() == 3) {
            txtview_title.setVisibility(View.VISIBLE);
            rlayout_delete_desc.setVisibility(View.GONE);
        } else {
            txtview_title.setVisibility(View.GONE);
            rlayout_delete_desc.setVisibility(View.VISIBLE);
            if (wifiPlug.getState() == 1) {
                if (wifiPlug.getGroup() == 1) {
                    txtView.setText(R.string.delete_socket);
                    desc.setText(R.string.mainaccount_delete_desc);
                } else {
                    txtView.setText(R.string.delete_socket);
                    desc.setText(getString(R.string.smarttask_confirm_delete, wifiPlug.getName()));
                }
            }
        }
        builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.pay_delete, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int which) {
                // The progress dialog is shown before the network check, so the no-network branch
                // must dismiss it again before its toast.
                dialog.dismiss();
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
                if (!DeviceUtil.isNetAvailable()) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    Toast.makeText(SocketMainActivity.this, getResources().getString(R.string.ixtetro_wifiplug_plugs_detete_no_net), Toast.LENGTH_SHORT).show();
                } else {
                    // deleteUser receives the plug's token plus the current user's token, passed
                    // twice.
                    PlugClient client = new PlugClient(IControlApplication.getAppContext());
                    String userToken = VariableManager.getInstance().getCurrentUser().getToken();
                    client.deleteUser(wifiPlug.getToken(), userToken, userToken, new DeleteUserCallback() {
                        @Override
                        public void onUserDeleted(int state) {
                            // Result codes 10000, 10003 and 10010 all lead to local removal. Any
                            // other code keeps the plug, dismisses the progress dialog, shows the
                            // error toast and leaves the activity open.
                            if (state == 10000 || state == 10003 || state == 10010) {
                                // A plug whose isNet() is true and whose group is 1 needs a second
                                // deleteMainAccount request before local removal; other plugs are
                                // removed straight away.
                                if (wifiPlug.isNet() && wifiPlug.getGroup() == 1) {
                                    WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(), wifiPlug, getApplicationContext()).deleteMainAccount(VariableManager.getInstance().getCurrentUser().getToken(), new ProgressListener() {
                                        @Override
                                        public void onErrorCode(int progress) {
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (progressDialog != null && progressDialog.isShowing()) {
                                                        progressDialog.dismiss();
                                                    }
                                                    Toast.makeText(SocketMainActivity.this, getResources().getString(R.string.wifiplugunrigster_mainaccount_ok), Toast.LENGTH_SHORT).show();
                                                    // Removal order: drop the plug from the manager,
                                                    // then reset the current state to an empty
                                                    // WifiPlugState so it no longer holds the deleted
                                                    // plug. Then post event 70001 carrying the plug,
                                                    // re-check the IR device connection and finish.
                                                    WifiPlugManager.getInstance().removeWifiPlug(wifiPlug);
                                                    WifiPlugManager.getInstance().setPlugState(new WifiPlugState());
                                                    Event event = new Event();
                                                    event.setId(70001);
                                                    event.setObject(wifiPlug);
                                                    de.greenrobot.event.EventBus.getDefault().post(event);
                                                    checkDeviceConnection();
                                                    finish();
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    // Same removal steps as the deleteMainAccount path, but run
                                    // directly in the deleteUser callback instead of through the
                                    // handler.
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    Toast.makeText(SocketMainActivity.this, getResources().getString(R.string.wifiplugunrigster_mainaccount_ok), Toast.LENGTH_SHORT).show();
                                    WifiPlugManager.getInstance().removeWifiPlug(wifiPlug);
                                    WifiPlugManager.getInstance().setPlugState(new WifiPlugState());
                                    Event event = new Event();
                                    event.setId(70001);
                                    event.setObject(wifiPlug);
                                    de.greenrobot.event.EventBus.getDefault().post(event);
                                    checkDeviceConnection();
                                    finish();
                                }
                            } else {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Toast.makeText(SocketMainActivity.this, getResources().getString(R.string.wifiplugunrigster_mainaccount_error), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

            }

        });

        //set dialog backgroud color
        builder.create().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.white)));
        builder.show();
    }
}
