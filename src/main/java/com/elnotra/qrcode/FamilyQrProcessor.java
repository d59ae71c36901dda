/*
 * Opens FamilyQrcodeActivity for a scanned family code, passing the code as CODE and carrying over
 * the caller's from-device flag.
 */
package com.elnotra.qrcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixtetro.icontrol.FamilyQrcodeActivity;

public class FamilyQrProcessor implements QrProcessor {
    private Context context;
    private String qrCode;

    public FamilyQrProcessor(Context context, String qrCode) {
        this.context = context;
        this.qrCode = qrCode;
    }

    @Override
    public void process() {
        Intent intent = new Intent(context, FamilyQrcodeActivity.class);
        intent.putExtra("CODE", qrCode);
        // The context is cast to Activity to read its launching intent, so this class must be
        // built with an Activity, as QrProcessorFactory does. The flag defaults to false when the
        // extra is absent.
        intent.putExtra("intent_param_boolean_from_device", ((Activity) context).getIntent().getBooleanExtra("intent_param_boolean_from_device", false));
        context.startActivity(intent);
    }
}
