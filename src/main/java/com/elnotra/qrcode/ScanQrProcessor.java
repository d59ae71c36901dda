/*
 * Hands a scanned code to QRcodeScanActivity in the CODE extra; createForScanner also uses this
 * class as its fallback for unrecognized codes.
 */
package com.elnotra.qrcode;

import android.content.Context;
import android.content.Intent;

import com.ixtetro.icontrol.QRcodeScanActivity;

public class ScanQrProcessor implements QrProcessor {
    Context context;
    String qrCode;

    public ScanQrProcessor(Context context, String qrCode) {
        this.context = context;
        this.qrCode = qrCode;
    }

    @Override
    public void process() {
        Intent intent = new Intent(context, QRcodeScanActivity.class);
        intent.putExtra("CODE", qrCode);
        context.startActivity(intent);
    }

}
