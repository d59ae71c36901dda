/*
 * Shows four feature tiles (IR remote, camera, timer, RF device sync) for the current family group
 * and enables or greys them according to a connection check. connect() checks the group type and
 * the member's permission, then either starts the IM connection through FamilyManager or sends a
 * ControlCommand through MessageSender. It passes this fragment as the listener, so onSendSuccess,
 * onSendFailed and onSendTimeout drive applyConnectState. EventBus events 11001 and 11002 rerun
 * the check or show the error state. RF devices are searched once in onCreate while
 * RfDeviceManager asks for it, and again from the sync tile; each hit is stamped with the family
 * as owner before syncDevices.
 */
package com.elnotra.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.IrDeviceManager;
import com.elnotra.dev.SuperRemoteDevice;
import com.elnotra.dev.DeviceType;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.rfdevice.RfSearchCallback;
import com.elnotra.util.TaskExecutor;
import com.elnotra.util.ToastUtil;
import com.elnotra.view.LoadingDialog;
import com.igenhao.wlokky.R;
import com.ixtetro.command.client.CommandResultListener;
import com.ixtetro.command.client.MessageSender;
import com.ixtetro.command.model.ControlCommand;
import com.ixtetro.command.model.MessageEnvelope;
import com.ixtetro.family.database.ChangeObserver;
import com.ixtetro.family.database.FamilyMemberRepo;
import com.ixtetro.family.database.FamilyMessageRepo;
import com.ixtetro.family.entity.ClientGroup;
import com.ixtetro.family.util.FamilyManager;
import com.ixtetro.icontrol.RemoteSyncFragment;
import com.ixtetro.icontrol.SuperRemoteCameraActivity;
import com.ixtetro.icontrol.SuperRemoteTimerTaskActivity;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Implements CommandResultListener so connect() can hand itself to MessageSender and get the send
 * outcome back; the ChangeObserver method onChanged is empty.
 */
public class IxtetroSuperRemoteFragment extends RemoteSyncFragment implements CommandResultListener, ChangeObserver {

    @BindView(R.id.txt_remote)
    TextView txtRemote;
    @BindView(R.id.img_remote)
    ImageView imgRemote;
    @BindView(R.id.rlayout_remote)
    RelativeLayout rlayoutRemote;
    @BindView(R.id.txt_camera)
    TextView txtCamera;
    @BindView(R.id.img_camera)
    ImageView imgCamera;
    @BindView(R.id.rlayout_camera)
    RelativeLayout rlayoutCamera;
    @BindView(R.id.txt_timer)
    TextView txtTimer;
    @BindView(R.id.img_timer)
    ImageView imgTimer;
    @BindView(R.id.rlayout_timer)
    RelativeLayout rlayoutTimer;
    @BindView(R.id.llayout_connect_state)
    LinearLayout llayoutConnectState;
    @BindView(R.id.rlayout_disconnect)
    RelativeLayout rlayoutDisconnect;
    @BindView(R.id.rlayout_connect_ing)
    RelativeLayout rlayoutConnectIng;
    @BindView(R.id.rlayout_no_permission)
    RelativeLayout rlayoutNoPermission;

    @BindView(R.id.rlayout_health)
    RelativeLayout rlayoutHealth;
    @BindView(R.id.img_health)
    ImageView imgHealth;
    @BindView(R.id.txt_health)
    TextView txtHealth;

    /**
     * Captured once in onCreate; connect() and both RF search callbacks read its type, group id,
     * family id and name from it, while the remote tile reads DeviceManager's group afresh.
     */
    ClientGroup clientGroup;
    /**
     * Built lazily on the first sync tap and reused on later taps, so only one dialog instance
     * exists per fragment.
     */
    LoadingDialog loadingDialog;


    private static final String ARG_PARAM1 = "param1";

    private static final String TAG = IxtetroSuperRemoteFragment.class.getSimpleName();

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment IxtetroSuperRemoteFragment.
     */
    public static IxtetroSuperRemoteFragment newInstance(String param1) {
        IxtetroSuperRemoteFragment fragment = new IxtetroSuperRemoteFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
        }
        // Must be set before onCreateView, because connect() runs there and calls
        // clientGroup.getType() directly.
        clientGroup = DeviceManager.getInstance().getClientGroup();

        // The flag lives on the RfDeviceManager singleton and is cleared only when a search
        // returns at least one device; a null or empty result leaves it set, so the next onCreate
        // searches again.
        if (RfDeviceManager.getInstance().needOnceLoadDevices) {
            // The search is started from the shared cached executor rather than inline, so
            // onCreate returns without waiting on it.
            TaskExecutor.getInstance().getCachedExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    SuperRemoteDevice.getOrCreate(IControlApplication.getAppContext(), clientGroup).searchRfDevices(0, 0, new RfSearchCallback() {
                        @Override
                        public void onSearchResult(int status, final List<RfDevice> devices) {
                            if (devices != null && devices.size() > 0) {
                                RfDeviceManager.getInstance().needOnceLoadDevices = false;

                                for (RfDevice rfDevice : devices) {
                                    // Owner type 0 with the family id as owner id, matching the
                                    // syncDevices call below.
                                    rfDevice.setOwnerType(RfDevice.OWNER_TYPE_EDA);
                                    rfDevice.setOwnerId(Long.toString(clientGroup.getFamilyid()));
                                }

                                // After every device carries the family as owner, the list is
                                // synced under owner type 0, the family id and the group name, and
                                // event 50001 announces it.
                                RfDeviceManager.getInstance().syncDevices(devices, 0, Long.toString(clientGroup.getFamilyid()), clientGroup.getName());
                                new Event(50001).send();
                            }

                        }
                    });
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so onEventMainThread only runs while
        // the bound views exist.
        EventBus.getDefault().register(this);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ixtetro_super_remote, container, false);
        ButterKnife.bind(this, view);
        // Called only after ButterKnife.bind, because applyConnectState writes to the bound views
        // and they are null before it.
        connect();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus calls onEventMainThread methods on the main thread, so the view changes
     * need no extra posting; ids other than 11001 and 11002 are ignored.
     */
    public void onEventMainThread(Event event) {
        switch (event.getId()) {
            case 11001:
                connect();
                break;
            case 11002:
                applyConnectState(ConnectState.CONNECTERROR);
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @OnClick(R.id.txt_connect)
    public void onClick() {
        // Tapping the connect text reruns the whole check, including the permission test, from the
        // start.
        connect();
    }

    @OnClick({R.id.rlayout_remote, R.id.rlayout_camera, R.id.rlayout_timer, R.id.rlayout_health})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlayout_remote: {
                // When the current IR device is TQ_SUPER, a broadcast asking for a device switch
                // goes out only if its group id differs from the current client group's. A null
                // device, group or group id sends nothing. Any other device type always
                // broadcasts.
                if (IrDeviceManager.getInstance().getDeviceType() == DeviceType.TQ_SUPER) {
                    SuperRemoteDevice superRemoteDevice = (SuperRemoteDevice) IrDeviceManager.getInstance().getDevice();
                    if (superRemoteDevice != null && superRemoteDevice.getGroup() != null && superRemoteDevice.getGroup().getGroupId() != null) {
                        if (!DeviceManager.getInstance().getClientGroup().getGroupId().equals(superRemoteDevice.getGroup().getGroupId())) {
                            Intent intent = new Intent("intent_action_check_devices_user_select");
                            intent.putExtra("intent_action_params_user_select_dev", DeviceType.TQ_SUPER.value());
                            IControlApplication.getAppContext().sendBroadcast(intent);
                        }
                    }
                } else {
                    Intent intent = new Intent("intent_action_check_devices_user_select");
                    intent.putExtra("intent_action_params_user_select_dev", DeviceType.TQ_SUPER.value());
                    IControlApplication.getAppContext().sendBroadcast(intent);
                }
                // Every path through this tile, whether or not a broadcast was sent, posts event
                // 80001 and then closes the hosting activity.
                new Event(80001).send();
                getActivity().finish();
                break;
            }
            case R.id.rlayout_camera:
                startActivity(new Intent(getActivity(), SuperRemoteCameraActivity.class));
                break;
            case R.id.rlayout_timer:
                startActivity(new Intent(getActivity(), SuperRemoteTimerTaskActivity.class));
                break;
            case R.id.rlayout_health:
                // The dialog is cancelable, so the user can dismiss it before the search callback
                // arrives; the callback then skips dismissing because isShowing is false.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(getActivity(), R.style.CustomProgressDialog);
                    loadingDialog.setCancelable(true);
                    loadingDialog.setMessageResId(R.string.eda_rf_devices_sync_ing);
                }
                loadingDialog.show();
                SuperRemoteDevice.getOrCreate(IControlApplication.getAppContext(), clientGroup).searchRfDevices(0, 0, new RfSearchCallback() {
                    @Override
                    public void onSearchResult(int status, final List<RfDevice> devices) {
                        // isDetached guards the whole callback, and isAdded guards each toast
                        // because getString and getActivity need an attached fragment.
                        if (!isDetached()) {
                            if (loadingDialog != null && loadingDialog.isShowing())
                                loadingDialog.dismiss();

                            // Status 0 shows the success toast and any other status the error
                            // toast. The device sync below runs regardless of status, as long as
                            // devices came back.
                            if (status == 0) {
                                if (isAdded())
                                    ToastUtil.showShortToast(getActivity(), getString(R.string.config_succuss));
                            } else {
                                if (isAdded())
                                    ToastUtil.showShortToast(getActivity(), getString(R.string.config_error));
                            }

                            // Unlike the search in onCreate, this path leaves needOnceLoadDevices
                            // unchanged.
                            if (devices != null && devices.size() > 0) {
                                for (RfDevice rfDevice : devices) {
                                    rfDevice.setOwnerType(RfDevice.OWNER_TYPE_EDA);
                                    rfDevice.setOwnerId(Long.toString(clientGroup.getFamilyid()));
                                }
                                RfDeviceManager.getInstance().syncDevices(devices, 0, Long.toString(clientGroup.getFamilyid()), clientGroup.getName());
                                new Event(50001).send();
                            }
                        }
                    }
                });
                break;
        }

    }

    /**
     * taskId holds the task object taken from the echoed command in onSendSuccess; mAnimation
     * caches the connecting animation after its first load.
     */
    String taskId;
    Animation mAnimation;

    /**
     * Maps a state to tile looks. NONE hides both overlays and makes the remote, camera and timer
     * tiles invisible while they keep their space; it leaves the health tile as it was.
     * CONNECTSUCCESS enables all four tiles with normal icons and dark text. Every other state
     * shows the status area, disables the tiles and greys them.
     */
    public void applyConnectState(ConnectState connectState) {
        if (connectState == ConnectState.NONE) {
            rlayoutNoPermission.setVisibility(View.GONE);
            llayoutConnectState.setVisibility(View.GONE);
            rlayoutRemote.setVisibility(View.INVISIBLE);
            rlayoutCamera.setVisibility(View.INVISIBLE);
            rlayoutTimer.setVisibility(View.INVISIBLE);

        } else {
            if (connectState == ConnectState.CONNECTSUCCESS) {
                llayoutConnectState.setVisibility(View.GONE);
                rlayoutNoPermission.setVisibility(View.GONE);

                imgRemote.setImageResource(R.drawable.img_superremote_ir);
                imgCamera.setImageResource(R.drawable.img_superremote_camera);
                imgTimer.setImageResource(R.drawable.img_superremote_timer);
                imgHealth.setImageResource(R.drawable.img_icon_rf_sync);

                rlayoutRemote.setEnabled(true);
                rlayoutCamera.setEnabled(true);
                rlayoutTimer.setEnabled(true);
                rlayoutHealth.setEnabled(true);

                txtCamera.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.dark_gray_3));
                txtRemote.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.dark_gray_3));
                txtTimer.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.dark_gray_3));
                txtHealth.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.dark_gray_3));
            } else {
                rlayoutNoPermission.setVisibility(View.GONE);
                llayoutConnectState.setVisibility(View.VISIBLE);

                imgRemote.setImageResource(R.drawable.img_superremote_ir_disable);
                imgCamera.setImageResource(R.drawable.img_superremote_camera_disable);
                imgTimer.setImageResource(R.drawable.img_superremote_timer_disable);
                imgHealth.setImageResource(R.drawable.img_icon_rf_sync_disable);

                rlayoutRemote.setEnabled(false);
                rlayoutCamera.setEnabled(false);
                rlayoutTimer.setEnabled(false);
                rlayoutHealth.setEnabled(false);

                txtCamera.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.text_color_gray));
                txtRemote.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.text_color_gray));
                txtTimer.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.text_color_gray));
                txtHealth.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.text_color_gray));

                // Inside the failing branch, CONNECTERROR shows the disconnect panel and
                // NO_PERMISSION the no-permission panel with both other panels hidden. Any other
                // state, such as CONNECTTING, shows the connecting panel.
                if (connectState == ConnectState.CONNECTERROR) {
                    rlayoutConnectIng.setVisibility(View.GONE);
                    rlayoutDisconnect.setVisibility(View.VISIBLE);
                } else if (connectState == ConnectState.NO_PERMISSION) {
                    rlayoutConnectIng.setVisibility(View.GONE);
                    rlayoutDisconnect.setVisibility(View.GONE);
                    rlayoutNoPermission.setVisibility(View.VISIBLE);
                } else {
                    rlayoutConnectIng.setVisibility(View.VISIBLE);
                    rlayoutDisconnect.setVisibility(View.GONE);
                    // The animation is loaded once from R.anim.wifi_probe and kept in mImation's
                    // field for later CONNECTTING calls.
                    if (mAnimation == null) {
                        mAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.wifi_probe);
                    }
                }
            }
        }
    }

    @Override
    public void onSendSuccess(final ECMessage ecMessage) {
        // With no activity the result is dropped. Otherwise the work is posted with runOnUiThread
        // so the view changes run on the UI thread.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Assumes the sent message has a text body holding the command as JSON; the
                    // body is parsed back into a ControlCommand to read its task object.
                    String message = ((ECTextMessageBody) ecMessage.getBody()).getMessage();
                    ControlCommand command = JSON.parseObject(message, ControlCommand.class);
                    taskId = (String) command.getTaskObj();
                    applyConnectState(ConnectState.CONNECTSUCCESS);
                }
            });
        }
    }

    @Override
    public void onChanged(String value) {
    }

    @Override
    public void onSendFailed(ECMessage ecMessage) {
        // Failure and timeout are treated alike: both end in CONNECTERROR on the UI thread, which
        // shows the disconnect panel with its retry text.
        Log.e("控制命令", "sendErrorCallBack");
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    applyConnectState(ConnectState.CONNECTERROR);
                }
            });
        }
    }

    @Override
    public void onSendTimeout(final ECMessage ecMessage) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    applyConnectState(ConnectState.CONNECTERROR);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any exception from removing the observer is logged and swallowed, so onPause still
        // completes.
        try {
            FamilyMessageRepo.removeObserver(this);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    public void connect() {
        // Only groups of type 1 go through the check; every other type shows NONE, which hides the
        // feature tiles.
        if (clientGroup.getType() == 1) {
            // Permission is looked up by group id and the current user's IM token; without it the
            // no-permission panel is shown and nothing is sent.
            if (!FamilyMemberRepo.hasPermission(clientGroup.getGroupId(), FamilyManager.getInstance().getClientUser().getIm_token())) {
                applyConnectState(ConnectState.NO_PERMISSION);
                return;
            }

            // The connecting panel is shown before the IM state is examined, so it stays up until
            // a send callback or event 11002 replaces it.
            applyConnectState(ConnectState.CONNECTTING);
            // A null or failed IM connection is restarted with init() and nothing is sent. A later
            // connect() call, for example from event 11001 or the connect text, must run before a
            // command goes out.
            if (FamilyManager.getInstance().getConnectState() == null || FamilyManager.getInstance().getConnectState() == ECDevice.ECConnectState.CONNECT_FAILED) {
                FamilyManager.getInstance().init();
                return;
            }


            // Any other IM state besides success, such as one still connecting, also sends nothing
            // and leaves the connecting panel visible.
            if (FamilyManager.getInstance().getConnectState() == ECDevice.ECConnectState.CONNECT_SUCCESS) {
                // The envelope's id comes from the current time in milliseconds, for example
                // "1700000000000". The command reuses that id and is sent from the user's IM token
                // to the group owner, with this fragment as the result listener.
                MessageEnvelope messageEnvelope = new MessageEnvelope(MessageEnvelope.TIQAAMESSAGE, String.valueOf(System.currentTimeMillis()));
                ControlCommand command = new ControlCommand(messageEnvelope.getCommandId(), 0, 0, null);
                MessageSender.getInstance().sendCommand(FamilyManager.getInstance().getClientUser().getIm_token(), DeviceManager.getInstance().getClientGroup().getOwner(), messageEnvelope, command, IxtetroSuperRemoteFragment.this);
            }
        } else {
            applyConnectState(ConnectState.NONE);
        }
    }

    /**
     * Left empty; the views are bound by ButterKnife in onCreateView instead.
     */
    @Override
    public void bindView(View v) {

    }
}
