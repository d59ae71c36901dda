/*
 * Lets the user find a Bluetooth remote device, connect to it, and upload the current remote's key
 * codes to one of its slots. initViews fills the list from saved device names. startScan and
 * scanForName start a scan with this activity as listener, and onDeviceFound adds rows or connects
 * a name match. onResult reacts to connection results, and the success path leads through optional
 * upgrade and slot dialogs into uploadRemote. The first upload call opens a key-position screen,
 * and onActivityResult stores its keyList and calls uploadRemote again to send. Callbacks post
 * their UI work through handler, and they share selectedItem, searchName, foundMatch, keyList and
 * selectedLocation.
 */
package com.elnotra.standardremote;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.db.DataBaseManager;
import com.elnotra.dev.BleDevice;
import com.elnotra.dev.BluetoothScanListener;
import com.elnotra.dev.BluetoothUtil;
import com.elnotra.dev.DeviceCallback;
import com.elnotra.dev.IrDeviceManager;
import com.elnotra.dev.DeviceType;
import com.elnotra.dev.NativeLibLoader;
import com.elnotra.dev.IxtetroBlueStd;
import com.elnotra.dev.DeviceEventListener;
import com.elnotra.entity.PopupDialog;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.remotekeys.KeyItem;
import com.elnotra.remotekeys.command.RemoteCommand;
import com.elnotra.util.AnalyticsEvents;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.IControlBaseActivity;
import com.ixtetro.icontrol.ParentListView;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.tclfp.DeviceCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity serves as its own scan listener, connection-result callback, dialog-cancel listener
 * and row-action listener for the adapter. All Bluetooth calls go to one shared singleton obtained
 * with the application context.
 */
public class StandardRemoteActivity extends IControlBaseActivity implements DialogInterface.OnCancelListener, BluetoothScanListener, DeviceCallback, ItemActionListener {
    static {
        // The native libraries are prepared once, when the class is loaded, with the application context.
        NativeLibLoader.prepareLibs(IControlApplication.getAppContext());
    }

    /**
     * Replaced on each refreshList call, and the previous instance is told to stop refreshing
     * first.
     */
    StandardRemoteAdapter adapter;
    private ParentListView listStandard;
    ProgressBar progressBar;

    /**
     * Created on the main thread when the activity is built, so the Runnables posted from
     * Bluetooth callbacks run there and may touch views.
     */
    Handler handler = new Handler();
    /**
     * When non-empty, scan results are filtered to this exact name and a match is connected at
     * once. When it is null, every found device is listed.
     */
    String searchName;
    /**
     * The row whose status changes during connect and upload. The upload callbacks read it when
     * they run, not when the upload starts.
     */
    DeviceItem selectedItem = null;

    /**
     * True when no IR device is connected or the connected one is BLUE_STD. It decides whether a
     * successful connection is broadcast as the selected device and whether onDestroy keeps the
     * link open.
     */
    boolean bluetoothMode = false;

    /**
     * Set when a named scan sees its target. It is read when the scan ends to decide whether to
     * report the device as not found.
     */
    boolean foundMatch = false;

    /**
     * Remembered so onActivityResult can resume the upload with the same slot the user chose.
     */
    private int selectedLocation = 0;

    @Override
    public void onCancel(DialogInterface dialog) {
        // Stops any scan in progress when a dialog that reports to this listener is cancelled.
        IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).stopScan();
    }

    /**
     * Null until the key-position screen returns, and uploadRemote uses null to decide whether to
     * open that screen first. Only onActivityResult assigns it, so once set it is reused by every
     * later upload in this activity.
     */
    private List<KeyItem> keyList = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is compared. The request code 100 passed in uploadRemote is not checked
        // here.
        if (resultCode == 100) {// 成功选择遥控器按键位置后
            String strKeyKeyList = data.getStringExtra("KeyPosition");
            if (strKeyKeyList != null && strKeyKeyList.length() > 0) {
                // The extra is a JSON array of KeyItem objects. An empty or missing string leaves
                // keyList null and nothing is uploaded.
                keyList = JSON.parseArray(strKeyKeyList, KeyItem.class);
                // Re-enters uploadRemote with the remembered slot, and because keyList is now set
                // the call sends the command instead of opening the screen again.
                uploadRemote(RemoteStateManager.getInstance().getCurrentRemote(), selectedLocation);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_standard);
        StatusBarHelper.setup(this);
        // Without BLE support the user is told so and the activity asks to finish.
        if (!BluetoothUtil.isBleSupported(getApplicationContext())) {
            Toast.makeText(this, getResources().getString(R.string.bluetooth_not_available), Toast.LENGTH_LONG).show();
            finish();
        }
        // Bluetooth is supported but switched off, so the system enable request is shown.
        if (!BluetoothUtil.isBluetoothEnabled(this) && BluetoothUtil.isBleSupported(this)) {
            BluetoothUtil.requestEnableBluetooth(this);
        }
        if (!IrDeviceManager.getInstance().isDevConnected() || IrDeviceManager.getInstance().getDeviceType() == DeviceType.BLUE_STD) {
            bluetoothMode = true;
        }

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        listStandard = (ParentListView) findViewById(R.id.list_standard);
        // Must run after listStandard and progressBar are looked up, because refreshList and
        // showListView use them.
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Stops the adapter's refreshing before the activity goes away.
        if (adapter != null)
            adapter.stopRefresh();
        // The link is closed unless this screen is in bluetoothMode with a live connection. In
        // that case the connected device stays open after the activity is gone.
        if (!bluetoothMode || !IxtetroBlueStd.getInstance(this).isConnected()) {
            IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).close();
        }
        super.onDestroy();
    }

    @Override
    public void onDeviceFound(final BleDevice device) {
        // Scan callbacks can arrive after the activity is destroyed, and they are dropped then.
        if (isDestroyed()) {
            return;
        }
        // A null device is treated as the end of the scan: the spinner is hidden and a named
        // search that never matched is reported.
        if (device == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                    // Only a named search can fail. With no name the scan just ends quietly.
                    if (!foundMatch && searchName != null && searchName.length() > 0)//没搜索到指定遥控器
                    {
                        adapter.updateStatus(selectedItem, ConnectState.CONTECTERROR);
                        Toast.makeText(StandardRemoteActivity.this, "未搜索到" + searchName, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    showListView();
                    if (adapter != null) {
                        // With no name every device is added or refreshed. With a name, only an
                        // exact equals match is added; for example, a search for "A" ignores a
                        // device named "B".
                        if (searchName == null || searchName.length() == 0) {
                            adapter.updateOrAddDevice(device);
                        } else if (device.name.equals(searchName)) {
                            adapter.updateOrAddDevice(device);
                            foundMatch = true;
                            // Looks up the row that now holds this device and starts connecting
                            // it, the step that finishes a name-based connect from connectItem.
                            DeviceItem deviceItem = adapter.findItem(device);
                            if (deviceItem != null) {
                                connectItem(deviceItem);
                            }
                        }
                    }

                }
            });
        }
    }

    @Override
    public void onResult(final Object object, final int result) {
        if (isDestroyed()) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (object != null) {
                    BleDevice device = (BleDevice) object;
                    if (result == 1) {
                        AnalyticsEvents.trackUseIxtetroDevice(IControlApplication.getInstance().getApplicationContext(), "yaoyao");
                    }
                    if (result == 2) {
                        // The device's versionCode is also used as the application's volume step.
                        IControlApplication.setVolumeStep(device.versionCode);
                        // Saves the device name so refreshList shows it on later visits even
                        // before a scan.
                        StandardRemoteManager.getInstance(getApplicationContext()).addStandard(device.name);
                        adapter.updateStatusByDevice(device, ConnectState.CONTECTED);

                        // In bluetoothMode the connected device is broadcast as the chosen
                        // BLUE_STD device, and automatic device selection is switched off.
                        if (bluetoothMode) {
                            notifyDeviceSelected(DeviceType.BLUE_STD);
                            app.setAutoSelectDev(false);
                        }
                        Toast.makeText(StandardRemoteActivity.this, R.string.standard_remote_contect_ok, Toast.LENGTH_SHORT).show();
                        AnalyticsEvents.trackUseIxtetroDevice(IControlApplication.getInstance().getApplicationContext(), "yaoyao");
                        // The upgrade dialog's decline button also calls handleStandardDevice, so
                        // the slot flow is reached either way unless the user opens the upgrade
                        // screen.
                        if (StandardRemoteUtil.isUpdateAvailable(device.versionCode))// 检测下位机的版本,需要升级
                        {
                            showUpgradeDialog(device);
                        } else {
                            handleStandardDevice(device);
                        }
                    }
                    if (result == 0) {
                        adapter.updateStatusByDevice(device, ConnectState.CONTECTERROR);
                        Toast.makeText(StandardRemoteActivity.this, R.string.standard_remote_contect_error, Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

    }

    /**
     * For the three zaza types it broadcasts the type change and stores the type in preferences.
     * For every type it then broadcasts the user's device choice.
     */
    final void notifyDeviceSelected(DeviceType type) {
        if (type == DeviceType.SMART_ZAZA || type == DeviceType.POWER_ZAZA || type == com.elnotra.dev.DeviceType.SUPER_ZAZA) {//zaza类型状态
            Intent intent = new Intent("com.elnotra.dev.audiodevice.action.zaza_type_cahnged");
            intent.putExtra("com.elnotra.dev.audiodevice.intent.action.zaza_type", type.value());
            sendBroadcast(intent);

            SharedPreferences sp = AppPreferences.getInstance().getPreferences();
            SharedPreferences.Editor editor = sp.edit();//获取编辑器
            editor.putInt("vaiable_user_selected_zaza_type", type.value());
            editor.apply();
        }

        Intent intent = new Intent("intent_action_check_devices_user_select");
        intent.putExtra("intent_action_params_user_select_dev", type.value());
        sendBroadcast(intent);
    }

    /**
     * Starts a 15-unit scan aimed at one name. It returns true when the scan was started and false
     * after asking the user to enable Bluetooth. Unlike startScan it keeps the current rows and
     * leaves the spinner hidden.
     */
    public boolean scanForName(String name) {
        boolean ret = false;
        if (BluetoothUtil.isBluetoothEnabled(this) || !BluetoothUtil.isBleSupported(this)) {
            foundMatch = false;
            this.searchName = null;
            ((ImageView) findViewById(R.id.img_no_standard)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.txt_no_standard)).setVisibility(View.GONE);
            // Any open link and running scan are ended before the new scan starts.
            IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).close();
            IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).stopScan();
            IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).startScan(15, this);
            this.searchName = name;
            ret = true;
        } else {
            BluetoothUtil.requestEnableBluetooth(this);
        }
        return ret;
    }

    @Override
    public void onItemAction(int position) {
        // A row still connecting or uploading blocks any new tap, so only one operation runs at a
        // time.
        if (adapter.getStatusList().contains(ConnectState.CONTECTING)) {
            Toast.makeText(this, R.string.standard_remote_contecting, Toast.LENGTH_SHORT).show();
            return;
        } else if (adapter.getStatusList().contains(ConnectState.UPLOADING)) {
            Toast.makeText(this, R.string.standard_remote_uploading, Toast.LENGTH_SHORT).show();
            return;
        } else {
            // A tap cancels any named search, so later scan results are listed but not
            // auto-connected.
            searchName = null;
            ConnectState state = adapter.getItemStatus(position);
            DeviceItem item = adapter.getItemAt(position);
            selectedItem = item;
            // Unconnected or failed rows are connected, while connected rows or rows whose upload
            // failed go straight to the slot flow. Any other state, such as UPOK, does nothing.
            if (state == ConnectState.NONE || state == ConnectState.CONTECTERROR) {
                connectItem(item);
            }
            if (state == ConnectState.CONTECTED || state == ConnectState.UPERROR) {
                handleStandardDevice(item.getDevice());
            }
        }

    }

    /**
     * Full rescan: the list is cleared, the empty placeholder hidden, the old link and scan ended,
     * and the spinner shown until onDeviceFound receives the end-of-scan null.
     */
    final void startScan() {
        if (BluetoothUtil.isBluetoothEnabled(this) || !BluetoothUtil.isBleSupported(this)) {
            foundMatch = false;
            searchName = null;
            adapter.clearItems();
            ((ImageView) findViewById(R.id.img_no_standard)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.txt_no_standard)).setVisibility(View.GONE);
            IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).close();
            IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).stopScan();
            progressBar.setVisibility(View.VISIBLE);
            IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).startScan(15, this);
        } else {
            BluetoothUtil.requestEnableBluetooth(this);
        }
    }

    /**
     * Closes any current link and resets every row's status before connecting the chosen row.
     * connect returning anything but 0 is treated as failure; 30 is passed through as given.
     */
    private void connectItem(DeviceItem selectedItem) {
        this.selectedItem = selectedItem;
        if (IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).isConnected()) {
            IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).close();
        }
        adapter.resetStatuses();
        // A row without a BleDevice is first located by a scan for its name. onDeviceFound then
        // calls back into this method with the found row.
        if (this.selectedItem.getDevice() == null) {
            if (scanForName(selectedItem.getName()))
                adapter.updateStatus(selectedItem, ConnectState.CONTECTING);
        } else {
            if (IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).connect(this.selectedItem.getDevice(), 30, this) != 0) {
                adapter.updateStatus(selectedItem, ConnectState.CONTECTERROR);
                Toast.makeText(StandardRemoteActivity.this, R.string.standard_remote_contect_error, Toast.LENGTH_SHORT).show();
            } else
                adapter.updateStatus(selectedItem, ConnectState.CONTECTING);
        }
    }

    /**
     * Picks the upload slot. mapRemoteType gives the slot type for the current remote, and
     * getStandardKeyTypes lists the types already stored on this device.
     */
    final void handleStandardDevice(BleDevice device) {
        Remote currentRemote = RemoteStateManager.getInstance().getCurrentRemote();
        int keyTypeBtn = RemoteStateManager.getInstance().mapRemoteType(currentRemote.getType());

        List<Integer> buttonTypes = DataBaseManager.getInstance().getStandardKeyTypes(device.id);
        // If that type is already taken, air conditioners get a replace-or-add choice and other
        // types get the four-slot picker. Otherwise the remote goes to location 0, its default
        // slot.
        if (buttonTypes.contains(keyTypeBtn)) {
            if (currentRemote.getType() == DeviceCategory.AirCond.value()) {
                showCoverDialog(currentRemote);
            } else {
                showLocationDialog(currentRemote);
            }
        } else {
            uploadRemote(currentRemote, 0);
        }
    }

    /**
     * Offers a firmware update. Accepting opens the manager screen without uploading, and
     * declining continues with handleStandardDevice.
     */
    final void showUpgradeDialog(final BleDevice device) {
        SheetDialogBuilder builder = new SheetDialogBuilder(StandardRemoteActivity.this);
        LayoutInflater inflater = LayoutInflater.from(StandardRemoteActivity.this);
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.yaoyao_up_layout, null);

        builder.setCustomView(layout);

        builder.setPositiveButton(R.string.yaoyao_now_update, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent().setClass(StandardRemoteActivity.this, StandardRemoteManagerActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(R.string.yaoyao_no_update, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                handleStandardDevice(device);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Replacing uploads to location 0, the remote's mapped default slot, and adding new uploads to
     * location 4.
     */
    private void showCoverDialog(final Remote remote) {
        SheetDialogBuilder builder = new SheetDialogBuilder(StandardRemoteActivity.this);

        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.popup_standard_info, null);

        TextView txtview = (TextView) view.findViewById(R.id.txtview);
        String type = RemoteUtils.getMachineTypeName(remote.getType());
        txtview.setText(String.format(getString(R.string.standard_has_before), type));

        builder.setCustomView(view);
        builder.setPositiveButton(R.string.standard_cover_old, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                uploadRemote(remote, 0);
                dialog.dismiss();
                }
            });

            builder.setNegativeButton(R.string.standard_add_new, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    uploadRemote(remote, 4);
                    dialog.dismiss();
                }
            });
            builder.create();
            builder.show();
        }

        /**
         * Shows four slots, each mapped to locations 1 to 4, and highlights the icon for the
         * remote's mapped type. For example, a mapped type of 2 lights imgIcon1 because ids is
         * indexed by type minus one.
         */
        private void showLocationDialog(final Remote remote) {
            final PopupDialog dialog = new PopupDialog(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.standard_select_location, null);

            RelativeLayout layoutOne = (RelativeLayout) view.findViewById(R.id.layoutOne);
            RelativeLayout layoutTwo = (RelativeLayout) view.findViewById(R.id.layoutTwo);
            RelativeLayout layoutThree = (RelativeLayout) view.findViewById(R.id.layoutThree);
            RelativeLayout layoutFour = (RelativeLayout) view.findViewById(R.id.layoutFour);

            TextView txt = (TextView) view.findViewById(R.id.textInfo);
            String name = RemoteUtils.getMachineTypeName(remote.getType());
            txt.setText(name + getResources().getString(R.string.standard_select_location));
            int imageId = RemoteStateManager.getInstance().mapRemoteType(remote.getType());
            int[] ids = new int[]{R.id.imgIcon0, R.id.imgIcon1, R.id.imgIcon2, R.id.imgIcon3};
            ((ImageView) view.findViewById(ids[imageId - 1])).setImageResource(R.drawable.standard_ciycle_on);

            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.layoutOne:
                            uploadRemote(remote, 1);
                            break;
                        case R.id.layoutTwo:
                            uploadRemote(remote, 2);
                            break;
                        case R.id.layoutThree:
                            uploadRemote(remote, 3);
                            break;
                        case R.id.layoutFour:
                            uploadRemote(remote, 4);
                            break;
                    }
                    // The picker closes after any of the four choices.
                    dialog.dismiss();

                }
            };
            layoutOne.setOnClickListener(listener);
            layoutTwo.setOnClickListener(listener);
            layoutThree.setOnClickListener(listener);
            layoutFour.setOnClickListener(listener);
            dialog.setView(view);
            dialog.show();
        }

    /**
     * Works in two passes. Without keyList it opens StandardRemoteInfoActivity with the remote id
     * and location and waits for onActivityResult. With keyList it builds and sends the command.
     */
    private void uploadRemote(final Remote remote, final int location) {
        selectedLocation = location;
        if (keyList == null) { // 如果全部为空，则表示没 没有从Activity获取数组
            Intent intent = new Intent();
            intent.setClass(this, StandardRemoteInfoActivity.class);
            intent.putExtra("remoteId", remote.getId());
            intent.putExtra("location", location);
            startActivityForResult(intent, 100);
        } else {
            // The row is marked as uploading before the command is built from remote, location and
            // keyList.
            adapter.updateStatus(selectedItem, ConnectState.UPLOADING);
            RemoteCommand sendRemote = RemoteStateManager.getInstance().buildSendRemote(this, remote, location, keyList);
            // onDeviceOpened is handled as upload success and onDeviceClosed as upload failure,
            // each on the main thread.
            DeviceEventListener uploadCallback = new DeviceEventListener() {
                @Override
                public void onDeviceOpened(String result, int code) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.updateStatus(selectedItem, ConnectState.UPOK);
                            int keyTypeBtn = RemoteStateManager.getInstance().mapRemoteType(remote.getType());
                            // For example, a remote mapped to slot 2 that the user put in location
                            // 3 saves 3, while location 0 saves 2.
                            if (location != 0) {// 用户选择了位置时使用该位置，否则使用默认位置
                                keyTypeBtn = location;
                            }
                            // Records which slot holds this remote on this device, keyed by the
                            // device id and the remote id.
                            DataBaseManager.getInstance().saveChannelNumber(selectedItem.getDevice().id, remote.getId(), keyTypeBtn);
                            Intent intent = new Intent();
                            intent.setClass(StandardRemoteActivity.this, BaseRemoteActivity.class);
                            // Stores the remote against the displayed scene and resets the
                            // displayed remote type to 0 before opening the remote screen and
                            // finishing.
                            app.saveRoomId(IControlApplication.getInstance().getDisplayedSceneId(), remote.getId());
                            app.saveDisplayedRemoteType(0);
                            startActivity(intent);

                            finish();
                        }
                    });

                }

                @Override
                public void onDeviceClosed(String result, final int code) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.updateStatus(selectedItem, ConnectState.UPERROR);
                            // The failure code from the device is turned into a message resource
                            // by StandardErrorCodes.
                            Toast.makeText(StandardRemoteActivity.this, StandardErrorCodes.getErrorMessageId(code), Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            };

            // A false return means nothing was sent. The row then shows a connection error if the
            // link is down, or an upload error otherwise.
            boolean flag = IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).sendRemote(sendRemote, uploadCallback);

            if (!flag) {
                if (!IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).isConnected()) {
                    adapter.updateStatus(selectedItem, ConnectState.CONTECTERROR);
                } else {
                    adapter.updateStatus(selectedItem, ConnectState.UPERROR);
                }
            }
        }
    }

    /**
     * Builds name-only rows from the saved device names and swaps in a new adapter. The list is
     * revealed only when there is at least one row, otherwise the empty placeholder stays.
     */
    private void refreshList() {
        List<DeviceItem> list = new ArrayList<>();
        List<String> devices = StandardRemoteManager.getInstance(getApplicationContext()).getNames();
        for (String d : devices) {
            list.add(new DeviceItem(d));
        }
        if (adapter != null) {
            adapter.stopRefresh();
        }
        adapter = new StandardRemoteAdapter(this, listStandard, list, this);
        listStandard.setAdapter(adapter);
        if (adapter.getCount() > 0) {
            showListView();
        }
    }

    @Override
    protected void initViews() {
        TextView txt_title = (TextView) (findViewById(R.id.txtview_title));
        txt_title.setText(R.string.select_bluetooth_remote);
        ImageButton btn_back = (ImageButton) findViewById(R.id.imgbtn_left);
        Button btn_start_scan = (Button) findViewById(R.id.btn_add_standard_remote);
        btn_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btn_start_scan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startScan();
            }
        });

        ImageView miniScan = (ImageView) findViewById(R.id.img_no_standard);
        miniScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScan();
            }
        });
        refreshList();
        // If a device is already connected and this screen is in bluetoothMode, it is added to the
        // list and shown as connected so it can be tapped straight into the slot flow.
        if (IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).isConnected() && bluetoothMode) {
            selectedItem = new DeviceItem(IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).getConnectedDevice());
            showListView();
            adapter.updateOrAddDevice(IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).getConnectedDevice());
            adapter.updateStatus(selectedItem, ConnectState.CONTECTED);
        }
    }

    /**
     * Hides the empty placeholder and shows the list. It re-attaches the adapter on each call, and
     * onDeviceFound calls it for every device found.
     */
    public void showListView() {
        ((ImageView) findViewById(R.id.img_no_standard)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.txt_no_standard)).setVisibility(View.GONE);
        listStandard.setVisibility(View.VISIBLE);
        listStandard.setDivider(new ColorDrawable(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.list_divider)));
        listStandard.setDividerHeight(1);
        listStandard.setAdapter(adapter);
    }

}
