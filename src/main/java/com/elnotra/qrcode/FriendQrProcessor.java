/*
 * Opens FriendQrcodeActivity with the scanned code in the CODE extra; process() reports nothing
 * through a ResultCallback.
 */
package com.elnotra.qrcode;

import android.content.Context;
import android.content.Intent;

import com.ixtetro.icontrol.FriendQrcodeActivity;

public class FriendQrProcessor implements QrProcessor {
    Context context;
    String qrCode;
    ResultCallback resultCallback;

    public FriendQrProcessor(Context context, String qrCode) {
        this.context = context;
        this.qrCode = qrCode;
        resultCallback = resultCallback;
    }

    @Override
    public void process() {
        Intent intent = new Intent(context, FriendQrcodeActivity.class);
        intent.putExtra("CODE", qrCode);
        context.startActivity(intent);
    }

}
