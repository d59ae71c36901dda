/*
 * Shows the signed-in user's id as a QR code and as digits, and opens the input or scan screen to
 * take a friend's code. onCreate reads the view fields only after ButterKnife.bind(this). showCode
 * switches between the loading, error and code panels and runs again from the retry button and
 * from the QR tile. The no-argument onClick is the retry, and the View onClick handles the back
 * button and the three tiles.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnotra.util.AppUtils;
import com.elnotra.util.VariableManager;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.User;

/**
 * Adding a friend: shows the user's own code as a QR code and as digits for the friend to scan or
 * type, or opens the code input or the QR scan screen to take the friend's code.
 */
public class IxtetroEdaAddFriendActivity extends BaseActivity {

    RelativeLayout rlayoutLeftBtn;
    TextView txtviewTitle;
    RelativeLayout rlayoutRightBtn;
    ImageView imgQrcode;
    TextView textCodeNum;
    ImageView imgLlayoutQrcode;
    RelativeLayout rlayoutShowQrcode;
    ImageView imgLlayoutInput;
    RelativeLayout rlayoutShowInput;
    ImageView imgLlayoutScan;
    RelativeLayout rlayoutShowScan;
    RelativeLayout rlayoutLoading;
    Button btnCodeRetry;
    RelativeLayout rlayoutLoadError;
    RelativeLayout rlayoutQrcode;
    TextView textCodeClick;
    TextView textInputClick;
    TextView textScanClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ixtetro_eda_add_friend);
        StatusBarHelper.apply(this);
        // Must come before any view field is read below.
        ButterKnife.bind(this);
        txtviewTitle.setText(R.string.ixtetro_family_friend_menu_add);
        // This screen has no right button.
        rlayoutRightBtn.setVisibility(View.GONE);
        showCode();
    }

    /** The code is the signed-in user's id; without a user or a QR image the error panel shows. */
    final void showCode() {
        // Loading is shown and the other panels hidden before the code is built.
        rlayoutLoading.setVisibility(View.VISIBLE);
        rlayoutLoadError.setVisibility(View.GONE);
        rlayoutQrcode.setVisibility(View.GONE);
        User user = VariableManager.getInstance().getCurrentUser();
        // The QR code holds the id as decimal text in a 400 by 400 image, for example id 1234
        // gives "1234".
        Bitmap bitmap = user == null ? null : AppUtils.createQrCode(String.valueOf(user.getId()), 400, 400);
        // The work is synchronous, so the loading panel is hidden again within the same call.
        rlayoutLoading.setVisibility(View.GONE);
        if (bitmap == null) {
            rlayoutLoadError.setVisibility(View.VISIBLE);
            return;
        }
        imgQrcode.setImageBitmap(bitmap);
        // The digits match the QR contents, so a friend can type them instead.
        textCodeNum.setText(String.valueOf(user.getId()));
        rlayoutQrcode.setVisibility(View.VISIBLE);
    }

    /** The retry button of the error panel. */
    public void onClick() {
        showCode();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlayout_left_btn:
                onBackPressed();
                break;
            // Builds and shows the code again.
            case R.id.rlayout_show_qrcode:
                showCode();
                break;
            case R.id.rlayout_show_input:
                // Neither the input nor the scan screen is started for a result.
                startActivity(new Intent(this, IxtetroQrcodeInputActivity.class));
                break;
            case R.id.rlayout_show_scan:
                startActivity(new Intent(this, IxtetroQrCodeScanActivity.class));
                break;
        }
    }
}
