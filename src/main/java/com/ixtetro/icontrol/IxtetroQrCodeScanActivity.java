/*
 * Camera QR scan screen built on BaseScanActivity. handleResult sends a numeric code to
 * UbangRFSwitchCatchActivity when the screen was opened from one of the two RF switch screens, and
 * otherwise passes the text to a QrProcessorFactory processor. The input button opens
 * IxtetroQrcodeInputActivity with the same jump_from, and the activity adds itself to the
 * application's activity stack in onCreate and removes itself in onDestroy.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.igenhao.wlokky.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.app.zxing.view.ViewfinderView;
import com.elnotra.qrcode.QrProcessorFactory;
import com.elnotra.widget.statusbar.StatusBarUtil;

public class IxtetroQrCodeScanActivity extends BaseScanActivity {
    public static final String TAG = IxtetroQrCodeScanActivity.class.getSimpleName();

    @BindView(R.id.imgbtn_left)
    ImageButton imgbtnLeft;
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.txtbtn_right)
    TextView txtQuit;
    @BindView(R.id.imgbtn_right)
    ImageButton imgbtnRight;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout rlayoutRightBtn;
    @BindView(R.id.preview_view)
    SurfaceView previewView;
    @BindView(R.id.rlayout_scan)
    RelativeLayout rlayoutScan;
    @BindView(R.id.btn_input)
    Button btnInput;
    /**
     * Class name of the launching screen from the "jump_from" extra; null selects the generic QR
     * processor path.
     */
    String jumpFrom;

    @Override
    public void handleResult(com.google.zxing.Result result) {

        // Resets the inactivity timer and gives feedback before the text is checked, so an empty
        // scan still beeps.
        inactivityTimer.onActivity();
        playBeepAndVibrate();

        String retQrString = result.getText();

        if (retQrString.equals("")) {
            Toast.makeText(IxtetroQrCodeScanActivity.this, getString(R.string.scan_error), Toast.LENGTH_SHORT).show();
        } else {
            // Only the two RF switch class names are acted on; any other non-null value leaves the
            // scan with no action.
            if (jumpFrom != null) {
                if (jumpFrom.equals(UbangRFSwitchScanCatchActivity.class.getName()) || jumpFrom.equals(UbangRFSwitchCatchActivity.class.getName())) {
                    try {
                        Intent intent = new Intent(this, UbangRFSwitchCatchActivity.class);
                        intent.putExtra("jump_from", this.getClass().getName());
                        // The whole text must be a decimal int; for example, "1234" becomes 1234,
                        // while "12ab" throws NumberFormatException and is caught below.
                        intent.putExtra("address", Integer.parseInt(retQrString));
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        // not a numeric address: report the scan as failed
                        Message.obtain(captureHandler, R.id.decode_failed).sendToTarget();
                    }
                }
            } else {
                // A null result means no processor matched the text; a match calls the factory a
                // second time and runs process on that new instance.
                if (QrProcessorFactory.createForScanner(this, retQrString) != null) {
                    QrProcessorFactory.createForScanner(this, retQrString).process();
                }
            }
        }
    }

    /**
     * One handler for both bound ids, told apart by view id.
     */
    @OnClick({R.id.rlayout_left_btn, R.id.btn_input})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_input:

                Intent intent = new Intent(this, IxtetroQrcodeInputActivity.class);
                // Passes on the original jump_from so the input screen gets the same launcher,
                // then closes this scanner.
                intent.putExtra("jump_from", jumpFrom);
                startActivity(intent);
                finish();
                break;

            case R.id.rlayout_left_btn:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ixtetro_qrcode_scan);
        StatusBarUtil.setStatusBar(this);
        ButterKnife.bind(this);
        // Looked up by hand rather than bound by ButterKnife, and assigned to the viewfinderView
        // field this class uses without declaring it.
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        // Paired with removeStackActivity in onDestroy, so the activity stays on the application's
        // stack only while it exists.
        IControlApplication.getOrCreateInstance().addStackActivity(this);
        rlayoutScan.setVisibility(View.VISIBLE);
        txtviewTitle.setText(getString(R.string.ixtetro_qrcode_scan_title));
        jumpFrom = getIntent().getStringExtra("jump_from");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IControlApplication.getOrCreateInstance().removeStackActivity(this);
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
