/*
 * Runs the screen that finds Wi-Fi devices on the local network, lists them, and opens the next
 * setup step for the device the user picks. A tap on the probe button calls probe, which shows the
 * device list, clears it and starts searches on other threads. Those searches report back through
 * mHandler as numbered messages, and the handler fills the devices list and ends the searching
 * state once enough of the flags searchFinished, searchFinishedAgain and probeReady are set,
 * depending on wifiType. A broadcast receiver tracks Wi-Fi state; it updates the SSID labels and
 * sets the wifiConnected flag that connectToWifi waits on. An EventBus event carrying a picked
 * device swaps the child fragment for a login or direct-mode screen.
 */
package com.elnotra.view.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.welraro.callback.PlugsFoundCallback;
import com.elnotra.CodeListener;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.ott.OttBox;
import com.elnotra.ott.StbManager;
import com.elnotra.util.AnalyticsEvents;
import com.elnotra.util.AppUtils;
import com.elnotra.util.PlugConfigBuilder;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.ToastUtil;
import com.elnotra.util.TrackingEvents;
import com.elnotra.view.LoadingDialog;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BaseWebActivity;
import com.ixtetro.icontrol.baseremote.NetworkRemote;
import com.ixtetro.icontrol.baseremote.OttWifiRemoteUtils;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.plug.bean.PlugDevice;
import com.ixtetro.plug.mqtt.PlugLanSearcher;
import com.ixtetro.wifi.AddDeviceClickListener;
import com.ixtetro.wifi.WifiDeviceItem;
import com.ixtetro.wifi.WifiUtils;
import com.ixtetro.wifi.plug.PlugLockListener;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class DeviceAddFragment extends Fragment implements CodeListener{

    static final String TAG = DeviceAddFragment.class.getName();

    /**
     * Completion flags for one search round, reset by showSearchDone's counterpart showSearching;
     * searchFinished is set by message 1002 and searchFinishedAgain by 1003.
     */
    protected boolean searchFinished = false;
    protected boolean searchFinishedAgain = false;
    /**
     * Set by handler message 1; for SEARCH_TYPE_ALL it must be true before the search is shown as
     * done.
     */
    protected boolean probeReady = false;

    RelativeLayout scrollLayout;
    View configAndProbeLayout;
    View noWifiLayout;
    SearchWifiFragment plugListFragment;
    WifiConfigFragment wifiFragment;
    WifiConfigFailedFragment ubangFragment;
    /**
     * Items found in the current round; probe clears it, and the handler appends only items not
     * already contained, so duplicates depend on WifiDeviceItem equality.
     */
    List<WifiDeviceItem> devices = new ArrayList<>();
    /**
     * Collects the strings sent as handler message 4; nothing in this class reads them back.
     */
    List<String> logMessages = new ArrayList<>();

    /**
     * True between showSearching and showSearchDone; probe uses it so a second tap ends the search
     * display instead of starting another round.
     */
    boolean probing;
    TextView statusText;
    ImageButton probeButton;

    TextView currentSsidText;
    TextView disconnectedText;

    public boolean enabled = false;
    public boolean busy = false;

    Animation searchAnimation;

    Handler mHandler;
    boolean destroyed;
    FragmentManager childFragmentManager;
    private RelativeLayout deviceSearchLayout;
    private OnUriSelectedListener listener;


    /**
     * When both are non-null, the first plug the LAN search matches is sent these credentials
     * through PlugConfigBuilder, after which both are cleared.
     */
    String pendingSsid;
    String pendingPassword;
    /**
     * Latched to true by wifiReceiver on a CONNECTED broadcast and never set back there;
     * setUserVisibleHint resets it to false before calling connectToWifi so the wait sees only a
     * new connection.
     */
    boolean wifiConnected = false;

    /**
     * Adds a WPA-PSK network and blocks the calling thread until it connects or about 31 seconds
     * pass, so it must run off the main thread while the fragment is still attached, because it
     * reads getActivity().
     */
    final boolean connectToWifi(String ssid, String pwd) {

        Context context = getActivity().getApplicationContext();
        WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration config = new WifiConfiguration();

        //clear old security
        config.allowedAuthAlgorithms.clear();
        config.allowedGroupCiphers.clear();
        config.allowedKeyManagement.clear();
        config.allowedPairwiseCiphers.clear();
        config.allowedProtocols.clear();

        //set ssid and key
        config.SSID = "\"" + ssid + "\"";
        config.preSharedKey = "\"" + pwd + "\"";
        // Marks the network as hidden so the system probes for it by name instead of waiting to
        // see it in a scan.
        config.hiddenSSID = true;

        //set auth, key management and tkip ciphers
        config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);

        //add ccmp ciphers
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
        config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);

        // addNetwork returns -1 when the system rejects the profile, and enableNetwork with true
        // also disables other saved networks so the device moves to this one.
        int networkId = wifiMgr.addNetwork(config);
        if (networkId == -1) {
            return false;
        }
        if (!wifiMgr.enableNetwork(networkId, true)) {
            return false;
        }

        // The extra second after the wait gives the link time to settle before the caller uses it;
        // it runs even when the wait failed.
        boolean connected = waitForNetwork(wifiMgr, networkId);
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return connected;
    }

    // waits up to 30 seconds for the connection, re-enabling the network every 5 seconds
    private boolean waitForNetwork(WifiManager wifiMgr, int networkId) {

        // Each pass checks the flag before sleeping, so a connection is seen within a second.
        // Because retry starts at 30, the network is re-enabled after the 1st, 6th, 11th, 16th,
        // 21st and 26th second, six times in all, before false is returned.
        for (int retry = 30; retry > 0; retry--) {

            if (wifiConnected) {
                return true;
            }

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (retry % 5 == 0) {
                wifiMgr.enableNetwork(networkId, true);
            }

        }
        return false;
    }

    /**
     * Chooses which searches probe starts and which messages end a round; set from the "wifi_type"
     * argument in onCreate.
     */
    int wifiType = SEARCH_TYPE_ALL;
    public final static int SEARCH_TYPE_ALL = 3;
    /**
     * Registered in onAttach for network state changes; it can fire before onCreateView, which is
     * why updateWifiStatus null-checks its views.
     */
    private BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Parcelable p = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (p != null) {

                boolean enabled = ((NetworkInfo) p).getState() == NetworkInfo.State.CONNECTED;
                if (enabled) {
                    Logger.e(TAG, "wifi connected!");
                } else {
                    Logger.e(TAG, "wifi disconnected!");
                }
                // The label, the 60001 event and the config fragment all get the SSID reported at
                // this moment, for both connect and disconnect broadcasts.
                updateWifiStatus(WifiUtils.getConnectedSsid(context));

                Event event = new Event();
                event.setId(60001);
                event.setObject(WifiUtils.getConnectedSsid(context));
                EventBus.getDefault().post(event);
                if (wifiFragment != null && wifiFragment.isVisible()) {
                    wifiFragment.setSsid(WifiUtils.getConnectedSsid(context));
                }

            }
            // Reads the same extra again; only a CONNECTED state changes wifiConnected, so a
            // disconnect leaves it as it was.
            NetworkInfo mNetworkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (mNetworkInfo != null) {
                if (mNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    wifiConnected = true;
                }
            }
        }
    };
    /**
     * Binds the layout views, wires the help link and probe button, and sets the initial SSID
     * label; it runs from onCreateView after childFragmentManager is set.
     */
    private void initViews(View v) {

        scrollLayout = (RelativeLayout) v.findViewById(R.id.rlayout_scroll);
        statusText = (TextView) v.findViewById(R.id.txtview_wifi_device_probe_state);
        disconnectedText = (TextView) v.findViewById(R.id.txtview_wifi_disconnected);
        deviceSearchLayout = (RelativeLayout) v.findViewById(R.id.rlayout_device_search);
        currentSsidText = (TextView) v.findViewById(R.id.txtview_using_wifi_ssid);
        probeButton = (ImageButton) v.findViewById(R.id.imgbtn_wifi_device_probe);
        configAndProbeLayout = v.findViewById(R.id.layout_wifi_config_and_probe);
        noWifiLayout = v.findViewById(R.id.layout_no_wifi_device);
        TextView tvhelp = (TextView) v.findViewById(R.id.btn_wifi_help);


        // Setting the paint flag underlines the help text so it reads as a link.
        tvhelp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        tvhelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), BaseWebActivity.class);
                intent.putExtra("intent_param_url", "http://help.example/h5/ott_box_help/otthelp.html");
                startActivity(intent);
            }
        });

        // The empty-state panel starts visible only for SEARCH_TYPE_ALL; the handler hides it when
        // an OTT box arrives and showSearchDone hides it at the end of a round.
        if (wifiType == SEARCH_TYPE_ALL) {
            noWifiLayout.setVisibility(View.VISIBLE);
        } else {
            noWifiLayout.setVisibility(View.GONE);
        }
        updateWifiStatus(WifiUtils.getConnectedSsid(getActivity()));

        probeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search may start either on Wi-Fi or when direct mode (directMode 1) is chosen,
                // in which case Wi-Fi is not needed.
                if (AppUtils.isWifiConnected(getActivity()) || directMode == 1) {
                    probe();
                }
            }
        });

    }

    /**
     * The returned listener ignores the clicked item and acts on the captured box, so each list
     * row is bound to its own device.
     */
    final AddDeviceClickListener createOttCallback(final OttBox ott) {

        return new AddDeviceClickListener() {
            @Override
            public void onClick(WifiDeviceItem item) {

                connectOtt(ott);
            }
        };
    }

    /**
     * Shows "current Wi-Fi" plus the SSID only when Wi-Fi is up and the SSID is not blank; a null,
     * empty or all-space SSID shows the disconnected text instead.
     */
    final void updateWifiStatus(String ssid) {

        if (WifiUtils.isWifiConnected() && ssid != null && !ssid.trim().equals("")) {

            if (disconnectedText != null) {

                disconnectedText.setVisibility(View.INVISIBLE);
            }

            if (currentSsidText != null) {
                currentSsidText.setVisibility(View.VISIBLE);
                currentSsidText.setText(getActivity().getResources().getString(R.string.current_wifi) + ssid);

            }

        } else {
            if (disconnectedText != null) {
                disconnectedText.setVisibility(View.VISIBLE);
            }
            if (currentSsidText != null) {
                currentSsidText.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * The type is stored in the arguments bundle so it survives re-creation; onCreate reads it
     * back with SEARCH_TYPE_ALL as the default.
     */
    public static DeviceAddFragment newInstance(int wifiType) {

        DeviceAddFragment fragment = new DeviceAddFragment();
        Bundle args = new Bundle();
        args.putInt("wifi_type", wifiType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Like createOttCallback, the row's click ignores the item passed in and configures the
     * captured plug.
     */
    final AddDeviceClickListener createPlugCallback(final WifiPlug plug) {

        return new AddDeviceClickListener() {
            @Override
            public void onClick(WifiDeviceItem item) {
                configPlug(plug);
            }
        };
    }

    /**
     * probing flips at once, but the flag reset and the animation run later on the handler's
     * thread because views may only be touched there.
     */
    void showSearching() {

        probing = true;

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                statusText.setText(R.string.searching);

                if (searchAnimation == null) {
                    searchAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.wifi_probe);
                }
                // Clearing the flags here starts a fresh round, so completion messages from an
                // older round cannot count toward the new one once this runnable has run.
                searchFinished = false;
                searchFinishedAgain = false;
                probeReady = false;
                probeButton.setBackgroundResource(R.drawable.white_trans_hollow_circle);
                probeButton.startAnimation(searchAnimation);

                if (plugListFragment != null) {
                    plugListFragment.showWifiList();
                }

            }
        });

    }

    /**
     * Ends the visible search state and pushes the current devices list to the list fragment; it
     * may run more than once per round, since messages 1, 1002 and 1003 can each call it.
     */
    void showSearchDone() {
        probing = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                statusText.setText(R.string.start_search);
                probeButton.clearAnimation();
                probeButton.setEnabled(true);
                noWifiLayout.setVisibility(View.GONE);
                probeButton.setBackgroundResource(R.drawable.white_hollow_circle);
                if (plugListFragment != null) {
                    plugListFragment.setWifiDevices(devices);
                }
            }
        });

    }

    /**
     * Same spinning look as a search, but the button is disabled so no new probe can start while a
     * configuration is running.
     */
    void showConfiguring() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                statusText.setText(getActivity().getResources().getString(R.string.config_wifi));
                if (searchAnimation == null) {
                    searchAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.wifi_probe);
                }
                probeButton.setBackgroundResource(R.drawable.white_trans_hollow_circle);
                probeButton.startAnimation(searchAnimation);
                probeButton.setEnabled(false);
            }
        });
    }

    /**
     * Replaces whatever child fragment fills the config-and-probe area with the failure screen,
     * reusing one instance; commitAllowingStateLoss lets the swap happen even after state has been
     * saved.
     */
    void showUbangFragment() {

        mHandler.post(new Runnable() {
            @Override
            public void run() {

                if (ubangFragment == null) {

                    ubangFragment = new WifiConfigFailedFragment();
                }

                childFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).replace(R.id.layout_wifi_config_and_probe, ubangFragment).commitAllowingStateLoss();
            }
        });

    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public WifiConfigFragment getWifiFragment() {
        return wifiFragment;
    }

    public FragmentManager getSavedChildFragmentManager() {
        return childFragmentManager;
    }

    public void setWifiFragment(WifiConfigFragment wifiFragment) {
        this.wifiFragment = wifiFragment;
    }

    /**
     * Shows a modal message, asks the plug manager for the plug's status and, when the lock
     * callback arrives, closes the message and stores the plug; the locked value itself is not
     * used. Nothing happens for a null plug.
     */
    void configPlug(final WifiPlug plug) {
        if (plug != null) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.plug_configing);
            final AlertDialog dialog = builder.create();
            dialog.show();
            WifiPlugManager.getInstance().requestStatus(plug, new PlugLockListener() {
                @Override
                public void onLockChanged(boolean locked) {

                    // The callback can arrive after the fragment is gone, so it returns early
                    // instead of touching the dialog.
                    if (destroyed) {
                        return;
                    }

                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    WifiPlugManager.getInstance().updatePlug(plug);
                }
            });

        }
    }

    /**
     * Wraps the box in a NetworkRemote, saves it into the current scene, and logs an "OTT" add
     * event.
     */
    void connectOtt(OttBox ott) {

        NetworkRemote networkRemote = new NetworkRemote(ott);
        OttWifiRemoteUtils.saveRemoteToScene(RemoteStateManager.getInstance().getCurrentScene(), networkRemote);
        AnalyticsEvents.trackAddRemoteType(getActivity().getApplicationContext(), "OTT");
    }

    /**
     * 0 for the normal network mode, 1 for direct mode; only onCodeSelected changes it, and only
     * for SEARCH_TYPE_UBANG.
     */
    int directMode = 0;


    @Override
    public void onCodeSelected(int directMode) {
        if (wifiType == SEARCH_TYPE_UBANG) {
            this.directMode = directMode;
            if (this.directMode == 0) {
                deviceSearchLayout.setBackgroundResource(R.color.color_3f74e2);
            }else {
                deviceSearchLayout.setBackgroundResource(R.color.color_1eb0a3);
            }
        }
    }

    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        context.registerReceiver(wifiReceiver, intentFilter);
        if(context instanceof OnUriSelectedListener){
            listener = (OnUriSelectedListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for onEventMainThread to receive events, and is undone in
        // onDestroy.
        EventBus.getDefault().register(this);

        if (getArguments() != null) {
            wifiType = getArguments().getInt("wifi_type", SEARCH_TYPE_ALL);
        }
        AnalyticsEvents.trackAirplugSearchPage(getActivity().getApplicationContext());
        // Created on the main thread, so messages from the search threads are handled there and
        // may touch views.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                // Once destroyed, late search results are dropped so no view or child fragment is
                // touched.
                if (destroyed) {
                    return;
                }

                switch (msg.what) {
                    case 1:
                        probeReady = true;
                        // For SEARCH_TYPE_ALL, message 1 alone ends the round; for plug-only or
                        // ubang it ends it only if 1002 has already arrived. For example, with
                        // wifiType 2, message 1002 then message 1 calls showSearchDone twice, once
                        // from each.
                        if (wifiType == SEARCH_TYPE_ALL || (searchFinished && (SEARCH_TYPE_PLUG_ONLY == wifiType || wifiType == SEARCH_TYPE_UBANG))) {
                            showSearchDone();
                        }
                        break;
                    case 2:

                        // Message 2 carries an OttBox; it is shown as a row marked added when its
                        // remote is already in the current scene, and its arrival hides the
                        // empty-state panel.
                        if (msg.obj != null) {
                            OttBox ott = (OttBox) msg.obj;
                            WifiDeviceItem item = new WifiDeviceItem(ott.getName(), ott.getHost(), R.drawable.machine_wifibox, 1, createOttCallback(ott));
                            NetworkRemote remote = new NetworkRemote(ott);
                            item.setRawDevice(remote);

                            if (OttWifiRemoteUtils.isRemoteInCurrentScene(remote)) {
                                item.setAdded(true);
                            }
                            if (!devices.contains(item)) {
                                devices.add(item);
                                // Assumes probe has already created plugListFragment, which
                                // happens before any search starts.
                                plugListFragment.setWifiDevices(devices);
                            }
                            noWifiLayout.setVisibility(View.GONE);
                        }

                        break;

                    case 4:
                        logMessages.add((String) msg.obj);
                        break;
                    // Message 1001 carries one WifiPlug from the LAN search; getActivity is
                    // checked because getString and the analytics calls below need an attached
                    // fragment.
                    case 1001:
                        if (msg.obj != null && getActivity() != null) {
                            WifiPlug plug = (WifiPlug) msg.obj;
                            int type = plug.getDevice_type();
                            int wifiType = 2;//detet_type表示是设备在列表中应该展示的类型
                            WifiDeviceItem item = new WifiDeviceItem(plug.getName(), plug.getMac(), R.drawable.wifiplug_icon2, type, createPlugCallback(plug));
                            // Display type follows the plug type: ubang keeps 2, hotel board
                            // becomes 3, and any other type becomes 0. For example a plug with
                            // device type 1 gets the hotel icon and display type 3.
                            if (type == PLUG_TYPE_UBANG) {//ubang
                                item.setIcon(R.drawable.ubang_icon2);
                                item.setName(getString(R.string.ubang_menu));
                            } else if (type == PLUG_TYPE_HOTEL) {//hotel board
                                item.setIcon(R.drawable.icon_hotel);
                                item.setName(getString(R.string.hotel_board));
                                wifiType = 3;
                            } else {
                                item.setIcon(R.drawable.wifiplug_icon2);
                                item.setName(getString(R.string.ixtetro_wifiplug));
                                wifiType = 0;
                            }
                            item.setRawDevice(plug);
                            item.setDeviceType(wifiType);

                            // A plug already known to WifiPlugManager is shown as added; the
                            // analytics calls fire only the first time the item enters the list.
                            List<WifiPlug> addedPlugs = WifiPlugManager.getInstance().getPlugs();
                            if (addedPlugs != null && addedPlugs.contains(plug)) {
                                item.setAdded(true);
                            }
                            if (!devices.contains(item)) {
                                devices.add(item);
                                plugListFragment.setWifiDevices(devices);
                                AnalyticsEvents.trackAirplugSearched(getActivity().getApplicationContext());
                                TrackingEvents.trackBoxScanned();
                            }
                        }
                        break;
                    case 1002:
                        // For SEARCH_TYPE_ALL the round ends here only if message 1 came first;
                        // for types 2, 4 and 5 the LAN search finishing is enough.
                        searchFinished = true;
                        if ((probeReady && wifiType == SEARCH_TYPE_ALL) || SEARCH_TYPE_PLUG_ONLY == wifiType || SEARCH_TYPE_OTT_ONLY == wifiType || SEARCH_TYPE_UBANG == wifiType) {
                            showSearchDone();
                        }
                        break;
                    case 1003:
                        // Ends the round once probeReady is set and either the LAN search has
                        // finished or the app is not in Chinese, for which that search is not
                        // started.
                        searchFinishedAgain = true;
                        if (probeReady && (searchFinished || !IControlApplication.chineseLanguage)) {
                            showSearchDone();
                        }
                        break;
                }
            }
        };

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_wifiplug_probe, container, false);
        // Saved so the posted runnables and event handlers can swap child fragments with the
        // manager of this fragment.
        childFragmentManager = getChildFragmentManager();

        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Setting the flag after unregistering stops the handler and search callbacks from acting
        // on later results.
        destroyed = true;
    }



    @Override
    public void onDetach() {
        // Must pair with the registration in onAttach; the listener is dropped so no callback
        // reaches a detached host.
        getActivity().unregisterReceiver(wifiReceiver);
        super.onDetach();
        listener = null;
    }

    /**
     * Called on the main thread by EventBus. Event 12101 carries the picked WifiDeviceItem and
     * opens its setup screen, but only on Wi-Fi or in direct mode; otherwise a toast explains why.
     */
    public void onEventMainThread(Event event) {
        switch (event.getId()) {
            case 12101:
                if (directMode == 1 || AppUtils.isWifiConnected(getActivity())) {
                    WifiDeviceItem deviceItem = (WifiDeviceItem) event.getObject();
                    //判断fragment
                    deviceSearchLayout.setVisibility(View.GONE);
                    Fragment fragment;
                    // Only a ubang search in direct mode uses the direct-mode screen, which
                    // receives the item serialized as a JSON string; every other case uses the
                    // login fragment.
                    if (wifiType == SEARCH_TYPE_UBANG && directMode == 1) {
                        fragment = UbangDirectModeAddFragment.newInstance(JSON.toJSONString(deviceItem));
                    } else {
                        fragment = new WifiPlugLoginFragment(deviceItem);
                    }
                    childFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).replace(R.id.layout_wifi_config_and_probe, fragment).commitAllowingStateLoss();

                    // The host is told a selection was made; it is passed null because no URI goes
                    // with this step.
                    if (listener != null) {
                        listener.onUriSelected(null);
                    }
                } else {

                    ToastUtil.showShortToast(getActivity(), getString(R.string.wifi_not_active_and_not_direct_mode));
                }
                break;
        }
    }



    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Toggles the search: while probing it only ends the display. Otherwise it shows the list
     * fragment, empties it and starts the searches that suit wifiType and the language.
     */
    public void probe() {
        if (probing) {
            showSearchDone();
        } else {

            // Removing the config and failure fragments and entering the searching state are
            // posted, so they run after the list fragment replace below has been committed.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    FragmentTransaction transaction = childFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                    if (ubangFragment != null) {
                        transaction.remove(ubangFragment);
                    }
                    if (wifiFragment != null) {
                        transaction.remove(wifiFragment);
                    }
                    transaction.commitAllowingStateLoss();
                    showSearching();
                }
            });

            if (plugListFragment == null) {
                plugListFragment = SearchWifiFragment.newInstance(wifiType);
            }
            childFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).replace(R.id.layout_wifi_config_and_probe, plugListFragment).commitAllowingStateLoss();
            devices.clear();
            plugListFragment.setWifiDevices(devices);

            // The LAN search runs only in Chinese for the single-type searches; its callback turns
            // each matching device into message 1001 and then always sends 1002.
            if (IControlApplication.chineseLanguage && (wifiType == SEARCH_TYPE_PLUG_ONLY || wifiType == SEARCH_TYPE_OTT_ONLY || wifiType == SEARCH_TYPE_UBANG)) {
                final PlugLanSearcher plugLanSearcher = new PlugLanSearcher(getActivity());
                plugLanSearcher.startSearch(new PlugsFoundCallback() {
                    @Override
                    public void onPlugsFound(int code, List<PlugDevice> plugDevices) {

                        if (destroyed) {
                            return;
                        }

                        if (code == 0 && plugDevices != null && plugDevices.size() > 0) {
                            for (PlugDevice plugDevice : plugDevices) {
                                // Each search type accepts one device type: plug-only takes
                                // PLUG_TYPE_WIFI, OTT-only takes PLUG_TYPE_HOTEL, and ubang takes
                                // PLUG_TYPE_UBANG; others are skipped.
                                if (plugDevice != null
                                        && (
                                        (wifiType == SEARCH_TYPE_PLUG_ONLY && plugDevice.getDevice_type() == PLUG_TYPE_WIFI)
                                                || (wifiType == SEARCH_TYPE_OTT_ONLY && plugDevice.getDevice_type() == PLUG_TYPE_HOTEL)
                                                || (wifiType == SEARCH_TYPE_UBANG && plugDevice.getDevice_type() == PLUG_TYPE_UBANG)
                                )) {
                                    WifiPlug wifiPlug = new WifiPlug(plugDevice);
                                    Message msg = Message.obtain();
                                    msg.what = 1001;
                                    msg.obj = wifiPlug;
                                    mHandler.sendMessage(msg);

                                    if (pendingSsid != null && pendingPassword != null) {
                                        new PlugConfigBuilder(getActivity())
                                                .buildAndDispatch(wifiPlug, pendingSsid, pendingPassword);
                                        pendingSsid = null;
                                        pendingPassword = null;
                                    }
                                }
                            }
                        }

                        // Sent whether or not anything matched, so an error code or an empty
                        // result still ends the round; the searcher is released afterward.
                        final Message msg = new Message();
                        msg.what = 1002;
                        mHandler.sendMessage(msg);
                        plugLanSearcher.destroy();
                    }

                });
            }

            // A full search runs the set-top-box search on a new thread, but only for a Chinese
            // system language; it is given mHandler so results reach the main thread.
            if (wifiType == SEARCH_TYPE_ALL) {
                Language lang = Language.getSystemDefault();
                switch (lang) {
                    case SIMPLIFIED_CHINESE:
                    case TRADITIONAL_CHINESE:

                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                StbManager.startSearch(getActivity(), mHandler);
                            }
                        }).start();

                        break;
                    default:
                        break;
                }
            }

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (getUserVisibleHint()) {
                AnalyticsEvents.trackAdShowWifiMachineAdd(IControlApplication.getAppContext());
            }
            String ssid = WifiUtils.getConnectedSsid(getActivity());
            if (ssid.contains("TianJia_Socket")) {
                final String serverAddress = WifiPlugManager.getInstance().getServerAddress();
                // Cleared before connecting so connectToWifi waits for a fresh connect broadcast
                // rather than an old one.
                wifiConnected = false;
                if (serverAddress != null) {
                    final String serverToken = WifiPlugManager.getInstance().getServerToken();
                    if (serverToken != null) {

                        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), R.style.CustomProgressDialog);
                        loadingDialog.setMessageResId(R.string.public_waiting);
                        loadingDialog.show();
                        // The join blocks for up to about 31 seconds, so it runs on its own
                        // thread; the loading dialog is closed back on the main thread whether or
                        // not it connected.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                connectToWifi(serverAddress, serverToken);
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (loadingDialog.isShowing()) {
                                            loadingDialog.dismiss();
                                        }
                                    }
                                });
                            }
                        }).start();
                    }

                }

            }
        }

    }

    /**
     * Search types used for wifiType, with SEARCH_TYPE_ALL being 3 above; they decide which
     * searches start and which messages end a round.
     */
    static public final int SEARCH_TYPE_PLUG_ONLY = 2;
    static public final int SEARCH_TYPE_OTT_ONLY = 4;
    static public final int SEARCH_TYPE_UBANG = 5;


    /**
     * Device types reported by plugs, used to filter LAN search results and to pick each row's
     * icon, name and display type.
     */
    static public final int PLUG_TYPE_WIFI = 0;
    static public final int PLUG_TYPE_HOTEL = 1;
    static public final int PLUG_TYPE_UBANG = 2;


}
