/*
 * Lists Bluetooth standard remotes, scans for them, connects to one, and offers to send it an
 * upgrade after a connection. onCreate binds the views and calls initViews, which builds the
 * device list from saved names. Tapping a row goes through onItemAction to connectRemote, which
 * either connects at once or starts a scan for that name. Scan results arrive in onDeviceFound and
 * connection results in onResult; both post their UI work to the main-thread handler. The
 * IxtetroBlueStd singleton holds the one scan and connection, and searchName and keywordMatched
 * carry a named search from searchForRemote into onDeviceFound.
 */
package com.elnotra.standardremote;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.BleDevice;
import com.elnotra.dev.BluetoothScanListener;
import com.elnotra.dev.BluetoothUtil;
import com.elnotra.dev.CountListener;
import com.elnotra.dev.DeviceCallback;
import com.elnotra.dev.DeviceType;
import com.elnotra.dev.NativeLibLoader;
import com.elnotra.dev.IxtetroBlueStd;
import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.remotekeys.KeyItem;
import com.elnotra.util.AnalyticsEvents;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.IControlBaseActivity;
import com.ixtetro.icontrol.MachineTypeSelectActivityForStandard;
import com.ixtetro.icontrol.ParentListView;

import java.util.ArrayList;
import java.util.List;

public class StandardRemoteManagerActivity extends IControlBaseActivity implements DialogInterface.OnCancelListener, BluetoothScanListener, DeviceCallback,
        KeyListener, ItemActionListener {

    /**
     * Adapter for the remote picker shown in addRemoteLayout, rebuilt on each onKeySelected; it
     * stays null until the first key selection, so handleBack, onActivityResult and onDestroy
     * check it first.
     */
    private RemoteUploadAdapter remoteListAdapter;
    private ParentListView parentListView;
    /**
     * Adapter for the device list; it holds each row's ConnectState, which onItemAction reads to
     * refuse taps while a connection or upload is in progress.
     */
    StandardRemoteAdapter remoteAdapter;

    /**
     * Key items parsed from the JSON that onActivityResult receives; other code reads them with
     * getStandardList and drops them with clearStandardList.
     */
    private List<KeyItem> standardList;
    RelativeLayout btLayout;
    RelativeLayout addRemoteLayout; // 选择遥控器布局
    TextView txtview_title;
    ProgressBar progressBar;
    ProgressBar uploadProgressBar;
    /**
     * Row that the last connect or tap targeted; it is passed to RemoteUploadAdapter and marked as
     * an error when a named search ends without a match.
     */
    DeviceItem selectedRemote = null;
    /**
     * Every non-null device reported by a scan is appended here; this class never clears it.
     */
    private List<BleDevice> foundDevices = new ArrayList<BleDevice>();
    private Button addButton;
    private Button addRemoteButton;
    /**
     * Main-looper handler that Bluetooth callbacks post to, so views are only touched on the main
     * thread whichever thread the callback runs on.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set when the device named by a search is first seen, so later reports of the same name do
     * not start another connection; each scan resets it.
     */
    boolean keywordMatched = false;

    /**
     * Name the current scan is looking for; null or empty means a general scan that lists every
     * device found.
     */
    String searchName;
    /**
     * Upload progress dialog; callbacks check isShowing before updating or dismissing it, so late
     * callbacks leave a closed dialog alone.
     */
    CustomDialog waitDialog;

    /**
     * Message codes: 0 hides the add button, 1 starts a search, and 2 shows the add button.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    addButton.setVisibility(View.INVISIBLE);
                    break;
                }
                case 1: {
                    startSearch();
                    break;
                }
                case 2:
                    addButton.setVisibility(View.VISIBLE);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Any message from RemoteUploadAdapter returns from the remote picker to the device list,
     * whatever its contents.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            // Same return to the device list that handleBack and the failure branch of onResult
            // perform.
            addRemoteLayout.setVisibility(View.GONE);
            btLayout.setVisibility(View.VISIBLE);
            remoteAdapter.notifyDataSetChanged();
            txtview_title.setText(R.string.standard_remote_manager);
        }
    };

    /**
     * 连接遥控器
     */
    private void connectRemote(DeviceItem item) {
        selectedRemote = item;
        // Only one connection is kept, so any open one is closed before a new attempt.
        if (IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).isConnected()) {
            IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).close();
        }
        // All row states are cleared so that only the target row shows progress.
        remoteAdapter.resetStatuses();
        // A row built from a saved name has no BleDevice, so it is found by scanning for its name
        // and the connection starts later from onDeviceFound.
        if (selectedRemote.getDevice() == null) {
            if (searchForRemote(item.getName())) {
                remoteAdapter.updateStatus(item, ConnectState.CONTECTING);
            }
        } else {
            // A non-zero return means the attempt could not start, so the row fails at once;
            // otherwise the outcome comes later through onResult.
            if (IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).connect(selectedRemote.getDevice(), 30, this) != 0) {
                remoteAdapter.updateStatus(item, ConnectState.CONTECTERROR);
                Toast.makeText(this, R.string.standard_remote_contect_error, Toast.LENGTH_SHORT).show();
            } else {
                remoteAdapter.updateStatus(item, ConnectState.CONTECTING);
            }
        }
    }

    /**
     * The three ZAZA types also get a type-change broadcast and are stored in preferences; every
     * type is then broadcast as the user's selected device. This class only calls it with
     * BLUE_STD.
     */
    final void broadcastDeviceType(DeviceType deviceType) {
        if (deviceType == DeviceType.SMART_ZAZA || deviceType == DeviceType.POWER_ZAZA || deviceType == DeviceType.SUPER_ZAZA) {
            Intent intent2 = new Intent("com.elnotra.dev.audiodevice.action.zaza_type_cahnged");
            intent2.putExtra("com.elnotra.dev.audiodevice.intent.action.zaza_type", deviceType.value());
            sendBroadcast(intent2);
            AppPreferences.getInstance().getPreferences().edit().putInt("vaiable_user_selected_zaza_type", deviceType.value()).apply();
        }
        Intent intent = new Intent("intent_action_check_devices_user_select");
        intent.putExtra("intent_action_params_user_select_dev", deviceType.value());
        sendBroadcast(intent);

    }

    /**
     * Builds one DeviceItem per saved name, with no BleDevice attached. The old adapter's refresh
     * is stopped before it is replaced, so two adapters never refresh at once.
     */
    private void initAdapter() {
        txtview_title.setText(R.string.standard_remote_manager);
        List<DeviceItem> deviceItemList = new ArrayList<DeviceItem>();
        for (String addr : StandardRemoteManager.getInstance(getApplicationContext()).getNames()) {
            DeviceItem item = new DeviceItem(addr);
            deviceItemList.add(item);
        }

        if (remoteAdapter != null) {
            remoteAdapter.stopRefresh();
        }

        remoteAdapter = new StandardRemoteAdapter(this, parentListView, deviceItemList, this);
        parentListView.setAdapter(remoteAdapter);
        // The list is shown only when there are saved remotes; otherwise the empty-state views are
        // left as they are.
        if (remoteAdapter.getCount() > 0) {
            showRemoteList();
        }
    }

    /**
     * General scan for the add button and the empty-state image. If Bluetooth is off while BLE is
     * supported, it only asks to enable it and returns, so the user must tap again.
     */
    final void startSearch() {
        if (!BluetoothUtil.isBluetoothEnabled(this) && BluetoothUtil.isBleSupported(this))
            BluetoothUtil.requestEnableBluetooth(this);
        else {
            keywordMatched = false;
            searchName = null;
            // Clearing the rows means the list shows only devices from this scan.
            remoteAdapter.clearItems();
            ((ImageView) findViewById(R.id.img_no_standard)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.txt_no_standard)).setVisibility(View.GONE);
            // Closing first means a new general search drops the current connection.
            IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).close();
            IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).stopScan();
            progressBar.setVisibility(View.VISIBLE);
            // Results come back to onDeviceFound, because this activity is passed as the listener.
            IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).startScan(15, this);
        }
    }

    /**
     * Leaving is refused while the picker has an upload running; in picker mode, back returns to
     * the device list instead of closing the activity.
     */
    final void handleBack() {
        if (remoteListAdapter != null && remoteListAdapter.hasUploading()) {
            Toast.makeText(this, R.string.standard_remote_uploading, Toast.LENGTH_SHORT).show();
        } else {
            if (addRemoteLayout.getVisibility() == View.VISIBLE) {
                addRemoteLayout.setVisibility(View.GONE);
                btLayout.setVisibility(View.VISIBLE);
                remoteAdapter.notifyDataSetChanged();
                txtview_title.setText(R.string.standard_remote_manager);
            } else {
                onBackPressed();
            }
        }
    }

    /**
     * Keeps the screen on during the upload; the flag is cleared in onStepFinished or in
     * onDestroy. uploadProgressBar points into this dialog's view, and each new dialog replaces
     * it.
     */
    final void showWaitDialog() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        com.elnotra.entity.SheetDialogBuilder builder = new com.elnotra.entity.SheetDialogBuilder(StandardRemoteManagerActivity.this);
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.yaoyao_wait_layout, null);
        uploadProgressBar = view.findViewById(R.id.processBar);
        builder.setCustomView(view);
        waitDialog = builder.create();
        waitDialog.show();
    }

    /**
     * Confirmation dialog: OK opens the wait dialog and starts StandardRemoteUtil.sendData, and
     * Cancel only closes the dialog.
     */
    final void showUpgradeDialog() {
        com.elnotra.entity.SheetDialogBuilder builder = new com.elnotra.entity.SheetDialogBuilder(this);
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.yaoyao_up_layout, null);
        builder.setCustomView(view);
        builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showWaitDialog();
                StandardRemoteUtil.sendData(new CountListener() {
                    @Override
                    public void onStepStarted(final int progress) {
                        // Progress may be reported off the main thread, so the update is posted to
                        // handler.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("123456", "progress = " + progress);
                                if (waitDialog != null && waitDialog.isShowing())
                                    uploadProgressBar.setProgress(progress);
                            }
                        });
                    }

                    @Override
                    public void onStepFinished(final int result) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                if (waitDialog != null && waitDialog.isShowing())
                                    waitDialog.dismiss();

                                // A result of 0 counts as success; any other value shows the
                                // failure toast.
                                if (result == 0)
                                    Toast.makeText(StandardRemoteManagerActivity.this, R.string.yaoyao_up_success, Toast.LENGTH_SHORT).show();
                                else
                                    Toast.makeText(StandardRemoteManagerActivity.this, R.string.yaoyao_up_fail, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
                // Only the confirmation closes here; the wait dialog stays open until
                // onStepFinished.
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onDeviceFound(final BleDevice device) {
        // Callbacks that arrive after the activity is destroyed are dropped before they post UI
        // work.
        if (isDestroyed()) {
            return;
        }

        // A null device is handled as the end of the scan. For example, after
        // searchForRemote("A"), if no device named "A" was reported, selectedRemote's row becomes
        // an error and the toast names "A".
        if (device == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                    if (!keywordMatched && searchName != null && searchName.length() > 0) {
                        remoteAdapter.updateStatus(selectedRemote, ConnectState.CONTECTERROR);
                        Toast.makeText(StandardRemoteManagerActivity.this, "未搜索到" + searchName, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // The device is recorded at once, on the calling thread; only the UI work is posted.
            foundDevices.add(device);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showRemoteList();
                    if (remoteAdapter != null) {
                        // In a general scan every device is added or updated. In a named search
                        // only the first device whose name matches is added, and connectRemote
                        // then runs for its row.
                        if (searchName == null || searchName.length() == 0) {
                            remoteAdapter.updateOrAddDevice(device);
                        } else if (device.name.equals(searchName) && !keywordMatched) {
                            remoteAdapter.updateOrAddDevice(device);
                            keywordMatched = true;
                            DeviceItem item = remoteAdapter.findItem(device);
                            if (item != null) {
                                connectRemote(item);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * sign 1 only records analytics. sign 2 is handled as a success and sign 0 as a failure, and
     * all three cast result to BleDevice.
     */
    @Override
    public void onResult(final Object result, final int sign) {
        if (isDestroyed()) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    BleDevice device = (BleDevice) result;
                    if (sign == 1) {
                        AnalyticsEvents.trackUseIxtetroDevice(IControlApplication.getInstance().getApplicationContext(), "yaoyao");
                    }
                    if (sign == 2) { // 连接成功
                        // The device's versionCode sets the application's volume step.
                        IControlApplication.setVolumeStep(device.versionCode);
                        // Saving the name makes this remote appear in the list that initAdapter
                        // builds on the next visit.
                        StandardRemoteManager.getInstance(getApplicationContext()).addStandard(device.name);
                        remoteAdapter.updateStatusByDevice(device, ConnectState.CONTECTED);
                        broadcastDeviceType(DeviceType.BLUE_STD);
                        app.setAutoSelectDev(false);
                        AnalyticsEvents.trackUseIxtetroDevice(IControlApplication.getInstance().getApplicationContext(), "yaoyao");
                        Toast.makeText(StandardRemoteManagerActivity.this, R.string.standard_remote_contect_ok, Toast.LENGTH_SHORT).show();

                        if (StandardRemoteUtil.isUpdateAvailable(device.versionCode)) { // 可以升级提示用户升级
                            showUpgradeDialog();
                        }
                    }
                    if (sign == 0) {// 连接失败
                        remoteAdapter.updateStatusByDevice(device, ConnectState.CONTECTERROR);
                        // A failed connection also leaves the remote picker, since the picker's
                        // uploads need this connection.
                        if (addRemoteLayout.getVisibility() == View.VISIBLE) {
                            addRemoteLayout.setVisibility(View.GONE);
                            btLayout.setVisibility(View.VISIBLE);
                            remoteAdapter.notifyDataSetChanged();
                            txtview_title.setText(R.string.standard_remote_manager);

                        }
                        Toast.makeText(StandardRemoteManagerActivity.this, R.string.standard_remote_contect_error, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Like startSearch, but it keeps the current rows and shows no progress bar. It returns true
     * only when a scan actually started; false means enabling Bluetooth was requested instead.
     */
    public boolean searchForRemote(String name) {
        boolean result = false;
        if (!BluetoothUtil.isBluetoothEnabled(this) && BluetoothUtil.isBleSupported(this)) {
            BluetoothUtil.requestEnableBluetooth(this);
        } else {
            keywordMatched = false;
            searchName = null;
            ((ImageView) findViewById(R.id.img_no_standard)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.txt_no_standard)).setVisibility(View.GONE);
            IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).close();
            IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).stopScan();
            IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).startScan(15, this);
            result = true;
            // searchName is set after startScan. Results are posted to the main-thread handler, so
            // when this runs on the main thread those posted runnables read the new name.
            searchName = name;
        }
        return result;
    }

    /**
     * Switches the screen to the remote picker for selectedRemote, replacing any earlier picker
     * adapter after stopping its refresh thread.
     */
    @Override
    public void onKeySelected(int keycode) {
        txtview_title.setText(R.string.standard_select_remote);
        addRemoteLayout.setVisibility(View.VISIBLE);
        btLayout.setVisibility(View.GONE);
        ListView standardListView = findViewById(R.id.list_remote);
        if (remoteListAdapter != null) {
            remoteListAdapter.stopRefreshThread();
        }
        remoteListAdapter = new RemoteUploadAdapter(this, standardListView, selectedRemote, uiHandler);
        standardListView.setAdapter(remoteListAdapter);
        // With nothing to upload, the add button opens remote-type selection, flagged as adding
        // for a standard remote and carrying the current scene number when a scene exists.
        if (remoteListAdapter.getCount() == 0) {
            addRemoteButton.setVisibility(View.VISIBLE);
            findViewById(R.id.imageNoremote).setVisibility(View.VISIBLE);
            addRemoteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(StandardRemoteManagerActivity.this, MachineTypeSelectActivityForStandard.class);
                    if (RemoteStateManager.getInstance().getCurrentScene() != null) {
                        intent.putExtra("intent_params_scene_id", RemoteStateManager.getInstance().getCurrentScene().getNo());
                    }
                    intent.putExtra("intent_params_add_remote_for_standard", true);
                    startActivity(intent);
                }
            });
        } else {
            findViewById(R.id.imageNoremote).setVisibility(View.GONE);
            addRemoteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemAction(int index) {
        // Taps are refused while any row is connecting or uploading, so only one operation runs at
        // a time.
        if (remoteAdapter.getStatusList().contains(ConnectState.CONTECTING)) {
            Toast.makeText(this, R.string.standard_remote_contecting, Toast.LENGTH_SHORT).show();
            return;
        }
        if (remoteAdapter.getStatusList().contains(ConnectState.UPLOADING)) {
            Toast.makeText(this, R.string.standard_remote_uploading, Toast.LENGTH_SHORT).show();
            return;
        }
        // Clearing searchName stops a pending named search from connecting on its own.
        searchName = null;
        ConnectState State = remoteAdapter.getItemStatus(index);
        DeviceItem item = remoteAdapter.getItemAt(index);
        selectedRemote = item;
        // Only idle or failed rows start a connection; for other states the row just becomes
        // selectedRemote.
        if (State == ConnectState.NONE || State == ConnectState.CONTECTERROR) {
            connectRemote(item);
        }
        if (State == ConnectState.CONTECTING) {
            Toast.makeText(this, R.string.standard_remote_contecting, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Wires the back, add and empty-image controls, then builds the list. If the singleton is
     * already connected, that device is shown as a connected row and the upgrade offer is checked.
     */
    @Override
    protected void initViews() {

        ImageButton backButton = findViewById(R.id.imgbtn_left);
        addButton = findViewById(R.id.btn_add_standard_remote);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSearch();
            }
        });
        findViewById(R.id.img_no_standard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSearch();
            }
        });
        initAdapter();

        if (IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).isConnected()) {
            {
                selectedRemote = new DeviceItem(IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).getConnectedDevice());
                showRemoteList();
                remoteAdapter.updateOrAddDevice(IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).getConnectedDevice());
                remoteAdapter.updateStatus(selectedRemote, ConnectState.CONTECTED);
            }

            if (StandardRemoteUtil.isUpdateAvailable(IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).getConnectedDevice().versionCode)) { // 可以升级提示用户升级
                showUpgradeDialog();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 100 is handled: the "KeyPosition" extra is parsed as a JSON array of
        // KeyItem, and the picker retries its upload with the new list.
        if (resultCode == 100) {
            String standard = data.getStringExtra("KeyPosition");
            // A missing or empty extra leaves standardList and the picker unchanged.
            if (standard != null && standard.length() > 0) {
                standardList = JSON.parseArray(standard, KeyItem.class);
                RemoteStateManager.getInstance().getCurrentRemote();
                if (remoteListAdapter != null)
                    remoteListAdapter.retryUpload();
            }
        }
    }

    /**
     * Cancelling a dialog that uses this listener stops the running scan.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).stopScan();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_standard);
        StatusBarHelper.setup(this);
        // Without BLE the activity shows a toast and calls finish().
        if (!BluetoothUtil.isBleSupported(getApplicationContext())) {
            Toast.makeText(this, getResources().getString(R.string.bluetooth_not_available), Toast.LENGTH_LONG).show();
            finish();
        }

        if (!BluetoothUtil.isBluetoothEnabled(this) && BluetoothUtil.isBleSupported(this)) {
            BluetoothUtil.requestEnableBluetooth(this);
        }
        getIntent().getExtras();
        // These views must be bound before initViews, because initAdapter and the click handlers
        // use txtview_title, btLayout, progressBar and parentListView.
        txtview_title = findViewById(R.id.txtview_title);
        btLayout = findViewById(R.id.layout_bt);
        addRemoteLayout = findViewById(R.id.layout_add_remote);
        progressBar = findViewById(R.id.progressBar);

        parentListView = findViewById(R.id.list_standard);
        addRemoteButton = (Button) findViewById(R.id.btn_add);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Clears the keep-screen-on flag in case an upload was still running, and stops both
        // adapters' refresh work.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (remoteAdapter != null) {
            remoteAdapter.stopRefresh();
        }
        if (remoteListAdapter != null) {
            remoteListAdapter.stopRefreshThread();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Hides the empty-state views and shows the list with a 1-pixel divider. Setting remoteAdapter
     * again makes sure the list shows the current adapter after initAdapter replaces it.
     */
    public void showRemoteList() {
        ((ImageView) findViewById(R.id.img_no_standard)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.txt_no_standard)).setVisibility(View.GONE);

        parentListView.setVisibility(View.VISIBLE);
        parentListView.setDivider(new ColorDrawable(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.list_divider)));
        parentListView.setDividerHeight(1);
        parentListView.setAdapter(remoteAdapter);
    }

    /**
     * Returns null until onActivityResult parses a list, and again after clearStandardList.
     */
    public List<KeyItem> getStandardList() {
        return standardList;
    }

    public void clearStandardList() {
        standardList = null;
    }

    // Native support for the Bluetooth standard remote is loaded once per class
    static {
        // This runs once, when the class is initialized, before any instance exists, so the
        // application context must already be available at that point.
        NativeLibLoader.loadBlueStdLib(IControlApplication.getAppContext());
    }
}
