/*
 * Represents one set-top box reached at a host address, and runs its connection setup. start2
 * first runs four parallel socket probes (startProbes, then awaitProbes) that set the per-type
 * support flags. It then picks one setup path from those flags, which may connect over adb and
 * reinstall the server, and reports progress to the caller's Handler as integer message codes.
 * After setup, the command methods forward to the StbRemoteApi driver created in the constructor.
 * loadVersionAndMac and refreshName refresh the cached version, MAC and name from that driver.
 */
package com.elnotra.ott;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elnotra.tuzi.entity.VideoSource;
import com.elnotra.util.TrackingEvents;
import com.ixtetro.icontrol.baseremote.OttWifiRemoteUtils;
import com.ixtetro.icontrol.log.Logger;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class OttBox {

    /**
     * Address used for every socket, adb and driver call. setId overwrites it as well, so id and
     * host are kept equal.
     */
    String host = "";


    private String name;
    private String mac;
    private String id;
    /**
     * A null or empty value means no server version is known yet. Every setup path tests for that
     * before it tries to reach or install a server.
     */
    private String version = null;

    /**
     * Written from the background adb-connect thread in start2 as well as by the setters.
     */
    boolean adbConnected = false;
    private boolean yunosSupported = false;


    private boolean hwSupported = false;
    private boolean xmSupported = false;
    private boolean letvSupported = false;
    /**
     * Set true once start2 reaches a non-empty version. The generic path clears it before its adb
     * setup.
     */
    private boolean serverOk = false;
    /**
     * Cache owned by this box. setApps, refreshApps and moveApp change its contents in place and
     * never replace the list object, so a reference returned by getApps sees later updates.
     */
    private List<AppEntry> apps = new ArrayList<AppEntry>();
    private boolean ready = false;
    private StbRemoteApi driver;
    /**
     * Holds the threads of the latest startProbes. It is guarded by this object's monitor, so
     * awaitProbes can copy it while trackProbe adds to it.
     */
    private final List<Thread> probeThreads = new ArrayList<Thread>();

    /**
     * Resolves host to a numeric address so the adb command line always carries an IP. It throws
     * UnknownHostException when the host cannot be resolved.
     */
    private String adbConnectCommand() throws UnknownHostException {
        return "adb connect " + InetAddress.getByName(host).getHostAddress();
    }

    /**
     * Used on the yunos path, and blocks the calling thread. It sends 200 at once when a version
     * is known or hasTvHelper answers. If the server is up but the helper is not yet there, it
     * polls hasTvHelper five times one second apart (about 5 s at worst) and sends 300 if the
     * helper never appears. It sends 300 directly when the server is not up.
     */
    private void waitUntilReachable(Handler handler) {
        if (version != null && !version.equals(""))
            handler.sendEmptyMessage(200);
        else {
            if (RemoteServerUtil.hasTvHelper(host))
                handler.sendEmptyMessage(200);
            else {
                if (RemoteServerUtil.isServerUp(host)) {
                    for (int i = 0; i < 5; ++i) {
                        if (RemoteServerUtil.hasTvHelper(host)) {
                            handler.sendEmptyMessage(200);
                            return;
                        } else {
                            try {
                                // An interrupt is swallowed here, so the loop simply polls again
                                // sooner.
                                Thread.sleep(1000);
                            } catch (Exception ex) {

                            }
                        }
                    }
                    handler.sendEmptyMessage(300);
                } else {
                    handler.sendEmptyMessage(300);
                }


            }
        }
    }

    /**
     * Used on the xm path. With a known version it sends 200. Otherwise it sends 200 if
     * checkInstalledServer finds the server, message 900 if checkSession succeeds, and 300 if
     * neither does.
     */
    private void probeHwServer(Handler handler) {
        if (version == null || version.equals("")) {
            if (OttDeviceProbe.checkInstalledServer(host))
                handler.sendEmptyMessage(200);
            else {
                if (OttDeviceProbe.checkSession(host)) {
                    // obj carries the install callback, so whoever receives 900 can call
                    // installWithCode with a token and get 200 or 300 back on the same handler.
                    Message msg = handler.obtainMessage();
                    msg.what = 900;
                    msg.obj = callback;
                    handler.sendMessage(msg);
                } else
                    handler.sendEmptyMessage(300);
            }
        } else
            handler.sendEmptyMessage(200);
    }

    /**
     * Used on the letv path. Without a known version it first queries the device info, which may
     * change OttHelper.serverPort for the HTTP calls that follow. It then checks the app list up
     * to five times. On a hit it launches the helper activity and sends 200; on a miss it requests
     * the server APK install and waits 5 s. After five misses (about 25 s) it sends 300.
     */
    private void connectLeTv(final Handler handler) {
        if (version == null || version.equals("")) {
            OttHelper.queryDeviceInfo(host);//获取端口信息
            for (int i = 0; i < 5; ++i) {

                if (OttHelper.checkAppList(host)) {
                    OttHelper.sendActivityIntent(host);
                    handler.sendEmptyMessage(200);
                    return;
                } else {
                    OttHelper.installServerApk(host);
                    try {
                        Thread.sleep(5000);
                    } catch (Exception ex) {

                    }
                }
            }
        } else {
            handler.sendEmptyMessage(200);
            return;
        }
        handler.sendEmptyMessage(300);
    }

    /**
     * A null or empty list is ignored, so this method never clears the cache.
     */
    public void setApps(List<AppEntry> apps) {
        if (apps != null && apps.size() > 0) {
            this.apps.clear();
            this.apps.addAll(apps);
        }
    }

    /**
     * Parses the driver's reply as "version#mac". For example, "2.0.1#M" sets version to "2.0.1"
     * and, only when no MAC is cached, sets mac to "M". If the call throws, the old version is
     * kept and the error is only logged. With checkNewVersion set, an update check starts only
     * when the reply has a MAC part.
     */
    public String loadVersionAndMac(Handler handler, boolean checkNewVersion) {
        try {
            String verAndMac = driver.getStbVersion();
            // A null reply resets version even if one was known, so later checks treat the server
            // as missing.
            if (verAndMac == null) {
                version = null;
                return version;
            }
            String[] verAndMacArr = verAndMac.split("#");
            // split returns at least one element for any non-null reply, so version is always
            // overwritten here. An empty reply yields an empty version.
            if (verAndMacArr.length > 0)
                this.version = verAndMacArr[0];
            if (verAndMacArr.length > 1) {
                // A MAC that is already known is kept; the reply only fills an empty one.
                if (this.mac == null || this.mac.equals("")) {
                    Logger.e("Istb", "mac is " + this.mac);
                    this.mac = verAndMacArr[1];
                }
                if (checkNewVersion) {
                    OttWifiRemoteUtils.updateRemoteAsync(this, handler);
                }

            }
        } catch (Exception ex) {
            Logger.e("Istb", "get verAndMac err!");
        }
        return version;
    }
    public boolean playVideo(VideoSource vsource, String site) {
        return driver.openVideoSource(vsource, site);
    }
    public void setLetvSupported(boolean letvSupported) {
        this.letvSupported = letvSupported;
    }

    public void setAdbConnected(boolean adbConnected) {
        this.adbConnected = adbConnected;
    }

    public void setYunosSupported(boolean yunosSupported) {
        this.yunosSupported = yunosSupported;
    }

    public void setHwSupported(boolean hwSupported) {
        this.hwSupported = hwSupported;
    }

    public void setXmSupported(boolean xmSupported) {
        this.xmSupported = xmSupported;
    }

    public void setServerOk(boolean serverOk) {
        this.serverOk = serverOk;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }


    public boolean sendPosition(final int x, final int y) {
        return driver.setVideoOffset(x, y);
    }

    public boolean sendTap(final int x, final int y) {
        return driver.setVideoSize(x, y);
    }

    public boolean runApp(String packageName) {
        return driver.openApp(packageName);
    }

    public boolean rename(String packageName) {
        return driver.setOttName(packageName);
    }

    public boolean installApp(String command) {
        return driver.openVideoUrl(command);
    }

    public boolean uninstallApp(String package_name) {
        return driver.openVideoUri(package_name);
    }

    public boolean uninstall(String param) {
        return driver.uninstallApp(param);
    }

    public boolean pressKey(int code) {
        return driver.pressKey(code);
    }

    public boolean longPressKey(int code) {
        return driver.sendKeyCode(code);
    }


    /**
     * Two boxes are equal when their hosts match, whatever their names, flags or versions.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof OttBox) {
            OttBox ist = (OttBox) o;
            return this.host.equals(ist.getHost());
        }
        return false;
    }

    /**
     * A blocking setup sequence: it joins the probes, sleeps between retries and runs adb, so it
     * must run off any thread that has to stay responsive. Each path ends with a Handler message.
     * 200 is sent when a non-empty version is reached. 300 is sent when adb or the server cannot
     * be reached. 700 is sent when the server is newer than 1.0.7, and 600 when a replacement
     * cannot reconnect over adb. Along the way, 400 follows the probes, 100 precedes a first
     * install and 500 precedes a replacement.
     */
    public void start2(Handler handler) {
        try {
            startProbes();
            // The flags read below are set by the probe threads, so they must be joined first or
            // the branch choice would race them.
            awaitProbes();

            // A fire-and-forget adb connect that runs alongside the rest of start2. It can only
            // set adbConnected to true, never back to false.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Log.v("123456","contect12345678901sadas2"+host);
                    try {
                        String info = StbManager.execAdb(adbConnectCommand());
                        if (info != null && info.contains("connected")) {
                            adbConnected = true;
                        }
                    } catch (UnknownHostException ex) {
                        Log.e("Istb", host + ":" + ex.toString());
                    }
                }
            }).start();

            handler.sendEmptyMessage(400);

            // Asks the driver first, so a box whose server already answers skips the install steps
            // on every path.
            version = fetchVersion(handler);

            // The flags are checked in a fixed priority: xm, then yunos, then letv, then the
            // generic path. Only the first match runs.
            if (isXmSupported()) {
                probeHwServer(handler);
            } else if (isYunosSupported()) {
                waitUntilReachable(handler);
            } else if (isLetvSupported()) {
                connectLeTv(handler);
            } else {
                try {
                    // Re-checks port 9001 synchronously, overwriting the hwSupported value the
                    // parallel probe left.
                    Socket so = new Socket();
                    so.connect(new InetSocketAddress(InetAddress
                            .getByName(host), 9001), 2000);
                    setHwSupported(true);
                    Log.e("Istb", host + ":support hw!");
                    so.close();
                } catch (Exception ex) {
                    setHwSupported(false);
                    Log.e("Istb", host + ":unsupport hw!" + ex.toString());
                }

                if (isXmSupported())
                    probeHwServer(handler);
                else {
                    // Without a version, adb has to be reachable before any install can be tried.
                    if (version == null || version.equals("")) {
                        serverOk = false;
                        String cmdInfo = StbManager.execAdb("adb get-state");
                        // If get-state already reports "device" or "emulator-5555", the box counts
                        // as connected without another connect.
                        if (cmdInfo != null && (cmdInfo.contains("device") || cmdInfo.contains("emulator-5555"))) {
                            cmdInfo = "connected";
                        } else {
                            Log.v("123456", "contect12345678901weq2" + host);
                            cmdInfo = StbManager.execShell(adbConnectCommand(), 2000);// 调用成功则能连接上设备
                        }
                        // After a successful connect, the version is read again after a 1 s pause.
                        // A failed connect clears adbConnected and ends setup with 300.
                        if (cmdInfo.contains("connected")) {
                            StbManager.connectToHost();
                            Thread.sleep(1000);
                            version = fetchVersion(handler);
                        } else {
                            adbConnected = false;
                            handler.sendEmptyMessage(300);
                            return;
                        }
                    }
                    // Still no version, so the server is installed from scratch. The version is
                    // read after 1 s, and read once more after another second when the reinstall
                    // reported success but no version came back.
                    if (version == null || version.equals("")) {
                        Log.e("Istb", "Server not installed, install server");
                        handler.sendEmptyMessage(100);
                        boolean isReinstall = StbManager.reinstallServer(host);
                        Thread.sleep(1000);
                        version = fetchVersion(handler);
                        if (isReinstall && version == null) {
                            Thread.sleep(1000);
                            version = fetchVersion(handler);
                        }
                    } else if (!version
                            .equals("1.0.7")) {
                        // Any version other than 1.0.7 counts as a working server, but is compared
                        // against 1.0.7 to decide whether to replace it.
                        serverOk = true;
                        Log.e("Istb", "Server version is " + version);
                        try {
                            // Both versions are compared as integers with the dots removed.
                            // "1.1.0" becomes 110 against 107, so 700 is sent and the server is
                            // left alone. "1.0.5" becomes 105 and falls through to a replacement.
                            // A non-numeric version such as "1.0.7b" throws here and is accepted
                            // with 200.
                            int curVer = Integer
                                    .parseInt(version
                                            .replaceAll(
                                                    "[.]",
                                                    ""));
                            int latestVer = Integer
                                    .parseInt(
                                            "1.0.7"
                                                    .replaceAll(
                                                            "[.]",
                                                            ""));
                            if (curVer > latestVer) {
                                handler.sendEmptyMessage(700);
                                Log.e("Istb","Server version newer, tip update mobile app");
                                refreshName();
                                return;
                            }
                        } catch (Exception ex) {
                            Logger.e("Istb", ex.toString());
                            handler.sendEmptyMessage(200);
                            refreshName();
                            return;
                        }

                        // An older server is replaced: 500 is sent first, then adb is reconnected.
                        handler.sendEmptyMessage(500);
                        Log.e("Istb","Server version not match, replace server");

                        String cmdInfo = StbManager.execAdb("adb get-state");
                        Log.v("123456","contect123456789012345"+host);
                        cmdInfo = StbManager.execAdb(adbConnectCommand());

                        // If the reconnect fails, 600 is sent and the old server is kept. A null
                        // reply from execAdb throws here and ends in the outer catch with 300.
                        if (!cmdInfo.contains("connected")) {
                            adbConnected = false;

                            handler.sendEmptyMessage(600);

                            Log.i("Istb", host + ":" + "Server version is " + version);
                            refreshName();
                            return;
                        }

                        // The same reinstall-and-retry as the first-install path above.
                        boolean isReinstall = StbManager.reinstallServer(host);
                        Thread.sleep(1000);
                        version = fetchVersion(handler);
                        if (isReinstall && version == null) {
                            Thread.sleep(1000);
                            version = fetchVersion(handler);
                        }
                    }
                    // A final check shared by the install, replace and already-1.0.7 paths: any
                    // non-empty version means success.
                    if (version != null && !version.equals("")) {
                        Log.i("Istb", host + ":" + "Server version is " + version);
                        serverOk = true;
                        refreshName();
                        handler.sendEmptyMessage(200);
                    } else {
                        Log.e("Istb", "ott start failed1!" + version);
                        handler.sendEmptyMessage(300);
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception on these paths ends setup with 300, including an interrupted join or
            // sleep and an unresolvable host.
            handler.sendEmptyMessage(300);
            Log.e("Istb", "ott start failed2!\r\n" + ex);
        }
    }

    /**
     * Always requests the update check; calling loadVersionAndMac with false skips it.
     */
    public String fetchVersion(Handler handler) {
        return loadVersionAndMac(handler, true);
    }

    public String getHost() {
        return host;
    }

    public String getId() {
        return id;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }


    /**
     * A lighter alternative to start2: one adb connect that sets adbConnected either way, then a
     * name refresh. It runs no probes and sends no Handler messages. A null reply from execAdb
     * throws and is only logged.
     */
    public void init() {
        try {
            Log.v("123456", "contect123456wqeqw789012" + host);
            String info = StbManager.execAdb(adbConnectCommand());
            if (info.contains("connected")) {
                setAdbConnected(true);
            } else setAdbConnected(false);
            refreshName();
        } catch (Exception ex) {
            Log.e("Istb", "ott start failed2!\r\n" + ex);
        }
    }

    public boolean inputText(String text) {
        return driver.inputText(text);
    }

    public boolean isExitsApp(String packageName) {
        return driver.startAppByPackage(packageName);
    }

    /**
     * Sent as the obj of message 900 by probeHwServer. installWithCode runs the token-based
     * install on its own thread and answers on the handler it is given.
     */
    private InstallCodeCallback callback = new InstallCodeCallback() {
        @Override
        public void installWithCode(final String token, final Handler handler) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    if (OttDeviceProbe.installServerApk(host, token))
                        handler.sendEmptyMessage(200);
                    else
                        handler.sendEmptyMessage(300);
                }
            }).start();
        }
    };

    /**
     * Also moves host, so later probes, adb commands and equals all use the new id.
     */
    public void setId(String id) {
        this.id = id;
        this.host = id;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(String version) {
        this.version = version;
    }


    public boolean runCommand(String mLaunchUri, String mLaunchPackage) {
        return driver.installApp(mLaunchUri,mLaunchPackage);
    }

    /**
     * id starts out equal to host. The driver is created here and never replaced, so every command
     * goes through this one StbSocketClient.
     */
    public OttBox(String host, String name) {
        this.host = host;
        this.name = name;
        this.id = host;
        driver = new StbSocketClient(this);
    }

    /**
     * Keeps the old name when the driver returns null or an empty string, but returns the raw
     * reply in every case.
     */
    public String refreshName() {
        String serverName = driver.getStbName();
        if (serverName != null && !serverName.equals(""))
            name = serverName;
        return serverName;
    }

    public boolean isOnline() {
        return driver.isServerAlive();
    }


    public Bitmap getScreen() {
        return driver.takeSnapshot();
    }

    public boolean isLetvSupported() {
        return letvSupported;

    }

    /**
     * Starts four socket probes in parallel. Each one connects to host on its own port with a 2 s
     * timeout, sets its flag true on connect and sets it false on any failure. Each thread is
     * registered before start() is called, so awaitProbes sees all four. Calling this again clears
     * the list, so only the newest set of probes is joined.
     */
    public void startProbes() {
        Log.e("Istb", "start istb hashcode:" + this.hashCode());
        synchronized (this) {
            probeThreads.clear();
        }
        trackProbe(new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Socket so = new Socket();
                    so.connect(new InetSocketAddress(InetAddress.getByName(host), 13510), 2000);
                    //connect succesfully
                    setYunosSupported(true);
                    // The brand event is tracked only after a successful connect.
                    TrackingEvents.trackBoxBrand("阿里云系统盒子");
                    Log.e("Istb", host + ":support yunos!");
                    so.close();
                } catch (Exception ex) {
                    setYunosSupported(false);
                }
            }
        })).

                start();

        trackProbe(new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // The same port that start2's generic path checks again synchronously.
                    Socket so = new Socket();
                    so.connect(new InetSocketAddress(InetAddress
                            .getByName(host), 9001), 2000);
                    setHwSupported(true);
                    Log.e("Istb", host + ":support hw!");
                    so.close();
                } catch (Exception ex) {
                    setHwSupported(false);
                    Log.e("Istb", host + ":unsupport hw!" + ex.toString());
                }
            }
        })).

                start();

        trackProbe(new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Socket so = new Socket();
                    so.connect(new InetSocketAddress(InetAddress
                            .getByName(host), 6091), 2000);
                    setXmSupported(true);
                    Log.e("Istb", host + ":support xm!");
                    so.close();
                } catch (Exception ex) {
                    setXmSupported(false);
                }
            }
        })).

                start();

        trackProbe(new

                Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            Socket so = new Socket();
                            so.connect(new InetSocketAddress(InetAddress
                                    .getByName(host), 13489), 2000);
                            setLetvSupported(true);
                            Log.e("Istb", host + ":support LeTV!");
                            so.close();
                        } catch (Exception ex) {
                            setLetvSupported(false);
                        }
                    }
                })).

                start();
    }

    /**
     * Returns its argument so registration can be chained with start().
     */
    private synchronized Thread trackProbe(Thread t) {
        probeThreads.add(t);
        return t;
    }

    /**
     * Copies the list under the lock and joins outside it, so trackProbe never waits on a join. An
     * InterruptedException goes to start2, which turns it into 300.
     */
    private void awaitProbes() throws InterruptedException {
        List<Thread> threads;
        synchronized (this) {
            threads = new ArrayList<Thread>(probeThreads);
        }
        for (Thread t : threads)
            t.join();
    }

    /**
     * A null reply keeps the cache; otherwise the cache contents are replaced. It returns the
     * shared cache list itself, not a copy.
     */
    public synchronized List<AppEntry> refreshApps() {
        List<AppEntry> list = driver.getAppList();
        if (list != null) {
            apps.clear();
            apps.addAll(list);
        }
        return apps;
    }

    public List<AppEntry> getApps() {
        return apps;
    }

    public boolean isAdbConnected() {
        return adbConnected;
    }

    public boolean isYunosSupported() {
        return yunosSupported;
    }

    public boolean isHwSupported() {
        return hwSupported;
    }

    public boolean isXmSupported() {
        return xmSupported;
    }

    public boolean isServerOk() {
        return serverOk;
    }

    public boolean isReady() {
        return ready;
    }


    private boolean tuziAppExists = false;

    public void setTuziAppExists(boolean tuziAppExists) {
        this.tuziAppExists = tuziAppExists;
    }

    /**
     * A box is reached at its host on the phone's Wi-Fi/LAN, never through infrared or Bluetooth
     * alone.
     */
    public boolean isInfraredOnly() {
        return false;
    }

    public boolean isWifiDevice() {
        return true;
    }

    public boolean isLanDevice() {
        return true;
    }

    public boolean isBluetoothDevice() {
        return false;
    }

    /**
     * Until the box's app list has been read, no app can be ruled out.
     */
    public boolean acceptsAnyApp() {
        return !ready;
    }

    /**
     * Moves an app of the cached list from one grid position to another.
     */
    public synchronized void moveApp(int from, int to) {
        // Out-of-range indices are ignored. remove shrinks the list before add, so `to` indexes
        // the shortened list. For example, with [A,B,C,D], moveApp(0,2) first gives [B,C,D], then
        // inserts A at index 2, giving [B,C,A,D].
        if (from < 0 || to < 0 || from >= apps.size() || to >= apps.size())
            return;
        apps.add(to, apps.remove(from));
    }
}
