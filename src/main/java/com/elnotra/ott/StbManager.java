/*
 * Finds set-top boxes on the local network and drives them over adb. searchBoxes runs the steps in
 * order: a UDP broadcast answered over TCP, a read of the kernel ARP table into arpHosts and, when
 * its flag is set, an SSDP search followed by parallel probes of known or guessed hosts. Each
 * found box is posted to the Handler as what=2, and what=1 marks the end of the search or a
 * missing Wi-Fi connection. Every shell and adb command goes through execShell, which runs one
 * command at a time under the class lock.
 */
package com.elnotra.ott;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.AppUtils;
import com.elnotra.util.TrackingEvents;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.IxtetroSdk;
import com.ixtetro.icontrol.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StbManager {

    static int retryCount = 0;

    static boolean wifiSearchEnabled = true;

    static boolean ssdpEnabled = true;

    /**
     * Hosts from the last ARP table load; the subnet scans probe only these when the list is
     * non-empty, otherwise every address .1 to .254.
     */
    private static List<String> arpHosts = new ArrayList<String>();

    /**
     * Runs synchronously, and the broadcast step alone waits for the TCP receiver to finish; the
     * flag decides whether the SSDP and probe scans follow the broadcast and ARP steps.
     */
    public static void searchBoxes(Context context, final Handler handler, boolean nusingARpBroatcast) {
        if (handler == null || context == null) {
            Logger.e("StbManager", "startSearchBox:handler or context is null!");
            return;
        }
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // getIpAddress packs the address with the first octet in the lowest byte and gives 0 when
        // there is no connection, hence the check below.
        int ip = wm.getConnectionInfo().getIpAddress();

        if (!wm.isWifiEnabled() || ip == 0) {
            Logger.e("StbManager", "startSearchBox:wifi is not enabled!");
            handler.sendEmptyMessage(1);
        } else {
            List<OttBox> scanOttBoxes = null;

            sendDiscoveryBroadcast(handler);
            // 解析arp文件
            loadArpTable("/proc/net/arp");
            // 扫描网段IP
            if (nusingARpBroatcast) {
                searchSsdp(handler);
                // Both scans read arpHosts, so the ARP load above must come first; hits from this
                // scan get the generic box name and are marked as adb-connected.
                scanOttBoxes = scanSubnet(ip);
                if (scanOttBoxes != null && scanOttBoxes.size() > 0) {
                    for (OttBox b : scanOttBoxes) {
                        b.setName(context.getString(R.string.my_box));
                        b.setAdbConnected(true);
                        Message msg = new Message();
                        msg.obj = b;
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }
                }
                // Each port scan gives its hits a brand name from resources, sets the matching
                // support flag and reports the brand for tracking; a host found by several scans
                // is posted once per scan.
                scanOttBoxes = scanSubnetOnPort(ip, 6095);
                if (scanOttBoxes != null && scanOttBoxes.size() > 0) {
                    for (OttBox b : scanOttBoxes) {
                        b.setName(context.getString(R.string.xiaomi_box));
                        b.setXmSupported(true);
                        TrackingEvents.trackBoxBrand("小米盒子");
                        Message msg = new Message();
                        msg.obj = b;
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }
                }

                scanOttBoxes = scanSubnetOnPort(ip, 9001);
                if (scanOttBoxes != null && scanOttBoxes.size() > 0) {
                    for (OttBox b : scanOttBoxes) {
                        b.setName(context.getString(R.string.hw_box));
                        TrackingEvents.trackBoxBrand("华为秘盒");
                        b.setHwSupported(true);
                        Message msg = new Message();
                        msg.obj = b;
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }
                }
                scanOttBoxes = scanSubnetOnPort(ip, 13489);
                if (scanOttBoxes != null && scanOttBoxes.size() > 0) {
                    for (OttBox b : scanOttBoxes) {
                        b.setName(context.getString(R.string.letv_box));
                        b.setLetvSupported(true);
                        TrackingEvents.trackBoxBrand("乐视电视");
                        Message msg = new Message();
                        msg.obj = b;
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }
                }
            }

            handler.sendEmptyMessage(1);

        }
    }


    /**
     * Listens on TCP port 7770 on a background thread for replies to the discovery broadcast; each
     * line of the form name#version becomes an OttBox at the sender's address, which is added to
     * boxes and posted as what=2. The loop has no exit of its own: it ends when accept waits 5
     * seconds with no new connection, or on any other exception.
     */
    public static void startReceiver(final CountDownLatch latch, final List<OttBox> boxes,
                                     final Handler handler) {
        new Thread(new Runnable() {
            public void run() {
                ServerSocket ss = null;
                Socket socket = null;

                try {
                    ss = new ServerSocket(7770);

                    ss.setSoTimeout(5000);
                    while (true) {
                        socket = ss.accept();
                        InputStreamReader isr = new InputStreamReader(socket.getInputStream());
                        BufferedReader br = new BufferedReader(isr);
                        String msg = br.readLine();
                        // Lines without a '#' are skipped; for 'box#1.2' the name is 'box' and the
                        // version '1.2'.
                        if (msg.contains("#")) {
                            final String name = msg.split("#")[0];
                            final String version = msg.split("#")[1];
                            final String hostAddress = socket.getInetAddress().getHostAddress();
                            final OttBox box = new OttBox(hostAddress, name);
                            if (name != null && !name.equals("") && !name.equals("我的盒子")) {
                                TrackingEvents.trackBoxBrand(name);
                            }
                            box.setVersion(version);

                            Thread t = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("StbManager", "StartReceiveThread Thread");
                                    Log.v("123456", "contect123456" + hostAddress);
                                }
                            });
                            t.start();
                            boxes.add(box);
                            if (handler != null) {
                                Message msg2 = new Message();
                                msg2.obj = box;
                                msg2.what = 2;
                                handler.sendMessage(msg2);
                            }
                            socket.close();

                        }
                    }

                } catch (Exception e) {
                    // 超时，接收结束
                } finally {
                    if (ss != null) {
                        try {
                            ss.close();
                        } catch (Exception e) {
                        }
                    }
                    // Runs whether the receiver ended by timeout or by error, so the await in
                    // sendDiscoveryBroadcast gets this count.
                    latch.countDown();
                }

            }
        }).start();
    }

    /**
     * Copies the bundled Server.apk to the cache, uninstalls two packages, installs the copy
     * through adb and starts the helper service, launching its activity instead when the service
     * start prints Error. Returns true only when the install output contains Success; any
     * exception gives false.
     */
    public static boolean reinstallServer(String name) {
        boolean sucess = false;
        try {
            Context context = IControlApplication.getAppContext();
            String filepath = copyServerToLocal(context);
            if (filepath != null) {
                execAdb("adb uninstall com.example.teststbserver");
                execAdb("adb uninstall com.ixtetro.icontrolTvHelper");

                // An install can take far longer than execAdb's 3 seconds, so this call waits up
                // to 70 seconds for output.
                String ret = execShell("adb install " + filepath, 70 * 1000);
                Log.e("StbManager", "install result:" + ret);
                String output = execAdb("adb shell am startservice --user 0 -n com.ixtetro.icontrolTvHelper/com.ixtetro.icontrolTvHelper.IxtetroServiceForOtt");
                if (output.contains("Error")) {
                    execAdb("adb shell am start -n com.ixtetro.icontrolTvHelper/com.ixtetro.icontrolTvHelper.MainActivity");
                }
                deleteFile(filepath);

                if (ret.contains("Success")) {
                    sucess = true;
                }
            }
        } catch (Exception e) {
            Log.e("StbManager", "reinstall server failed!");
        }

        return sucess;
    }

    /**
     * Fixed 3-second limit; on a timeout or failure the result is an empty string, not null.
     */
    public static String execAdb(String cmd) {
        return execShell(cmd, 3000);
    }

    private static void deleteFile(String path) {
        try {
            File f = new File(path);
            // deleteOnExit only marks the file, which is removed when the VM exits;
            // copyServerToLocal deletes any earlier copy before it writes.
            f.deleteOnExit();
        } catch (Exception e) {

        }
    }

    /**
     * Refills the shared arpHosts with the addresses parseArpLine accepts and returns that same
     * static list.
     */
    private static List<String> loadArpTable(String arpTableFile) {

        File arpTable = new File(arpTableFile);
        BufferedReader bufferedReader = null;
        try {
            Log.i("result", "以行为单位读取文件内容，一次读一整行：");
            bufferedReader = new BufferedReader(new FileReader(arpTable));
            // The first line is the column header and is read only to skip it.
            String tempString = bufferedReader.readLine();
            // Clearing happens after the file has opened, so if opening fails the hosts from the
            // previous load are kept.
            arpHosts.clear();
            while ((tempString = bufferedReader.readLine()) != null) {
                String strHost = parseArpLine(tempString);
                if (strHost != null) {
                    arpHosts.add(strHost);
                }
            }
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e1) {
                }
            }
        }

        return arpHosts;
    }

    private static String parseArpLine(String line) {
        // IP在每行第一个空格之前
        String ip = null;
        String macIndex = "00:00:00:00:00:00";
        if (line.indexOf(" ") != -1) {
            ip = line.substring(0, line.indexOf(" "));
            String strIpIndex = ip.substring(ip.lastIndexOf("."));
            if (strIpIndex.equals(".1")) {
                return null;
            }
        }
        int first = line.indexOf(":");
        String macNow = line.substring(first - 2, first + 15);

        if (macIndex.equals(macNow)) {
            ip = null;
        }

        return ip;
    }

    /**
     * Copies the Server.apk asset into cacheDir/temp.apk in 1 KB chunks, replacing any earlier
     * copy, and returns the absolute path, or null on an IOException.
     */
    private static String copyServerToLocal(Context context) {
        String ret = null;
        InputStream is = null;
        OutputStream os = null;
        try {
            is = context.getAssets().open("Server.apk");
            File f = new File(context.getCacheDir(), "temp.apk");
            if (f != null) {
                f.delete();
            }

            f.createNewFile();
            os = new FileOutputStream(f);

            byte[] buffer = new byte[1024];
            int length = 0;
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }

            os.close();
            os = null;
            is.close();
            is = null;

            ret = f.getAbsolutePath();

        } catch (IOException e) {
            Log.e("StbManager", "copyServerToLocal failed " + e);
        }
        return ret;
    }

    /**
     * Probes each candidate host on the given port with 51 worker threads and returns the list the
     * probe tasks share; null if setting up the scan throws. Candidates are the ARP hosts when any
     * were loaded, otherwise .1 to .254 on the /24 network taken from the first three octets of
     * ip.
     */
    public static List<OttBox> scanSubnetOnPort(int ip, int port) {
        int[] ips = ipToBytes(ip);
        List<OttBox> boxes = null;
        boxes = new ArrayList<OttBox>();
        try {

            String head = ips[0] + "." + ips[1] + "." + ips[2] + ".";
            ExecutorService pool = Executors.newFixedThreadPool(3 * 17);
            List tasks = new ArrayList();
            if (arpHosts != null && arpHosts.size() != 0) {
                for (String host : arpHosts)
                    tasks.add(new ProbeTask(host, boxes, port));
            } else {
                for (int i = 1; i < 255; ++i)
                    tasks.add(new ProbeTask(head + i, boxes, port));
            }
            try {
                // invokeAll blocks until every task has finished, so the list is complete on
                // return; an interrupt ends the wait early and the partial list is returned.
                pool.invokeAll(tasks);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            pool.shutdown();
        } catch (Exception e) {
            boxes = null;
            e.printStackTrace();
        }
        return boxes;
    }

    public static void startSearch(Context application, Handler handler) {

        searchBoxes(application, handler, true);
    }

    /**
     * Runs a command, reads its standard output on a ResultReader thread and waits up to time ms.
     * Output is returned only if the stream ended within that limit; otherwise, or on any
     * exception, the result is the empty string, never null, so callers can call contains on it
     * directly. Being static synchronized, it runs one command at a time across all threads.
     */
    public static synchronized String execShell(String cmd, long time) {
        Process process = null;
        // An adb connect first drops existing connections; the nested execShell call re-enters the
        // class lock this thread already holds, so it does not block.
        if (cmd != null && cmd.contains("adb connect")) {
            execAdb("adb disconnect");
        }
        Runtime runtime = Runtime.getRuntime();
        try {
            process = runtime.exec(cmd);
            InputStream stdout = process.getInputStream();
            InputStreamReader isrStdout = new InputStreamReader(stdout);
            BufferedReader brStdout = new BufferedReader(isrStdout);
            ResultReader stdoutResult = new ResultReader(brStdout);
            stdoutResult.start();

            stdoutResult.join(time);

            // result is set only at end of stream, so null here means the time limit passed first
            // or the read failed.
            if (stdoutResult.result != null) {
                AppUtils.destroyIfExited(process);
                Log.e("123456", "adb result:" + stdoutResult.result);
                return stdoutResult.result;
            } else {
                stdoutResult.interrupt();
                return "";
            }
        } catch (Exception e) {
            Log.e("123456", "adb exce:" + e.toString());
            e.printStackTrace();
            return "";
        } finally {
            AppUtils.destroyIfExited(process);
        }
    }

    /**
     * 根据主机IP，推算本地网络。比如主机IP是192.168.1.5，那么本地网络就应该是192.168.1
     *
     * @param ip 32位整数形式的IP地址
     */
    public static List<OttBox> scanSubnet(int ip) {
        // Same candidate rules and pool size as scanSubnetOnPort, but the probe tasks are built
        // without a port.
        int[] ips = ipToBytes(ip);
        List<OttBox> boxes = null;
        boxes = new ArrayList<OttBox>();
        try {

            String head = ips[0] + "." + ips[1] + "." + ips[2] + ".";
            ExecutorService pool = Executors.newFixedThreadPool(3 * 17);
            List tasks = new ArrayList();
            if (arpHosts != null && arpHosts.size() != 0) {
                for (String str : arpHosts) {
                    tasks.add(new ProbeTask(str, boxes));
                }
            } else {
                for (int i = 1; i < 255; ++i) {
                    tasks.add(new ProbeTask(head + i, boxes));
                }
            }
            try {
                pool.invokeAll(tasks);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            pool.shutdown();

        } catch (Exception e) {
            boxes = null;
            e.printStackTrace();
        }
        return boxes;
    }


    /**
     * Splits the Wi-Fi address int, lowest byte first: 0x0501A8C0 gives {192, 168, 1, 5}.
     */
    private static int[] ipToBytes(int ip) {
        int[] ips = new int[4];
        ips[0] = (ip & 0xFF);
        ips[1] = (ip & 0xFF00) >> 8;
        ips[2] = (ip & 0xFF0000) >> 16;
        // The top byte is shifted before masking so that sign extension of a negative int cannot
        // leak into the result.
        ips[3] = (ip >> 24) & 0xFF;
        return ips;
    }

    /**
     * Each responder becomes a box named with the default device name and is posted as what=2
     * right away; the returned list holds every box seen before the loop ended.
     */
    public static List<OttBox> searchSsdp(final Handler handler) {
        List<OttBox> boxes = new ArrayList<>();
        SsdpClient client = null;
        try {
            // UPnP可查找的服务有如下：
            // ssdp:all 查找在网络上的所有UPnP
            // ssdp:rootdevice 查找网络上的 UPnP root devices
            // uuid:[唯一的设备UUID] 查找在网络上指定UUID的设备或服务
            // urn:[域名]:device:[设备类型]:[版本] 根据设备域名，类型和版本来查找
            // urn:[域名]:service:[服务类型]:[版本] 根据服务域名，类型和版本来查找
            SsdpSearchRequest request = new SsdpSearchRequest("St: urn:schemas-yunos-com:device:YunOSTV:1\r\n");
            client = new SsdpClient();

            // Repeating the request gives devices more chances to get a datagram, since UDP does
            // not guarantee delivery.
            for (int i = 0; i < 4; i++)
                client.send(request.toString());

            // collect responses until receive() fails
            while (true) {
                DatagramPacket packet = client.receive();
                final String hostAddress = packet.getAddress().getHostAddress();
                final OttBox box = new OttBox(hostAddress, "我的设备");
                boxes.add(box);
                // The adb connect runs on its own thread and sets the adb flag only if the output
                // says connected, which may happen after the box has already been posted.
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("StbManager", "searchBySsdp Thread");
                        Log.v("123456", "contect123456789012" + hostAddress);
                        String res = execShell("adb connect " + hostAddress, 3000);
                        if (res.contains("connected")) {
                            box.setAdbConnected(true);
                        }

                    }
                });
                t.start();

                if (handler != null) {
                    Message msg = new Message();
                    msg.obj = box;
                    msg.what = 2;
                    handler.sendMessage(msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (client != null) {
                try {
                    client.close();
                } catch (Exception e) {
                }
            }
        }


        return boxes;
    }

    /**
     * 广播自定义包，如果机顶盒收到，就会返回
     */
    public static List<OttBox> sendDiscoveryBroadcast(Handler handler) {
        // Sends the discovery datagram and returns the boxes the TCP receiver collected, blocking
        // until that receiver ends. The latch needs two counts: one from this method's finally
        // after sending and one from the receiver thread.
        List<OttBox> boxes = new ArrayList<OttBox>();
        DatagramSocket ds = null;
        DatagramPacket dp = null;
        CountDownLatch latch = new CountDownLatch(2);

        try {
            ds = new DatagramSocket();
            String str = "IxtetroTv";

            // In test mode the datagram goes only to the SDK's local server host, otherwise to the
            // limited broadcast address, on UDP port 7771; replies come back on TCP 7770. The
            // length uses str.length(), which equals the byte count for this ASCII payload.
            dp = new DatagramPacket(str.getBytes(), str.length(), InetAddress.getByName(IxtetroSdk.isTestMode() ? URI.create(IxtetroSdk.localServerUrl).getHost() : "255.255.255.255"), 7771);
            //启动监听端口，等待心跳
            startReceiver(latch, boxes, handler);

            // The receiver is started before the first send so that early replies are not missed;
            // the datagram is sent three times, 300 ms apart.
            for (int i = 0; i < 3; ++i) {
                ds.send(dp);
                Thread.sleep(300);
            }
            ds.close();
            ds = null;
        } catch (Exception e) {
        } finally {
            latch.countDown();
        }

        try {
            latch.await();
        } catch (InterruptedException e) {
        }

        return boxes;
    }

    /**
     * Connects adb to the current box's host, which first disconnects through execShell, then
     * starts the helper service; each command waits at most 3 seconds.
     */
    public static void connectToHost() {
        Log.v("123456", "contect12345678" + IControlApplication.getCurrentOtt().getHost());
        execAdb("adb connect " + IControlApplication.getCurrentOtt().getHost());
        execAdb("adb shell am startservice --user 0 -n com.ixtetro.icontrolTvHelper/com.ixtetro.icontrolTvHelper.IxtetroServiceForOtt");
    }
}
