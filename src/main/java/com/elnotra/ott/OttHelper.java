/*
 * Static helpers used by OttBox.connectLeTv. They read the device's HTTP port over a raw socket,
 * check for and launch the helper app over HTTP on that port, and send an install request over
 * UDP. queryDeviceInfo has to run first, because it sets the shared serverPort that the HTTP calls
 * use. The HTTP helpers block on a CountDownLatch until the xUtils callback runs, and pass the
 * answer back through the static requestResult, which all concurrent calls share.
 */
package com.elnotra.ott;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.apache.http.entity.StringEntity;

public class OttHelper {
    /**
     * The default port until queryDeviceInfo reads one from a device. It is shared by every host.
     */
    public static int serverPort = 4004;
    static boolean requestResult = false;

    /**
     * Sends a GET to /GetAppList and returns true only when a parsed entry's pkgname matches the
     * helper package. A parse error leaves the result false. The latch is counted down in both
     * callbacks.
     */
    static public boolean checkAppList(String host) {
        final CountDownLatch l = new CountDownLatch(1);
        try {
            requestResult = false;
            HttpUtils httpUtils = newHttpUtils();
            httpUtils.send(HttpRequest.HttpMethod.GET, "http://" + host + ":" + serverPort + "/GetAppList", new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    try {
                        List<AppInfo> apps = JSON.parseArray(responseInfo.result, AppInfo.class);
                        for (AppInfo app : apps)
                            if (app.getPkgname().equals("com.ixtetro.icontrolTvHelper")) {
                                requestResult = true;
                                break;
                            }
                    } catch (Exception ex) {

                    }
                    l.countDown();
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    requestResult = false;
                    l.countDown();
                }
            });
            // Blocks the caller until one of the callbacks has run.
            l.await();
            return requestResult;
        } catch (Exception ex) {
            l.countDown();
            requestResult = false;
            return false;
        }
    }


    /**
     * Returns false only when the connect fails within its 1 s timeout. Once connected it returns
     * true even if the exchange fails. It sends one JSON line and reads the reply until the device
     * closes the stream, then stores the reply's port in serverPort.
     */
    static public boolean queryDeviceInfo(String host) {
        Socket so;
        try {
            so = new Socket();
            so.connect(
                    new InetSocketAddress(InetAddress.getByName(host), 13489),
                    1000);
            OttBox ist = new OttBox(host, "LeTV");
            ist.setLetvSupported(true);
        } catch (Exception ex) {

            return false;
        }
        try {
            OutputStream os = so.getOutputStream();
            String getDeviceInfo = "{\"action\":\"getDeviceInfo\"}";
            os.write((getDeviceInfo + "\n").getBytes());
            os.flush();

            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buffer = new byte[200];
            int len;

            DataInputStream in = new DataInputStream(so.getInputStream());
            // No read timeout is set, so this loop lasts until the device closes its side. read
            // returning -1 ends it.
            while ((len = in.read(buffer)) > 0) {
                bo.write(buffer, 0, len);
            }
            byte[] info = bo.toByteArray();
            if (info != null && info.length > 0) {
                ServerInfo serverInfo = JSON.parseObject(new String(info, "UTF-8"), ServerInfo.class);
                if (serverInfo != null)
                    serverPort = serverInfo.getPort();
            }
            so.close();
        } catch (Exception ex) {

        }
        return true;
    }

    /**
     * Sends a POST with a SOAP SendMessage envelope whose Message carries a JSON
     * SendActivityIntent action naming the helper's MainActivity.
     */
    static public boolean sendActivityIntent(String host) {
        final CountDownLatch l = new CountDownLatch(1);
        try {
            requestResult = false;
            HttpUtils httpUtils = newHttpUtils();
            RequestParams params = new RequestParams();
            params.addHeader("SOAPACTION", "\"urn:schemas-upnp-org:service:AVTransport:1#SendMessage\"");
            params.setHeader("Content-Type", "text/xml");
            params.setBodyEntity(new StringEntity("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">\n" +
                    "<s:Body><u:SendMessage xmlns:u=\"urn:schemas-upnp-org:service:AVTransport:1\">\n" +
                    "<Message>{\n" +
                    "\"ACTION\":\"SendActivityIntent\",\n" +
                    "\"VALUE\":\"#Intent;component=com.ixtetro.icontrolTvHelper/.MainActivity;end\"}</Message>\n" +
                    "</u:SendMessage>\n" +
                    "</s:Body>\n" +
                    "</s:Envelope>"));
            httpUtils.send(HttpRequest.HttpMethod.POST,
                    "http://" + host + ":" + serverPort + "/_urn:schemas-upnp-org:service:AVTransport_control",
                    params, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            l.countDown();
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            requestResult = true;
                            l.countDown();
                        }
                    });
            l.await();
            return requestResult;
        } catch (Exception ex) {
            l.countDown();
            requestResult = false;
            return false;
        }
    }

    /**
     * Sends the JSON install request three times, 300 ms apart, over UDP because a single datagram
     * may be lost. It binds the fixed local port 9900, so a second call running at the same time
     * fails with a SocketException, which is only printed.
     */
    static public void installServerApk(final String host) {
        try {
            DatagramSocket ds = new DatagramSocket(9900);
            InetAddress dest = InetAddress.getByName(host);
            InstallCommand command = new InstallCommand();
            command.setCONTROL_ACTION("install_package");
            InstallInfo installInfo = new InstallInfo();
            installInfo.setApk_package("com.ixtetro.icontrolTvHelper");
            installInfo.setApp_name("遥控精灵");
            installInfo.setApk_url("http://downloads.example/apk/helper.apk");
            command.setInstallId(installInfo);
            String json = "{\n" +
                    "\t\"CONTROL_ACTION\":\t\"install_package\",\n" +
                    "\t\"InstallId\":\t\"{\\\"app_name\\\":\\\"遥控精灵\\\",\\\"apk_url\\\":\\\"http://downloads.example/apk/helper.apk\\\",\\\"apk_package\\\":\\\"com.tiqiaa.icontrolTvHelper\\\"},\"\n" +
                    "}";
            byte[] bytes = json.getBytes();
            DatagramPacket dp = new DatagramPacket(bytes, bytes.length, dest, 9900);
            for (int idx = 0; idx < 3; ++idx) {
                ds.send(dp);
                Thread.sleep(300);
            }

            ds.close();
        } catch (SocketException |InterruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Each call gets a fresh client with caching disabled (expiry 0) and up to 3 request retries.
     */
    private static HttpUtils newHttpUtils() {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(0);
        httpUtils.configRequestRetryCount(3);
        return httpUtils;
    }
}
