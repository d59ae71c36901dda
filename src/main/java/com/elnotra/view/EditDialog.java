/*
 * A full-screen dialog for editing one line of text. The caller sets the title, text and hint.
 * Tapping the right-hand button hands the trimmed text to an EditDialogListener and closes the
 * dialog, while the left-hand button just closes it. Views are inflated and bound in the
 * constructor, so the setters can be used as soon as it returns.
 */
package com.elnotra.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnotra.widget.statusbar.StatusBarUtil;
import com.igenhao.wlokky.R;

public class EditDialog extends Dialog {


    Context mContext;
    @BindView(R.id.imgbtn_left)
    ImageButton mImgbtnLeft;
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout mRlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView mTxtviewTitle;
    @BindView(R.id.imgbtn_right)
    ImageButton mImgbtnRight;
    @BindView(R.id.txtbtn_right)
    TextView mTxtUnregister;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout mRlayoutRightBtn;
    @BindView(R.id.editview_remark)
    EditText mEditviewRemark;
    @BindView(R.id.activity_rf_device_rename)
    RelativeLayout mActivityRfDeviceRename;
    private EditDialogListener listener;

    public EditDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen_Activity);
        this.mContext=context;
        initView();
    }

    private void initView() {
        // On KitKat and later the status bar is made translucent before the content is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            StatusBarUtil.setStatusBar(getWindow(), true);
        }
        setContentView(R.layout.activity_rf_device_rename);
        // Binding has to follow setContentView, since the views are looked up in the content just
        // set.
        ButterKnife.bind(this);

        // The right text button, labelled with the finish string, replaces the right image button.
        mTxtUnregister.setText(mContext.getString(R.string.public_finish));
        mTxtUnregister.setVisibility(View.VISIBLE);
        mImgbtnRight.setVisibility(View.GONE);
        mRlayoutRightBtn.setVisibility(View.VISIBLE);


    }

    public void setListener(EditDialogListener listener) {
        this.listener = listener;
    }

    public void setRemark(String remark) {
        mEditviewRemark.setText(remark);
    }

    public void setDialogTitle(int resId) {
        mTxtviewTitle.setText(resId);
    }

    public void setRemarkHint(int hintId) {
        mEditviewRemark.setHint(mContext.getString(hintId));
    }

    @OnClick({R.id.rlayout_left_btn, R.id.rlayout_right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlayout_left_btn:

                this.dismiss();
                break;
            case R.id.rlayout_right_btn:
                // Without a listener the button only dismisses; empty input reaches the listener
                // as an empty string.
                if (listener != null) {
                    listener.onConfirm(EditDialog.this, mEditviewRemark.getText().toString().trim());
                }
                this.dismiss();

                break;
        }
    }
}
