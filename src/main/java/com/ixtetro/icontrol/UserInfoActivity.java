/*
 * Displays the logged-in user's account and nickname and opens screens to edit the nickname or
 * password, or to log out. On create it shows a clone of VariableManager's current user, if there
 * is one. After either editor returns RESULT_OK, it redraws from the live current user. Logging
 * out asks for confirmation, clears the session through VariableManager, sets a result code chosen
 * by an intent extra, and finishes.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.VariableManager;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.User;

// 用户信息界面
public class UserInfoActivity extends IControlBaseActivity {

    /**
     * This clone is used only for the first display; refreshes after an editor returns read
     * VariableManager directly.
     */
    private User userInfo;

    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.img_portrait)
    ImageView imgPortrait;
    @BindView(R.id.text_account)
    TextView textAccount;
    @BindView(R.id.text_nick_name)
    TextView textNickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        StatusBarHelper.setColor(this, ContextCompat.getColor(this, R.color.white));
        ButterKnife.bind(this);

        txtviewTitle.setText(R.string.personal_info);

        // With no current user, nothing is shown and the text views keep their layout defaults.
        if (VariableManager.getInstance().getCurrentUser() != null) {
            userInfo = VariableManager.getInstance().getCurrentUser().clone();
            showUserInfo(userInfo);
        }
    }

    @Override
    protected void initViews() {

    }

    /**
     * 显示用户信息，Email和Name
     */
    private void showUserInfo(User user) {
        if (user.getPhone() != null && !TextUtils.isEmpty(user.getPhone()))
            textAccount.setText(user.getPhone());
        else if ((user.getEmail() == null || TextUtils.isEmpty(user.getEmail())))
            textAccount.setText("ERROR");
        else
            textAccount.setText(user.getEmail());

        // Only a null name shows "ERROR"; an empty name is shown as empty text.
        if (user.getName() != null)
            textNickName.setText(user.getName());
        else
            textNickName.setText("ERROR");
    }

    /**
     * Only four ids have cases; a click on any other bound id falls to default and does nothing.
     */
    @OnClick({R.id.rlayout_left_btn, R.id.rlayout_nick_name, R.id.rlayout_password, R.id.text_quit, 2131298175, 2131298029})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlayout_left_btn:
                this.onBackPressed();
                break;

            case R.id.rlayout_nick_name:
                openNickNameEditor();
                break;

            case R.id.rlayout_password:
                openPasswordEditor();
                break;
            case R.id.text_quit:
                logout();
                break;

            default:
                break;
        }
    }

    private void logout() {
        SheetDialogBuilder loginDialogBuilder = new SheetDialogBuilder(this)
                .setTitle(R.string.public_dialog_tittle_notice)
                .setMessage(R.string.layout_btn_tiqia_cloud_diy_logout);
        // Cancel has no listener, so logout happens only through this positive button.
        loginDialogBuilder.setPositiveButton(okButtonText, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int id) {
                // The session is cleared before the result is set and the activity finishes, so
                // the caller gets control back only after logout.
                VariableManager.getInstance().logout();
                // A caller that passed 1110 in this extra gets result code 2110; a missing extra
                // reads as 0 and yields RESULT_OK.
                if (getIntent().getIntExtra("intent_where_for_unregist", 0) == 1110) {
                    setResult(2110);
                } else setResult(Activity.RESULT_OK);

                dialog.dismiss();
                finish();
            }
        });
        loginDialogBuilder.setNegativeButton(cancelButtonText, null);
        loginDialogBuilder.create().show();
    }

    /**
     * 打开密码修改页面
     */
    private void openPasswordEditor() {
        Intent intent = new Intent();
        intent.setClass(this, UserPasswordActivity.class);
        // Both editors use request code 1001, and onActivityResult looks only at resultCode, so
        // either editor's success triggers the same refresh.
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK redraws from the live current user rather than from userInfo, so a changed
        // name or password state is picked up.
        if (resultCode == RESULT_OK) {
            showUserInfo(VariableManager.getInstance().getCurrentUser());
        }
    }

    /**
     * 打开修改昵称页面
     */
    private void openNickNameEditor() {
        Intent intent = new Intent();
        intent.setClass(this, UserNickNameActivity.class);
        startActivityForResult(intent, 1001);
    }
}
