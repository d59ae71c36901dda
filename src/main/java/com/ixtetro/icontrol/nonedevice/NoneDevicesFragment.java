/*
 * Shows the empty-state screen for when no remote is set up. It animates two image drawables,
 * tracks the IR device connection through progress views inherited from RemoteSyncFragment, and
 * offers add, scene, account and scan actions. Setup and teardown come in pairs: onCreateView
 * binds views, registers with EventBus and registers a broadcast receiver, and onDestroyView
 * undoes all three. onResume, onHiddenChanged and one EventBus event id reload the current scene
 * and show its name. Each then calls the ConnectionCallback's onError if the scene, the RF device
 * list or the scene's network remotes hold any entry. Clicks on the user icon call onConnected on
 * the same callback. setListener must have supplied that callback first, or the calls are skipped.
 */
package com.ixtetro.icontrol.nonedevice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elnotra.ThrottledClickListener;
import com.elnotra.app.Event;
import com.elnotra.dev.IrDeviceManager;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.util.DialogHelper;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.MachineTypeSelectActivity;
import com.ixtetro.icontrol.RemoteSyncFragment;
import com.ixtetro.icontrol.SceneActivity;
import com.ixtetro.icontrol.TiQiaLoginActivity_;
import com.ixtetro.icontrol.IxtetroQrCodeScanActivity;
import com.ixtetro.icontrol.baseremote.NetworkRemote;
import com.ixtetro.icontrol.baseremote.OttWifiRemoteUtils;
import com.ixtetro.icontrol.listener.ConnectionCallback;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.remote.entity.Room;

import de.greenrobot.event.EventBus;

import java.util.List;

public class NoneDevicesFragment extends RemoteSyncFragment {

    @BindView(R.id.imgview_wave)
    ImageView imgview_wave;

    @BindView(R.id.imgview_device)
    ImageView imgview_device;
    @BindView(R.id.btn_remote_guid_add)
    Button btnRemoteGuidAdd;
    Unbinder unbinder;
    @BindView(R.id.rlayout_scene_name)
    RelativeLayout rlayout_scene_name;
    @BindView(R.id.rlayout_user_icon)
    RelativeLayout rlayout_user_icon;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout rlayout_right_btn;
    @BindView(R.id.txtview_scene_name)
    TextView txtview_scene_name;

    /**
     * Mirrors the last value given to onHiddenChanged. It starts false, so the first onResume
     * reloads the scene.
     */
    private boolean hidden = false;
    Room currentScene;
    /**
     * Set by setListener and null until then. Every use checks for null, so with no listener set
     * the notifications are simply dropped.
     */
    private ConnectionCallback listener;


    public NoneDevicesFragment() {

    }

    /**
     * Creates the fragment with an empty argument Bundle; nothing in this class reads any
     * arguments.
     */
    public static NoneDevicesFragment newInstance() {
        NoneDevicesFragment fragment = new NoneDevicesFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.image_red_dot)
    TextView textRedDot;
    private ImageButton helpButton;
    private ImageView deleteErrorConfigView;

    /**
     * All three checks must pass to reach the QR scan screen, which is flagged as opened from the
     * device page. A login flag with a missing current user or a null token still leads to the
     * login screen, which gets a destination code as an extra.
     */
    private void openQrCodeOrLogin() {
        if (VariableManager.getInstance().isLogin() && VariableManager.getInstance().getCurrentUser() != null &&
                VariableManager.getInstance().getCurrentUser().getToken() != null) {
            Intent intent = new Intent(getActivity(), IxtetroQrCodeScanActivity.class);
            intent.putExtra("intent_param_boolean_from_device", true);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), TiQiaLoginActivity_.class);
            intent.putExtra("where_going_after_login", 2112);
            startActivity(intent);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_no_devices, container, false);
        // Registering here and unregistering in onDestroyView limits event delivery to the time
        // the bound views exist.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        // Both layout images must hold AnimationDrawable frames, or these casts throw
        // ClassCastException; onDestroyView stops the same drawables.
        AnimationDrawable animationDrawable = (AnimationDrawable) imgview_wave.getDrawable();
        animationDrawable.start();
        AnimationDrawable animationDrawableDevice = (AnimationDrawable) imgview_device.getDrawable();
        animationDrawableDevice.start();

        // These views fill fields inherited from RemoteSyncFragment, which its progress and sync
        // methods use. They are looked up directly, not through ButterKnife, so unbind does not
        // clear them.
        progressLayout = view.findViewById(R.id.rlayout_connect_help);
        syncLayout = view.findViewById(R.id.ll_sync_config_state);
        syncingLayout = view.findViewById(R.id.rl_config_ing);
        errorLayout = view.findViewById(R.id.rl_config_error);
        needSyncLayout = view.findViewById(R.id.rl_config_sync);
        needSyncTipText = view.findViewById(R.id.text_config_desc);
        syncButtonText = view.findViewById(R.id.text_config_right);
        syncingText = view.findViewById(R.id.text_config_ing);
        errorText = view.findViewById(R.id.text_config_error);
        closeIcon = view.findViewById(R.id.img_config_delete);
        deleteErrorConfigView = view.findViewById(R.id.img_config_delete_error);

        // Both close icons only hide the sync bar. The error layout and the sync text instead both
        // call syncRemoteConfig again.
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSyncBar();
            }
        });

        deleteErrorConfigView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSyncBar();
            }
        });
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                syncRemoteConfig();
            }
        });

        syncButtonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                syncRemoteConfig();
            }
        });

        helpButton = view.findViewById(R.id.imgbtn_help);
        // Opens the no-IR dialog through a ThrottledClickListener rather than a plain
        // OnClickListener.
        helpButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View view) {
                DialogHelper.showNoIrDialog(getActivity(), "标题上的帮助按钮");
            }
        });

        // Both light actions go to one receiver. It is registered on the host activity, so
        // onDestroyView must unregister it from that same activity.
        IntentFilter filter = new IntentFilter();
        filter.addAction("intent_action_red_light");
        filter.addAction("intent_action_green_light");
        getActivity().registerReceiver(receiver, filter);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The animations are stopped before unbinder.unbind(). unbind sets imgview_wave and
        // imgview_device to null, so these calls would throw NullPointerException after it.
        AnimationDrawable animationDrawable = (AnimationDrawable) imgview_wave.getDrawable();
        animationDrawable.stop();
        AnimationDrawable animationDrawableDevice = (AnimationDrawable) imgview_device.getDrawable();
        animationDrawableDevice.stop();
        unbinder.unbind();
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Both event ids refresh the sync state, but only 32226 reloads the scene. For that id,
     * onError fires if any one of three holds: the fragment is not hidden and the scene has at
     * least one remote, the RF device list is non-empty, or the scene's network remotes are
     * non-empty. For example, while hidden with one RF device, it still fires.
     */
    public void onEventMainThread(Event event) {

        if (event.getId() == 32223) {
            refreshSyncState();
        } else if (event.getId() == 32226) {
            refreshSyncState();
            currentScene = RemoteStateManager.getInstance().getCurrentScene();
            List<NetworkRemote> sceneRemotes = OttWifiRemoteUtils.getRemotesOfScene(currentScene);
            if (currentScene != null) {
                txtview_scene_name.setText(RemoteUtils.getLocalizedRoomName(getActivity(), currentScene.getName()));
            }

            List<RfDevice> rfDevices = RfDeviceManager.getInstance().getRfDevices();
            if ((!hidden && currentScene != null && currentScene.getRemotes() != null && currentScene.getRemotes().size() > 0)
                    || (rfDevices != null && rfDevices.size() > 0)
                    || (sceneRemotes != null && sceneRemotes.size() > 0)
                    ) {
                if (listener != null) {
                    listener.onError();
                }
            }
        }
    }


    /**
     * Stores the flag for onResume and the event handler. On becoming visible it repeats the scene
     * reload and device check, with no hidden test, since this branch already requires visibility.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            refreshSyncState();
            currentScene = RemoteStateManager.getInstance().getCurrentScene();
            List<NetworkRemote> sceneRemotes = OttWifiRemoteUtils.getRemotesOfScene(currentScene);
            if (currentScene != null) {
                txtview_scene_name.setText(RemoteUtils.getLocalizedRoomName(getActivity(), currentScene.getName()));
            }
            List<RfDevice> rfDevices = RfDeviceManager.getInstance().getRfDevices();
            if ((currentScene != null && currentScene.getRemotes() != null && currentScene.getRemotes().size() > 0)
                    || (rfDevices != null && rfDevices.size() > 0)
                    || (sceneRemotes != null && sceneRemotes.size() > 0)
                    ) {
                if (listener != null) {
                    listener.onError();
                }
            }
        }
    }


    // Tracks the device connection state through the red/green light broadcasts
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver ignores which light fired. It reads the current state from
            // IrDeviceManager, shows progress when disconnected and hides it when connected.
            switch (intent.getAction()) {
                case "intent_action_green_light":
                case "intent_action_red_light":
                    boolean isConnected = IrDeviceManager.getInstance().isDevConnected();
                    if (isConnected) {
                        hideProgress();
                    } else {
                        showProgress();
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Picks up changes made while the fragment was paused. It matches the progress view to the
     * live connection and shows the red dot only while a free-order tip is due. If the fragment is
     * visible, it then repeats the scene and device check.
     */
    @Override
    public void onResume() {
        super.onResume();
        Language.getSystemDefault();

        boolean isConnected = IrDeviceManager.getInstance().isDevConnected();
        if (isConnected) {
            hideProgress();
        } else {
            showProgress();
        }
        if (VariableManager.getInstance().shouldShowFreeOrderTip()) {
            textRedDot.setVisibility(View.VISIBLE);
        } else {
            textRedDot.setVisibility(View.GONE);
        }

        if (!hidden) {
            currentScene = RemoteStateManager.getInstance().getCurrentScene();
            List<NetworkRemote> sceneRemotes = OttWifiRemoteUtils.getRemotesOfScene(currentScene);
            if (currentScene != null) {
                txtview_scene_name.setText(RemoteUtils.getLocalizedRoomName(getActivity(), currentScene.getName()));
            }
            List<RfDevice> rfDevices = RfDeviceManager.getInstance().getRfDevices();
            if ((currentScene != null && currentScene.getRemotes() != null && currentScene.getRemotes().size() > 0)
                    || (rfDevices != null && rfDevices.size() > 0)
                    || (sceneRemotes != null && sceneRemotes.size() > 0)
                    ) {
                if (listener != null) {
                    listener.onError();
                }
            }
        }
    }

    @Override
    public void bindView(View view) {


    }

    /**
     * Holds a single callback; a later call replaces the earlier one.
     */
    public void setListener(ConnectionCallback listener) {
        this.listener = listener;

    }

    /**
     * NoneDevicesFragment_ViewBinding routes the four ids here. The add button passes the current
     * scene's number only when a scene exists. The scene name opens the scene list for request
     * code 2013 once scenes are filled; before that it shows a toast and returns.
     */
    @OnClick({R.id.btn_remote_guid_add, R.id.rlayout_scene_name, R.id.rlayout_user_icon, R.id.rlayout_right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_remote_guid_add:
                Intent intent = new Intent(getActivity(), MachineTypeSelectActivity.class);
                if (RemoteStateManager.getInstance().getCurrentScene() != null) {
                    intent.putExtra("intent_params_scene_id", RemoteStateManager.getInstance().getCurrentScene().getNo());
                }
                startActivity(intent);
                break;
            case R.id.rlayout_scene_name:
                if (!RemoteStateManager.getInstance().isScenesFilled()) {
                    Toast.makeText(getActivity(), R.string.some_data_not_loaded, Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivityForResult(new Intent(getActivity(), SceneActivity.class), 2013);
                break;
            case R.id.rlayout_user_icon:
                if (listener != null) {
                    listener.onConnected();
                }
                break;
            case R.id.rlayout_right_btn:
                openQrCodeOrLogin();
                break;
            default:
                break;
        }
    }
}
