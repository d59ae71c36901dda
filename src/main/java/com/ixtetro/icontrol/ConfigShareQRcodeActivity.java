/*
 * Loads a share code from the server and shows it as a QR code and as text. onCreate binds the
 * views before loadShareCode runs, because the callback writes to them. A missing user or token, a
 * non-zero result, a null code or a failed QR image all end in the same failure text.
 */
package com.ixtetro.icontrol;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnotra.util.AppUtils;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.NamedResultCallback;
import com.ixtetro.client.GeneralClient;
import com.ixtetro.model.UserToken;
import com.ixtetro.remote.entity.User;

/**
 * Shares the user's configuration: the server hands out a code for it (syncCode), shown as a QR
 * code and as text. Another phone scans it, and CfgShareQrProcessor loads the configuration by
 * that code.
 */
public class ConfigShareQRcodeActivity extends IControlBaseActivity {

    ImageView qrCodeImage;
    TextView codeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_share_qrcode);
        initViews();
        loadShareCode();
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.txtview_title)).setText(R.string.share_config);
        findViewById(R.id.rlayout_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        qrCodeImage = (ImageView) findViewById(R.id.imgview_two_code);
        codeText = (TextView) findViewById(R.id.text_code);
    }

    /**
     * Without a signed-in user there is nothing to share, and the failure text is shown.
     */
    void loadShareCode() {
        User user = VariableManager.getInstance().getCurrentUser();
        if (user == null || user.getToken() == null) {
            codeText.setText(R.string.get_data_fail);
            return;
        }
        // The request carries the user's id and token.
        UserToken item = new UserToken();
        item.setUser_id(user.getId());
        item.setUser_token(user.getToken());
        new GeneralClient(getApplicationContext()).syncCode(item, new NamedResultCallback() {
            @Override
            public void onNamedResult(int resultCode, String code) {
                // Skips the update when the answer comes after the screen has started closing.
                if (isFinishing()) {
                    return;
                }
                // The QR image is 300 by 300; failure and a null code both leave qrCode null, so
                // one check covers every failure.
                Bitmap qrCode = resultCode == 0 && code != null ? AppUtils.createQrCode(code, 300, 300) : null;
                if (qrCode == null) {
                    codeText.setText(R.string.get_data_fail);
                    return;
                }
                qrCodeImage.setImageBitmap(qrCode);
                // The code is also shown as text, so it can be typed instead of scanned.
                codeText.setText(code);
            }
        });
    }
}
