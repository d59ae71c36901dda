/*
 * Shows the outcome of processing a scanned code string passed in the launching intent under
 * "CODE", then routes to the next screen. onCreate inflates the layout, looks up the views in
 * initViews, wires the click handlers and hands the string to handleScanResult. handleScanResult
 * rejects empty strings and strings containing "http". For any other string it shows the loading
 * panel and asks QrProcessorFactory for a processor, passing this activity as the ResultCallback.
 * onResult maps the callback's integer code to one of three panel states. On its two success codes
 * it first starts the socket status service if needed, then opens the next activity and finishes.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elnotra.app.IControlApplication;
import com.elnotra.app.zxing.camera.ZxingHelper;
import com.elnotra.qrcode.QrProcessorFactory;
import com.elnotra.qrcode.ResultCallback;
import com.elnotra.widget.SocketService;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.socket.socketmain.SocketMainActivity;
import com.ixtetro.ubang.main.UbangMainActivity;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

public class QRcodeScanActivity extends BaseActivity implements ResultCallback {

    private RelativeLayout rlayout_left_btn;
    private RelativeLayout loadingLayout;
    private RelativeLayout loadLayout;
    private RelativeLayout loadOkLayout;
    private RelativeLayout loadErrorLayout;
    private ImageView loadErrorImage;
    private Button loadErrorButton;
    /**
     * Extra error line that only showLimitError makes visible; showLoadError hides it and
     * showLoadOk leaves it as it was.
     */
    private TextView limitText;

    /**
     * 绑定各种监听器.
     */
    private void bindListeners() {
        // The title-bar back button goes through superOnBackPressed to the inherited back
        // handling, not to this class's onBackPressed override, which only calls finish.
        rlayout_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    superOnBackPressed();
            }
        });

        // Both error controls simply close the screen.
        loadErrorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loadErrorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void showLoadOk() {
        loadErrorLayout.setVisibility(View.GONE);
        loadOkLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * showLoadError and showLimitError differ only in limitText visibility, so one error panel
     * serves both cases.
     */
    public void showLoadError() {
        loadErrorLayout.setVisibility(View.VISIBLE);
        loadOkLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        limitText.setVisibility(View.GONE);
    }

    public void showLimitError() {
        loadErrorLayout.setVisibility(View.VISIBLE);
        loadOkLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        limitText.setVisibility(View.VISIBLE);
    }

    public void handleScanResult(String scanResult) {
        // Null, empty, or any string containing "http" counts as unrecognised; for example, a
        // scanned web address is rejected here and never reaches the factory.
        if (scanResult == null || scanResult.equals("") || scanResult.contains("http")) { //识别错误
            Toast.makeText(this, getString(R.string.scan_error), Toast.LENGTH_SHORT).show();
            showLoadError();
        } else {
            // Both loading layouts are shown and the error panel is hidden while the processor
            // works.
            loadingLayout.setVisibility(View.VISIBLE);
            loadLayout.setVisibility(View.VISIBLE);
            loadErrorLayout.setVisibility(View.GONE);

            // A null from the factory shows the error panel; otherwise the factory is called a
            // second time and that instance's process() is run.
            if (QrProcessorFactory.create(this, scanResult, this) != null) {
                QrProcessorFactory.create(this, scanResult, this).process();
            } else {
                showLoadError();
            }
        }
    }

    @Override
    public void onResult(int result) {
        // Each branch posts its work through runOnUiThread so views are touched on the UI thread
        // even if the callback arrives elsewhere; codes other than 201, 501, 1003 and 202 change
        // nothing and leave the loading panel up.
        if (result == 201) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoadOk();
                    // 检查当前的Socket连接状态
                    if (!WifiPlugManager.getInstance().isServerReady()) {
                        Intent intent = new Intent(QRcodeScanActivity.this, SocketService.class);
                        intent.setAction("com.elnotra.socket.status");
                        startService(intent);
                    }
                    // Device type 2 opens UbangMainActivity, and types 0 and 1 open
                    // SocketMainActivity, both with the plug token; any other type opens nothing
                    // but still finishes.
                    WifiPlug wifiPlug = WifiPlugManager.getInstance().getPlugConfig().getWifiPlug();
                    if (wifiPlug.getDevice_type() == 2) {
                        Intent intent = new Intent(QRcodeScanActivity.this, UbangMainActivity.class);
                        intent.putExtra("intent_param_token", wifiPlug.getToken());
                        startActivity(intent);
                    } else if (wifiPlug.getDevice_type() == 0 || wifiPlug.getDevice_type() == 1) {
                        Intent intent = new Intent(QRcodeScanActivity.this, SocketMainActivity.class);
                        intent.putExtra("intent_param_token", wifiPlug.getToken());
                        startActivity(intent);
                    }
                    QRcodeScanActivity.this.finish();
                    // After finishing itself, asks the application to finish its stacked
                    // activities.
                    IControlApplication.getOrCreateInstance().finishStackActivities();
                }
            });
        } else if (result == 501) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoadError();
                }
            });
        } else if (result == 1003) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLimitError();
                }
            });
        } else if (result == 202) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoadOk();
                    // 检查当前的Socket连接状态
                    if (!WifiPlugManager.getInstance().isServerReady()) {
                        Intent intent = new Intent(QRcodeScanActivity.this, SocketService.class);
                        intent.setAction("com.elnotra.socket.status");
                        startService(intent);
                    }
                    // Code 202 opens BaseRemoteActivity without a token and, unlike 201, does not
                    // clear the activity stack.
                    Intent intent = new Intent(QRcodeScanActivity.this, BaseRemoteActivity.class);
                    startActivity(intent);
                    QRcodeScanActivity.this.finish();
                }
            });
        }
    }

    /**
     * 初始化View.
     */
    protected void initViews() {
        //Init views.
        rlayout_left_btn = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
        rlayout_left_btn.setVisibility(View.VISIBLE);

        TextView txtview_title = (TextView) findViewById(R.id.txtview_title);
        txtview_title.setText(getString(R.string.scan_qrcode_get_config));


        ImageButton imgbtn_right = (ImageButton) findViewById(R.id.imgbtn_right);
        imgbtn_right.setVisibility(View.GONE);

        loadingLayout = (RelativeLayout) findViewById(R.id.rlayout_loading);
        loadLayout = (RelativeLayout) findViewById(R.id.rlayout_load);
        loadErrorLayout = (RelativeLayout) findViewById(R.id.rlayout_load_error);
        loadErrorImage = (ImageView) findViewById(R.id.imageview_load_error);
        limitText = (TextView) findViewById(R.id.text_limit);
        loadErrorButton = (Button) findViewById(R.id.btn_load_error);
        loadOkLayout = (RelativeLayout) findViewById(R.id.rlayout_load_ok);

        TextView btnLoadOk = (TextView) findViewById(R.id.txtview_load_ok);

    }

    @Override
    public void onBackPressed() {
        // System back closes the screen directly instead of going through the inherited handler.
        finish();
    }

    /**
     * Called when the activity is first created.
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_plug_scan);
        StatusBarHelper.setDefault(this);

        // Initialises the scanning helper with the application before any result is handled.
        ZxingHelper.init(this.getApplication());

        Intent intent = getIntent();
        String urlString = intent.getStringExtra("CODE");

        // Must follow setContentView and precede bindListeners and handleScanResult, which both
        // use the view fields it fills.
        initViews();
        bindListeners();

        // The extra may be absent; handleScanResult treats null as a scan error.
        handleScanResult(urlString);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Lets the anonymous click listener reach the superclass back handling, which this class's
     * onBackPressed override hides.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
