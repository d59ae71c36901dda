/*
 * Shows a list of Wi-Fi plugs in an expandable list, one row per plug, and keeps one heartbeat
 * connection per plug token. getView binds each row's views and enables, disables or animates them
 * from the plug's numeric state. It also opens that plug's heartbeat connection and hangs listener
 * objects on the row's widgets, each built with this adapter and the row position. setItemState
 * redraws a row when a heartbeat reports connected or failed, and notifyDataSetChanged drops
 * connections for tokens no longer in the list before redrawing. Static helpers turn PlugRecord
 * lists into PlugSensorRecord lists and color a temperature label, and two sheet dialogs handle
 * picking a remote and deleting a plug.
 */
package com.elnotra.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.andexert.expandablelayout.library.ExpandableLayoutItem;
import com.andexert.expandablelayout.library.ExpandableLayoutListView;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.BaseIRDevice;
import com.elnotra.dev.IrDeviceManager;
import com.elnotra.dev.WifiIrPlugDevice;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.AnalyticsEvents;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.TimeUtil;
import com.elnotra.util.VariableManager;
import com.elnotra.view.fragment.WifiPlugFragment;
import com.elnotra.voice.util.DisplayUtil;
import com.igenhao.wlokky.R;
import com.ixtetro.net.request.PlugClient;
import com.ixtetro.icontrol.BrandSelectActivity;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.plug.bean.PlugRecord;
import com.ixtetro.plug.bean.PlugSensorRecord;
import com.ixtetro.plug.mqtt.PlugHeartBeatHandler;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DeviceListAdapter extends BaseAdapter
{
    /**
     * Backing list, kept by reference from the constructor. getCount and getItem treat null as
     * empty, but getView and isEnabled index it directly.
     */
    List<WifiPlug> wifiPlugs;
    // 利用HashMap<String, PlugHeartBeatHandler>的数据结构，实现对每一个设备建立一个订阅,key名称为devce_token
    public Map<String, PlugHeartBeatHandler> connections;

    Context context;

    /**
     * Built once in the constructor with the wifiplug_delete_user_ing message and the
     * CustomProgressDialog style.
     */
    LoadingDialog loadingDialog;

    /**
     * The no-argument Handler binds to the Looper of the thread running the constructor, normally
     * the UI thread that builds the adapter.
     */
    Handler handler;

    /**
     * One Animation instance shared by every row that shows the scanning arrow in states 2, 6 and
     * 7.
     */
    Animation scanAnimation;

    /**
     * Both are replaced each time showRemotePicker runs. remotes holds only the air remotes, and
     * remoteAdapter is created only when that list is non-empty.
     */
    WifiPlugAirRemoteAdapter remoteAdapter;
    List<Remote> remotes;

    public PlugListener plugListener;

    // WifiPlugFragment registers it for screen on and off: off drops the heartbeat connections,
    // on redraws the rows, and getView connects them again.
    public BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only handlers that report isConnected are disconnected, and none are removed from
            // the map. That keeps the entries that getView later finds and reconnects.
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                for (PlugHeartBeatHandler heartBeatHandler : connections.values()) {
                    if (heartBeatHandler.isConnected()) {
                        heartBeatHandler.disconnect();
                    }
                }
            } else {
                // Any other action, such as screen on, redraws the list. The redraw runs getView
                // for the visible rows, which reconnects their handlers.
                notifyDataSetChanged();
            }
        }
    };

    /**
     * Passed to ExpandableLayoutState.setOpenPosition in getView, so the configured plug's row is
     * recorded as the open one.
     */
    ExpandableLayoutListView expandableList;


    public DeviceListAdapter(Context context, List<WifiPlug> wifiPlugs, final ExpandableLayoutListView expandableListView) {
        this.wifiPlugs = wifiPlugs;
        this.context = context;
        this.expandableList = expandableListView;

        // Created before anything else because getView and screenReceiver read this map without a
        // null check.
        connections = new HashMap<>();

        // Runs before any other code touches the field, so the animation is loaded once per
        // adapter.
        if (scanAnimation == null)
        {
            scanAnimation = AnimationUtils.loadAnimation(context, R.anim.wifi_probe);
        }

        loadingDialog = new LoadingDialog(context, R.style.CustomProgressDialog);
        loadingDialog.setMessageResId(R.string.wifiplug_delete_user_ing);
        handler = new Handler();


        // Event 32124 is sent when the list is null or empty, when there is no current user, or
        // when VariableManager says nobody is logged in. Any one of these is enough.
        if (wifiPlugs == null || wifiPlugs.size() == 0 || null == VariableManager.getInstance().getCurrentUser() || !VariableManager.getInstance().isLogin())
        {
            new Event(32124).send();
        }


        // With exactly one plug, that plug becomes the configured plug and is flagged open.
        // getView then expands its row without a tap.
        if (wifiPlugs != null && wifiPlugs.size() == 1) {
            WifiPlugManager.getInstance().getPlugConfig().setWifiPlug(wifiPlugs.get(0));
            WifiPlugManager.getInstance().getPlugConfig().setWifiplugopen(true);
        }

        plugListener = new PlugListener(this);
    }


    /**
     * Sends a broadcast whose action is the string refresh_driver_state, with no extras, through
     * the adapter's context.
     */
    final void sendRefreshBroadcast()
    {
        Intent refreshIntent = new Intent("refresh_driver_state");
        context.sendBroadcast(refreshIntent);
    }

    /**
     * Asks IrDeviceManager to re-check devices, tagged with WifiPlugFragment.class, only when the
     * current device is a WifiIrPlugDevice that is not connected. getView calls this for rows in
     * states 0, 3 and 4.
     */
    private void checkDriverState()
    {
        BaseIRDevice dev = IrDeviceManager.getInstance().getDevice();
        if (dev instanceof WifiIrPlugDevice && !dev.isConnected())
        {
            IrDeviceManager.getInstance().sendCheckDevsRequest(WifiPlugFragment.class);
        }
    }


    /**
     * Returns the first record whose id is 300 and whose time is above 2000, converted to a type 1
     * PlugSensorRecord. Returns null for an empty list or when nothing matches. A null list throws.
     */
    public static PlugSensorRecord findTemperatureRecord(WifiPlug plug, List<PlugRecord> temperatureRecords)
    {
        for (PlugRecord record : temperatureRecords)
        {
            // Both conditions must hold. An id-300 record with at of 2000 or less is skipped, and
            // the loop goes on to the next record.
            if (record.getId() == 300 && record.getAt() > 2000)
            {
                // at is in seconds and the 1000L literal makes the product a long. For example,
                // 1,600,000,000 s gives 1,600,000,000,000 ms, which an int product would overflow.
                Date vtime = new Date(record.getAt() * 1000L);
                PlugSensorRecord record2 = new PlugSensorRecord();
                record2.setAt(vtime);
                record2.setDevice_token(plug.getToken());
                record2.setType(1);
                record2.setValue(record.getValue());
                return record2;
            }
        }
        return null;
    }

    /**
     * Reads only the last record of the list, whose value is in tenths of a degree. An empty list
     * leaves the label unchanged, a null list throws, and root must be a TextView or the cast
     * throws.
     */
    public static void setTemperatureText(WifiPlug wifiPlug, View root, View temperatureView, List<PlugSensorRecord> temperatureRecords)
    {
        if (temperatureRecords.size() > 0)
        {
            PlugSensorRecord record = temperatureRecords.get(temperatureRecords.size() - 1);
            // For example, a value of 425 gives 42.5. That is not below 40 but is below 50, so the
            // text turns dark_yellow and reads 42.5℃.
            float vl = record.getValue() / 10.0f;

            if (vl < 40)
            {
                ((TextView)root).setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.dark_green));
            } else if (vl < 50) {
                ((TextView)root).setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.dark_yellow));
            } else {
                ((TextView)root).setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.dark_red));
            }
            ((TextView)root).setText(vl + "℃");
        }

    }


    /**
     * Called when a heartbeat reports a result for a plug, with the holder that was bound when its
     * handler was made. Because list rows are recycled, that holder may by now show another plug.
     */
    void setItemState(final boolean connected, final WifiPlug wifiPlug, final WifiPlugItemViews views)
    {
        // The tag is the token getView wrote at bind time. A null tag falls through and the holder
        // is updated for wifiPlug.
        Object shownToken = views.rootLayout.getTag(R.id.view_expandable_headerlayout);
        if (shownToken != null && !shownToken.equals(wifiPlug.getToken())) {
            // These views now show another plug, so they are left as they are.
            if (connected) {
                // A connected result for a row no longer on screen still triggers a full redraw,
                // so whichever row now shows that plug is rebuilt from the plug object.
                notifyDataSetChanged();
            } else {
                AnalyticsEvents.trackSocketConnectFailed(context);
            }
            return;
        }
        if (connected)
        {
            views.wifiRow.setEnabled(true);
            views.powerToggle.setEnabled(true);
            views.powerToggle.setBackgroundResource(R.drawable.selector_toggle_blue);

            views.switchToggle.setEnabled(true);
            views.switchToggle.setBackgroundResource(R.drawable.selector_toggle_blue);

            views.modeToggle.setEnabled(true);
            views.modeToggle.setBackgroundResource(R.drawable.selector_toggle_blue);

            views.tempRow.setEnabled(true);
            views.sleepRow.setEnabled(true);
            views.shareRow.setEnabled(true);
            views.remoteRow.setEnabled(false);
            views.sensorRow.setEnabled(true);
            views.checkIcon.setEnabled(true);
            views.editIcon.setImageResource(R.drawable.wifiplug_icon2);
            views.arrowIcon.clearAnimation();
            views.arrowIcon.setVisibility(View.GONE);

            // Each toggle is checked only when its field equals exactly 1. Any other value,
            // including 2, shows it unchecked.
            views.powerToggle.setChecked(wifiPlug.getPower() == 1 ? true : false);
            views.switchToggle.setChecked(wifiPlug.getUsb() == 1 ? true : false);
            views.modeToggle.setChecked(wifiPlug.getWifi() == 1 ? true : false);

            // Only device_type 1 keeps the button, showing the 已连接 label. Every other type hides
            // it.
            if(wifiPlug.getDevice_type() == 1) {
                views.saveButton.setText("已连接");
            }else{
                views.saveButton.setVisibility(View.GONE);
            }
            // sensorRow was already enabled a few lines up, so only the else branch changes
            // anything here: a group other than 1 disables the row and dims it to 0.5.
            if(wifiPlug.getGroup() == 1) {
                views.sensorRow.setEnabled(true);
            }else {
                views.sensorRow.setEnabled(false);
                views.sensorRow.setAlpha(0.5f);
            }
            // The redraw runs getView again, which rebuilds the row from the plug's getState.
            // Settings made above can be overridden there.
            notifyDataSetChanged();
        } else {
            AnalyticsEvents.trackSocketConnectFailed(context);

            // State 4 makes the button text black, and every other state makes it dark_red. The
            // button is then made visible whatever the device_type.
            if (wifiPlug.getState() == 4)
            {
                views.saveButton.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.black));
            }else{
                views.saveButton.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.dark_red));
            }
            views.editIcon.setImageResource(R.drawable.wifiplug_icon);
            views.saveButton.setVisibility(View.VISIBLE);
            // For device types other than 1 the button stays visible with whatever text it already
            // had.
            if(wifiPlug.getDevice_type() == 1) {
                views.saveButton.setText("连接");
            }
            views.arrowIcon.clearAnimation();
            views.arrowIcon.setVisibility(View.GONE);

            views.switchToggle.setEnabled(false);
            views.switchToggle.setBackgroundResource(R.drawable.icon_toggle_uncheck);

            views.modeToggle.setEnabled(false);
            views.modeToggle.setBackgroundResource(R.drawable.icon_toggle_uncheck);

            if(wifiPlug.getGroup() == 1) {
                views.sensorRow.setEnabled(true);
            }else {
                views.sensorRow.setEnabled(false);
                views.sensorRow.setAlpha(0.5f);
            }

        }

    }

    /**
     * Returns a new list holding the type-1 records in their original order. An empty input gives
     * an empty list, and a null input throws.
     */
    public static List<PlugSensorRecord> filterType1Records(List<PlugSensorRecord> records)
    {
        List<PlugSensorRecord> filteredRecords = new ArrayList<>();
        for (PlugSensorRecord r : records)
        {
            if (r.getType() == 1)
                filteredRecords.add(r);
        }
        return filteredRecords;
    }

    /**
     * Copies every record, keeping order, and stores each record's id as its type. As a result,
     * filterType1Records run on the output keeps the records whose id was 1. findTemperatureRecord
     * instead marks id-300 records as type 1.
     */
    static public List<PlugSensorRecord> convertRecords(WifiPlug wifiPlug, List<PlugRecord> recordList)
    {
        List<PlugSensorRecord> rs = new ArrayList<>();
        for (PlugRecord r : recordList)
        {
            // record time is in seconds
            Date vtime = new Date(r.getAt() * 1000L);
            PlugSensorRecord record2 = new PlugSensorRecord();
            record2.setAt(vtime);
            record2.setDevice_token(wifiPlug.getToken());
            record2.setValue(r.getValue());
            record2.setType(r.getId());
            rs.add(record2);
        }
        return rs;
    }

    /**
     * Returns at once. Each call starts a new thread that runs NameUploadRunnable with a fresh
     * PlugClient built on the adapter's context.
     */
    final void connectPlug(final WifiPlug wifiPlug)
    {
        final PlugClient request = new PlugClient(context);
        new Thread(new NameUploadRunnable(this, request, wifiPlug)).start();
    }


    /**
     * getView calls this for each bind of a plug whose isUpload is false while
     * DeviceUtil.canUpload holds. Each such bind starts another thread.
     */
    private void uploadPlugData(WifiPlug wifiPlug) {
        new Thread(new PlugUploadRunnable(this, wifiPlug)).start();
    }

    /**
     * The checks short-circuit in order, so get(size - 1) is reached only for a non-null,
     * non-empty list. A plug is treated as stale when the last record fails TimeUtil.isOlderThan
     * with a limit of 10 * 60.
     */
    public static boolean isSensorDataStale(WifiPlug plug)
    {
        return plug == null
                || plug.getSensorDatas() == null
                || plug.getSensorDatas().size() <= 0
                || TimeUtil.isOlderThan(plug.getSensorDatas().get(plug.getSensorDatas().size() - 1).getAt(), 10 * 60);
    }


    /**
     * Maps known control error codes to a short toast. Codes with no branch, and code 2, leave
     * errMsg null, so no toast is shown. For example, errCode 20 shows the unauthen message.
     */
    public static void showControlError(Context context, int errCode)
    {
        String errMsg = null;
        if (errCode == 3)
            errMsg = context.getString(R.string.ixtetro_wifiplug_plugs_control_control_timeout);
        else if (errCode == -1)
            errMsg = context.getString(R.string.ixtetro_wifiplug_plugs_net_error);
        else if (errCode == 20)
            errMsg = context.getString(R.string.ixtetro_wifiplug_plugs_control_unauthen);
        else if (errCode == 100)
            errMsg = context.getString(R.string.ixtetro_wifiplug_plugs_control_fail);
        else if (errCode == 1002)
            errMsg = context.getString(R.string.ixtetro_wifiplug_plugs_control_no_permit);
        else if (errCode == 1)
            errMsg = context.getString(R.string.ixtetro_wifiplug_plugs_control_para);
        else if (errCode == 2)
        {
            // no message for code 2
        } else if (errCode == 1003)
            errMsg = context.getString(R.string.ixtetro_wifiplug_account_reach_limit);
        if (errCode != 2 && null != errMsg) {
            Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
        }
    }


    public void showRemotePicker(final int type, final WifiPlug plug, final Class<?> clazz) {
        final SheetDialogBuilder builder = new SheetDialogBuilder(context);
        // Air remotes and all remotes are read separately. That lets the dialog tell "no remotes
        // at all" apart from "remotes, but none for air".
        remotes = RemoteStateManager.getInstance().getAirRemotes();

        List<Remote> allRemotes = RemoteStateManager.getInstance().getAllRemotes();


        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.popup_wifiplug_list_remote, null);
        builder.setTitle(R.string.ixtetro_wifiplug_select_air);
        builder.setCustomView(view);

        ListView listview_remotes = (ListView) view.findViewById(R.id.listview_airemote);
        RelativeLayout rLayout_remotes = (RelativeLayout) view.findViewById(R.id.rlayout_airemotelist);
        RelativeLayout rLayout_no_remotes = (RelativeLayout) view.findViewById(R.id.rlayout_no_airemote);
        TextView txtView_no_remotes = (TextView) view.findViewById(R.id.txtview_no_airemote);

        // With no remotes at all, the empty panel is shown. A null clazz picks the generic
        // no-remotes text and button label, and otherwise the air-remote text is used.
        if (allRemotes.size() == 0) {
            rLayout_no_remotes.setVisibility(View.VISIBLE);
            rLayout_remotes.setVisibility(View.GONE);

            if (clazz == null) {
                txtView_no_remotes.setText(context.getResources().getString(R.string.wifiplug_no_remotes));
                builder.setPositiveButton(context.getResources().getString(R.string.remote_add_wifiplug), new MachineTypeSelectClickListener(this, clazz));
            } else {
                txtView_no_remotes.setText(context.getResources().getString(R.string.wifiplug_no_airremotes));
                builder.setPositiveButton(context.getResources().getString(R.string.airremote_add_wifiplut), new MachineTypeSelectClickListener(this, clazz));
            }

        } else if (remotes.size() == 0) {
            //空调没有的情况下

            rLayout_no_remotes.setVisibility(View.VISIBLE);
            rLayout_remotes.setVisibility(View.GONE);

            if (clazz == null) {
                txtView_no_remotes.setText(context.getResources().getString(R.string.wifiplug_no_remotes));
                builder.setPositiveButton(context.getResources().getString(R.string.remote_add_wifiplug), new MachineTypeSelectRetryClickListener(this, clazz));
            } else {
                txtView_no_remotes.setText(context.getResources().getString(R.string.wifiplug_no_airremotes));
                builder.setPositiveButton(context.getResources().getString(R.string.airremote_add_wifiplut), new MachineTypeSelectRetryClickListener(this, clazz));
            }

        } else {
            rLayout_no_remotes.setVisibility(View.GONE);
            rLayout_remotes.setVisibility(View.VISIBLE);
            remoteAdapter = new WifiPlugAirRemoteAdapter(remotes, context);
            listview_remotes.setAdapter(remoteAdapter);

            ViewGroup.LayoutParams lp2 = rLayout_remotes.getLayoutParams();
            // Each row is counted as 60 dp. Four or more remotes cap the panel at 5 rows, so the
            // list scrolls. Below four, Chinese system languages get exactly one row per remote,
            // and other languages get one extra row. For example, 2 remotes in English give 3 × 60
            // dp.
            if (remotes.size() >= 4) {
                lp2.height = DisplayUtil.dpToPx(context, 60) * 5;
            } else {
                Language language = Language.getSystemDefault();
                if (language == Language.SIMPLIFIED_CHINESE || language == Language.TRADITIONAL_CHINESE) {
                    lp2.height = DisplayUtil.dpToPx(context, 60) * remotes.size();
                } else {
                    lp2.height = DisplayUtil.dpToPx(context, 60) * (remotes.size() + 1);
                }
            }
            rLayout_remotes.setLayoutParams(lp2);


            // Only this branch uses type and plug, passing them with clazz to the listener behind
            // the confirm-labelled negative button.
            builder.setPositiveButton(context.getString(R.string.airremote_add_wifiplut), new ReconnectDialogClickListener(this));
            builder.setNegativeButton(R.string.confirm, new RemoteBindDialogClickListener(this, plug, type, clazz));
        }

        // The dialog is built and then shown.
        builder.create();
        builder.show();
    }


    /**
     * Starts BrandSelectActivity with the current scene number, the given machine type, match way
     * 2 and the add-ac-for-plug flag set. The passed context is used, not the adapter's field.
     */
    void openBrandSelect(int machineType, Context context) {
        Intent data = new Intent(context, BrandSelectActivity.class);
        data.putExtra("intent_params_scene_id", RemoteStateManager.getInstance().getCurrentScene().getNo());
        data.putExtra("intent_params_machine_type", machineType);
        data.putExtra("intent_params_match_way", 2);
        data.putExtra("intent_params_add_ac_for_plug",true);
        context.startActivity(data);
    }


    public void showDeleteDialog(final WifiPlug plug)
    {
        final SheetDialogBuilder builder = new SheetDialogBuilder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.dialog_wifiplug_delete, null);
        builder.setTitle(R.string.public_dialog_tittle_notice);
        builder.setCustomView(view);


        TextView txtview_title = (TextView) view.findViewById(R.id.txtview_title);
        RelativeLayout rLayout_delete_desc =  (RelativeLayout) view.findViewById(R.id.rlayout_delete_desc);


        // State 3 shows only the plain title. Every other state shows the description layout
        // instead.
        if (plug.getState() == 3)
        {
            txtview_title.setVisibility(View.VISIBLE);
            rLayout_delete_desc.setVisibility(View.GONE);

        }else{
            txtview_title.setVisibility(View.GONE);
            rLayout_delete_desc.setVisibility(View.VISIBLE);

        }

        // The confirm-labelled negative button only dismisses. The pay_delete positive button runs
        // the delete listener for this plug.
        builder.setNegativeButton(R.string.confirm, new DismissDialogClickListener(this));
        builder.setPositiveButton(R.string.pay_delete, new PlugDeleteDialogClickListener(this, plug));

        // create() builds the dialog so its window background can be set to white before show().
        builder.create().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.white)));
        builder.show();
    }

    @Override
    public int getCount() {
        return wifiPlugs == null ? 0 : wifiPlugs.size();
    }

    @Override
    public Object getItem(int position) {
        return wifiPlugs == null ? null : wifiPlugs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow a plug when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, final ViewGroup parent) {
        WifiPlugItemViews views = null;

        if (view == null) {
            views = new WifiPlugItemViews();

            view = LayoutInflater.from(context).inflate(R.layout.item_wifiplug_expandablelist, null);

            // Several holder fields are bound to ids named differently, for example passwordRow to
            // rlayout_usb and sensorRow to rlayout_share_control. The layout id, not the field
            // name, decides which widget a later line changes.
            views.rootLayout = (FrameLayout) view.findViewById(R.id.view_expandable_headerlayout);
            views.nameText = (TextView) view.findViewById(R.id.txtview_wifiplug_name);
            views.hintText = (TextView) view.findViewById(R.id.txtview_wifiplug_ip);
            views.editIcon = (ImageView) view.findViewById(R.id.imgview_wifiplug_logo);
            views.arrowIcon = (ImageView) view.findViewById(R.id.imgview_scanning);
            views.checkIcon = (ImageView) view.findViewById(R.id.imgview_wifiplug_edit);

            views.powerToggle = (ToggleButton) view.findViewById(R.id.togglebtn_wifiplug_power);
            views.statusText = (TextView) view.findViewById(R.id.txtview_now_temp);

            views.passwordRow = (RelativeLayout) view.findViewById(R.id.rlayout_usb);
            views.groupRow = (RelativeLayout) view.findViewById(R.id.rlayout_wifi);
            views.switchToggle = (ToggleButton) view.findViewById(R.id.toggle_usb);
            views.modeToggle = (ToggleButton) view.findViewById(R.id.toggle_wifi);

            views.wifiRow = (RelativeLayout) view.findViewById(R.id.rlayout_remote);
            views.tempRow = (RelativeLayout) view.findViewById(R.id.rlayout_timer);
            views.sleepRow = (RelativeLayout) view.findViewById(R.id.rlayout_temp);
            views.shareRow = (RelativeLayout) view.findViewById(R.id.rlayout_sleep);
            views.sensorRow = (RelativeLayout) view.findViewById(R.id.rlayout_share_control);
            views.remoteRow = (RelativeLayout) view.findViewById(R.id.rlayout_now_temp);

            views.nameEdit = (EditText) view.findViewById(R.id.edit_name);
            views.cancelButton = (Button) view.findViewById(R.id.edit_name_btn_ok);
            views.saveButton = (Button) view.findViewById(R.id.btn_wifiplug_connect);

            views.nameRow = (RelativeLayout) view.findViewById(R.id.rlayout_content);
            views.editRow = (RelativeLayout) view.findViewById(R.id.rlayout_update);
            views.clearIcon = (ImageView) view.findViewById(R.id.img_setting);

            // These three start hidden only when the row is first inflated. On recycled rows,
            // saveButton visibility comes from the state branches below.
            views.nameEdit.setVisibility(View.GONE);
            views.cancelButton.setVisibility(View.GONE);
            views.saveButton.setVisibility(View.GONE);

            view.setTag(views);
        } else {
            views = (WifiPlugItemViews) view.getTag();
        }


        // Records which plug this holder now shows. setItemState compares it with the token of the
        // plug it reports on.
        views.rootLayout.setTag(R.id.view_expandable_headerlayout, wifiPlugs.get(position).getToken());

        // device_type 2 hides two of the rows, and every other type shows them again, which
        // matters for recycled rows.
        if (wifiPlugs.get(position).getDevice_type() == 2) {
            views.passwordRow.setVisibility(View.GONE);
            views.groupRow.setVisibility(View.GONE);
        } else {
            views.passwordRow.setVisibility(View.VISIBLE);
            views.groupRow.setVisibility(View.VISIBLE);
        }
        // A plug with no name gets a fully disabled, dimmed row. Its name text is set to that null
        // name, and its ip is shown as is.
        if (wifiPlugs.get(position).getName() == null) {
            views.wifiRow.setEnabled(false);
            views.powerToggle.setEnabled(false);
            views.switchToggle.setEnabled(false);
            views.modeToggle.setEnabled(false);
            views.modeToggle.setBackgroundResource(R.drawable.icon_toggle_uncheck);
            views.switchToggle.setBackgroundResource(R.drawable.icon_toggle_uncheck);
            views.nameText.setText(wifiPlugs.get(position).getName());
            views.hintText.setText(wifiPlugs.get(position).getIp());
            views.tempRow.setEnabled(false);
            views.sleepRow.setEnabled(false);
            views.shareRow.setEnabled(false);
            views.sensorRow.setEnabled(false);
            views.sensorRow.setAlpha(0.5f);
            views.remoteRow.setEnabled(false);
            views.checkIcon.setEnabled(false);
            views.editIcon.setImageResource(R.drawable.wifiplug_icon);
            views.arrowIcon.setVisibility(View.GONE);
            views.saveButton.setVisibility(View.GONE);
            views.checkIcon.setVisibility(View.GONE);

        } else {
            views.nameText.setText(wifiPlugs.get(position).getName());
            // The hint is hidden for a null or empty ip. setText still runs either way.
            if (wifiPlugs.get(position).getIp() == null || wifiPlugs.get(position).getIp().equals("")) {
                views.hintText.setVisibility(View.GONE);
            } else views.hintText.setVisibility(View.VISIBLE);
            views.hintText.setText(wifiPlugs.get(position).getIp());

            views.nameEdit.setText(wifiPlugs.get(position).getName());


            // State 1 is the only fully usable state. All controls are enabled and the three
            // toggles reflect fields equal to 1.
            if (wifiPlugs.get(position).getState() == 1) {

                views.nameRow.setVisibility(View.VISIBLE);
                views.editRow.setVisibility(View.GONE);

                views.wifiRow.setEnabled(true);
                views.powerToggle.setEnabled(true);
                views.powerToggle.setBackgroundResource(R.drawable.selector_toggle_blue);

                views.switchToggle.setEnabled(true);
                views.modeToggle.setEnabled(true);
                views.switchToggle.setBackgroundResource(R.drawable.selector_toggle_blue);
                views.modeToggle.setBackgroundResource(R.drawable.selector_toggle_blue);

                views.tempRow.setEnabled(true);
                views.sleepRow.setEnabled(true);
                views.shareRow.setEnabled(true);
                views.sensorRow.setEnabled(true);
                views.sensorRow.setAlpha(1.0f);
                views.remoteRow.setEnabled(false);
                views.checkIcon.setEnabled(true);
                views.editIcon.setImageResource(R.drawable.wifiplug_icon2);
                views.arrowIcon.clearAnimation();
                views.arrowIcon.setVisibility(View.GONE);

                views.powerToggle.setChecked(wifiPlugs.get(position).getPower() == 1 ? true : false);
                views.switchToggle.setChecked(wifiPlugs.get(position).getUsb() == 1 ? true : false);
                views.modeToggle.setChecked(wifiPlugs.get(position).getWifi() == 1 ? true : false);

                views.saveButton.setVisibility(View.GONE);
                views.checkIcon.setVisibility(View.GONE);
                views.editRow.setVisibility(View.GONE);

            } else {
                views.powerToggle.setEnabled(false);
                // States 2, 6 and 7 show the scanning arrow and swap the power toggle background
                // for anim_wifiplug_toggle. The cast below needs that drawable to be an
                // AnimationDrawable.
                if (wifiPlugs.get(position).getState() == 2
                        || wifiPlugs.get(position).getState() == 7
                        || wifiPlugs.get(position).getState() == 6) {
                    views.nameRow.setVisibility(View.VISIBLE);
                    views.editRow.setVisibility(View.GONE);

                    views.arrowIcon.setVisibility(View.VISIBLE);
                    views.arrowIcon.setAnimation(scanAnimation);
                    views.arrowIcon.startAnimation(scanAnimation);
                    views.saveButton.setVisibility(View.GONE);
                    views.powerToggle.setBackgroundResource(R.drawable.anim_wifiplug_toggle);
                    AnimationDrawable animationDrawable = (AnimationDrawable) views.powerToggle.getBackground();
                    animationDrawable.start();

                } else {
                    // State 4 gives black button text and 0 or 3 give dark_red, and those three
                    // states also call checkDriverState. State 5 shows editRow and starts the
                    // clearIcon drawable, which must be an AnimationDrawable. Any other state only
                    // gets the shared lines after this chain.
                    if (wifiPlugs.get(position).getState() == 4) {
                        views.saveButton.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.black));
                        views.nameRow.setVisibility(View.VISIBLE);
                        views.editRow.setVisibility(View.GONE);
                        checkDriverState();
                    } else if (wifiPlugs.get(position).getState() == 0
                            || wifiPlugs.get(position).getState() == 3) {
                        views.saveButton.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.dark_red));
                        views.nameRow.setVisibility(View.VISIBLE);
                        views.editRow.setVisibility(View.GONE);
                        checkDriverState();
                    } else if (wifiPlugs.get(position).getState() == 5) {
                        views.nameRow.setVisibility(View.GONE);
                        views.editRow.setVisibility(View.VISIBLE);
                        AnimationDrawable drawable = (AnimationDrawable) views.clearIcon.getDrawable();
                        drawable.start();
                    }
                    // Every non-1 state outside the scanning group ends here, with the button
                    // visible and the plain icon.
                    views.saveButton.setVisibility(View.VISIBLE);
                    views.editIcon.setImageResource(R.drawable.wifiplug_icon);

                    views.arrowIcon.clearAnimation();
                    views.arrowIcon.setVisibility(View.GONE);
                    views.powerToggle.setBackgroundResource(R.drawable.selector_toggle_blue);
                }

                // Applies to every named plug whose state is not 1, scanning states included.
                views.wifiRow.setEnabled(false);
                views.switchToggle.setEnabled(false);
                views.modeToggle.setEnabled(false);
                views.switchToggle.setBackgroundResource(R.drawable.icon_toggle_uncheck);
                views.modeToggle.setBackgroundResource(R.drawable.icon_toggle_uncheck);
                views.tempRow.setEnabled(false);
                views.sleepRow.setEnabled(false);
                views.shareRow.setEnabled(false);
                views.sensorRow.setEnabled(false);
                views.sensorRow.setAlpha(0.5f);
                views.remoteRow.setEnabled(false);
                views.checkIcon.setEnabled(false);
                views.checkIcon.setVisibility(View.GONE);

            }
        }

        // Made visible for every row, whatever branch ran above.
        views.remoteRow.setVisibility(View.VISIBLE);


        // This overrides the sensor row state set above: it is enabled only when the group is 1
        // and the state is 1. setAlpha exists from API 11, hence the SDK_INT guard.
        if (wifiPlugs.get(position).getGroup() == 1 && wifiPlugs.get(position).getState() == 1) {
            views.sensorRow.setEnabled(true);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                views.sensorRow.setAlpha(1.0f);
            }
        } else {
            views.sensorRow.setEnabled(false);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                views.sensorRow.setAlpha(0.5f);
            }
        }
        // Listener objects are rebuilt on each bind, so each captures the current position and
        // holder rather than those of a recycled row.
        views.saveButton.setOnClickListener(new PlugToggleClickListener(this, position, views));


        // The expandable item is found by a view tag equal to ExpandableLayoutItem's class name.
        // It is used only when this row is the configured open plug.
        ExpandableLayoutItem item = (ExpandableLayoutItem) view.findViewWithTag(ExpandableLayoutItem.class.getName());
        views.rootLayout.setOnTouchListener(new PlugItemTouchListener(this, position, item));


        WifiPlug wifiPlug = wifiPlugs.get(position);
        WifiPlug cp = WifiPlugManager.getInstance().getPlugConfig().getWifiPlug();

        // Only the plug whose token matches the configured plug, while the open flag is set, is
        // expanded here. The open position is recorded in the list first.
        if (cp != null && wifiPlug.getToken().equals(cp.getToken()) && WifiPlugManager.getInstance().getPlugConfig().isWifiplugopen()) {
            ExpandableLayoutState.setOpenPosition(expandableList, position);

            // A closed item is shown. An item that is already open reveals checkIcon, which the
            // state branches above had hidden.
            if (!item.isOpened()) {
                item.show();
            } else {
                views.checkIcon.setVisibility(View.VISIBLE);
            }

            if (!isSensorDataStale(wifiPlug)) {

                PlugSensorRecord lastRecord = wifiPlug.getSensorDatas().get(wifiPlug.getSensorDatas().size() - 1);
                // Values are tenths of a degree, so 253 becomes 25.3. setTemperatureText then sets
                // the same text again and picks its color from the same last record.
                float temperature = ((float) lastRecord.getValue()) / 10;

                views.statusText.setText(temperature + "℃");

                setTemperatureText(wifiPlug, views.statusText, null, wifiPlug.getSensorDatas());

            } else {
                // Stale or missing data is fetched on a new thread that gets this row's holder to
                // fill in.
                new Thread(new SensorDataFetchRunnable(this, wifiPlug, views)).start();

            }
        }

        // At most one handler per token. The callback is bound to the holder passed at creation,
        // and later binds reuse the handler without changing it. setItemState therefore checks the
        // holder's token tag before drawing.
        if (connections.get(wifiPlug.getToken()) == null) {
            PlugHeartBeatHandler wifiplugHeart = new PlugHeartBeatHandler(wifiPlug, context);
            wifiplugHeart.addListener(new PlugStatusCallback(this, wifiPlug, views));
            wifiplugHeart.connect();
            connections.put(wifiPlugs.get(position).getToken(), wifiplugHeart);
        } else {

            // Reconnects a handler that is in the map but not connected, for example after
            // screenReceiver disconnected it on screen off.
            if (!connections.get(wifiPlugs.get(position).getToken()).isConnected()) {
                connections.get(wifiPlugs.get(position).getToken()).connect();
            }

        }

        // Each listener gets this adapter and the current position, and some also get the holder.
        // The pairing of rows and listener classes follows the holder fields, not the layout ids.
        views.powerToggle.setOnClickListener(new PowerToggleListener(this, position, views));
        views.switchToggle.setOnClickListener(new UsbToggleListener(this, position, views));
        views.modeToggle.setOnClickListener(new WifiToggleListener(this, position, views));

        views.checkIcon.setOnClickListener(new NameEditClickListener(this, views));
        views.cancelButton.setOnClickListener(new PlugNameConfirmListener(this, views, position));
        views.tempRow.setOnClickListener(new TimerButtonListener(this, position));
        views.remoteRow.setOnClickListener(new SuperheatSettingClickListener(this, position));
        views.sleepRow.setOnClickListener(new WifiPlugTempClickListener(this, position));
        views.shareRow.setOnClickListener(new SleepModeClickListener(this, position));
        views.sensorRow.setOnClickListener(new ShareClickListener(this, position));
        views.wifiRow.setOnClickListener(new RemoteControlClickListener(this, views, position));

        // Upload runs only for plugs not yet marked uploaded and only while DeviceUtil.canUpload
        // is true.
        if (!wifiPlugs.get(position).isUpload() && DeviceUtil.canUpload()) {
            uploadPlugData(wifiPlugs.get(position));
        }

        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only rows whose plug is in state 1 count as enabled in the ListView. A null element
        // makes the row disabled.
        return wifiPlugs.get(position) != null && wifiPlugs.get(position).getState() == 1;
    }

    @Override
    public void notifyDataSetChanged() {
        //手动清理heart beat
        if (wifiPlugs != null) {
            List<String> tokens = new ArrayList<>();
            for (WifiPlug p : wifiPlugs) {
                tokens.add(p.getToken());
            }

            if (connections != null && connections.size() > 0) {
                // The iterator's remove is used so entries can be dropped while walking the map. A
                // token that returns later gets a fresh handler from getView.
                Iterator<Map.Entry<String, PlugHeartBeatHandler>> it = connections.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, PlugHeartBeatHandler> item = it.next();
                    if (!tokens.contains(item.getKey())) {
                        it.remove();
                    }
                }
            }
        }
        // Runs after the cleanup, so the getView calls it triggers see only connections for tokens
        // still in the list.
        super.notifyDataSetChanged();
    }
}
