/*
 * Lets the user find and connect a Bluetooth remote. It lists the remote names kept by
 * StandardRemoteManager, scans for nearby devices through the IxtetroBlueStd singleton, and
 * connects the chosen one. Scan results arrive through onDeviceFound and connection outcomes
 * through onResult, and both post their view work to the main looper. A plain scan fills the list,
 * while a scan started for a stored name connects the first device with that name. The fields
 * selectedRemote, searchTargetName and targetFound hold the state that these paths share.
 */
package com.elnotra.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elnotra.app.IControlApplication;
import com.elnotra.dev.BleDevice;
import com.elnotra.dev.BluetoothScanListener;
import com.elnotra.dev.BluetoothUtil;
import com.elnotra.dev.DeviceCallback;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceType;
import com.elnotra.dev.IxtetroBlueStd;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.standardremote.BtProbeAdapter;
import com.elnotra.standardremote.ConnectState;
import com.elnotra.standardremote.DeviceItem;
import com.elnotra.standardremote.ItemActionListener;
import com.elnotra.standardremote.StandardRemoteUtil;
import com.elnotra.standardremote.StandardRemoteManager;
import com.elnotra.util.AnalyticsEvents;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.RemoteStateManager;
import com.igenhao.wlokky.R;
import com.elnotra.standardremote.StandardRemoteManagerActivity;
import com.ixtetro.icontrol.MachineTypeSelectActivityForStandard;
import com.ixtetro.icontrol.IxtetroDeviceAddActivity;

import java.util.ArrayList;
import java.util.List;

public class StandardProbeFragment extends Fragment implements BluetoothScanListener, DeviceCallback, ItemActionListener {

    private static final String TAG = StandardProbeFragment.class.getName();

    static {
        // Obtains the DeviceManager instance with the application context once, when this class is
        // loaded, before any fragment exists.
        DeviceManager.getInstance(IControlApplication.getAppContext());
    }

    Animation animation;
    ImageButton probeButton;
    TextView stateText;
    BtProbeAdapter remoteAdapter;
    private View view;
    private ListView remoteListView;
    public IControlApplication app;
    /**
     * The list adapter is given this handler. A message whose what is 1 starts a fresh scan, and
     * other values get only the base handling.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 1: start a new search
                case 1:
                    startSearch();
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Bound to the main looper so that scan and connection callbacks can post their view updates
     * onto the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The remote that the last connect attempt targets; onResult reacts only to results whose
     * address matches it.
     */
    DeviceItem selectedRemote = null;
    /**
     * The name being searched for; null or empty means a plain scan that lists every device found.
     */
    String searchTargetName;
    /**
     * Set on the first device that matches searchTargetName, so that later matches and the
     * end-of-scan error are skipped.
     */
    boolean targetFound = false;

    /**
     * Connects the given remote, or asks for Bluetooth to be turned on when it is off on a
     * BLE-capable phone. Before connecting it closes the current link and clears all row states.
     */
    private void connectRemote(DeviceItem remote) {
        if (!BluetoothUtil.isBluetoothEnabled(getActivity()) && BluetoothUtil.isBleSupported(getActivity())) {
            BluetoothUtil.requestEnableBluetooth(getActivity());
        } else {
            selectedRemote = remote;
            IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).close();
            remoteAdapter.resetStates();
            // A remote with no device yet is found by a name scan, which connects it once it
            // appears. The row is marked connecting after searchForRemote, because that method's
            // resetStates call would otherwise clear the mark.
            if (selectedRemote.getDevice() == null) {
                searchForRemote(remote.getName());
                remoteAdapter.updateByItem(remote, ConnectState.CONTECTING);
            } else {
                int ret = IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).connect(selectedRemote.getDevice(), 30, this);
                // A non-zero return means the attempt did not start, so the row shows an error at
                // once. On zero, the outcome arrives later through onResult.
                if (ret != 0) {
                    remoteAdapter.updateByItem(remote, ConnectState.CONTECTERROR);
                    Toast.makeText(getActivity(), R.string.standard_remote_contect_error, Toast.LENGTH_SHORT).show();
                } else {
                    remoteAdapter.updateByItem(remote, ConnectState.CONTECTING);
                }
            }
        }
    }

    /**
     * For the three ZAZA types it also broadcasts the type change and saves the type value in
     * preferences, and every type then gets the user-select broadcast. For example, BLUE_STD, as
     * passed from onResult, is not one of the three, so only the second broadcast is sent.
     */
    final void broadcastSelectedType(DeviceType type) {
        if (type == DeviceType.SMART_ZAZA || type == DeviceType.POWER_ZAZA || type == DeviceType.SUPER_ZAZA) {
            Intent s_btn_broadcast = new Intent("com.elnotra.dev.audiodevice.action.zaza_type_cahnged");
            s_btn_broadcast.putExtra("com.elnotra.dev.audiodevice.intent.action.zaza_type", type.value());
            IControlApplication.getAppContext().sendBroadcast(s_btn_broadcast);
            AppPreferences.getInstance().getPreferences().edit().putInt("vaiable_user_selected_zaza_type", type.value()).apply();
        }
        Intent it_broadcast = new Intent("intent_action_check_devices_user_select");
        it_broadcast.putExtra("intent_action_params_user_select_dev", type.value());
        IControlApplication.getAppContext().sendBroadcast(it_broadcast);
    }

    /**
     * Builds one item per stored remote name, so saved remotes show before any scan. The adapter
     * is recreated each time and gets this fragment as listener plus messageHandler for rescans.
     */
    private void loadRemoteList() {
        List<DeviceItem> keys = new ArrayList<>();
        List<String> names = StandardRemoteManager.getInstance(getActivity().getApplicationContext()).getNames();
        for (String name : names) {
            keys.add(new DeviceItem(name));
        }
        remoteAdapter = new BtProbeAdapter(getActivity(), this, keys, messageHandler);
        remoteListView.setAdapter(remoteAdapter);
    }

    /**
     * Begins a plain scan. It clears the target so every found device is listed, shows the probe
     * button as animated, disabled and searching, closes any connection, empties the list and
     * scans with 10 as the scan argument.
     */
    final void startSearch() {
        if (!BluetoothUtil.isBluetoothEnabled(getActivity()) && BluetoothUtil.isBleSupported(getActivity())) {
            BluetoothUtil.requestEnableBluetooth(getActivity());
        } else {
            targetFound = false;
            searchTargetName = null;
            remoteAdapter.resetStates();
            probeButton.setBackgroundResource(R.drawable.white_trans_hollow_circle);
            probeButton.startAnimation(animation);
            probeButton.setEnabled(false);
            stateText.setText(R.string.searching);
            IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).close();
            getActivity().sendBroadcast(new Intent("intent_action_check_devices_request"));
            remoteAdapter.clearItems();
            // Any scan still running is stopped before the new one starts with this fragment as
            // its listener.
            IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).stopScan();
            IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).scan(10, StandardProbeFragment.this);
        }
    }

    /**
     * Prompt shown after a connection whose version code reports an update. The positive button
     * opens the remote manager screen, and the negative one goes on to the machine-type screen as
     * a normal connection would.
     */
    final void showUpdateDialog() {
        final SheetDialogBuilder ab = new SheetDialogBuilder(getActivity());
        RelativeLayout r = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.yaoyao_up_layout, null);
        ab.setCustomView(r);
        ab.setPositiveButton(R.string.yaoyao_now_update, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent().setClass(getActivity(), StandardRemoteManagerActivity.class);
                startActivity(i);
                dialog.dismiss();
            }
        });

        ab.setNegativeButton(R.string.yaoyao_no_update, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getActivity(), MachineTypeSelectActivityForStandard.class);
                if (RemoteStateManager.getInstance() != null
                        && RemoteStateManager.getInstance().getCurrentScene() != null) {
                    intent.putExtra("intent_params_scene_id", RemoteStateManager.getInstance().getCurrentScene().getNo());
                }
                startActivity(intent);
                dialog.dismiss();
            }
        });
        ab.create().show();
    }

    /**
     * Whatever thread reports the scan, this returns early once the hosting activity is gone and
     * otherwise posts the work to the main looper.
     */
    @Override
    public void onDeviceFound(final BleDevice device) {
        // The host must be an IxtetroDeviceAddActivity; another activity type would make this cast
        // throw.
        IxtetroDeviceAddActivity activity = ((IxtetroDeviceAddActivity) getActivity());
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // A null device is handled as the end of the scan, which stops and re-enables the probe
        // button. If a name search found no match, the selected row is marked failed and a toast
        // names the missing remote.
        if (device == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    probeButton.clearAnimation();
                    probeButton.setEnabled(true);
                    probeButton.setBackgroundResource(R.drawable.white_hollow_circle);
                    stateText.setText(R.string.start_search);
                    if (!targetFound && searchTargetName != null && searchTargetName.length() > 0) {
                        remoteAdapter.updateByItem(selectedRemote, ConnectState.CONTECTERROR);
                        Toast.makeText(getActivity(), "未搜索到" + searchTargetName, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Every found device makes the list visible. Without a target name, each
                    // device is added to or refreshed in the list.
                    showResultList();
                    if (remoteAdapter == null) {
                        return;
                    }
                    if (searchTargetName == null || searchTargetName.length() == 0) {
                        remoteAdapter.addOrUpdateDevice(device);
                    } else {
                        // On the first name match the remote is connected; later matches are
                        // ignored.
                        if (!targetFound && device.name.equals(searchTargetName)) {
                            remoteAdapter.addOrUpdateDevice(device);
                            targetFound = true;

                            // The row for the matching device is looked up in the adapter and, if
                            // present, handed to connectRemote, which closes any link and tries
                            // the connection.
                            DeviceItem remote = remoteAdapter.findItem(device);
                            if (remote != null) {
                                connectRemote(remote);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Handles a connection outcome for the BleDevice in k: code 2 takes the success path and code
     * 0 the failure path. Other codes and a null k change nothing.
     */
    @Override
    public void onResult(final Object k, final int code) {
        if (k != null) {
            final BleDevice device = (BleDevice) k;
            IxtetroDeviceAddActivity activity = ((IxtetroDeviceAddActivity) getActivity());
            // With no live activity, a successful connection is still recorded (volume step,
            // stored name, type broadcast and analytics), but no view is touched.
            if (activity == null || activity.isDestroyed()) {
                if (code == 2) {
                    IControlApplication.setVolumeStep(device.versionCode);
                    StandardRemoteManager.getInstance(IControlApplication.getAppContext()).addStandard(device.name);
                    broadcastSelectedType(DeviceType.BLUE_STD);
                    AnalyticsEvents.trackUseIxtetroDevice(IControlApplication.getInstance().getApplicationContext(), "yaoyao");
                }
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Results for devices other than the selected remote are ignored, so a result
                    // from an earlier attempt cannot change the current row.
                    if (device.address.equals(selectedRemote.getAddress())) {
                        if (code == 2) {
                            IControlApplication.setVolumeStep(device.versionCode);
                            remoteAdapter.updateByDevice(device, ConnectState.CONTECTED);
                            StandardRemoteManager.getInstance(getActivity().getApplicationContext()).addStandard(device.name);
                            broadcastSelectedType(DeviceType.BLUE_STD);
                            AnalyticsEvents.trackUseIxtetroDevice(IControlApplication.getInstance().getApplicationContext(), "yaoyao");
                            // Turns off automatic device selection on the application once the
                            // user has connected a remote by hand.
                            app.setAutoSelectDev(false);
                            Toast.makeText(getActivity(), R.string.standard_remote_contect_ok, Toast.LENGTH_SHORT).show();
                            // When an update is available the prompt replaces the direct jump to
                            // the machine-type screen.
                            if (StandardRemoteUtil.isUpdateAvailable(device.versionCode)) {
                                showUpdateDialog();
                            } else {
                                Intent intent = new Intent(getActivity(), MachineTypeSelectActivityForStandard.class);
                                if (RemoteStateManager.getInstance() != null
                                        && RemoteStateManager.getInstance().getCurrentScene() != null) {
                                    intent.putExtra("intent_params_scene_id", RemoteStateManager.getInstance().getCurrentScene().getNo());
                                }
                                startActivity(intent);
                            }
                        }
                        if (code == 0) {
                            remoteAdapter.updateByDevice(device, ConnectState.CONTECTERROR);
                            Toast.makeText(getActivity(), R.string.standard_remote_contect_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }

    /**
     * Starts a scan for one remote name with 15 as the scan argument, without clearing the list or
     * animating the button. The name is stored last, after the scan starts, and the result
     * runnables read it when they run on the main looper.
     */
    public void searchForRemote(String name) {
        if (!BluetoothUtil.isBluetoothEnabled(getActivity()) && BluetoothUtil.isBleSupported(getActivity())) {
            BluetoothUtil.requestEnableBluetooth(getActivity());
        } else {
            targetFound = false;
            searchTargetName = null;
            remoteAdapter.resetStates();
            probeButton.setEnabled(false);
            stateText.setText(R.string.searching);
            IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).close();
            getActivity().sendBroadcast(new Intent("intent_action_check_devices_request"));
            IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).stopScan();
            IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).scan(15, StandardProbeFragment.this);
            searchTargetName = name;
        }
    }

    /**
     * Handles an action on a row. An idle or failed row starts a connection, a connected row opens
     * the machine-type screen, and a row that is connecting is left alone. The target name is
     * cleared first, so a leftover name search does not capture devices during this attempt.
     */
    @Override
    public void onItemAction(int index) {
        searchTargetName = null;
        ConnectState status = remoteAdapter.getItemState(index);
        DeviceItem remote = remoteAdapter.getItemAt(index);
        selectedRemote = remote;
        if (status == ConnectState.NONE || status == ConnectState.CONTECTERROR) {
            connectRemote(remote);
        }
        // Like the other openings of this screen, the scene id is passed only when a scene is set.
        if (status == ConnectState.CONTECTED) {
            Intent intent = new Intent(getActivity(), MachineTypeSelectActivityForStandard.class);
            if (RemoteStateManager.getInstance() != null
                    && RemoteStateManager.getInstance().getCurrentScene() != null) {
                intent.putExtra("intent_params_scene_id", RemoteStateManager.getInstance().getCurrentScene().getNo());
            }
            startActivity(intent);
        }
    }

    /**
     * Wires the list and the probe button from the inflated view. The list is loaded first because
     * the connected-device step at the end needs remoteAdapter.
     */
    protected void initViews() {
        remoteListView = (ListView) view.findViewById(R.id.list_standard);
        remoteListView.setDivider(new ColorDrawable(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.list_divider)));
        remoteListView.setDividerHeight(1);
        loadRemoteList();
        stateText = (TextView) view.findViewById(R.id.txtview_wifi_device_probe_state);
        probeButton = (ImageButton) view.findViewById(R.id.imgbtn_standard_remote_probe);
        probeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startSearch();
            }
        });
        // When a remote is already connected, it becomes the selection and is shown as connected,
        // so the screen reflects the existing link.
        if (IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).isConnected()) {
            selectedRemote = new DeviceItem(IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).getConnectedDevice());
            showResultList();
            remoteAdapter.addOrUpdateDevice(IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).getConnectedDevice());
            remoteAdapter.updateByItem(selectedRemote, ConnectState.CONTECTED);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The animation and app are set before initViews, since startSearch and onResult rely on
        // them.
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.wifi_probe);
        app = (IControlApplication) getActivity().getApplication();

        view = inflater.inflate(R.layout.fragment_standard_probe, container, false);
        initViews();

        // Bluetooth is requested once when the screen opens if it is off on a BLE-capable phone;
        // scans and connects check again.
        if (!BluetoothUtil.isBluetoothEnabled(getActivity()) && BluetoothUtil.isBleSupported(getActivity())) {
            BluetoothUtil.requestEnableBluetooth(getActivity());
        }

        AnalyticsEvents.trackAdShowYaoyaoAdd(IControlApplication.getAppContext());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (remoteAdapter != null) {
            // Lets the adapter refresh its rows for the current connection when the fragment
            // resumes; skipped if no adapter was built.
            remoteAdapter.refreshConnected();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs the screen-shown event each time the fragment becomes visible to the user, on top
        // of the one logged in onCreateView.
        if (getUserVisibleHint()) {
            AnalyticsEvents.trackAdShowYaoyaoAdd(IControlApplication.getAppContext());
        }
    }


    /**
     * Makes the list visible and attaches the current adapter again; this is called for every
     * device found.
     */
    public void showResultList() {
        remoteListView.setVisibility(View.VISIBLE);
        remoteListView.setAdapter(remoteAdapter);
        remoteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

            }
        });
    }
}
