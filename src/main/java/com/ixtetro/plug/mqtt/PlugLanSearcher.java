/*
 * Finds plugs and moves them onto a home Wi-Fi network. startSearch matches scan-result SSIDs
 * against three name patterns via scanForPlugs, which is called from WifiStateReceiver or
 * ScanTimeoutTask. configurePlug joins the plug's open access point, finds the plug by UDP
 * broadcast and passes the home credentials to a PlugCoapCommunicator; for cached type-2 devices
 * it reads log pages first. ConfigErrorListener then returns to the original network and calls
 * runSearchTasks, whose SearchResultListener reports the outcome. waitForNetwork polls connection
 * flags that WifiStateReceiver sets on the main thread, so the blocking methods must run on
 * another thread. configInProgress and deviceTypeCache are static and shared with the listeners.
 */
package com.ixtetro.plug.mqtt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;

import com.alibaba.fastjson.JSON;
import com.welraro.callback.PlugConnectedCallback;
import com.welraro.callback.PlugConfiguredCallback;
import com.welraro.callback.PlugsFoundCallback;
import com.welraro.callback.MarkerCallback;
import com.ixtetro.plug.bean.PlugDevice;
import com.ixtetro.plug.util.Language;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public class PlugLanSearcher implements MarkerCallback {

    /**
     * Network id the phone used before switching, read from getConnectionInfo; waitForNetwork,
     * restoreOriginNetwork and WifiStateReceiver compare against it, so it must be set before they
     * run.
     */
    Integer originNetId;
    /**
     * Network id of the plug's open access point, taken from addNetwork or from the saved
     * configuration list; it is null until connectToPlugAp or configurePlug sets it.
     */
    Integer plugNetId;
    /**
     * Set true by WifiStateReceiver when a CONNECTED broadcast reports the matching network id,
     * and both are cleared on DISCONNECTED. configurePlug resets both before switching, so an
     * earlier connection is not taken as the new one.
     */
    boolean originConnected = false;
    boolean plugConnected = false;
    Context mContext;
    /**
     * True while a startSearch call still awaits its answer; WifiStateReceiver ignores scan
     * broadcasts once it is false.
     */
    boolean scanPending = true;
    /**
     * Counts the rescans WifiStateReceiver has started for the current search; it stops retrying
     * at 3.
     */
    int scanRetries = 0;
    /**
     * Set by startSearch and nulled right after onPlugsFound, so WifiStateReceiver does not answer
     * a finished search again on a later broadcast.
     */
    PlugsFoundCallback scanCallback = null;
    /**
     * Main-looper handler on which scanTimeoutTask is posted 6000 ms after each startSearch.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    Runnable scanTimeoutTask = new ScanTimeoutTask(this);
    private BroadcastReceiver receiver;
    /**
     * Held only for the duration of each discoverPlugsInApMode call.
     */
    WifiManager.MulticastLock multicastLock;
    /**
     * Pool created anew by each runSearchTasks call; configurePlug and SearchResultListener call
     * shutdownNow on it to interrupt its tasks.
     */
    ExecutorService executor;
    /**
     * Read only by sendConfigToPlug; while it is true, that method consults deviceTypeCache to
     * choose between the log loop and sending the settings at once.
     */
    private static boolean useTypeCache = true;

    /**
     * Set at the start of configurePlug and cleared by its failure paths, by restoreOriginNetwork
     * on failure, by SearchResultListener and by the discovery failures in connectToPlugAp; being
     * static, it is shared by every instance.
     */
    static boolean configInProgress = false;
    /**
     * Maps a plug MAC (the scan result BSSID) to its device type 0, 1 or 2. scanForPlugs writes
     * it; sendConfigToPlug and SearchResultListener read it. At 20 entries the least recently used
     * one is dropped.
     */
    static LruCache<String, Integer> deviceTypeCache = new LruCache<>(20);

    /**
     * Registers the Wi-Fi receiver at once, so destroy must be called to unregister it. The
     * multicast lock is created here but acquired only during discovery.
     */
    public PlugLanSearcher(Context context) {
        mContext = context;
        WifiManager wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        multicastLock = wm.createMulticastLock("search_plug_lock");
        receiver = new WifiStateReceiver(this);
        registerWifiReceiver();
    }

    /**
     * Saved configurations keep the SSID wrapped in double quotes, so the name is quoted before
     * comparing. Returns the first match, or null when nothing matches or the list is null.
     */
    private static WifiConfiguration findConfiguredNetwork(String name, WifiManager wifiManager) {

        final List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
        if (list != null) {
            for (final WifiConfiguration i : list) {
                if (i.SSID.equals("\"" + name + "\""))
                    return i;
            }
        }

        return null;
    }

    /**
     * Builds an open-network configuration for the given SSID and BSSID without adding it; callers
     * pass the result to addNetwork. The first saved network with the same SSID is removed
     * beforehand, so the entry the caller adds replaces the earlier one.
     */
    public static WifiConfiguration addOpenNetwork(String name, String bssid, WifiManager wifiManager) {

        WifiConfiguration wifiConfig = new WifiConfiguration();

        // The bitsets are emptied so that only the NONE key-management bit set below remains,
        // which marks the network as open.
        wifiConfig.allowedAuthAlgorithms.clear();
        wifiConfig.allowedGroupCiphers.clear();
        wifiConfig.allowedKeyManagement.clear();
        wifiConfig.allowedPairwiseCiphers.clear();
        wifiConfig.allowedProtocols.clear();

        WifiConfiguration existing = findConfiguredNetwork(name, wifiManager);

        if (existing != null) {
            wifiManager.removeNetwork(existing.networkId);
        }

        wifiConfig.wepKeys[0] = "\"" + "\"";
        wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        wifiConfig.wepTxKeyIndex = 0;

        // The SSID is quoted, as the platform expects for a plain-text name; the BSSID is set
        // unquoted.
        wifiConfig.SSID = "\"" + name + "\"";
        wifiConfig.BSSID = bssid;
        wifiConfig.status = WifiConfiguration.Status.ENABLED;

        return wifiConfig;
    }

    /**
     * Waits for one reply of up to 1024 bytes and parses it as JSON into a PlugDevice. A socket
     * timeout, a parse error or any other exception gives null, which discoverPlugsInApMode treats
     * as the end of collection.
     */
    private static PlugDevice receivePlugInfo(DatagramSocket socket) {
        int len = 1024;
        byte[] buf = new byte[len];
        DatagramPacket response = new DatagramPacket(buf, buf.length);
        try {
            socket.receive(response);
            String ret = new String(response.getData(), 0, response.getLength());
            PlugDevice device = JSON.parseObject(ret, PlugDevice.class);

            Log.e("PlugConfig", "wait a plug,ip=" + device.getIp() + ",mac=" + device.getMac());

            return device;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Runs LanSearchTask and PlugConfigTask on a fresh two-thread pool and blocks until both end.
     * Both share one SearchResultListener, which reports the first success, or code 100 after two
     * failures, and calls shutdownNow on the pool after a success. If the waiting thread is
     * interrupted, the interrupt is swallowed and the method returns.
     */
    void runSearchTasks(final PlugConfiguredCallback callback, final String uid) {
        executor = Executors.newFixedThreadPool(2);
        SearchResultListener listener = new SearchResultListener(this, callback);

        LanSearchTask plugTask = new LanSearchTask(this, listener, uid);
        PlugConfigTask searchTask = new PlugConfigTask(this, listener, uid);

        List list = new ArrayList();
        list.add(plugTask);
        list.add(searchTask);
        try {
            executor.invokeAll(list);
        } catch (InterruptedException e) {
        }
    }

    /**
     * Always asks the plug for log page 0; page only goes on to LogPageCallback, which then calls
     * this again with page + 1 or sends the config, passing the three strings on in the same order.
     */
    void fetchLogPage(PlugCoapCommunicator plugCoapCommunicator, int page, String wifiSsid, String wifiBssid,
                      String wifiPassword, WifiManager wifiManager,
                      final PlugConfiguredCallback callback, final String uid) {

        // The new LogPageCallback carries page and every setting, because the chain continues from
        // its onLogEntries rather than from here.
        plugCoapCommunicator.getLogPage(0, new LogPageCallback(this, page, plugCoapCommunicator, wifiSsid, wifiBssid, wifiPassword, wifiManager, callback, uid));
    }

    /**
     * Chooses how the settings reach a plug found on its access point; plugDevice is used only for
     * its MAC, as the cache key.
     */
    private void sendConfigToPlug(PlugCoapCommunicator plugCoapCommunicator, PlugDevice plugDevice, String wifiSsid, String wifiBssid,
                                  String wifiPassword, WifiManager wifiManager,
                                  final PlugConfiguredCallback callback, final String uid) {
        // For devices known to be of type 2, the log pages are fetched before sending the configuration
        if (useTypeCache) {
            // The null test before the == 2 comparison keeps the Integer from being unboxed when
            // the MAC is absent. That covers a device never seen by scanForPlugs or one evicted
            // from the 20-entry cache, and such devices go straight to sendConfig.
            if (deviceTypeCache.get(plugDevice.getMac()) != null && deviceTypeCache.get(plugDevice.getMac()) == 2) {
                fetchLogPage(plugCoapCommunicator, 0, wifiSsid, wifiBssid, wifiPassword, wifiManager, callback, uid);
            } else {
                sendConfig(plugCoapCommunicator, wifiSsid, wifiBssid, wifiPassword, wifiManager, callback, uid);
            }
        } else {
            sendConfig(plugCoapCommunicator, wifiSsid, wifiBssid, wifiPassword, wifiManager, callback, uid);
        }
    }

    /**
     * Passes the home SSID, BSSID and password to the communicator. The reply arrives through
     * ConfigErrorListener, which continues with restoreOriginNetwork and runSearchTasks whatever
     * its code.
     */
    final void sendConfig(PlugCoapCommunicator communicator, String wifiSsid, String wifiBssid, String wifiPassword, WifiManager wifiManager, PlugConfiguredCallback callback, String uid) {
        communicator.sendWifiSettings(wifiSsid, wifiBssid, wifiPassword, new ConfigErrorListener(this, wifiManager, callback, uid));
    }

    /**
     * Polls the connected flags that WifiStateReceiver sets, once per second for up to 60 checks
     * (about a minute), and returns true as soon as the flag for changeNetId is set. It must run
     * off the main thread, because the receiver runs there and could not update the flags while
     * this loop sleeps on it.
     */
    private boolean waitForNetwork(WifiManager wifiManager, int changeNetId) {
        int time = 60;
        while (time > 0) {
            // With time counting down from 60, time % 10 == 9 holds at 59, 49, 39, 29, 19 and 9,
            // so enableNetwork is retried six times, the first after one second.
            if (time % 10 == 9) {
                wifiManager.enableNetwork(changeNetId, true);
            }
            // Comparing the Integer ids with an int unboxes them, so originNetId and plugNetId
            // must be non-null here. A changeNetId equal to neither keeps the loop running until
            // the count ends.
            if (changeNetId == originNetId && originConnected) {
                return true;
            }
            if (changeNetId == plugNetId && plugConnected) {
                return true;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            Log.e("PlugConfig", new StringBuilder().append("wait for connecting net:").append(changeNetId == originNetId ? "origin net" : "plug net,time:" + time).toString());
            time--;
        }
        return false;
    }

    // Broadcasts a search request and waits until the device with the given MAC answers
    boolean searchPlugByMac(PlugSearchListener callback, String device_mac) {
        // Binds the fixed local port 43221. The 4-second timeout applies to each receive, so
        // replies from other devices keep the wait going and only 4 s of silence ends it.
        DatagramSocket datagramSocket = null;
        try {
            DatagramSocket socket = new DatagramSocket(43221);
            datagramSocket = socket;
            socket.setSoTimeout(4000);
            String strMsg = "Search AirM2M IOT Device";
            // Sends the fixed probe text once to the limited broadcast address on port 1025; there
            // is no resend, so a lost probe or reply ends in a timeout.
            datagramSocket.send(new DatagramPacket(strMsg.getBytes(), strMsg.length(), InetAddress.getByName("255.255.255.255"), 1025));
            while (true) {
                DatagramPacket response = new DatagramPacket(new byte[1024], 1024);
                datagramSocket.receive(response);
                PlugDevice plugDevice = JSON.parseObject(new String(response.getData(), 0, response.getLength()), PlugDevice.class);
                // Replies with another MAC are skipped. A matching reply gets a fixed display name
                // picked by substring and is reported with search type 0 and code 0.
                if (plugDevice.getMac().equals(device_mac)) {
                    String name = plugDevice.getName();
                    if (name.contains("TianJia")) {
                        plugDevice.setName("示例智能遥控插座");
                    } else if (name.contains("TJMB")) {
                        plugDevice.setName("示例超级面板");
                    }
                    callback.onSearchResult(0, 0, plugDevice);
                    try {
                        datagramSocket.close();
                    } catch (Exception e) {
                    }
                    return true;
                }
            }
        } catch (Exception e2) {
            // Any exception, including the timeout or a failed bind, ends the search with false.
            // When binding failed the socket is still null, so close throws, and that throw is
            // swallowed here.
            try {
                datagramSocket.close();
            } catch (Exception e3) {
            }
            return false;
        } catch (Throwable th) {
            try {
                datagramSocket.close();
            } catch (Exception e4) {
            }
            throw th;
        }
    }

    /**
     * Classifies the latest scan results by SSID and, if any match, answers scanCallback once and
     * ends the search. For a null result list or no match it returns false, leaving scanCallback
     * and scanPending for the caller to settle.
     */
    final boolean scanForPlugs() {
        List<ScanResult> results = ((WifiManager) mContext.getSystemService(Context.WIFI_SERVICE)).getScanResults();
        List<PlugDevice> list = new ArrayList<>();
        if (results == null) {
            return false;
        }
        for (ScanResult r : results) {
            Log.e("PlugConfig", "get a scan result " + r.SSID);
            // matches requires the whole SSID to fit, so the prefix must be followed by exactly
            // four hex digits: a suffix of 1a2B fits, while 1a2B3 or any trailing text does not.
            if (r.SSID.matches("TianJia_Socket_[0-9a-fA-F]{4}")) {
                // Only this first pattern is gated on scanCallback; the other two are collected
                // and cached whether or not it is set.
                if (scanCallback != null) {
                    PlugDevice device = new PlugDevice();
                    device.setMac(r.BSSID);
                    device.setName("示例智能遥控插座");
                    device.setSsid(r.SSID);
                    device.setDevice_type(0);
                    list.add(device);
                    // The type is cached by MAC so that SearchResultListener and sendConfigToPlug
                    // can recover it after the device answers over UDP.
                    deviceTypeCache.put(device.getMac(), 0);
                }
            } else if (r.SSID.matches("TJMB_[0-9a-fA-F]{4}")) {
                PlugDevice device = new PlugDevice();
                device.setMac(r.BSSID);
                device.setName("示例超级面板");
                device.setSsid(r.SSID);
                device.setDevice_type(1);
                list.add(device);
                deviceTypeCache.put(device.getMac(), 1);
            } else if (r.SSID.matches("TianJia_UStick_[0-9a-fA-F]{4}")) {
                PlugDevice device = new PlugDevice();
                device.setMac(r.BSSID);
                // The type-2 display name depends on the current locale; the other two types use
                // fixed names.
                if (Language.fromLocale() == Language.SIMPLIFIED_CHINESE) {
                    device.setName("示例智能U棒");
                } else {
                    device.setName("Sample-U");
                }
                device.setSsid(r.SSID);
                device.setDevice_type(2);
                list.add(device);
                deviceTypeCache.put(device.getMac(), 2);
            }
        }
        // With no matching SSID, scanPending stays true, so WifiStateReceiver can rescan and try
        // again.
        if (list.size() <= 0) {
            return false;
        }
        // Reports code 0 with every match from this one scan, then clears the callback and
        // scanPending so further scan broadcasts are ignored.
        scanCallback.onPlugsFound(0, list);
        scanCallback = null;
        scanPending = false;
        return true;
    }

    /**
     * Both actions go to WifiStateReceiver: scan results drive startSearch, and network-state
     * changes feed waitForNetwork.
     */
    private void registerWifiReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mContext.registerReceiver(receiver, filter);
    }

    // Broadcasts a search request and collects all distinct answers until the socket times out
    private static List<PlugDevice> discoverPlugsInApMode() {
        // Uses local port 43222, distinct from the 43221 of searchPlugByMac; the caller acquires
        // the multicast lock around this call.
        DatagramSocket datagramSocket = null;
        List<PlugDevice> list = null;
        try {
            DatagramSocket socket = new DatagramSocket(43222);
            datagramSocket = socket;
            socket.setSoTimeout(4000);
            String strMsg = "Search AirM2M IOT Device";
            datagramSocket.send(new DatagramPacket(strMsg.getBytes(), strMsg.length(), InetAddress.getByName("255.255.255.255"), 1025));
            list = new ArrayList<>();
            while (true) {
                // Collection stops at the first null from receivePlugInfo, which means a 4 s
                // timeout or an unparsable reply, so such a reply also ends the round. Duplicates
                // are dropped through PlugDevice.equals.
                PlugDevice newPlug = receivePlugInfo(datagramSocket);
                if (newPlug != null && !list.contains(newPlug)) {
                    list.add(newPlug);
                }
                if (newPlug == null) {
                    datagramSocket.close();
                    // Returns the replies collected so far; the list is empty when nothing
                    // answered within 4 s.
                    return list;
                }
            }
        } catch (Exception e) {
            // A bind or send failure gives null rather than an empty list. If binding failed, the
            // null socket makes close throw, and that path also returns null.
            e.printStackTrace();
            try {
                datagramSocket.close();
                return null;
            } catch (Exception e2) {
                return null;
            }
        } catch (Throwable th) {
            try {
                datagramSocket.close();
            } catch (Exception e3) {
            }
            throw th;
        }
    }

    /**
     * Takes the third underscore-separated part, strips its non-digits and parses the rest, so
     * leading zeros drop: X_Y_0a12 gives 012 and then 12. With fewer than three parts, no digits
     * in that part, or a number beyond int range, the exception is swallowed and the SSID comes
     * back unchanged.
     */
    public static String extractDeviceNumber(String ssid) {
        String deviceNum = ssid;
        try {
            String num = Pattern.compile("_").split(ssid)[2];
            deviceNum = "" + Integer.valueOf(Pattern.compile("[^0-9]").matcher(num).replaceAll(""));
        } catch (Exception e) {
        }
        return deviceNum;
    }

    /**
     * Starts one search: resets the retry count, starts a Wi-Fi scan and posts a 6 s timeout.
     * WifiStateReceiver cancels that timeout on the first scan broadcast and handles the results;
     * otherwise ScanTimeoutTask checks whatever results exist. Either way the callback is answered
     * on the main thread.
     */
    public void startSearch(PlugsFoundCallback listCallback) {
        scanCallback = listCallback;
        scanPending = true;
        scanRetries = 0;
        ((WifiManager) mContext.getSystemService(Context.WIFI_SERVICE)).startScan();
        mainHandler.postDelayed(scanTimeoutTask, 6000);
    }

    /**
     * Joins a plug's access point and returns the device found there by broadcast, with code 0, or
     * with code 100 and null on failure. It can block for about a minute of waiting plus up to 15
     * discovery rounds of about 4.5 s each, so it must run off the main thread.
     */
    public void connectToPlugAp(String uid, String ssid, PlugConnectedCallback callback) {
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        originNetId = Integer.valueOf(connectionInfo.getNetworkId());
        plugNetId = null;
        if (originNetId == null) {
            originNetId = 0;
        } else {
            Log.e("PlugConfig", "original connected network:" + connectionInfo.getSSID());
            // If no configured network matches, plugNetId stays null.
            List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
            // The saved network whose quoted SSID matches supplies plugNetId; the first match
            // wins.
            if (configuredNetworks != null) {
                String SSID = "\"" + ssid + "\"";
                Iterator<WifiConfiguration> it = configuredNetworks.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    WifiConfiguration conf = it.next();
                    if (conf.SSID.equals(SSID)) {
                        plugNetId = Integer.valueOf(conf.networkId);
                        break;
                    }
                }
            }
        }
        // When no saved entry was found, or its id is 0, a fresh open network is added instead.
        if (plugNetId == null || plugNetId.intValue() == 0) {
            plugNetId = Integer.valueOf(wifiManager.addNetwork(addOpenNetwork(ssid, uid, wifiManager)));
        }
        // addNetwork returns -1 on failure, and 0 is treated as a failure too; both report 100
        // without touching the current connection.
        if (plugNetId.intValue() == -1 || plugNetId.intValue() == 0) {
            callback.onPlugConnected(100, null);
        } else if (plugNetId.intValue() == originNetId.intValue()) {
            PlugDevice plugDevice = null;
            int i = 0;
            // Runs up to 15 rounds, each a single broadcast that waits up to 4 s per reply, with
            // 500 ms between rounds; the first device of the first non-empty round is taken.
            while (true) {
                if (i >= 15) {
                    break;
                }
                multicastLock.acquire();
                List<PlugDevice> list = discoverPlugsInApMode();
                multicastLock.release();
                if (list != null && list.size() > 0) {
                    plugDevice = list.get(0);
                    break;
                }
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                i++;
            }
            // Only the two discovery failures in this method clear configInProgress; its other
            // failure paths report 100 and leave the flag as it is.
            if (plugDevice == null) {
                configInProgress = false;
                Log.e("PlugConfig", "not get a plug in Ap mode!");
                callback.onPlugConnected(100, null);
                return;
            }
            String name = plugDevice.getName();
            // The full type-2 pattern is tested before the broader substring checks, because a
            // type-2 name would also pass the next check. Names that match none of them keep their
            // reported name and type.
            if (name.matches("TianJia_UStick_[0-9a-fA-F]{4}")) {
                if (Language.fromLocale() == Language.SIMPLIFIED_CHINESE) {
                    plugDevice.setName("示例智能U棒");
                } else {
                    plugDevice.setName("Sample-U");
                }
                plugDevice.setDevice_type(2);
            } else if (name.contains("TianJia")) {
                plugDevice.setName("示例智能遥控插座");
                plugDevice.setDevice_type(0);
            } else if (name.contains("TJMB")) {
                plugDevice.setName("示例超级面板");
                plugDevice.setDevice_type(1);
            }
            callback.onPlugConnected(0, plugDevice);
        } else {
            // Switches to the plug network. If enableNetwork returns false, or no CONNECTED
            // broadcast arrives within waitForNetwork's minute, 100 is reported and the phone's
            // network is left as it is.
            boolean enabled = wifiManager.enableNetwork(plugNetId.intValue(), true);
            if (!enabled) {
                Log.e("PlugConfig", "enable plug AP failed!");
                callback.onPlugConnected(100, null);
                return;
            }
            boolean connected = waitForNetwork(wifiManager, plugNetId.intValue());
            Log.e("PlugConfig", "connect to plug Ap:" + connected + ",result:" + enabled);
            if (!connected) {
                Log.e("PlugConfig", "connect to plug AP failed!");
                callback.onPlugConnected(100, null);
                return;
            }
            // Same discovery and naming as in the already-connected branch above.
            PlugDevice plugDevice = null;
            int i = 0;
            while (true) {
                if (i >= 15) {
                    break;
                }
                multicastLock.acquire();
                List<PlugDevice> list = discoverPlugsInApMode();
                multicastLock.release();
                if (list != null && list.size() > 0) {
                    plugDevice = list.get(0);
                    break;
                }
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                i++;
            }
            if (plugDevice == null) {
                configInProgress = false;
                Log.e("PlugConfig", "not get a plug in Ap mode!");
                callback.onPlugConnected(100, null);
                return;
            }
            String name = plugDevice.getName();
            if (name.matches("TianJia_UStick_[0-9a-fA-F]{4}")) {
                if (Language.fromLocale() == Language.SIMPLIFIED_CHINESE) {
                    plugDevice.setName("示例智能U棒");
                } else {
                    plugDevice.setName("Sample-U");
                }
                plugDevice.setDevice_type(2);
            } else if (name.contains("TianJia")) {
                plugDevice.setName("示例智能遥控插座");
                plugDevice.setDevice_type(0);
            } else if (name.contains("TJMB")) {
                plugDevice.setName("示例超级面板");
                plugDevice.setDevice_type(1);
            }
            callback.onPlugConnected(0, plugDevice);
        }
    }

    /**
     * Runs the first half of configuration synchronously: join the plug's access point, find the
     * plug by broadcast and send it the home Wi-Fi settings; the listeners continue from there and
     * report through callback. Early failures report 100 with null and clear configInProgress. The
     * method is synchronized on the instance, so two calls on one searcher run one after another,
     * and because it blocks it must run off the main thread.
     */
    public synchronized void configurePlug(String device_uid, String plugSsid, String wifiSsid, String wifiBssid, String wifiPassword, PlugConfiguredCallback callback) {
        // A call while configInProgress is set shuts down the previous run's search pool, if it is
        // still running, and then proceeds with the new request.
        if (configInProgress) {
            Log.e("PlugConfig", "config in progress,refuse request!");
            if (executor != null && !executor.isTerminated()) {
                executor.shutdownNow();
            }
        }
        configInProgress = true;
        // Both flags are cleared before switching, so waitForNetwork sees only connections
        // reported after this point.
        originConnected = false;
        plugConnected = false;
        // Publishes an empty payload, through a new PlugMqttTransport, to a topic built from
        // device_uid before the phone leaves the current network.
        new PlugMqttTransport(new PlugDevice(), mContext).publish("v1/feeds/" + device_uid + "/streams/403", new byte[0]);
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        // The current network id is recorded first, so a failure and restoreOriginNetwork can
        // return to it.
        originNetId = Integer.valueOf(connectionInfo.getNetworkId());
        Log.e("PlugConfig", "original connected network:" + connectionInfo.getSSID());
        // Unlike connectToPlugAp, which reuses a saved entry, this always adds a fresh open entry;
        // addOpenNetwork first removes a saved network with the same SSID.
        plugNetId = Integer.valueOf(wifiManager.addNetwork(addOpenNetwork(plugSsid, device_uid, wifiManager)));
        // -1 is the value addNetwork returns on failure.
        if (plugNetId.intValue() == -1) {
            configInProgress = false;
            callback.onPlugConfigured(100, null);
        } else {
            boolean enabled = wifiManager.enableNetwork(plugNetId.intValue(), true);
            if (!enabled) {
                configInProgress = false;
                callback.onPlugConfigured(100, null);
                return;
            }
            boolean ok = waitForNetwork(wifiManager, plugNetId.intValue());
            Log.e("PlugConfig", "connect to plug Ap:" + ok + ",result:" + enabled);
            if (!ok) {
                configInProgress = false;
                Log.e("PlugConfig", "connect to plug AP failed!");
                callback.onPlugConfigured(100, null);
                return;
            }
            // Uses the same 15 discovery rounds as connectToPlugAp, about 67 s at most; the first
            // device of the first non-empty round is configured.
            PlugDevice plugDevice = null;
            int i = 0;
            while (true) {
                if (i >= 15) {
                    break;
                }
                multicastLock.acquire();
                List<PlugDevice> list = discoverPlugsInApMode();
                multicastLock.release();
                if (list != null && list.size() > 0) {
                    plugDevice = list.get(0);
                    break;
                }
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                i++;
            }
            // This is the only failure path here that re-enables the original network before
            // reporting; the earlier ones leave the connection as it is.
            if (plugDevice == null) {
                configInProgress = false;
                Log.e("PlugConfig", "not get a plug in Sample Wifi!");
                wifiManager.enableNetwork(originNetId.intValue(), true);
                callback.onPlugConfigured(100, null);
                return;
            }
            Log.e("PlugConfig", "got a plug");
            Log.e("PlugConfig", "start send coap to AP");
            // Success is reported later by SearchResultListener, once the settings are sent, the
            // phone is back on its original network and runSearchTasks has a result;
            // configInProgress stays true until then.
            sendConfigToPlug(new PlugCoapCommunicator("", plugDevice, mContext), plugDevice, wifiSsid, wifiBssid, wifiPassword, wifiManager, callback, device_uid);
        }
    }

    /**
     * Moves the phone from the plug network back to originNetId: it disables the plug entry,
     * disconnects, enables the original network and waits up to a minute. On success it returns
     * true; on failure it clears configInProgress and reports 100 itself, so callers must not
     * report again. Both ids must already be set.
     */
    protected boolean restoreOriginNetwork(WifiManager wifiManager, PlugConfiguredCallback callback) {
        Log.e("PlugConfig", "send coap to AP get result success! start to join to origin network");
        wifiManager.disableNetwork(plugNetId.intValue());
        wifiManager.disconnect();
        boolean result = wifiManager.enableNetwork(originNetId.intValue(), true);
        boolean ok = waitForNetwork(wifiManager, originNetId.intValue());
        Log.e("PlugConfig", "start to join to origin network,result:" + result + ",wait for:" + ok);
        // A further one-second pause follows whatever the wait returned; only ok decides the
        // outcome, not the enableNetwork result.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (ok) {
            return true;
        }
        configInProgress = false;
        Log.e("PlugConfig", "connect to original network failed!");
        callback.onPlugConfigured(100, null);
        return false;
    }

    /**
     * The firmware version as the server takes it: its digits as a number ("v1.2.3" gives 123), 0
     * when there are none.
     */
    public static int convertVersion(String version) {
        try {
            return Integer.parseInt(version.replaceAll("[^\\d]", ""));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Unregisters the Wi-Fi receiver; a second call throws, and that exception is caught and
     * printed.
     */
    public void destroy() {
        try {
            mContext.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            mContext.unregisterReceiver(receiver);
        } catch (Exception e) {
        }
        super.finalize();
    }
}
