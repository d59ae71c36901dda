/*
 * Lets the user type a code by hand instead of scanning it. When the jump_from extra names one of
 * the two Ubang RF switch screens, submit parses the text as an integer address and opens the
 * catch screen. When the extra is absent, the raw text goes to the QR processor factory. The
 * activity joins the application's activity stack in onCreate and leaves it on back or destroy.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnotra.app.IControlApplication;
import com.elnotra.qrcode.QrProcessorFactory;
import com.elnotra.util.ToastUtil;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;

public class IxtetroQrcodeInputActivity extends BaseActivity {
    @BindView(R.id.editText_code)
    EditText editTextCode;
    @BindView(R.id.btn_code_input)
    Button btnCodeInput;
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout rlayoutRightBtn;
    /**
     * Read in onCreate from the jump_from extra. When the extra is absent it stays null, which
     * selects the QR processor path in onClick.
     */
    String jumpFrom;

    @OnClick({R.id.btn_code_input, R.id.rlayout_left_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_code_input:
                String code = String.valueOf(editTextCode.getText());
                // An empty field yields an empty string, so a blank submit only shows a tip.
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showShortToast(this, getString(R.string.super_input_code_tip));
                } else {
                    if (jumpFrom!=null){
                        // A non-null jump_from that matches neither class name ends the click here
                        // with no further action.
                        if (jumpFrom.equals(UbangRFSwitchScanCatchActivity.class.getName()) || jumpFrom.equals(UbangRFSwitchCatchActivity.class.getName())){
                            //进入ubang 的手动输入
                            try {
                                final Intent intent = new Intent(this, UbangRFSwitchCatchActivity.class);
                                intent.putExtra("jump_from",getClass().getName());
                                // parseInt rejects non-digits and values outside int range. The
                                // catch below turns that into a toast: "1024" opens the screen
                                // with address 1024, while "10a4" only shows the error.
                                intent.putExtra("address", Integer.parseInt(code));
                                startActivity(intent);
                                finish();
                            }catch (Exception e){
                                ToastUtil.showShortToast(this,getString(R.string.super_add_superremote_error_reson_code));
                            }
                        }
                    }else {
                        // The factory can return null for a code it cannot handle, and then the
                        // click has no effect.
                        if (QrProcessorFactory.createForScanner(this, code) != null)
                            QrProcessorFactory.createForScanner(this, code).process();
                    }
                }
                break;
            case R.id.rlayout_left_btn:
                IControlApplication.getOrCreateInstance().removeStackActivity(this);
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ixtetro_qrcode_input);
        StatusBarHelper.apply(this);
        ButterKnife.bind(this);
        IControlApplication.getOrCreateInstance().addStackActivity(this);
        txtviewTitle.setText(getString(R.string.ixtetro_qrcode_input_title));
        rlayoutRightBtn.setVisibility(View.GONE);

        jumpFrom = getIntent().getStringExtra("jump_from");
    }

    @Override
    protected void onDestroy() {
        IControlApplication.getOrCreateInstance().removeStackActivity(this);
        super.onDestroy();
    }
}
