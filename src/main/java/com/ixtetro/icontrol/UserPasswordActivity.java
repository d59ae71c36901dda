/*
 * Lets the signed-in user change their password. onCreate restricts which characters the new and
 * confirm fields accept, and the confirm button runs validatePassword. When that passes,
 * submitPassword shows a loading dialog and sends the old and new passwords through
 * UserClient.editPassword. The callback dismisses the dialog; on result 0 it stores the new
 * password in the cached current user, saves it and finishes with RESULT_OK, while any other code
 * keeps the screen open with a toast.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnotra.util.VariableManager;
import com.elnotra.view.LoadingDialog;
import com.elnotra.widget.SingleLineWithClearEditText;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.PasswordEditedCallback;
import com.ixtetro.client.UserClient;
import com.ixtetro.remote.entity.User;

public class UserPasswordActivity extends IControlBaseActivity {

    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.edit_new)
    SingleLineWithClearEditText editNew;
    @BindView(R.id.edit_old)
    SingleLineWithClearEditText editOld;
    @BindView(R.id.edit_confirm)
    SingleLineWithClearEditText editConfirm;

    /**
     * Created in onCreate and recreated in submitPassword if it is null; the callback checks for
     * null before dismissing.
     */
    LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_password);
        StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        ButterKnife.bind(this);

        txtviewTitle.setText(R.string.public_modify_password);
        progressDialog = new LoadingDialog(this, R.style.CustomProgressDialog);
        progressDialog.setMessageResId(R.string.public_waiting);

        // Restricts the new password fields to the allowed characters
        NumericKeyBinder keyBinder = new NumericKeyBinder("0123456789_abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ", new InputCallback() {
            @Override
            public void onInputRejected() {
                Toast.makeText(getApplicationContext(), R.string.input_error, Toast.LENGTH_LONG)
                        .show();
            }
        });
        // Only the new and confirm fields are bound, so the old password field is not limited to
        // this set.
        keyBinder.bind(editNew.getEditText());
        keyBinder.bind(editConfirm.getEditText());

    }

    @Override
    protected void initViews() {

    }

    @OnClick({R.id.rlayout_left_btn, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlayout_left_btn:
                onBackPressed();
                break;
            case R.id.btn_confirm:
                submitPassword();
                break;
        }
    }

    private void submitPassword() {
        if (validatePassword()) {

            if (progressDialog == null) {
                progressDialog = new LoadingDialog(this, R.style.CustomProgressDialog);
                progressDialog.setMessageResId(R.string.public_waiting);
            }
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }

            // The passwords are set on the object returned by clone(), not on the cached user,
            // which gets the new password only in the success branch of the callback.
            User user = VariableManager.getInstance().getCurrentUser().clone();
            // The raw field text is sent, not the trimmed text that validatePassword checked.
            user.setNew_pw(editNew.getText());
            user.setPassword(editOld.getText());

            UserClient client = new UserClient(getApplicationContext());
            client.editPassword(user, new PasswordEditedCallback() {
                @Override
                public void onPasswordEdited(int resultCode) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    if (resultCode == 0) {
                        Toast.makeText(getApplicationContext(), R.string.txt_user_update_user_info_ok, Toast.LENGTH_SHORT).show();
                        VariableManager.getInstance().getCurrentUser().setPassword(editNew.getText());
                        VariableManager.getInstance().saveCurrentUser(VariableManager.getInstance().getCurrentUser());
                        setResult(RESULT_OK);
                        finish();
                    } else if (resultCode == 5001) {
                        Toast.makeText(getApplicationContext(), R.string.txt_user_update_user_info_old_pw_error, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.txt_user_update_user_info_failure, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast. Old, new and
     * confirm must be non-empty after trimming, confirm must equal new, and new must be 6 to 12
     * characters after trimming. Returns true only when all of them pass.
     */
    private boolean validatePassword() {

        String oldPassword = editOld.getText().trim();
        String newPassword = editNew.getText().trim();
        String confirmPassword = editConfirm.getText().trim();
        if (TextUtils.isEmpty(oldPassword)) {
            Toast.makeText(getApplicationContext(), R.string.txt_user_pw_input_error, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(newPassword)) {
            Toast.makeText(getApplicationContext(), R.string.TiQiaLoginActivity_notice_login_password_null, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(confirmPassword)) {
            Toast.makeText(getApplicationContext(), R.string.password_confirm_null, Toast.LENGTH_SHORT).show();
        } else if (!editConfirm.getText().equals(editNew.getText())) {
            Toast.makeText(getApplicationContext(), R.string.password_confirm_error, Toast.LENGTH_SHORT).show();
        } else if (editNew.getText().trim().length() < 6 || editNew.getText().trim().length() > 12) {
            Toast.makeText(getApplicationContext(), R.string.TiQiaRegistActivity_notice_register_password_length_incorrect, Toast.LENGTH_SHORT).show();
        } else {
            return true;
        }
        return false;
    }
}
