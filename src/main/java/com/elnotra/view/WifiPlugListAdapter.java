/*
 * Backs an expandable list of Wi-Fi plugs. getView binds each WifiPlug from the shared list to a
 * recycled row, decides which controls are enabled from the plug's name, state and group fields,
 * and attaches click and touch handlers that either open other activities or call the plug API on
 * background threads. Network callbacks return through uiHandler, change the same WifiPlug objects
 * held in wifiPlugs, persist them through WifiPlugManager, and announce results with EventBus
 * events and broadcasts. Many handlers pass the chosen plug to another screen by storing it in
 * WifiPlugManager's plug config just before starting that activity. Two dialog helpers handle
 * binding an air remote to a plug and removing the current user from a plug.
 */
package com.elnotra.view;

import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Process;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andexert.expandablelayout.library.ExpandableLayoutItem;
import com.andexert.expandablelayout.library.ExpandableLayoutListView;
import com.alibaba.fastjson.JSON;
import com.elnotra.ThrottledClickListener;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.BaseIRDevice;
import com.elnotra.dev.IrDeviceManager;
import com.elnotra.dev.WifiIrPlugDevice;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.AnalyticsEvents;
import com.elnotra.util.AppUtils;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.VariableManager;
import com.elnotra.view.fragment.WifiPlugFragment;
import com.elnotra.voice.util.DisplayUtil;
import com.elnotra.voice.util.RemoteHolder;
import com.igenhao.wlokky.R;
import com.welraro.callback.DeviceCallback;
import com.welraro.callback.ProgressListener;
import com.welraro.callback.SwitchStatusCallback;
import com.ixtetro.net.request.AuthenCallback;
import com.ixtetro.net.request.NameUploadCallback;
import com.ixtetro.net.request.PlugClient;
import com.ixtetro.net.request.ResultCallback;
import com.ixtetro.net.request.DeleteUserCallback;
import com.ixtetro.icontrol.BrandSelectActivity;
import com.ixtetro.icontrol.MachineTypeSelectActivity;
import com.ixtetro.icontrol.TiQiaLoginActivity;
import com.ixtetro.icontrol.IxtetroMbIrConfigActivity;
import com.ixtetro.icontrol.IxtetroSocketSleepActivity;
import com.ixtetro.icontrol.IxtetroWifiPlugTimerTaskActivity;
import com.ixtetro.icontrol.WifiPlugShareActivity;
import com.ixtetro.icontrol.WifiPlugTempActivity;
import com.ixtetro.icontrol.baseremote.IrDriveSettings;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.plug.bean.PlugInfo;
import com.ixtetro.plug.type.DeviceType;
import com.ixtetro.plug.type.PlugCode;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * List clicks reach only rows in state 1 (see isEnabled); all other behaviour comes from handlers
 * attached in getView, which replaces them on every bind so they capture that bind's position and
 * holder.
 */
public class WifiPlugListAdapter extends BaseAdapter {

	/**
	 * Used to inflate rows and popups, show toasts, send broadcasts and start every activity this
	 * adapter opens.
	 */
	Context context;
	/**
	 * Shared with the caller and changed in place: handlers update state, light, name and remote
	 * id on these objects, and the remote-select confirm replaces an element, so the caller sees
	 * each change without a copy.
	 */
	List<WifiPlug> wifiPlugs;
	/**
	 * A single Animation instance is started on the scan indicator of every scanning row, so all
	 * rows in states 2, 6 or 7 share its timing.
	 */
	Animation scanAnimation;
    /**
     * Refilled each time showRemoteSelectPopup runs and read later by that popup's confirm
     * handler, which indexes it with selectedAirIndex.
     */
    List<Remote> airRemoteList;
    /**
     * -1 means no air remote has been chosen; showRemoteSelectPopup resets it before each popup,
     * and the confirm button does nothing while it is still -1.
     */
    int selectedAirIndex = -1;
    /**
     * Passed to ExpandableLayoutState.setOpenPosition so the list records which row getView
     * reopened.
     */
    ExpandableLayoutListView listView;
    /**
     * Built once with the delete-in-progress message and reused by every delete request started
     * from showDeleteDialog.
     */
    LoadingDialog progressDialog;
    /**
     * Created on the thread that builds the adapter, so posted runnables run on that thread's
     * looper; PlugClient and WifiPlugApi callbacks use it before touching any view.
     */
    Handler uiHandler;

	/**
	 * With no plugs, or without a current user, or when not logged in, it only sends Event 32124;
	 * otherwise a lone plug becomes the config plug with its open flag set, which makes getView
	 * expand that row the first time it is bound.
	 */
	public WifiPlugListAdapter(Context context, List<WifiPlug> wifiPlugs, ExpandableLayoutListView listView) {
        this.wifiPlugs = wifiPlugs;
        this.context = context;
        this.listView = listView;
        if (scanAnimation == null) {
            scanAnimation = AnimationUtils.loadAnimation(context, R.anim.wifi_probe);
        }

        progressDialog = new LoadingDialog(context, R.style.CustomProgressDialog);
        progressDialog.setMessageResId(R.string.wifiplug_delete_user_ing);
        uiHandler = new Handler();
        if (this.wifiPlugs == null || this.wifiPlugs.size() == 0
                || VariableManager.getInstance().getCurrentUser() == null
                || !VariableManager.getInstance().isLogin()) {
                new Event(32124).send();
        } else {
            //重设配置
            if (this.wifiPlugs.size() == 1) {
                // With exactly one plug it is selected automatically; with two or more the config
                // plug is left as it was, and no row is forced open.
                WifiPlugManager.getInstance().getPlugConfig().setWifiPlug(this.wifiPlugs.get(0));
                WifiPlugManager.getInstance().getPlugConfig().setWifiplugopen(true);
            }
        }
	}

    /**
     * Notifies receivers of the refresh_driver_state action; it is sent only from the two success
     * paths of the connect handler in getView.
     */
    final void sendRefreshBroadcast() {
        Intent broadcast = new Intent("refresh_driver_state");
        this.context.sendBroadcast(broadcast);
    }

    /**
     * getView calls this for rows in states 0, 3 and 4, so a check request may be sent on every
     * rebind of such a row.
     */
    private void refreshDeviceState() {
        BaseIRDevice device = IrDeviceManager.getInstance().getDevice();
        if ((device instanceof WifiIrPlugDevice) && !device.isConnected()) {
            IrDeviceManager.getInstance().sendCheckDevsRequest(WifiPlugFragment.class);
        }
    }

    /**
     * Paints the light control (layoutH background, imageSide icon, textSide colour) in its off
     * look; setLightOn is the counterpart, and the pair is chosen from the plug's light field on
     * bind and after a toggle succeeds.
     */
    final void setLightOff(PopupViewHolder holder) {
        holder.layoutH.setBackgroundColor(Color.WHITE);
        holder.imageSide.setImageResource(R.drawable.kaiguan_holte_off);
        holder.textSide.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.dark_gray_2));
    }

    /**
     * Applies the result of a connect attempt to the row's views right away; it is called from
     * runnables posted to uiHandler, and on success it ends with notifyDataSetChanged so getView
     * rebinds every row from the updated plug state.
     */
    private void updateConnectState(boolean succ, final WifiPlug plug, final PopupViewHolder holder) {
        if (succ) {
            holder.layoutA.setEnabled(true);
            holder.layoutB.setEnabled(true);
            holder.layoutC.setEnabled(true);
            holder.layoutD.setEnabled(true);
            holder.layoutE.setEnabled(true);
            holder.imageBottom.setEnabled(true);
            holder.imageTop.setImageResource(R.drawable.wifiplug_icon_connected);
            holder.imageMiddle.clearAnimation();
            holder.imageMiddle.setVisibility(View.GONE);
            holder.cancelButton.setText("已连接");
            // The share control is usable only for plugs whose group is 1; any other group
            // disables it and dims it to half opacity.
            if (plug.getGroup() == 1) {
                holder.layoutE.setEnabled(true);
            } else {
                holder.layoutE.setEnabled(false);
                holder.layoutE.setAlpha(0.5f);
            }
            notifyDataSetChanged();
        } else {
            // By now the caller has set the state to 0 or 4; state 4 gets black button text and
            // any other state dark red, the same colours getView uses for those states.
            AnalyticsEvents.trackSocketConnectFailed(this.context);
            if (plug.getState() == 4) {
                holder.cancelButton.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.black));
            } else {
                holder.cancelButton.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.dark_red));
            }
            holder.imageTop.setImageResource(R.drawable.wifiplug_icon);
            holder.cancelButton.setVisibility(View.VISIBLE);
            // Only device_type 1 gets its button label reset here; other types keep the label the
            // button already had.
            if (plug.getDevice_type() == 1) {
                holder.cancelButton.setText("连接");
            }
            holder.imageMiddle.clearAnimation();
            holder.imageMiddle.setVisibility(View.GONE);
            if (plug.getGroup() == 1) {
                holder.layoutE.setEnabled(true);
            } else {
                holder.layoutE.setEnabled(false);
                holder.layoutE.setAlpha(0.5f);
            }
        }
    }

    final void setLightOn(PopupViewHolder holder) {
        holder.layoutH.setBackgroundColor(Color.parseColor("#3566bc"));
        holder.imageSide.setImageResource(R.drawable.kaiguan_holte_on);
        holder.textSide.setTextColor(Color.WHITE);
    }

    /**
     * Sends the plug's current name to the server on a new thread and records the outcome in
     * nameUploaded: 10000 is the only code treated as accepted, any other code marks the name as
     * not uploaded, and the plug is persisted through updatePlug in both cases. The rename handler
     * calls this after the device itself accepts a new name.
     */
    final void uploadPlugName(final WifiPlug plug) {
        final PlugClient client = new PlugClient(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                client.modifyDeviceName(plug.getToken(), plug.getName(), new NameUploadCallback() {
                    @Override
                    public void onStatusResult(int resultCode) {
                        if (resultCode == 10000) {
                            plug.setNameUploaded(true);
                            WifiPlugManager.getInstance().updatePlug(plug);
                        } else {
                            plug.setNameUploaded(false);
                            WifiPlugManager.getInstance().updatePlug(plug);
                        }
                    }
                });
            }
        }).start();

    }

    /**
     * Registers the plug with the server for the current user on a new thread, passing the user's
     * name and token plus the plug's stored Wi-Fi SSID, password and group. Only result 10000 sets
     * upload and persists the plug, so after a failure isUpload stays false and getView starts
     * another attempt on a later bind.
     */
    private void authPlug(final WifiPlug plug) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                PlugClient client = new PlugClient(IControlApplication.getAppContext());
                // The current user is read on the worker thread when it runs, so it must still be
                // set by then.
                client.authDevice(plug, VariableManager.getInstance().getCurrentUser().getName(),
                        VariableManager.getInstance().getCurrentUser().getToken(), plug.getWifissid(), plug.getWifipassword(), plug.getGroup(), new AuthenCallback() {
                            @Override
                            public void onAuthenResult(int resultCode) {
                                if (resultCode == 10000) {
                                    plug.setUpload(true);
                                    WifiPlugManager.getInstance().updatePlug(plug);
                                }
                            }
                        });
            }
        });
        t.start();
    }

	/**
	 * Turns a control error code into a short toast: 3, -1, 20, 100, 1002, 1 and 1003 each map to
	 * their own message, for example 3 shows the control-timeout string, while 2 and any code not
	 * listed show nothing.
	 */
	public static void showControlError(Context context, int code){
		String errorString = null;
		if (code == 3) {
			errorString = context.getString(R.string.ixtetro_wifiplug_plugs_control_control_timeout);
		} else if (code == -1) {
			errorString = context.getString(R.string.ixtetro_wifiplug_plugs_net_error);
		} else if (code == 20) {
			errorString = context.getString(R.string.ixtetro_wifiplug_plugs_control_unauthen);
		} else if (code == 100) {
			errorString = context.getString(R.string.ixtetro_wifiplug_plugs_control_fail);
        } else if(code == 1002){
        	errorString = context.getString(R.string.ixtetro_wifiplug_plugs_control_no_permit);
        } else if(code == 1){
            errorString = context.getString(R.string.ixtetro_wifiplug_plugs_control_para);
        } else if (code == 1003){
            errorString = context.getString(R.string.ixtetro_wifiplug_account_reach_limit);
        }
		
		if(code != 2 && errorString != null){
			Toast.makeText(context, errorString, Toast.LENGTH_SHORT).show();
		}
	}

    /**
     * Builds a bottom sheet for binding an air remote to a plug. clazz sets the purpose: null
     * means the caller only needs some remote and the add button leads to the general machine-type
     * picker, while a non-null activity class is started once an air remote is confirmed.
     */
    public void showRemoteSelectPopup(final int position, final WifiPlug plug, final Class<?> clazz) {
        final SheetDialogBuilder dialogBuilder = new SheetDialogBuilder(context);

        selectedAirIndex = -1;

        // airRemoteList holds the snapshot taken here, and the confirm handler indexes that same
        // snapshot, so the selection index and the list stay in step.
        airRemoteList = RemoteStateManager.getInstance().getAirRemotes();
        List<Remote> allRemotes = RemoteStateManager.getInstance().getAllRemotes();

        View customView = LayoutInflater.from(context).inflate(R.layout.popup_wifiplug_list_remote, null);
        dialogBuilder.setCustomView(customView);

        ListView listRemote = (ListView) customView.findViewById(R.id.listview_airemote);
        RelativeLayout rlayoutRemoteList = (RelativeLayout) customView.findViewById(R.id.rlayout_airemotelist);
        RelativeLayout rlayoutNoRemote = (RelativeLayout) customView.findViewById(R.id.rlayout_no_airemote);
        TextView txtviewTipInfo = (TextView) customView.findViewById(R.id.txtview_no_airemote);

        // Having no remotes at all and having remotes but no air remotes give the same empty
        // layout and add button; the text and the button's target depend only on clazz, not on
        // which of the two cases applied.
        if (allRemotes.size() == 0) {
            rlayoutNoRemote.setVisibility(View.VISIBLE);
            rlayoutRemoteList.setVisibility(View.GONE);

            String addBtnStr = "";
            if (clazz == null) {
                String noRemoteTipStr = context.getResources().getString(R.string.wifiplug_no_remotes);
                txtviewTipInfo.setText(noRemoteTipStr);
                addBtnStr = context.getResources().getString(R.string.remote_add_wifiplug);
            } else {
                txtviewTipInfo.setText(context.getResources().getString(R.string.wifiplug_no_airremotes));
                addBtnStr = context.getResources().getString(R.string.airremote_add_wifiplut);
            }

            dialogBuilder.setPositiveButton(addBtnStr, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    int machineType = -1;
					// With a target class the add button goes to brand selection with machine type
					// 2; without one it opens MachineTypeSelectActivity for the current scene.
					if (clazz != null) {
						machineType = 2;
						startBrandSelect(machineType, context);
					} else {
						Intent intentAdd = new Intent(context, MachineTypeSelectActivity.class);
						intentAdd.putExtra("intent_params_scene_id", RemoteStateManager.getInstance().getCurrentScene().getNo());
						context.startActivity(intentAdd);
					}
                }
            });
        }

        else if (airRemoteList.size() == 0) {
            rlayoutNoRemote.setVisibility(View.VISIBLE);
            rlayoutRemoteList.setVisibility(View.GONE);

            String addBtnStr = "";
            if (clazz == null) {
                String noRemoteTipStr = context.getResources().getString(R.string.wifiplug_no_remotes);
                txtviewTipInfo.setText(noRemoteTipStr);
                addBtnStr = context.getResources().getString(R.string.remote_add_wifiplug);
            } else {
                txtviewTipInfo.setText(context.getResources().getString(R.string.wifiplug_no_airremotes));
                addBtnStr = context.getResources().getString(R.string.airremote_add_wifiplut);
            }

            dialogBuilder.setPositiveButton(addBtnStr, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    int machineType = -1;
                    if (clazz != null) {
                        machineType = 2;
                        startBrandSelect(machineType, context);
                    } else {
                        Intent intentAdd = new Intent(context, MachineTypeSelectActivity.class);
                        intentAdd.putExtra("intent_params_scene_id", RemoteStateManager.getInstance().getCurrentScene().getNo());
                        context.startActivity(intentAdd);
                    }
                }
            });
        }

        else {
            rlayoutNoRemote.setVisibility(View.GONE);
            rlayoutRemoteList.setVisibility(View.VISIBLE);

            // The confirm handler below reads selectedAirIndex from this adapter after the popup
            // closes; AirRemotePopupAdapter is handed this adapter instance.
            AirRemotePopupAdapter mAdapter = new AirRemotePopupAdapter(this);
            listRemote.setAdapter(mAdapter);

            int rlayoutHeight = 0;
            ViewGroup.LayoutParams layoutParams = rlayoutRemoteList.getLayoutParams();
            // Height is counted in rows of 60dp: four or more remotes fix it at five rows, so 6
            // remotes give five times the pixel size of 60dp; fewer remotes give one row each in
            // simplified or traditional Chinese and one extra row otherwise, so 2 remotes in
            // English give three rows.
            if (airRemoteList.size() >= 4) {
				rlayoutHeight = DisplayUtil.dpToPx(context, 60) * 5;
            } else {
                Language local = Language.getSystemDefault();
                if (local == Language.SIMPLIFIED_CHINESE || local == Language.TRADITIONAL_CHINESE) {
					rlayoutHeight = DisplayUtil.dpToPx(context, 60) * (airRemoteList.size());
				} else {
					rlayoutHeight = DisplayUtil.dpToPx(context, 60) * (airRemoteList.size() + 1);
                }
            }
            layoutParams.height = rlayoutHeight;
            rlayoutRemoteList.setLayoutParams(layoutParams);

            // Even when air remotes exist, the positive button still offers adding a new one
            // through brand selection with machine type 2.
            dialogBuilder.setPositiveButton(context.getString(R.string.airremote_add_wifiplut), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    int machineType = 2;
                    startBrandSelect(machineType, context);
                }
            });

            // In this layout the negative slot carries the confirm action that applies the chosen
            // remote.
            dialogBuilder.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // With a selection, the plug takes the remote's id, its list element is
                    // replaced, and a copy made by WifiPlug.fromOtherWifiPlug is persisted.
                    if (selectedAirIndex != -1) {
                        Remote remote = airRemoteList.get(selectedAirIndex);

                        plug.setRemote_id(remote.getId());
                        wifiPlugs.set(position, plug);
                        WifiPlug newPlug = WifiPlug.fromOtherWifiPlug(plug);
                        WifiPlugManager.getInstance().updatePlug(newPlug);

                        // Only when a target class was given is the binding also saved on the
                        // server; the upload runs on its own thread, its result is ignored, and
                        // the activity starts without waiting after the plug is placed in the
                        // config.
                        if (clazz != null) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    PlugClient client = new PlugClient(IControlApplication.getAppContext());
                                    client.saveDeviceRemote(plug.getToken(), plug.getRemote_id(), new ResultCallback() {
                                        @Override
                                        public void onValueResult(int resultCode) {

                                        }
                                    });
                                }
                            }).start();

                            Intent intentClass = new Intent(context, clazz);
                            WifiPlugManager.getInstance().getPlugConfig().setWifiPlug(plug);
                            context.startActivity(intentClass);
                        }
                    }
                }
            });
        }

        dialogBuilder.create();
        dialogBuilder.show();

    }

    /**
     * Starts BrandSelectActivity for the current scene with the given machine type, match way 2
     * and intent_params_add_ac_for_plug set to true; getCurrentScene must not return null here.
     */
    void startBrandSelect(int machineType, Context context) {
        Intent intent = new Intent(context, BrandSelectActivity.class);
        intent.putExtra("intent_params_scene_id", RemoteStateManager.getInstance().getCurrentScene().getNo());
        intent.putExtra("intent_params_machine_type", machineType);
        intent.putExtra("intent_params_match_way", 2);
        intent.putExtra("intent_params_add_ac_for_plug", true);
        context.startActivity(intent);
    }
    /**
     * Asks whether to remove the current user from the plug. A plug in state 3 shows only the
     * title tip and any other state shows the description block; the negative button labelled
     * confirm just closes the dialog, and the positive delete button sends the request.
     */
    public void showDeleteDialog(final WifiPlug plug) {
        final SheetDialogBuilder dialogBuilder = new SheetDialogBuilder(context);

        View customView = LayoutInflater.from(context).inflate(R.layout.dialog_wifiplug_delete, null);
        dialogBuilder.setCustomView(customView);

        TextView mTxtviewTitleTip = (TextView) customView.findViewById(R.id.txtview_title);
        RelativeLayout mRlayoutDesc1 = (RelativeLayout) customView.findViewById(R.id.rlayout_delete_desc);

        if (plug.getState() == 3) {
            mTxtviewTitleTip.setVisibility(View.VISIBLE);
            mRlayoutDesc1.setVisibility(View.GONE);
        } else {
            mTxtviewTitleTip.setVisibility(View.GONE);
            mRlayoutDesc1.setVisibility(View.VISIBLE);
        }

        dialogBuilder.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialogBuilder.setPositiveButton(R.string.pay_delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // The progress dialog is shown before the network check, and both the online and
                // offline paths below dismiss it.
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }

                if (DeviceUtil.isNetworkAvailable()) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            PlugClient client = new PlugClient(IControlApplication.getAppContext());

                            // The user's token is read on the worker thread and passed as both the
                            // second and third arguments of deleteUser.
                            String phone = VariableManager.getInstance().getCurrentUser().getToken();
                            client.deleteUser(plug.getToken(), phone, phone, new DeleteUserCallback() {
                                @Override
                                public void onUserDeleted(final int resultCode) {
                                    // The callback may arrive off the thread that owns the views,
                                    // so dismissing the dialog and showing toasts happen in a
                                    // runnable posted to uiHandler.
                                    uiHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (progressDialog != null && progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }

                                            // 10000, 10003 and 10010 all count as a successful
                                            // delete; success posts EventBus event 70001 carrying
                                            // the plug, and any other code shows the delete-error
                                            // toast.
                                            if (resultCode == 10000 || resultCode == 10003 || resultCode == 10010) {
                                                Toast.makeText(context,
                                                        context.getResources().getString(R.string.DownDiyActivity_delete_success), Toast.LENGTH_SHORT).show();
                                                Event event = new Event();
                                                event.setId(70001);
                                                event.setObject(plug);
                                                EventBus.getDefault().post(event);
                                            } else {
                                                Toast.makeText(context,
                                                        context.getResources().getString(R.string.ixtetro_wifiplug_plugs_detete_error), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }).start();
                } else {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(context,
                            context.getResources().getString(R.string.ixtetro_wifiplug_plugs_detete_no_net), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The dialog returned by create() supplies the window whose background is set to white
        // before show() displays it.
        Window dialogWindow = dialogBuilder.create().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(IControlApplication.getAppContext(),
                R.color.white)));
        dialogBuilder.show();
    }

	/**
	 * Binds one plug to a row: sets text and control states from name, IP and state, paints the
	 * light control, re-attaches every handler with this position and holder captured, reopens the
	 * row if the config says so, and finally starts server registration for plugs not yet
	 * uploaded.
	 */
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
        final PopupViewHolder holder;

        // Only freshly inflated rows run this setup, so the edit field, confirm button and connect
        // button start hidden on a new row, while a recycled row keeps the visibility its previous
        // use left.
        if (view == null) {
            holder = new PopupViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_wifimb_expandablelist, null);

            holder.root = (FrameLayout) view.findViewById(R.id.view_expandable_headerlayout);
            holder.textFirst = (TextView) view.findViewById(R.id.txtview_wifiplug_name);
            holder.textSecond = (TextView) view.findViewById(R.id.txtview_wifiplug_ip);
            holder.imageTop = (ImageView) view.findViewById(R.id.imgview_wifiplug_logo);
            holder.imageMiddle = (ImageView) view.findViewById(R.id.imgview_scanning);
            holder.imageBottom = (ImageView) view.findViewById(R.id.imgview_wifiplug_edit);
            holder.layoutA = (RelativeLayout) view.findViewById(R.id.rlayout_remote);
            holder.layoutB = (RelativeLayout) view.findViewById(R.id.rlayout_timer);
            holder.layoutC = (RelativeLayout) view.findViewById(R.id.rlayout_temp);
            holder.layoutD = (RelativeLayout) view.findViewById(R.id.rlayout_sleep);
            holder.layoutE = (RelativeLayout) view.findViewById(R.id.rlayout_share_control);
            holder.layoutF = (RelativeLayout) view.findViewById(R.id.rlayout_ir_config);
            holder.imageSide = (ImageView) view.findViewById(R.id.img_switch);
            holder.textSide = (TextView) view.findViewById(R.id.txtview_mb_light);
            holder.layoutG = (RelativeLayout) view.findViewById(R.id.layout_mb);
            holder.layoutH = (RelativeLayout) view.findViewById(R.id.layout_mb_light);
            holder.linearContainer = (LinearLayout) view.findViewById(R.id.llayout_3);
            // The view with id togglebtn_wifiplug_power is held as divider and hidden on every
            // newly inflated row.
            holder.divider = view.findViewById(R.id.togglebtn_wifiplug_power);
            holder.divider.setVisibility(View.GONE);

            holder.inputEdit = (EditText) view.findViewById(R.id.edit_name);
            holder.confirmButton = (Button) view.findViewById(R.id.edit_name_btn_ok);
            holder.cancelButton = (Button) view.findViewById(R.id.btn_wifiplug_connect);
            holder.layoutFirst = (RelativeLayout) view.findViewById(R.id.rlayout_content);
            holder.layoutSecond = (RelativeLayout) view.findViewById(R.id.rlayout_update);
            holder.imageFirst = (ImageView) view.findViewById(R.id.img_setting);

            holder.inputEdit.setVisibility(View.GONE);
            holder.confirmButton.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);

            view.setTag(holder);
		} else {
            holder = (PopupViewHolder) view.getTag();
        }

        // A plug without a name gets every control disabled and hidden; the name text is set from
        // the null name and the IP is still shown.
        if (wifiPlugs.get(position).getName() == null) {
            holder.layoutA.setEnabled(false);
            holder.textFirst.setText(wifiPlugs.get(position).getName());
            holder.textSecond.setText(wifiPlugs.get(position).getIp());

            holder.layoutB.setEnabled(false);
            holder.layoutC.setEnabled(false);
            holder.layoutD.setEnabled(false);
            holder.layoutE.setEnabled(false);
            holder.layoutE.setAlpha(0.5f);
            holder.imageBottom.setEnabled(false);
            holder.imageTop.setImageResource(R.drawable.wifiplug_icon);
            holder.imageMiddle.setVisibility(View.GONE);

            holder.cancelButton.setVisibility(View.GONE);
            holder.imageBottom.setVisibility(View.GONE);
        } else {
            holder.textFirst.setText(wifiPlugs.get(position).getName());
            // The IP line is hidden when the IP is null or empty, but its text is set either way.
            if (wifiPlugs.get(position).getIp() == null || wifiPlugs.get(position).getIp().equals("")) {
                holder.textSecond.setVisibility(View.GONE);
            } else {
                holder.textSecond.setVisibility(View.VISIBLE);
            }
            holder.textSecond.setText(wifiPlugs.get(position).getIp());
            holder.inputEdit.setText(wifiPlugs.get(position).getName());

            // State 1 is the only state that enables the controls and shows the connected icon;
            // every other state goes through the disabling block after its own branch.
            if (wifiPlugs.get(position).getState() == 1) {
                holder.layoutFirst.setVisibility(View.VISIBLE);
                holder.layoutSecond.setVisibility(View.GONE);

                holder.layoutA.setEnabled(true);
                holder.layoutB.setEnabled(true);
                holder.layoutC.setEnabled(true);
                holder.layoutD.setEnabled(true);
                holder.layoutE.setEnabled(true);
                holder.layoutE.setAlpha(1.0f);
                holder.imageBottom.setEnabled(true);
                holder.imageTop.setImageResource(R.drawable.wifiplug_icon_connected);
                holder.imageMiddle.clearAnimation();
                holder.imageMiddle.setVisibility(View.GONE);

                holder.cancelButton.setVisibility(View.GONE);
                holder.imageBottom.setVisibility(View.GONE);

                holder.layoutSecond.setVisibility(View.GONE);
            } else {
                // States 2, 6 and 7 show the spinning scan indicator and hide the connect button;
                // state 2 is also what the connect handler sets while its query runs.
                if (wifiPlugs.get(position).getState() == 2 || wifiPlugs.get(position).getState() == 7 || wifiPlugs.get(position).getState() == 6) {
                    holder.layoutFirst.setVisibility(View.VISIBLE);
                    holder.layoutSecond.setVisibility(View.GONE);

                    holder.imageMiddle.setVisibility(View.VISIBLE);
                    holder.imageMiddle.setAnimation(scanAnimation);
                    holder.imageMiddle.startAnimation(scanAnimation);
                    holder.cancelButton.setVisibility(View.GONE);
                } else {
                    // States 4, 0 and 3 keep the content layout and colour the connect button
                    // black for 4 and dark red for 0 and 3, the same colours updateConnectState
                    // uses after a failed connect.
                    if (wifiPlugs.get(position).getState() == 4) {
                        holder.cancelButton.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.black));
                        holder.layoutFirst.setVisibility(View.VISIBLE);
                        holder.layoutSecond.setVisibility(View.GONE);
                        // refreshDeviceState asks IrDeviceManager for a recheck only when the
                        // current device is a WifiIrPlugDevice that is not connected.
                        refreshDeviceState();
                    } else if (wifiPlugs.get(position).getState() == 0 || wifiPlugs.get(position).getState() == 3) {
                        holder.cancelButton.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.dark_red));
                        holder.layoutFirst.setVisibility(View.VISIBLE);
                        holder.layoutSecond.setVisibility(View.GONE);
                        refreshDeviceState();
                    } else if (wifiPlugs.get(position).getState() == 5) {
                        holder.layoutFirst.setVisibility(View.GONE);
                        holder.layoutSecond.setVisibility(View.VISIBLE);
                        ((AnimationDrawable)holder.imageFirst.getDrawable()).start();
                    }

                    // Every state other than 1, 2, 6 and 7 reaches this, including values no
                    // branch above names, and shows the connect button with the plain icon and no
                    // scan indicator.
                    holder.cancelButton.setVisibility(View.VISIBLE);
                    holder.imageTop.setImageResource(R.drawable.wifiplug_icon);
                    holder.imageMiddle.clearAnimation();
                    holder.imageMiddle.setVisibility(View.GONE);
                }

                // Runs for every state except 1, so scanning, offline and updating rows all have
                // their controls disabled and the share control dimmed.
                holder.layoutA.setEnabled(false);
                holder.layoutB.setEnabled(false);
                holder.layoutC.setEnabled(false);
                holder.layoutD.setEnabled(false);
                holder.layoutE.setEnabled(false);
                holder.layoutE.setAlpha(0.5f);
                holder.imageBottom.setEnabled(false);
                holder.imageBottom.setVisibility(View.GONE);
            }
        }

        // This replaces the logo chosen by the branches above, so every row leaves getView with
        // this image; updateConnectState can still change the icon afterwards.
        holder.imageTop.setImageResource(R.drawable.hotel_02);
        holder.layoutG.setVisibility(View.VISIBLE);
        // The light control is shown on every row and painted from the plug's light field, where
        // only the value 1 selects the on look.
        if (wifiPlugs.get(position).getLight() == 1) {
            setLightOn(holder);
        } else {
            setLightOff(holder);
        }
        // The toggle requests the opposite of the stored value, for example light 1 sends
        // PlugCode.OFF; only code 0 flips the stored value and posts the repaint to uiHandler,
        // while a non-zero code shows a failure toast and keeps the old value.
        holder.layoutH.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                final WifiPlugApi api = WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(), wifiPlugs.get(position), context);
                api.sendSwitch(DeviceType.LIGHT, (wifiPlugs.get(position).getLight() != 1 ? PlugCode.ON : PlugCode.OFF),
                        new ProgressListener() {
                            @Override
                            public void onErrorCode(int code) {
                                if (code != 0) {
                                    Toast.makeText(context, "操作失败", Toast.LENGTH_LONG).show();
                                } else {
                                    wifiPlugs.get(position).setLight((wifiPlugs.get(position).getLight() == 1 ? 0 : 1));
                                    uiHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (wifiPlugs.get(position).getLight() == 1) {
                                                setLightOn(holder);
                                            } else {
                                                setLightOff(holder);
                                            }
                                        }
                                    });
                                }
                            }
                        });
            }
        });

        // Group 1 plugs in state 1 get the share control, the edit icon and the llayout_3
        // container; every other row has them disabled or hidden, overriding what the state
        // branches set. setAlpha is guarded to SDK levels above GINGERBREAD_MR1, where
        // View.setAlpha exists.
        if(wifiPlugs.get(position).getGroup() == 1 && wifiPlugs.get(position).getState() == 1){
            holder.layoutE.setEnabled(true);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                holder.layoutE.setAlpha(1.0f);
            }
            holder.imageBottom.setVisibility(View.VISIBLE);
            holder.linearContainer.setVisibility(View.VISIBLE);
        }else{
            holder.layoutE.setEnabled(false);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                holder.layoutE.setAlpha(0.5f);
            }
            holder.imageBottom.setVisibility(View.GONE);
            holder.linearContainer.setVisibility(View.GONE);
        }

        // Connect flow: with a network, the plug is set to state 2 and the scan indicator starts,
        // then the device is queried on a new thread. A successful query copies name, MAC, IP, sn
        // and version into the plug; device_type 1 is then treated as connected with power, USB
        // and Wi-Fi set to 1, while other types need a switch-status query first.
        holder.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!DeviceUtil.isNetworkAvailable()){
                    Toast.makeText(context,
                            context.getResources().getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT).show();
                }else{
                    final WifiPlug plug = wifiPlugs.get(position);
                    if(plug.getDevice_type() == 1){
                        holder.cancelButton.setText("正在连接");
                    }else{
                        holder.cancelButton.setVisibility(View.GONE);
                    }
                    holder.imageMiddle.setVisibility(View.VISIBLE);
                    holder.imageMiddle.setAnimation(scanAnimation);
                    holder.imageMiddle.startAnimation(scanAnimation);

                    // Setting state 2 on the list element means any rebind during the query
                    // renders the scanning layout instead of the connect button.
                    wifiPlugs.get(position).setState(2);

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final WifiPlugApi api = WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(),
                                    plug, context);
                            api.queryDevice(new DeviceCallback() {
                                @Override
                                public void onDevice(final int code, final PlugInfo info) {
                                    // A failed device query sets state 0 when api.isConnected() is
                                    // true and 4 otherwise, before the view update is posted.
                                    if(code == 0){
                                        plug.setName(info.getName());
                                        plug.setMac(info.getMac());
                                        plug.setIp(info.getIp());
                                        plug.setSn(info.getSn());
                                        plug.setVersion(info.getVersion());

                                        if (plug.getDevice_type() == 1) {
                                            uiHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    plug.setPower(1);
                                                    plug.setUsb(1);
                                                    plug.setWifi(1);
                                                    plug.setState(1);
                                                    // Success sequence, on uiHandler and in this order:
                                                    // markChecked, updateConnectState, EventBus event
                                                    // 90001 with the plug, the refresh broadcast, and a
                                                    // name upload through WifiPlugFragment; the
                                                    // switch-status branch below repeats the same
                                                    // sequence.
                                                    WifiPlugManager.markChecked(plug, IControlApplication.getAppContext());
                                                    updateConnectState(true, plug, holder);

                                                    Event event = new Event();
                                                    event.setId(90001);
                                                    event.setObject(plug);
                                                    EventBus.getDefault().post(event);

                                                    sendRefreshBroadcast();

                                                    WifiPlugFragment.uploadPlugName(plug);
                                                }
                                            });
                                        } else {
                                            // Plugs whose device_type is not 1 take their power,
                                            // USB and Wi-Fi flags from the switch status, with
                                            // true mapped to 1; this branch persists the plug
                                            // through updatePlug after success and after failure.
                                            final WifiPlugApi api = WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(),
                                                    plug, context);
                                            api.querySwitchStatus(new SwitchStatusCallback() {
                                                @Override
                                                public void onSwitchStatus(final int code, final boolean power, final boolean usb, final boolean wifi) {
                                                    uiHandler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (code == 0) {
                                                                plug.setPower(power ? 1 : 0);
                                                                plug.setUsb(usb ? 1 : 0);
                                                                plug.setWifi(wifi ? 1 : 0);
                                                                plug.setState(1);
                                                                WifiPlugManager.markChecked(plug, IControlApplication.getAppContext());
                                                                updateConnectState(true, plug, holder);

                                                                Event event = new Event();
                                                                event.setId(90001);
                                                                event.setObject(plug);
                                                                EventBus.getDefault().post(event);

                                                                sendRefreshBroadcast();

                                                                WifiPlugFragment.uploadPlugName(plug);
                                                            } else {
                                                                if(api.isConnected()) {
                                                                    plug.setState(0);
                                                                }else {
                                                                    plug.setState(4);
                                                                }
                                                                updateConnectState(false, plug, holder);
                                                            }
                                                            WifiPlugManager.getInstance().updatePlug(plug);
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    }else{
                                        if(api.isConnected()) {
                                            plug.setState(0);
                                        }else {
                                            plug.setState(4);
                                        }
                                        uiHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                updateConnectState(false, plug, holder);
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }).start();
                }
            }
        });

        // The header's ExpandableLayoutItem is found by its class-name tag; both the touch
        // listener and the reopen check below use it.
        final ExpandableLayoutItem item = (ExpandableLayoutItem) view.findViewWithTag(ExpandableLayoutItem.class.getName());
        // Returning true consumes the touch, so the list never sees it. Rows not in state 1 are
        // always consumed, which blocks expansion, and for states 0 and 4 the release opens the
        // delete dialog. In state 1 a touch is consumed only on ACTION_DOWN while item.isOpened() is
        // true.
        holder.root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean doExtra = false;
                if (wifiPlugs.get(position) != null && wifiPlugs.get(position).getState() == 1) {
                    // Releasing a touch on an opened row collapses it, clears the config's open
                    // flag so the reopen check in getView stops expanding it, and records that the
                    // user closed it.
                    if (item.isOpened() && event.getAction() == MotionEvent.ACTION_UP) {
                        item.hide();
                        WifiPlugManager.getInstance().getPlugConfig().setWifiplugopen(false);
                        ExpandableLayoutState.setCloseByUser(item, true);
                    }
                    if (item.isOpened() && event.getAction() == MotionEvent.ACTION_DOWN) {
                        doExtra = true;
                    }
                } else {
                    // Rows in states 0 and 4 open the delete dialog when the touch is released;
                    // other non-connected states only have the touch consumed.
                    if((wifiPlugs.get(position).getState() == 0) || (wifiPlugs.get(position).getState() == 4)) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            showDeleteDialog(wifiPlugs.get(position));
                        }
                    }
                    doExtra = true;
                }
                return doExtra;
            }
        });

        WifiPlug plugTemp =  wifiPlugs.get(position);
        // Reopen check: when the config plug has this row's token and the open flag is set, the
        // row is recorded as the list's open position and expanded at once if it is closed;
        // plugTemp.getToken() must not be null. If it is already open, only the edit icon's
        // visibility is updated from group 1.
        if (WifiPlugManager.getInstance().getPlugConfig().getWifiPlug() != null && plugTemp.getToken().equals(WifiPlugManager.getInstance().getPlugConfig().getWifiPlug().getToken())
                && WifiPlugManager.getInstance().getPlugConfig().isWifiplugopen()) {
            ExpandableLayoutState.setOpenPosition(listView, position);

            if (!item.isOpened()){
                item.showNow();
            } else {
                if (plugTemp.getGroup() == 1){
                    holder.imageBottom.setVisibility(View.VISIBLE);
                } else {
                    holder.imageBottom.setVisibility(View.GONE);
                }
            }
        }

        // Puts the row into rename mode: the name text hides, the edit field with the current name
        // and the confirm button appear, the cursor moves to the end and the soft keyboard opens.
        holder.imageBottom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                holder.inputEdit.setVisibility(View.VISIBLE);
                holder.textFirst.setVisibility(View.GONE);
                holder.confirmButton.setVisibility(View.VISIBLE);

                holder.inputEdit.requestFocus();
                holder.inputEdit.setCursorVisible(true);
                CharSequence text = holder.inputEdit.getText();
                holder.inputEdit.setSelection(text.length());

                InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(holder.inputEdit, 0);
            }
        });

        holder.confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checks run in order: network, non-blank name, then AppUtils.getCharLength of the
                // trimmed name must be at most 20. The untrimmed text is what gets sent and
                // stored.
                final String newName = holder.inputEdit.getText().toString();
                int length = AppUtils.getCharLength(newName.trim());
                if(!DeviceUtil.isNetworkAvailable()){
                    Toast.makeText(context,
                            context.getResources().getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT).show();
                }else if (newName.trim().equals("")) {
                    Toast.makeText(context, "未输入插座名称！", Toast.LENGTH_LONG).show();
                } else if (length > 20) {
					Toast.makeText(context, context.getResources().getString(R.string.ixtetro_wifiplug_name_limit), Toast.LENGTH_LONG).show();
                }else{
                    InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(holder.inputEdit.getWindowToken(), 0);

                    holder.inputEdit.setVisibility(View.GONE);
                    holder.textFirst.setVisibility(View.VISIBLE);
                    holder.confirmButton.setVisibility(View.GONE);

                    final WifiPlug plug = wifiPlugs.get(position);

                    // textFirst still shows the old name here, so the request is sent only when
                    // the text differs; an unchanged name just leaves rename mode.
                    if (!newName.equals(holder.textFirst.getText().toString())) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final WifiPlugApi api = WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(),
                                        plug, context);
                                api.sendDeviceName(newName, new ProgressListener() {
                                    @Override
                                    public void onErrorCode(final int code) {
                                        uiHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // On code 0 the plug takes the new name, becomes the
                                                // config plug, a copy is persisted, the
                                                // remote-display broadcast is sent, rows rebind and
                                                // the name is uploaded; any other code goes to
                                                // showControlError.
                                                if (null != plug) {
                                                    if (code == 0) {
                                                        plug.setName(newName);
                                                        holder.textFirst.setText(newName);

                                                        WifiPlugManager.getInstance().getPlugConfig().setWifiPlug(plug);
                                                        WifiPlug newPlug = WifiPlug.fromOtherWifiPlug(
                                                                WifiPlugManager.getInstance().getPlugConfig().getWifiPlug());
                                                        WifiPlugManager.getInstance().updatePlug(newPlug);

                                                        Intent intent = new Intent("action_login_ok_refrash_remote_display");
                                                        context.sendBroadcast(intent);
                                                        notifyDataSetChanged();
                                                        uploadPlugName(plug);
                                                    } else {
                                                        showControlError(context, code);
                                                    }
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        }).start();
                    }
                }
            }
        });

		// The plug is placed in the config before the timer activity starts; the intent itself
		// carries no extras.
		holder.layoutB.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
                final Intent intent = new Intent(context, IxtetroWifiPlugTimerTaskActivity.class);
                WifiPlugManager.getInstance().getPlugConfig().setWifiPlug(wifiPlugs.get(position));
                context.startActivity(intent);
			}
		});

		// This screen gets the plug as a fastjson string under the extra mb instead of through the
		// config.
		holder.layoutF.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, IxtetroMbIrConfigActivity.class);
				String wifiplug = JSON.toJSONString(wifiPlugs.get(position));
				intent.putExtra("mb", wifiplug);
				context.startActivity(intent);
			}
		});
		
		// WifiPlugTempActivity and IxtetroSocketSleepActivity open directly only when the plug's
		// remote id finds a remote; otherwise WifiPlugFragment.airChangeTarget is set (1001 here,
		// 1002 for sleep) and the remote popup opens with the target class, which starts after the
		// user confirms a remote.
		holder.layoutC.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
                WifiPlugManager.getInstance().getPlugConfig().setWifiPlug(wifiPlugs.get(position));

                Remote remote = RemoteStateManager.getInstance().findRemoteById(wifiPlugs.get(position).getRemote_id());
                if (remote != null) {
                    Intent intent = new Intent(context, WifiPlugTempActivity.class);
                    context.startActivity(intent);
                } else {
                    WifiPlugFragment.airChangeTarget = 1001;
                    showRemoteSelectPopup(position, wifiPlugs.get(position), WifiPlugTempActivity.class);
                }
			}
		});

		holder.layoutD.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				WifiPlugManager.getInstance().getPlugConfig().setWifiPlug(wifiPlugs.get(position));

                Remote remote = RemoteStateManager.getInstance().findRemoteById(wifiPlugs.get(position).getRemote_id());
                if (remote != null) {
                    Intent intent = new Intent(context, IxtetroSocketSleepActivity.class);
                    context.startActivity(intent);
                } else {
                    WifiPlugFragment.airChangeTarget = 1002;
                    showRemoteSelectPopup(position, wifiPlugs.get(position), IxtetroSocketSleepActivity.class);
                }
			}
		});
		
		// Opens sharing only for a logged-in user with a token; otherwise it goes to login with
		// where_going_after_login set to 10005.
		holder.layoutE.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
                Intent intent;
                WifiPlugManager.getInstance().getPlugConfig().setWifiPlug(wifiPlugs.get(position));
                if(VariableManager.getInstance().isLogin() && VariableManager.getInstance().getCurrentUser()!=null && VariableManager.getInstance().getCurrentUser().getToken()!= null){
                    intent = new Intent(context, WifiPlugShareActivity.class);
                }else{
                    intent = new Intent(context, TiQiaLoginActivity.class);
                    intent.putExtra("where_going_after_login", 10005);
                }
                context.startActivity(intent);
			}
		});
		
		// Remote shortcut: hides the keyboard, activates the config plug (which may differ from
		// this row's plug), picks a remote and posts EventBus event 80001 with a RemoteHolder.
		holder.layoutA.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(holder.inputEdit.getWindowToken(), 0);
                if (DeviceUtil.isNetworkAvailable()) {
                    WifiPlugManager.getInstance().activatePlug(WifiPlugManager.getInstance().getPlugConfig().getWifiPlug(), true);

                    List<Remote> remotes = RemoteStateManager.getInstance().getAllRemotes();
                    Remote remote = null;
                    // With no remotes at all, the popup opens with a null class, so its button
                    // offers adding any kind of remote.
                    if (remotes == null || remotes.size() <= 0) {
                        showRemoteSelectPopup(position, wifiPlugs.get(position), null);
                    } else {
                        // Remote choice: the last used remote; else the last remote of the current
                        // scene, which is also saved as last used; else the last remote of the
                        // first scene that has any, which is not saved. If none is found the add
                        // popup opens and the handler returns.
                        remote = RemoteStateManager.getInstance().getLastUsedRemote();
                        if (remote == null) {
                            Room scene = RemoteStateManager.getInstance().getCurrentScene();
                            if (scene.getRemotes() != null && scene.getRemotes().size() > 0) {
                                RemoteStateManager.getInstance().setLastUsedRemote(scene.getRemotes().get(scene.getRemotes().size() - 1));
                                remote = scene.getRemotes().get(scene.getRemotes().size() - 1);
                            } else {
                                List<Room> scenes = RemoteStateManager.getInstance().getScenes();
                                for (Room s : scenes) {
                                    if (s.getRemotes() != null && s.getRemotes().size() > 0) {
                                        remote = s.getRemotes().get(s.getRemotes().size() - 1);
                                        break;
                                    }
                                }

                                if (remote == null) {
                                    showRemoteSelectPopup(position, wifiPlugs.get(position), null);
                                    return;
                                }
                            }
                        }

                        if (remote != null) {
                            // Runs at background priority; when the socket tip applies, a
                            // disconnected IR device turns the IR drive setting off and a
                            // connected one sends Event 12011.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                                    if (IrDriveSettings.shouldShowSocketTip()) {
                                        if (!IrDeviceManager.getInstance().isDevConnected()) {
                                            IrDriveSettings.setIrDriveEnabled(false);
                                        } else {
                                            new Event(12011).send();
                                        }
                                    }
                                }
                            }).start();


                            RemoteHolder remoteHolder = new RemoteHolder();
                            remoteHolder.setRemote(remote);

                            // The holder's room is the current scene when it contains the remote,
                            // otherwise the first scene that does; if none does, no room is set.
                            // getCurrentScene and each scene's remote list must be non-null here.
                            List<Room> scenes = RemoteStateManager.getInstance().getScenes();
                            Room scene = RemoteStateManager.getInstance().getCurrentScene();
                            if (scene.getRemotes().contains(remote)) {
                                remoteHolder.setAiInfo(scene);
                            } else {
                                for (Room s : scenes) {
                                    if (s.getRemotes().contains(remote)) {
                                        remoteHolder.setAiInfo(s);
                                        break;
                                    }
                                }
                            }

                            Event event = new Event();
                            event.setId(80001);
                            event.setObject(remoteHolder);
                            EventBus.getDefault().post(event);
                        }
                    }
                } else {
                    Toast.makeText(context,
                            context.getResources().getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT).show();
                }
			}
		});

		// Each bind of a plug not yet uploaded starts a new auth thread while the network is up,
		// until a 10000 result sets upload.
		if (wifiPlugs.get(position).isUpload() == false) {
			if (DeviceUtil.isNetworkAvailable()) {
				authPlug(wifiPlugs.get(position));
			}
		}

		return view;
	}


    /**
     * Only state 1 rows are clickable in the list; a null element counts as disabled.
     */
    @Override
    public boolean isEnabled(int position) {
        if (wifiPlugs.get(position) != null && wifiPlugs.get(position).getState() == 1) {
            return true;
        }
        return false;
    }

    @Override
	public int getCount() {
		return wifiPlugs.size();
	}

	@Override
	public Object getItem(int position) {
		return wifiPlugs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

    /**
     * updateConnectState and the rename handler call this after they change a plug, so every
     * visible row is rebound from the shared list.
     */
    @Override
    public void notifyDataSetChanged() {
        if (wifiPlugs != null) {
            List<String> tokens = new ArrayList<String>();
            for (WifiPlug plug : wifiPlugs) {
                tokens.add(plug.getToken());
            }
        }
        super.notifyDataSetChanged();
    }

}
