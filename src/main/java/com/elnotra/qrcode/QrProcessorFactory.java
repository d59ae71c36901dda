/*
 * Picks a QrProcessor for a scanned string. create serves in-app flows that take a ResultCallback
 * and returns null for input it does not recognize. createForScanner never returns null and falls
 * back to ScanQrProcessor.
 */
package com.elnotra.qrcode;

import android.app.Activity;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.elnotra.util.Flags;
import com.ixtetro.family.util.TextUtil;
import com.ixtetro.wifi.plug.PlugDeviceInfo;

public class QrProcessorFactory {

    public static QrProcessor create(Activity activity, String dataString, final ResultCallback resultCallback) {
        if (dataString.equals("")) {
            return null;
        } else {
            PlugDeviceInfo plugDeviceInfo = null;
            try {
                // Every non-empty string is first tried as Base64-encoded JSON for a
                // PlugDeviceInfo. Parse failures are only logged, and a parsed object routes the
                // string to WifiPlugQrProcessor, which decodes it the same way.
                plugDeviceInfo = JSON.parseObject(new String(Base64.decode(dataString.getBytes(), Base64.DEFAULT)), PlugDeviceInfo.class);
            } catch (Exception e) {
                Log.e("QRcodeProcessorFactory", e.getMessage());
            }
            if (plugDeviceInfo != null) {
                return new WifiPlugQrProcessor(activity, dataString, resultCallback);
            }
            // Numeric codes are then routed by their leading characters. The "3" check comes
            // first, so it takes precedence over the flag checks after it.
            if (TextUtil.isNumeric(dataString)) {
                if (dataString.startsWith("3")) {
                    return new WifiPlugQrProcessor(activity, dataString, resultCallback);
                } else if (dataString.startsWith(String.valueOf(Flags.CFG_SHARE_QR_TYPE))) {
                    return new CfgShareQrProcessor(activity, dataString, resultCallback);
                } else if (dataString.startsWith(String.valueOf(Flags.FRIEND_QR_TYPE))) {
                    return new FriendQrProcessor(activity, dataString);
                }
            }
            return null;
        }
    }

    /**
     * Unlike create, this never returns null. It sends "3" and config-share codes to the scan
     * activity instead of processing them, and it is the only place in this factory where
     * FamilyQrProcessor is built.
     */
    public static QrProcessor createForScanner(Activity activity, String dataString) {
        QrProcessor processor;
        if (TextUtil.isNumeric(dataString)) {
            if (dataString.startsWith(String.valueOf(Flags.FAMILY_QR_TYPE))) {
                processor = new FamilyQrProcessor(activity, dataString);
                return processor;
            } else if (dataString.startsWith("3")) {
                processor = new ScanQrProcessor(activity, dataString);
                return processor;
            } else if (dataString.startsWith(String.valueOf(Flags.CFG_SHARE_QR_TYPE))) {
                processor = new ScanQrProcessor(activity, dataString);
                return processor;
            } else if (dataString.startsWith(String.valueOf(Flags.FRIEND_QR_TYPE))) {
                processor = new FriendQrProcessor(activity, dataString);
                return processor;
            }
        }

        processor = new ScanQrProcessor(activity, dataString);
        return processor;
    }
}
