/*
 * Runs the remote-control screen: a header with the scene name and title, a side drawer whose left
 * menu lists the scene's remotes and RF devices, and a container (fr_container) into which a child
 * fragment for the selected remote or RF device is swapped. A selection goes from the left menu
 * presenter through onRemoteSelected or onRfDeviceSelected. showRemote or onRfDeviceSelected then
 * takes a child fragment from a soft-reference cache or builds one, and hands it the scene, the
 * remote and the shared mHandler. Background work runs on TaskExecutor or a plain thread and comes
 * back through runOnUiThread, EventBus events handled in onEventMainThread, or broadcasts caught
 * by the receiver registered in onAttach. Lifecycle order matters: onAttach registers EventBus and
 * the receiver, onCreate takes the IrDeviceManager, and onCreateView inflates the layout and runs
 * initData, which builds the views and mHandler that the selection methods use.
 */
package com.ixtetro.icontrol.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.elnotra.ThrottledClickListener;
import com.elnotra.app.Event;
import com.elnotra.app.FloatView;
import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.elnotra.dev.BaseIRDevice;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.IrDeviceManager;
import com.elnotra.dev.DeviceType;
import com.elnotra.dev.IrDrive;
import com.elnotra.dev.WifiIrPlugDevice;
import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.ott.OttBox;
import com.elnotra.ott.StbManagerService;
import com.elnotra.rfdevice.LightColorTempFragment;
import com.elnotra.rfdevice.RfColorLightFragment;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfSwitchFragment;
import com.elnotra.util.AnalyticsEvents;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.TaskExecutor;
import com.elnotra.util.ToastUtil;
import com.elnotra.util.VariableManager;
import com.elnotra.view.DeviceAdapter;
import com.elnotra.view.LoadingDialog;
import com.elnotra.view.remotelayout.RemoteLayout;
import com.elnotra.voice.util.RemoteHolder;
import com.igenhao.wlokky.R;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.ixtetro.bluetooth.model.BluetoothDeviceRecord;
import com.ixtetro.family.entity.ClientGroup;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.ControlPagerActivity;
import com.ixtetro.icontrol.NormalIrRemoteFragment;
import com.ixtetro.icontrol.RemoteGuidActivity;
import com.ixtetro.icontrol.RemoteSyncFragment;
import com.ixtetro.icontrol.StbRemoteFragment;
import com.ixtetro.icontrol.baseremote.NetworkRemote;
import com.ixtetro.icontrol.baseremote.OttWifiRemoteUtils;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.leftmenu.LeftMenuCallback;
import com.ixtetro.icontrol.leftmenu.LeftMenuLayout;
import com.ixtetro.icontrol.leftmenu.LeftMenuPresenter;
import com.ixtetro.icontrol.leftmenu.LeftMenuPresenterImpl;
import com.ixtetro.icontrol.listener.ConnectionCallback;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.icontrol.remote.LoadRemotesRunnable;
import com.ixtetro.icontrol.remote.RemoteHandler;
import com.ixtetro.icontrol.remote.RemoteReceiver;
import com.ixtetro.icontrol.remote.SceneClickListener;
import com.ixtetro.icontrol.remote.UeiPackageCheckRunnable;
import com.ixtetro.model.Advertisement;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteCategoryBase;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.wifi.plug.WifiPlug;

import de.greenrobot.event.EventBus;

import permissions.dispatcher.PermissionRequest;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Use the {@link RemoteFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RemoteFragment extends Fragment implements LeftMenuCallback {

    /**
     * Log tag; it is the simple class name, so log lines read "RemoteFragment".
     */
    public static final String TAG = RemoteFragment.class.getSimpleName();
    /**
     * Filled from the ARG_PARAM1 argument in onCreate when newInstance supplied arguments; it
     * stays null otherwise.
     */
    private String argument1;
    /**
     * Filled from the ARG_PARAM2 argument in onCreate, like argument1.
     */
    private String argument2;

    /**
     * 主要View
     */
    View rootView;

    /**
     * The child fragment now placed in fr_container. The right button's listener and the
     * sync-state events call into it, so those paths check it for null.
     */
    RemoteSyncFragment currentFragment;

    /**
     * Click listeners built in initViews. rightClickListener is set on the right header button
     * both there and in showRemote and onRfDeviceSelected. thirdClickListener either switches the
     * current IR remote or, with no device connected, asks for a device check.
     */
    ThrottledClickListener rightClickListener, secondClickListener, thirdClickListener;

    /**
     * Drawer holding the left menu. The left button opens it, and message 1111113 and the user
     * icon close it.
     */
    public DrawerLayout mDrawerLayout;

    /**
     * Main-looper handler created in initViews and passed to each child fragment through
     * setHandler. It is null until initViews has run.
     */
    public Handler mHandler;

    /**
     * Header
     */
    RelativeLayout headerLayout;
    /**
     * Right header icon; onRfDeviceSelected switches its background to the small menu image.
     */
    ImageButton rightMenuButton;
    TextView titleText;

    /**
     * Trash icon in the edit-mode bar. Its image toggles between the closed and open trash
     * drawables in resetTrash and highlightTrash.
     */
    ImageView dustbinIcon;

    /**
     * Edit-mode bar that slides in over the header while trashMode is true. It is gray at rest and
     * red while highlighted.
     */
    RelativeLayout trashLayout;
    /**
     * Content control
     */
    private FloatView floatView;

    /**
     * Clickable scene-name area; a SceneClickListener is attached to it in initViews.
     */
    RelativeLayout rlayout_scene_name;
    private TextView txtview_scene_name;

    /**
     * Title in the header. It is marqueed through setSelected(true) and rewritten by
     * showHeaderTitle and onRfDeviceSelected.
     */
    public TextView txtview_title;
    private RelativeLayout rlayout_user_icon;
    /**
     * Red dot on the user icon. It is shown when the free-order tip is due or this is the first
     * open today, and the red and green light broadcasts also set it.
     */
    private TextView redDotText;
    /**
     * Area shown only for category 3 remotes when the system language is simplified Chinese.
     * Tapping it asks for a device check when none is connected.
     */
    RelativeLayout remoteContainer;

    /**
     * Tip that slides in from the left when event 9001 reports an OTT box; tapping it hides it.
     */
    RelativeLayout wifiTipLayout;
    private TextView wifiTipText;
    /**
     * Tip that bounces in when event 9002 reports Bluetooth devices; tapping it hides it, and it
     * also hides itself after 20 seconds.
     */
    public RelativeLayout bluetoothTipLayout;
    private TextView bluetoothTipText;
    /**
     * The host activity, cast in onAttach; onNoRemote reports a disconnect through it. It is
     * cleared in onDetach.
     */
    ConnectionCallback activityListener;
    public RelativeLayout rlayout_left_btn, rlayout_right_btn;
    ImageButton leftMenuButton;
    RelativeLayout adLayout;
    /**
     * Ad strip inside adLayout. The close button hides it and records when the notice was shown.
     */
    public RelativeLayout adNoticeLayout;
    /**
     * 遥控板
     */
    public RemoteLayout remoteLayout;

    /**
     * Same view as headerLayout (both look up R.id.layout_header).
     */
    private RelativeLayout headerContainer;
    /**
     * LeftMenu
     */
    public LeftMenuPresenter leftMenuController;
    /**
     * Drawer content view. It is handed to LeftMenuPresenterImpl on event 33008 and destroyed and
     * cleared in onDestroy.
     */
    public LeftMenuLayout leftMenuLayout;
    /**
     * Bottom-sheet dialog for picking an IR driver. It is built once on first use and then reused
     * with a new title and a refreshed list.
     */
    private CustomDialog driverSelectDialog;
    private ListView driverListView;
    /**
     * Driver list adapter, filled by refreshDevices each time the dialog is shown.
     */
    public DeviceAdapter driverAdapter;
    /**
     * The current room. It is set from RemoteStateManager in initData, onActivityResult,
     * onHiddenChanged and onResume, and from the menu in onRemoteSelected.
     */
    public Room scene;
    /**
     * The remote now shown; both showRemote and onRemoteSelected assign it before using it.
     */
    public RemoteCategoryBase currentRemote;
    /**
     * IrDeviceManager singleton, fetched in onCreate; the connection checks go through it.
     */
    public IrDeviceManager remoteManager;
    /**
     * The receiver registered in onAttach and unregistered in onDetach, so it lives for the whole
     * attachment.
     */
    private BroadcastReceiver remoteReceiver;

    /**
     * Child fragments keyed by remote id, or for RF devices by address plus owner id.
     * SoftReference lets the collector drop an entry under memory pressure, so every read checks
     * both the entry and its referent. The map is cleared in onDetach.
     */
    private HashMap<String, SoftReference<RemoteSyncFragment>> fragmentCache = new HashMap<>();
    /**
     * Shared loading dialog, created lazily by showProgress or syncCloudConfig. It is not
     * cancelable, so only hideProgress dismisses it.
     */
    public LoadingDialog progressDialog;
    /**
     * True while the edit-mode bar covers the header; it makes enterEditMode and exitEditMode run
     * their animations only on a real change of state.
     */
    boolean trashMode = false;

    PopupWindow popupWindow;

    public AlertDialog alertDialog;

    /**
     * The top menu, bottom bar, scene page and drawer guide that the helpers in
     * com.ixtetro.icontrol.remote reach: this screen has none of them, so they stay null.
     */
    public TopMenu topMenu;
    public BottomBar bottomBar;
    public ScenePage sceneFragment;
    public View drawerGuideView;
    /** The remote being uploaded; cleared once the upload succeeds. */
    public Remote uploadingRemote;

    public interface TopMenu { void toggle(); void setMenuEnabled(boolean enabled); }

    public interface BottomBar { void onBarClick(View view); void onDeviceConnected(); void onDeviceDisconnected(); }

    public interface ScenePage { void refreshDeviceState(); }

    /**
     * Last value passed to onHiddenChanged; onResume reloads the scene only while this is false.
     */
    private boolean hidden = false;

    /**
     * System language read once when the fragment is built. initFloatView and the ad text pick
     * their branch by it.
     */
    private Language language = Language.getSystemDefault();

    public RemoteFragment() {
        // Required empty public constructor
    }

    /**
     * Reads all scenes off the main thread and hands them to the left menu on the UI thread. If
     * the fragment has no activity by then, the result is dropped. If the presenter does not exist
     * yet (it is built on event 33008), nothing is loaded.
     */
    public final void refreshRemotes() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Room> localScenes = RemoteStateManager.getInstance().getScenes();
                // getActivity() turns null once the fragment detaches, so the posting step is
                // skipped rather than throwing.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (leftMenuController != null) {
                                leftMenuController.loadRemotes(localScenes);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Only for simplified Chinese: it starts StbManagerService, adds a FloatView on top of the
     * root layout, and shows or hides its button from the "vaiable_voice_setting" preference,
     * which defaults to true. Any other language adds no FloatView, so floatView stays null and
     * later uses check for null.
     */
    private void initFloatView() {
        lblSwi:
        switch (language) {
            case SIMPLIFIED_CHINESE:
                Intent voiceIntent = new Intent(getContext(), StbManagerService.class);
                getContext().startService(voiceIntent);
                boolean voiceFlag = AppPreferences.getInstance().getSharedPreferences().getBoolean("vaiable_voice_setting", true);
                floatView = new FloatView(getContext());
                ((RelativeLayout) rootView).addView(floatView);
                if (voiceFlag) {
                    floatView.showButton();
                    Button button = (Button) floatView.findViewById(R.id.float_id);
                    // The button click ends in startVoiceRecording.
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startVoiceRecording();
                        }
                    });
                } else {
                    floatView.hideButton();
                }
                break lblSwi;
            default:
                break lblSwi;
        }
    }

    /**
     * Plays the header-show and trash-hide animations and clears trashMode. It does nothing when
     * edit mode is already off, so repeated calls do not replay the animation.
     */
    final void exitEditMode() {
        if (trashMode) {
            headerLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_header_show));
            trashLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_dustbin_hidden));
            trashMode = false;
        }
    }

    /**
     * Slides the header out and the trash bar in, resets the bar to opaque gray with the closed
     * trash icon, and sets trashMode. It does nothing when already in edit mode.
     */
    final void enterEditMode() {
        if (!trashMode) {
            headerLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_header_hidden));
            trashLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_header));
            trashLayout.setBackgroundColor(0xff888888);
            dustbinIcon.setImageResource(R.drawable.img_edit_delete);
            trashMode = true;
        }
    }

    /**
     * Same work as refreshRemotes but run on the shared cached executor instead of a new thread;
     * the login broadcast triggers it.
     */
    final void refreshInBackground() {
        TaskExecutor.getInstance().getCachedExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final List<Room> localScenes = RemoteStateManager.getInstance().getScenes();
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (leftMenuController != null) {
                                leftMenuController.loadRemotes(localScenes);
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * Builds the RemoteReceiver subclass and registers it on the activity for four actions. The
     * ad-jump action has no branch here and is left entirely to RemoteReceiver.onReceive.
     */
    private void registerReceiver2() {
        remoteReceiver = new RemoteReceiver(this) {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A red light shows the dot, a green light hides it, and a login broadcast reloads
                // the remote list; then RemoteReceiver handles the broadcast as well.
                if (intent.getAction().equals("intent_action_red_light")) {
                    redDotText.setVisibility(View.VISIBLE);
                } else if (intent.getAction().equals("intent_action_green_light")) {
                    redDotText.setVisibility(View.GONE);
                } else if (intent.getAction().equals("action_login_ok_refrash_remote_display")) {
                    refreshInBackground();
                }
                super.onReceive(context, intent);
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("intent_action_red_light");
        intentFilter.addAction("intent_action_green_light");
        intentFilter.addAction("action_login_ok_refrash_remote_display");
        intentFilter.addAction("intent_action_ad_jump_plug");
        // Registered against the activity, not the fragment, so onDetach has to unregister it
        // through getActivity() before the activity is gone.
        getActivity().registerReceiver(remoteReceiver, intentFilter);
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment RemoteFragment.
     */
    public static RemoteFragment newInstance(String param1, String param2) {
        // Packs both strings into the argument bundle, which survives re-creation; onCreate reads
        // them back under the same keys.
        RemoteFragment fragment = new RemoteFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Lazily builds the non-cancelable loading dialog, then sets the message from a string
     * resource id and shows it unless it is already showing. Repeated calls with a new id only
     * change the text.
     */
    private void showProgress(int msgId) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity(), R.style.CustomProgressDialog);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessageResId(msgId);
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Shows a remote: it records it as current, fixes the device type at 3, updates the header and
     * the remote area, and swaps the matching child fragment into fr_container. A cached fragment
     * is reused when its soft reference is still alive; otherwise one is built by category. A null
     * remote only clears currentRemote and changes nothing on screen.
     */
    public final void showRemote(final RemoteCategoryBase remote) {
        this.currentRemote = remote;

        if (remote != null) {
            // Read fresh here and shadows the field language, so a language change after
            // construction applies to this choice.
            Language language = Language.getSystemDefault();

            DeviceManager.getInstance().setDevType(3);

            showHeaderTitle();

            rlayout_right_btn.setVisibility(View.VISIBLE);
            rlayout_right_btn.setOnClickListener(rightClickListener);
            // Since the device type was just set to 3, the area is visible only for category 3 on
            // simplified Chinese. For example, category 3 with English hides it, and category 0
            // with Chinese hides it too.
            if (!(DeviceManager.getInstance().getDevType() == 3
                    && currentRemote != null
                    && currentRemote.getCategory() == 3)
                    || language != Language.SIMPLIFIED_CHINESE) {
                remoteContainer.setVisibility(View.GONE);
            } else {
                remoteContainer.setVisibility(View.VISIBLE);
                remoteContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no device connected, a tap sends a check request for this scene and
                        // remote; the false flag differs from the true used in onRemoteSelected.
                        if (!remoteManager.isDevConnected()) {
                            IrDeviceManager.getInstance().sendCheckRequest(RemoteFragment.this.scene.getNo(), RemoteFragment.this.currentRemote.getId(), false);
                        }
                    }
                });
            }

            Logger.e(TAG, "display remote!");

            AnalyticsEvents.trackUseRemoteType(IControlApplication.getAppContext(), remote);

            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (fragmentCache.get(remote.getId()) != null && fragmentCache.get(remote.getId()).get() != null) {
                currentFragment = fragmentCache.get(remote.getId()).get();
                // A cached fragment still needs its side effects replayed. For category 1 the OTT
                // box is restarted only if no current OTT exists or its host differs from the
                // remote id, and the current OTT remote is set again.
                if (remote.getCategory() == 1) {

                    NetworkRemote networkRemote = (NetworkRemote) remote;

                    ControlPagerActivity.currentRemote = networkRemote;


                    if (IControlApplication.getCurrentOtt() == null || !IControlApplication.getCurrentOtt().getHost().equals(networkRemote.getId())) {
                        IControlApplication.startOttInit(networkRemote.getOtt());
                    }
                    OttWifiRemoteUtils.setCurrentRemote(scene, networkRemote);
                } else if (remote.getCategory() == 0) {
                    IControlApplication.getInstance().saveDisplayedRemoteType(0);
                } else if (remote.getCategory() == 3) {
                    IControlApplication.getInstance().saveDisplayedRemoteType(0);
                }
            } else {
                // Category 0 uses the IR remote fragment from the icontrol package, category 1 the
                // OTT pager built around the NetworkRemote, and category 3 the STB fragment on
                // simplified Chinese or the normal IR one otherwise. Every other category falls
                // back to NormalIrRemoteFragment.
                switch (remote.getCategory()) {
                    case 0:
                        currentFragment = new com.ixtetro.icontrol.RemoteFragment();
                        IControlApplication.getInstance().saveDisplayedRemoteType(0);
                        break;
                    case 1:
                        NetworkRemote networkRemote = (NetworkRemote) remote;
                        IControlApplication.startOttInit(networkRemote.getOtt());
                        currentFragment = new ControlPagerActivity(networkRemote);
                        OttWifiRemoteUtils.setCurrentRemote(scene, networkRemote);
                        break;
                    case 3:
                        // Category 3 is cast to Remote and category 1 to NetworkRemote, so a
                        // remote whose category does not match its class throws ClassCastException
                        // here.
                        Remote hwRemote = (Remote) remote;
                        if (language == Language.SIMPLIFIED_CHINESE) {
                            currentFragment = StbRemoteFragment.newInstance(hwRemote.getId());
                        } else {
                            currentFragment = NormalIrRemoteFragment.newInstance();
                        }
                        IControlApplication.getInstance().saveDisplayedRemoteType(0);
                        break;
                    default:
                        currentFragment = NormalIrRemoteFragment.newInstance();
                        IControlApplication.getInstance().saveDisplayedRemoteType(0);
                }
            }

            // Scene, remote and handler are handed over on every show, including reuse, so a
            // cached fragment always sees the current scene and handler.
            currentFragment.setUserInfo(scene);

            currentFragment.setRemoteConfig(remote);

            currentFragment.setHandler(mHandler);

            transaction.replace(R.id.fr_container, currentFragment);
            // commitAllowingStateLoss lets the swap go ahead even after the activity saved its
            // state, at the cost of the swap not being restored.
            transaction.commitAllowingStateLoss();

            // Re-put on every show, so a reused fragment's entry is refreshed and a new one is
            // cached under the remote id.
            fragmentCache.put(remote.getId(), new SoftReference<>(currentFragment));

            // Saving the room-to-remote pair is off the UI thread; it is skipped when no scene is
            // set.
            TaskExecutor.getInstance().getCachedExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    if (scene != null) {
                        IControlApplication.getInstance().saveRoomId(scene.getNo(), remote.getId());
                    }
                }
            });
        }
    }

    /**
     * Shows the driver picker, titled with the device type from event 40001. It is skipped when
     * the fragment has no activity or is detached. Picking a row dismisses the dialog and starts
     * checkRemoteDevice on the chosen driver.
     */
    private void showDriverSelectDialog(String title) {
        if (getActivity() == null || isDetached()) return;
        if (driverSelectDialog == null) {
            final SheetDialogBuilder builder = new SheetDialogBuilder(getContext());
            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.driver_select_when_default_failed_dialog, null);
            driverListView = ButterKnife.findById(dialogView, R.id.listviewDriver);
            driverAdapter = new DeviceAdapter(getContext());
            driverListView.setAdapter(driverAdapter);
            driverListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    final IrDrive driver = (IrDrive) driverAdapter.getItem(position);
                    driverSelectDialog.dismiss();
                    IrDeviceManager.getInstance().checkRemoteDevice(driver, false);
                }
            });
            builder.setTitle(title);
            builder.setCustomView(dialogView);
            driverSelectDialog = builder.create();
        }

        // The title is set here as well as in the builder because the dialog is reused across
        // calls with different titles.
        driverSelectDialog.setTitle(title);
        driverAdapter.refreshDevices();
        // Preselects the adapter entry matching the connected device. A TQ IR socket outlet is
        // matched through its WifiPlug token, and any other device through a DeviceType-only
        // placeholder. With no device, nothing is preselected.
        BaseIRDevice device = IrDeviceManager.getInstance().getDevice();
        if (device != null) {
            IrDrive defaultDevice = new IrDrive();
            if (device.getDeviceType() != DeviceType.TQ_IR_SOCKET_OUTLET) {
                defaultDevice.setDeviceType(DeviceType.GOOGLE);
            } else {
                defaultDevice.setDeviceType(DeviceType.TQ_IR_SOCKET_OUTLET);
                // Assumes that a device of type TQ_IR_SOCKET_OUTLET is a WifiIrPlugDevice.
                defaultDevice.setDevice_Token(((WifiIrPlugDevice) device).getWifiPlug().getToken());
            }
            driverAdapter.selectByToken(defaultDevice);
        }
        if (!driverSelectDialog.isShowing()) {
            driverSelectDialog.show();
        }
    }

    /**
     * Runs on event 31031. It prepares the loading dialog with the cloud-sync message, closes any
     * open RemoteGuidActivity, asks for a device check when none is connected, and reloads the
     * remote list.
     */
    private void syncCloudConfig() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity(), R.style.CustomProgressDialog);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessageResId(R.string.layout_tiqia_cloud_config_sync);

        Logger.i(TAG, "LaunchActivity.#####....onCreate....startBackgroundService......discovering wifi devices ");

        if (RemoteGuidActivity.activeInstance != null) {
            RemoteGuidActivity.activeInstance.finish();
        }
        if (!IrDeviceManager.getInstance().isDevConnected()) {
            Logger.e(TAG, "RemoteActivity..........onCreate.....@@@@.....设备为连接，发送检查设备请求INTENT_ACTION_CHECK_DEVICES_REQUEST");
            IrDeviceManager.getInstance().sendCheckDevsRequest(BaseRemoteActivity.class);
        }
        refreshRemotes();
    }

    /**
     * Dismisses the loading dialog only when it exists and is showing, so a call before
     * showProgress or a repeated call does nothing.
     */
    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * Writes the header title only in device type 3 and only for a current remote. An OTT
     * NetworkRemote shows its own name, and an IR Remote shows the name DataBaseManager builds for
     * it. Either way the text is white.
     */
    public void showHeaderTitle() {
        if (DeviceManager.getInstance().getDevType() == 3) {
            rlayout_right_btn.setVisibility(View.VISIBLE);
            if (currentRemote != null) {
                if (currentRemote instanceof NetworkRemote) {
                    txtview_title.setText(currentRemote.getName());
                    txtview_title.setTextColor(Color.WHITE);
                } else if (currentRemote instanceof Remote) {

                    Logger.e(TAG, "showHeaderTitle.........展示标题(无设备时显示提示)............isDevConnected = " + remoteManager.isDevConnected());

                    txtview_title.setTextColor(Color.WHITE);
                    txtview_title.setText(DataBaseManager.getInstance().buildRemoteName((Remote) currentRemote));
                }
            }
        }
    }

    /**
     * Tells the user that record permission was refused. Cancel only shows a toast; OK opens this
     * app's detail page in system settings through a "package:" URI.
     */
    public void showRecorderPermissionDialog() {
        if (isDetached()) return;

        SheetDialogBuilder builder = new SheetDialogBuilder(getContext());
        builder.setTitle(R.string.public_dialog_tittle_notice);
        builder.setMessage(R.string.permission_recorder_denied);
        builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getContext(), R.string.permission_recorder_never_askagain, Toast.LENGTH_SHORT).show();
            }
        });
        builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The URI is built from the package name of the running activity, so the settings
                // page opens for this app.
                Uri uri = Uri.parse("package:" + getActivity().getPackageName());
                intent.setData(uri);
                startActivity(intent);
            }
        });
        builder.create().show();
    }

    /**
     * Shown when the system will no longer ask for record permission.
     */
    void showRecorderNeverAskAgain() {
        Toast.makeText(getContext(), R.string.permission_recorder_never_askagain, Toast.LENGTH_SHORT).show();
    }

    /**
     * 监听侧栏
     *
     * @param room
     * @param remote
     * @param fromUser
     */
    @Override
    public void onRemoteSelected(Room room, RemoteCategoryBase remote, boolean fromUser) {
        // currentRemote and scene are assigned before the messages below are sent, so handlers
        // running later read the new selection.
        this.currentRemote = remote;
        Logger.d(TAG, "onRemoteChanged....................scene = " + (room == null ? "NULL" : room.getName()) + ", remote = " + (remote == null ? "NULL" : remote));
        scene = room;

        // On the first added remote, message 1111124 is sent after 400 ms. Otherwise 1111113
        // closes the drawer, but only when no presenter exists or the presenter has nothing
        // pending.
        if (IControlApplication.getOrCreateInstance().checkFirstAddRemote()) {
            mHandler.sendMessageDelayed(mHandler.obtainMessage(1111124), 400);
        } else {
            if (leftMenuController == null || !leftMenuController.getPending()) {
                mHandler.sendMessage(mHandler.obtainMessage(1111113));
            }
        }
        // With no device connected, it asks for a check for this scene and remote, using "0" when
        // no remote is chosen. Message 1111120 is sent only when the room holds at least one
        // remote.
        if (!remoteManager.isDevConnected()) {
            IrDeviceManager.getInstance().sendCheckRequest(scene.getNo(), remote == null ? "0" : remote.getId(), true);
            if (scene != null && scene.getRemotes().size() > 0) {
                mHandler.sendMessage(mHandler.obtainMessage(1111120));
            }
        }

        // Dropping the old layout reference stops onDestroy from destroying a layout that belongs
        // to the previous remote.
        remoteLayout = null;

        updateSceneRemotes(room);

        showRemote(remote);
    }


    /**
     * Sets the global has-STB flag to true when any remote in the room is category 3, and to false
     * otherwise. For example, categories 0, 3 and 1 give true at the second remote, while an empty
     * or null list gives false. A null room leaves the flag as it was.
     */
    void updateSceneRemotes(Room room) {
        if (room != null) {
            List<Remote> remotes = room.getRemotes();
            if (remotes == null || remotes.size() == 0) {
                VariableManager.getInstance().setHasSbtRemote(false);
            } else {
                for (Remote remote : remotes) {
                    if (remote.getCategory() == 3) {
                        VariableManager.getInstance().setHasSbtRemote(true);
                        return;
                    }
                }
                VariableManager.getInstance().setHasSbtRemote(false);
            }
        }
    }

    /**
     * With no remote left in the menu, the host activity is told the device is disconnected.
     */
    @Override
    public void onNoRemote() {
        if (activityListener != null) {
            activityListener.onDisconnected();
        }
    }

    /**
     * Marks the trash bar as active with the open-bin icon on red; resetTrash undoes both.
     */
    public void highlightTrash() {
        dustbinIcon.setImageResource(R.drawable.img_open_trash);
        trashLayout.setBackgroundColor(Color.RED);
    }

    public void resetTrash() {
        dustbinIcon.setImageResource(R.drawable.img_edit_delete);
        trashLayout.setBackgroundColor(0xff888888);
    }

    /**
     * Finds every header, tip, ad and drawer view, attaches their listeners, creates mHandler and
     * picks the red-dot state, then starts a remote reload. It runs from initData, so it repeats
     * whenever initData is called while rootView exists.
     */
    public void initViews(View view) {

        txtview_scene_name = view.findViewById(R.id.txtview_scene_name);

        // The scene name is localized only when a scene is already known; onResume and
        // onHiddenChanged fill it in later otherwise.
        if (scene != null) {
            txtview_scene_name.setText(RemoteUtils.getLocalizedRoomName(getActivity(), scene.getName()));
        }

        remoteContainer = view.findViewById(R.id.rlayout_remote);
        bluetoothTipLayout = view.findViewById(R.id.rlayout_bluetooth_tip);
        wifiTipLayout = view.findViewById(R.id.rlayout_wifi_tip);
        bluetoothTipText = view.findViewById(R.id.text_bluetooth_tip);
        wifiTipText = view.findViewById(R.id.text_wifi_tip);
        wifiTipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wifiTipLayout.setVisibility(View.GONE);
            }
        });
        bluetoothTipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bluetoothTipLayout.setVisibility(View.GONE);
            }
        });

        txtview_title = view.findViewById(R.id.txtview_title);

        txtview_title.setSelected(true);

        trashLayout = view.findViewById(R.id.rl);
        dustbinIcon = view.findViewById(R.id.dustbin);
        headerLayout = view.findViewById(R.id.layout_header);


        /*
         * 广告
         */
        adLayout = view.findViewById(R.id.layout_ad);
        adNoticeLayout = view.findViewById(R.id.adNoticeLayout);
        final ImageView closeAdView = view.findViewById(R.id.imgCloseAd);
        final TextView adInfoText = view.findViewById(R.id.textAdInfo);

        // The ad strip stays hidden unless a notice is due and an ad with detail text in the
        // chosen language is found.
        adLayout.setVisibility(View.GONE);
        List<Advertisement> ads = VariableManager.getInstance().getSortedIxtetroMessages(3);
        if (VariableManager.getInstance().isNeedShowAdNotice()) {
            // Ads whose ids were already shown are removed, and one of the rest is picked at
            // random. For example, with 3 ads of which 1 was shown, nextInt(2) picks index 0 or 1.
            // If all were shown, the list is empty and no ad or close listener is set.
            List<String> showedAdNotices = VariableManager.getInstance().getShowedAdNotices();
            List<Advertisement> tmpList = new ArrayList<>();
            if (ads != null && ads.size() > 0) {
                for (Advertisement ad : ads) {
                    if (showedAdNotices.contains(ad.getId())) {
                        tmpList.add(ad);
                    }
                }
                ads.removeAll(tmpList);
            }
            if (ads != null && ads.size() > 0) {
                Random r = new Random();
                int count = ads.size();
                Advertisement ad = ads.get(r.nextInt(count));
                final String adId = ad.getId();


                String adDetail;
                // Both Chinese variants read the default detail, and every other language reads
                // the English detail.
                switch (language) {
                    case SIMPLIFIED_CHINESE:
                    case TRADITIONAL_CHINESE:
                        adDetail = ad.getDetail();
                        break;
                    default:
                        adDetail = ad.getDetail_en();
                        break;
                }
                String adLink = ad.getLocalizedLink(IControlApplication.getAppContext());
                if (adDetail != null && adDetail.length() > 0) {
                    adLayout.setVisibility(View.VISIBLE);
                    adNoticeLayout.setVisibility(View.VISIBLE);

                    AnalyticsEvents.trackRemotePageAdsShow(getActivity());

                    adInfoText.setText(adDetail);

                    Intent jumpIntent = null;
                    // The text opens the ad through ACTION_VIEW only when a localized link exists;
                    // without one the text is shown but does nothing on tap.
                    if (adLink != null && adLink.length() > 0) {
                        jumpIntent = new Intent("android.intent.action.VIEW", Uri.parse(adLink));
                    }
                    if (jumpIntent != null) {
                        final Intent finalJumpIntent = jumpIntent;
                        adInfoText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RemoteFragment.this.startActivity(finalJumpIntent);
                                AnalyticsEvents.trackRemotePageAdsClick(getActivity());
                            }
                        });
                    }
                }
                // Closing stores the time the notice was dismissed and hides only the notice
                // strip; adLayout stays visible.
                closeAdView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VariableManager.getInstance().setAdNoticeShownTime();
                        adNoticeLayout.setVisibility(View.GONE);
                    }
                });
            }
        }

        /*
         * title
         */
        rlayout_scene_name = view.findViewById(R.id.rlayout_scene_name);
        rlayout_scene_name.setOnClickListener(new SceneClickListener(this));
        titleText = view.findViewById(R.id.txtview_title);
        rlayout_user_icon = view.findViewById(R.id.rlayout_user_icon);
        redDotText = (TextView) view.findViewById(R.id.image_red_dot);
        // The handler is bound to the main looper, so messages sent by child fragments through
        // setHandler run on the UI thread. 1111113 acts here, every other message in RemoteHandler.
        mHandler = new RemoteHandler(this, Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1111113:
                        // close the side menu
                        mDrawerLayout.closeDrawers();
                        break;
                    default:
                        super.handleMessage(msg);
                        break;
                }
            }
        };

        rlayout_left_btn = (RelativeLayout) view.findViewById(R.id.rlayout_left_btn);
        rlayout_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.START);
            }
        });
        rlayout_right_btn = (RelativeLayout) view.findViewById(R.id.rlayout_right_btn);
        rightMenuButton = (ImageButton) view.findViewById(R.id.imgbtn_right);
        leftMenuButton = (ImageButton) view.findViewById(R.id.imgbtn_left);
        rightClickListener = new ThrottledClickListener() {
            @Override
            public void doClick(View v1) {
                // obtainMessage() with no arguments leaves what at 0, so RemoteHandler gets a what
                // 0 message carrying the current remote's category, or a null obj when there is
                // none.
                Message msg = mHandler.obtainMessage();
                if (currentRemote != null) {
                    msg.obj = currentRemote.getCategory();
                }
                mHandler.sendMessage(msg);
                // the shown remote's own menu (each remote's fragment shows it from bindView)
                if (currentFragment != null) {
                    currentFragment.bindView(v1);
                }
            }
        };
        secondClickListener = new ThrottledClickListener() {
            @Override
            public void doClick(View v) {

            }
        };
        thirdClickListener = new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                // When connected, a current IR Remote is sent as a switch message for the scene.
                // When not connected, a check request is sent for it. Anything other than an IR
                // Remote is ignored in both cases.
                final boolean deviceConnected = remoteManager.isDevConnected();
                if (deviceConnected) {
                    if (currentRemote != null && currentRemote instanceof Remote) {
                        remoteManager.sendRemoteSwitchMessage(scene, (Remote) currentRemote);
                    }
                } else {
                    if (currentRemote instanceof Remote) {
                        IrDeviceManager.getInstance().sendCheckRequest(scene.getNo(), currentRemote.getId(), false);
                    }
                }
            }
        };
        rlayout_right_btn.setOnClickListener(rightClickListener);
        // Tapping the user icon only closes the drawer.
        rlayout_user_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawers();
            }
        });

        headerContainer = view.findViewById(R.id.layout_header);
        /*
         * drawer layout
         */
        mDrawerLayout = (DrawerLayout) view.findViewById(R.id.drawer_layout);
        // The drawer shadow sits on the start edge, which matches the Gravity.START side the left
        // button opens.
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                Logger.d(TAG, "@@.. drawer opened..");
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                Logger.d(TAG, "@@..drawer closed..");
            }
        });
        leftMenuLayout = (LeftMenuLayout) view.findViewById(R.id.sliding_menu);

        // The dot shows when the free-order tip is due and otherwise follows whether this is the
        // first open today; onResume repeats the same choice.
        if (VariableManager.getInstance().shouldShowFreeOrderTip()) {
            redDotText.setVisibility(View.VISIBLE);
        } else {
            redDotText.setVisibility((VariableManager.getInstance().isFirstOpenToday()) ? View.VISIBLE : View.GONE);
        }
        refreshRemotes();
    }

    /**
     * Explains why record permission is needed before the system prompt. Deny shows a toast and
     * cancels the pending request; Allow proceeds, which lets the system ask.
     */
    void showRecorderRationaleDialog(final PermissionRequest request) {
        if (isDetached()) return;

        SheetDialogBuilder builder = new SheetDialogBuilder(getContext());
        builder.setTitle(R.string.public_dialog_tittle_notice);
        builder.setMessage(R.string.permission_recorder_rationale);
        builder.setNegativeButton(R.string.button_deny, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getContext(), R.string.permission_recorder_denied, Toast.LENGTH_SHORT).show();
                request.cancel();
            }
        });
        builder.setPositiveButton(R.string.button_allow, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                request.proceed();
            }
        });
        builder.create().show();
    }

    /**
     * init
     */
    public void initData() {
        // The scene is read before initViews so the scene name can be shown during view setup.
        scene = RemoteStateManager.getInstance().getCurrentScene();
        if (rootView != null) {
            initViews(rootView);
        }
        // The scene's remotes and RF devices come back as event 33008, which makes the left menu.
        TaskExecutor.getInstance().getCachedExecutor().execute(new LoadRemotesRunnable(this));
        // Checks the UEI package in the background; event 32239 later shows the matching tip.
        TaskExecutor.getInstance().getCachedExecutor().execute(new UeiPackageCheckRunnable(this));
    }


    /**
     * Shows an RF device: it sets the header to the device model, closes the drawer unless the
     * menu has a pending action, and swaps in a child fragment. The swap happens only when a user
     * is logged in and the device has an address.
     */
    @Override
    public void onRfDeviceSelected(RfDevice rfDevice) {

        rlayout_right_btn.setVisibility(View.VISIBLE);

        // As in onRemoteSelected, message 1111113 closes the drawer only when the menu is not
        // pending.
        if (leftMenuController == null || !leftMenuController.getPending()) {
            mHandler.sendMessage(mHandler.obtainMessage(1111113));
        }


        rightMenuButton.setBackgroundResource(R.drawable.img_menu_small);

        txtview_title.setTextColor(Color.WHITE);

        txtview_title.setText(rfDevice.getModel());

        rlayout_right_btn.setOnClickListener(rightClickListener);


        // The cache key joins the array text with the owner id; for example an address of 1, 2 and
        // owner id 7 gives "[1, 2]7".
        if (VariableManager.getInstance().isLogin() && VariableManager.getInstance().getCurrentUser() != null && rfDevice.getAddress() != null && !TextUtils.isEmpty(Arrays.toString(rfDevice.getAddress()))) {
            String deviceAddress = Arrays.toString(rfDevice.getAddress())
                    + rfDevice.getOwnerId();
            if (fragmentCache.get(deviceAddress) != null && fragmentCache.get(deviceAddress).get() != null) {
                currentFragment = fragmentCache.get(deviceAddress).get();
            } else {
                // Type 4 uses the colour-light fragment, type 10 the colour-temperature one and
                // type 74 the switch; the device goes to it as a fastjson string.
                if (rfDevice.getType() == 4) {
                    currentFragment = RfColorLightFragment.newInstance(JSON.toJSONString(rfDevice));
                } else if (rfDevice.getType() == 10) {
                    currentFragment = LightColorTempFragment.newInstance(JSON.toJSONString(rfDevice));
                } else if (rfDevice.getType() == 74) {
                    currentFragment = RfSwitchFragment.newInstance(JSON.toJSONString(rfDevice));
                }
                fragmentCache.put(deviceAddress, new SoftReference<>(currentFragment));
                // A new RF fragment also leaves type_tab set to 1 on the activity's intent.
                getActivity().getIntent().putExtra("type_tab", 1);
            }

            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

            transaction.replace(R.id.fr_container, currentFragment);
            transaction.commitAllowingStateLoss();

            // Unlike showRemote, the RF fragment gets no remote config, only the scene and
            // handler. Here they are set after the commit rather than before it.
            if (currentFragment != null) {
                currentFragment.setUserInfo(scene);
                currentFragment.setHandler(mHandler);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On result code 2013 the current scene, its name and its remote are reloaded.
        if (resultCode == 2013) {
            remoteLayout = null;
            scene = RemoteStateManager.getInstance().getCurrentScene();
            txtview_scene_name.setText(RemoteUtils.getLocalizedRoomName(getActivity(), scene.getName()));
            // and the room's remote is shown, as on a switch by voice (10111)
            if (leftMenuController != null) {
                leftMenuController.loadRemoteFor(scene);
            }
        }
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * EventBus and the broadcast receiver are registered before the host is checked. A host that
     * does not implement ConnectionCallback gets a RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
        registerReceiver2();

        if (!(context instanceof ConnectionCallback))
            throw new RuntimeException(context.toString()
                    + " must implement OnInteractBaseRemoteActListener");
        activityListener = (ConnectionCallback) context;
    }

    /**
     * Takes the IR device manager and reads the two newInstance arguments when present.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        remoteManager = IrDeviceManager.getInstance();
        if (getArguments() != null) {
            argument1 = getArguments().getString(ARG_PARAM1);
            argument2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Inflates fragment_remote_manager and runs initData before initFloatView. The float view is
     * then added on top of the views that initViews has set up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_remote_manager, container, false);
        initData();

        initFloatView();
        return rootView;
    }


    /**
     * Releases the remote layout, the left menu layout and the float view if each was created; the
     * menu layout reference is cleared afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (remoteLayout != null) {
            remoteLayout.destroy();
        }
        if (leftMenuLayout != null) {
            leftMenuLayout.onDestroy();
            leftMenuLayout = null;
        }

        if (floatView != null) {
            floatView.release();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Undoes onAttach: it unregisters the receiver and EventBus, empties the fragment cache and
     * drops the activity reference. Nothing cached survives a re-attach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        getActivity().unregisterReceiver(remoteReceiver);
        EventBus.getDefault().unregister(this);
        fragmentCache.clear();
        activityListener = null;
    }

    /**
     * Dispatches EventBus events on the main thread by id. The two if-chains test different ids,
     * so each event runs at most one branch. Several branches cast event.getObject() to a fixed
     * type, so each id must be posted with that type.
     */
    public void onEventMainThread(Event event) {
        if (event.getId() == 110) {
            refreshRemotes();
        } else if (event.getId() == 33001) {
            // 33001 carries a string resource id for the loading dialog, and 33002 hides it.
            int msgId = (int) event.getObject();
            showProgress(msgId);
        } else if (event.getId() == 33002) {
            hideProgress();
        } else if (event.getId() == 33003) {
            int msgId = (int) event.getObject();
            ToastUtil.showShortToast(getActivity(), getString(msgId));
        } else if (event.getId() == 7001) {
            String name = (String) event.getObject();
            Toast.makeText(getActivity(), getString(R.string.ixtetro_socket_sync_changed, name), Toast.LENGTH_SHORT).show();
        } else if (event.getId() == 12012) {
            String token = (String) event.getObject();
            Toast.makeText(getActivity(), token, Toast.LENGTH_SHORT).show();
        } else if (event.getId() == 9001) {
            // 9001 reloads the menu for a new OTT box and slides in the Wi-Fi tip. It returns
            // early while the Bluetooth tip is visible, so the two tips are never shown together
            // from this path.
            OttBox box = (OttBox) event.getObject();
            if (box != null) {
                leftMenuController.reload();
                if (wifiTipLayout == null || bluetoothTipLayout.getVisibility() == View.VISIBLE) {
                    return;
                }
                wifiTipLayout.setVisibility(View.VISIBLE);
                wifiTipText.setText(String.format(getString(R.string.ixtetro_bg_wifi_tip), box.getName()));
                AnimatorSet set = new AnimatorSet();
                set.setDuration(1000);
                // The tip starts off the left edge by the gap from its left edge to the parent's
                // right edge and slides to 0 while fading in over one second. For example, a
                // parent 1080 wide with the tip at left 40 starts at -1040.
                int distance = ((ViewGroup) wifiTipLayout.getParent()).getWidth() - wifiTipLayout.getLeft();
                ObjectAnimator alpha = ObjectAnimator.ofFloat(wifiTipLayout, "alpha", 0f, 1f);
                ObjectAnimator translation = ObjectAnimator.ofFloat(wifiTipLayout, "translationX", -distance, 0f);
                set.playTogether(alpha, translation);
                set.start();
            }
        } else if (event.getId() == 9002) {
            // 9002 stores a non-empty device list on the application, hides the Wi-Fi tip and
            // shows the Bluetooth tip named after the first device. An empty or null list changes
            // nothing.
            final List<BluetoothDeviceRecord> bluetoothDevices = (List<BluetoothDeviceRecord>) event.getObject();
            if (bluetoothDevices == null || bluetoothDevices.size() <= 0 || bluetoothTipLayout == null) return;
            IControlApplication.bluetoothDevices = bluetoothDevices;
            if (wifiTipLayout.getVisibility() == View.VISIBLE) {
                wifiTipLayout.setVisibility(View.GONE);
            }
            bluetoothTipLayout.setVisibility(View.VISIBLE);
            bluetoothTipText.setText(String.format(getString(R.string.ixtetro_bg_wifi_tip), bluetoothDevices.get(0).getDeviceName()));
            AnimatorSet set = new AnimatorSet();
            ViewGroup parent = (ViewGroup) wifiTipLayout.getParent();
            set.setDuration(1500);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(bluetoothTipLayout, "alpha", 0f, 1f, 1f, 1f);
            // Over 1.5 s the tip rises from its own height past -30 and back through 10 to 0 while
            // scaling 0.3 to 1.2, 0.8, 1, 0.9 and 1, which gives a bounce.
            ObjectAnimator translation = ObjectAnimator.ofFloat(bluetoothTipLayout, "translationY", bluetoothTipLayout.getHeight(), -30f, 10f, 0f);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(bluetoothTipLayout, "scaleX", 0.3f, 1.2f, 0.8f, 1f, 0.9f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(bluetoothTipLayout, "scaleY", 0.3f, 1.2f, 0.8f, 1f, 0.9f, 1f);
            set.playTogether(alpha, translation, scaleX, scaleY);
            set.start();
            // Hides the Bluetooth tip after 20000 ms through mHandler; no earlier tap cancels the
            // callback.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (bluetoothTipLayout != null) {
                        bluetoothTipLayout.setVisibility(View.GONE);
                    }
                }
            }, 20000);
        } else if (event.getId() == 31031) {
            syncCloudConfig();
        } else if (event.getId() == 31160) {
            // 31160 asks the user to confirm the group named in the event; OK only shows the
            // loading dialog, and cancel does nothing.
            final ClientGroup group = (ClientGroup) event.getObject();

            SheetDialogBuilder builder = new SheetDialogBuilder(getActivity());
            builder.setTitle(R.string.public_dialog_tittle_notice);
            builder.setMessage(String.format(getString(R.string.ixtetro_family_group_delete), group.getName()));
            builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showProgress(R.string.DownDiyActivity_QIANTAIWIFI_tip);
                }
            });
            builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.create().show();
        } else if (event.getId() == 32005) {
            // 32005 and 32006 end the loading dialog with a success or failure toast.
            final WifiPlug plug = (WifiPlug) event.getObject();
            hideProgress();
            Toast.makeText(getActivity(), getString(R.string.DownDiyActivity_delete_success), Toast.LENGTH_SHORT).show();
        } else if (event.getId() == 32006) {
            hideProgress();
            Toast.makeText(getActivity(), getString(R.string.DownDiyActivity_delete_failure), Toast.LENGTH_SHORT).show();
        } else if (event.getId() == 2000) {
            RfDevice rd = (RfDevice) event.getObject();
            leftMenuController.removeRfDevice(rd);
        } else if (event.getId() == 33008) {
            // 33008 comes from LoadRemotesRunnable with the RF devices. It creates the left menu
            // presenter for the current scene and attaches the menu layout, so presenter calls
            // elsewhere depend on this event having arrived.
            List<RfDevice> rfDevices = (List<RfDevice>) event.getObject();
            leftMenuController = new LeftMenuPresenterImpl(leftMenuLayout, scene, rfDevices, this);
            leftMenuLayout.onAttach(getActivity());
        } else if (event.getId() == 80001) {
            // 80001 selects the room and remote from the holder through the menu, which leads back
            // to onRemoteSelected.
            final RemoteHolder holder = (RemoteHolder) event.getObject();
            if (holder != null) {
                final Room room = holder.getAiInfo();
                final Remote remote = holder.getRemote();
                leftMenuController.selectRemote(room, remote);
            }
        } else if (event.getId() == 10111) {
            final Room scene = RemoteStateManager.getInstance().getCurrentScene();
            leftMenuController.loadRemoteFor(scene);
        }

        if (event.getId() == 100001) {
            // 100001 saves the holder's scene and room-remote pair, fixes device type 3 and
            // selects the remote through the menu.
            RemoteHolder holder = (RemoteHolder) event.getObject();
            IControlApplication.getInstance().saveDisplayedSceneId(holder.getAiInfo().getNo());
            IControlApplication.getInstance().saveRoomId(holder.getAiInfo().getNo(), holder.getRemote().getId());
            DeviceManager.getInstance().setDevType(3);
            leftMenuController.selectRemote(holder.getAiInfo(), holder.getRemote());
        } else if (event.getId() == 50001) {
            refreshRemotes();
        } else if (event.getId() == 70001) {
            leftMenuController.showLoading();
        } else if (event.getId() == 33009) {
            ToastUtil.showShortToast(getActivity(), getString(R.string.DownDiyActivity_delete_failure));
        } else if (event.getId() == 32225) {
            // 32223 to 32226 refresh the shown fragment's sync state. 32223 adds a config toast,
            // and 32226 adds a download toast and a reload of the remote list.
            if (currentFragment != null) {
                currentFragment.refreshSyncState();
            }
        } else if (event.getId() == 32223) {
            if (currentFragment != null) {
                currentFragment.refreshSyncState();
            }
            ToastUtil.showShortToast(getActivity(), getString(R.string.config_tip_ok));
        } else if (event.getId() == 32224) {
            if (currentFragment != null) {
                currentFragment.refreshSyncState();
            }
        } else if (event.getId() == 32226) {
            if (currentFragment != null) {
                currentFragment.refreshSyncState();
            }
            ToastUtil.showShortToast(getActivity(), getString(R.string.config_tip_down_ok));
            refreshRemotes();
        } else if (event.getId() == 40001) {
            String deviceType = (String) event.getObject();
            final IrDrive defaultDevice = (IrDrive) event.getExtra();

            // The picker is shown only when the default driver belongs here. Type 1 needs its
            // bound room number to equal the current scene's number, and type 2 needs its bound
            // remote id to equal the current remote's id. For example, type 1 bound to room 4
            // shows in scene 4 but not in scene 5; any other type never shows.
            boolean needShow = (defaultDevice.getConfigDefaultDeviceType() == 1 &&
                    defaultDevice.getBindRoomNum() == scene.getNo())
                    || (defaultDevice.getConfigDefaultDeviceType() == 2 &&
                    defaultDevice.getBindRemoteId().equals(currentRemote.getId()));
            if (needShow) {
                showDriverSelectDialog(deviceType);
            }
        } else if (event.getId() == 32239) {
            // ueiTipAllowed stays false while this tip is up and becomes true only when OK is pressed.
            // Dismissing the dialog any other way leaves it false.
            IControlApplication.ueiTipAllowed = false;
            SheetDialogBuilder builder = new SheetDialogBuilder(getActivity());
            View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_uei_sdk_tip, null);
            builder.setCustomView(dialogView);
            builder.setTitle(R.string.drive_tip);
            builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    IControlApplication.ueiTipAllowed = true;
                }
            });
            builder.create().show();
        }
    }

    /**
     * Takes a Remote posted on EventBus, finds the room that holds it and selects it there. Rooms
     * are scanned in order and the last match wins. If no room holds the id, the current scene is
     * used.
     */
    public void onEventMainThread(Remote remote) {
        List<Room> scenes = RemoteStateManager.getInstance().getScenes();
        Room associatedRoom = RemoteStateManager.getInstance().getCurrentScene();
        for (Room room : scenes) {
            if (room != null && room.getRemotes().size() > 0) {
                for (Remote remote2 : room.getRemotes()) {
                    if (remote.getId().equals(remote2.getId())) {
                        associatedRoom = room;
                    }
                }
            }
        }
        // The found room becomes the displayed scene and is saved before selection, so the menu
        // and the stored state agree.
        RemoteStateManager.getInstance().setDisplayedScene(associatedRoom);
        IControlApplication.getInstance().saveDisplayedSceneId(associatedRoom.getNo());
        DeviceManager.getInstance().setDevType(3);
        leftMenuController.selectRemote(associatedRoom, remote);
    }

    /**
     * When the fragment becomes visible again, it reloads the current scene, refreshes the remote
     * list and shows the scene name if a scene exists.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!this.hidden) {
            scene = RemoteStateManager.getInstance().getCurrentScene();
            refreshRemotes();
            if (scene != null) {
                txtview_scene_name.setText(RemoteUtils.getLocalizedRoomName(getActivity(), scene.getName()));
            }
        }
    }

    /**
     * The dispatcher that receives the result afterwards is the one that acts on the grant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A refused record-audio result shows a toast. The result is then also passed to
        // RemoteFragmentPermissionsDispatcher, which starts recording on a grant.
        for (String permission : permissions) {
            if (permission.equals(Manifest.permission.RECORD_AUDIO)) {
                // Only the first grant result is read, for any RECORD_AUDIO entry; the check
                // assumes a single-permission request.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED)
                    Toast.makeText(getContext(), getText(R.string.permission_recorder_never_askagain), Toast.LENGTH_SHORT).show();
            }
        }
        RemoteFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Repeats the red-dot choice from initViews, reloads the scene when not hidden, and syncs the
     * float button with the voice preference, which defaults to true.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (VariableManager.getInstance().shouldShowFreeOrderTip()) {
            redDotText.setVisibility(View.VISIBLE);
        } else {
            redDotText.setVisibility((VariableManager.getInstance().isFirstOpenToday()) ? View.VISIBLE : View.GONE);
        }
        if (!hidden) {
            scene = RemoteStateManager.getInstance().getCurrentScene();
            refreshRemotes();
            if (scene != null) {
                txtview_scene_name.setText(RemoteUtils.getLocalizedRoomName(getActivity(), scene.getName()));
            }
        }
        boolean voiceFlag = AppPreferences.getInstance().getSharedPreferences().getBoolean("vaiable_voice_setting", true);
        if (voiceFlag && floatView != null) {
            floatView.showButton();
        }
        if (!voiceFlag && floatView != null) {
            floatView.hideButton();
        }
    }


    /**
     * Called from the float button's click; it forwards to floatView.stopVoice(), so it relies on
     * initFloatView having created the float view.
     */
    public void startVoiceRecording() {
        floatView.stopVoice();
    }
}
