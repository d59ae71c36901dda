/*
 * Acts as a launch gate. On first run, when isFirst in the "loginUser" preferences is 0, it shows
 * HhDialog; exit closes the app, and agree stores isFirst as 1. After agreeing it asks for the
 * phone-state and storage permissions on Android M and later, or goes straight to WelcomeActivity
 * on older versions. Later runs go straight to WelcomeActivity. After a permission result it opens
 * WelcomeActivity only if every permission was granted, and this activity finishes in every case.
 */
package com.ixtetro.icontrol;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.widget.RelativeLayout;

public class MaazsActivity extends Activity {
    private String[] permissions = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private int requestCode = 100;
    private SharedPreferences preferences;

    /**
     * Starts WelcomeActivity by class name and finishes this activity, so it is not left on the
     * back stack.
     */
    private void goToWelcome() {
        // Go to Welcome
        Intent intent = new Intent();
        intent.setClassName(getApplicationContext(),
                "com.ixtetro.icontrol.WelcomeActivity");
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A plain white full-screen layout is the only content while the dialog is up or
        // permissions are pending.
        RelativeLayout mainLayout = new RelativeLayout(this);
        mainLayout.setBackgroundColor(0xFFFFFFFF);
        mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        setContentView(mainLayout);

        preferences = getSharedPreferences("loginUser", Context.MODE_PRIVATE);
        // A missing key reads as 0, so a fresh install counts as the first run.
        int isFirst = preferences.getInt("isFirst", 0);

        if (isFirst == 0) {
            HhDialog dialog = new HhDialog(MaazsActivity.this);
            dialog.setListener(new HhDialog.HhDialogListener() {
                @Override
                public void onExit() {
                    finish();
                }

                @Override
                public void onAgree() {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("isFirst", 1);
                    // commit writes synchronously, so the flag is saved before the permission
                    // dialog appears.
                    editor.commit();

                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(permissions, requestCode);
                    } else {
                        goToWelcome();
                    }
                }
            });
            dialog.show();
        } else {
            goToWelcome();
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for any other request code are ignored.
        if (requestCode != this.requestCode) {
            return;
        }
        int nextSucc = 0;
        boolean[] shouldExp = new boolean[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            shouldExp[i] = shouldShowRequestPermissionRationale(permissions[i]);
        }
        // Counts granted permissions, and finish runs for each denied one; for example, two of two
        // granted gives nextSucc 2 and opens WelcomeActivity.
        for (int i = 0, len = permissions.length; i < len; i++) {
            int grantResult = grantResults[i];
            if (grantResult != PackageManager.PERMISSION_GRANTED) {

                finish();
            } else {
                nextSucc++;
            }
        }
        if (nextSucc == permissions.length) {
            goToWelcome();
        }
        // Finishes after every handled result, including when WelcomeActivity has just been
        // started.
        finish();
    }
}
