/*
 * Lets the signed-in user change their display name. onCreate fills the field with the current
 * name from VariableManager, and the confirm button runs validateNickName. Only when that passes
 * does submitNickName show a loading dialog and send the field text through UserClient.resetName.
 * The callback dismisses the dialog; on result 0 it writes the name into the cached current user,
 * saves it and finishes with RESULT_OK, while any other code leaves the screen open with an error
 * toast.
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

import com.elnotra.util.AppUtils;
import com.elnotra.util.VariableManager;
import com.elnotra.view.LoadingDialog;
import com.elnotra.widget.SingleLineWithClearEditText;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.NameResetCallback;
import com.ixtetro.client.UserClient;

public class UserNickNameActivity extends IControlBaseActivity {

    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.edit_name)
    SingleLineWithClearEditText editName;

    /**
     * Created in onCreate; submitNickName recreates it if it is null, and the callback checks for
     * null before dismissing.
     */
    LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_nick_name);
        StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        // Must come after setContentView, because the binding searches the inflated layout, and
        // before any use of txtviewTitle or editName.
        ButterKnife.bind(this);

        txtviewTitle.setText(R.string.public_rename_nick);
        progressDialog = new LoadingDialog(this, R.style.CustomProgressDialog);
        progressDialog.setMessageResId(R.string.public_waiting);

        if (VariableManager.getInstance().getCurrentUser() != null) {
            editName.setText(VariableManager.getInstance().getCurrentUser().getName());
            // Places the caret after the prefilled name so typing appends to it.
            editName.moveCursorToEnd();
        }
    }

    @Override
    protected void initViews() {

    }

    /**
     * Both ids reach this method through the binding class, which passes the clicked view, and the
     * switch picks the action by its id.
     */
    @OnClick({R.id.rlayout_left_btn, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlayout_left_btn:
                onBackPressed();
                break;
            case R.id.btn_confirm:
                submitNickName();
                break;
        }
    }

    private void submitNickName() {
        if (validateNickName()) {

            if (progressDialog == null) {
                progressDialog = new LoadingDialog(this, R.style.CustomProgressDialog);
                progressDialog.setMessageResId(R.string.public_waiting);
            }
            // Guarded so a second confirm while a request is pending does not show the dialog a
            // second time.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }

            UserClient client = new UserClient(getApplicationContext());
            // Sends the raw field text, not the trimmed value that was validated, so surrounding
            // spaces reach the server and the cached name.
            client.resetName(VariableManager.getInstance().getCurrentUser().getId(), editName.getText(),
                    new NameResetCallback() {
                        @Override
                        public void onNameReset(int resultCode) {
                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.dismiss();
                            if (resultCode == 0) {
                                Toast.makeText(getApplicationContext(), R.string.edit_username_ok, Toast.LENGTH_SHORT).show();
                                // The name is read from the field again here, so it is whatever
                                // the field holds when the callback runs.
                                VariableManager.getInstance().getCurrentUser().setName(editName.getText());
                                VariableManager.getInstance().saveCurrentUser(VariableManager.getInstance().getCurrentUser());
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                Toast.makeText(getApplicationContext(), R.string.edit_username_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    /**
     * Returns true only when the trimmed name differs from the current one, is not empty, contains
     * none of the characters ^ " ' | @ & ! % ?, and is at most 20 long by AppUtils.getCharLength.
     * Each failing check shows its own toast and returns false.
     */
    private boolean validateNickName() {

        String nickname = editName.getText().trim();
        // An unchanged name just closes the screen
        if (nickname.equals(VariableManager.getInstance().getCurrentUser().getName())) {
            // The comparison uses the trimmed text, so "Bob " matches a stored "Bob". Returning
            // false after finish keeps submitNickName from sending a request.
            finish();
        } else if (TextUtils.isEmpty(nickname)) {
            Toast.makeText(getApplicationContext(), R.string.TiQiaRegistActivity_notice_register_nickname_null, Toast.LENGTH_SHORT).show();
        } else if (!nickname.matches("[^\\^\"^'^|^@^&^!^%^?]+")) {
            Toast.makeText(getApplicationContext(), R.string.TiQiaRegistActivity_notice_register_nickname_incorrect, Toast.LENGTH_SHORT).show();
        } else if (AppUtils.getCharLength(nickname) > 20) {
            Toast.makeText(getApplicationContext(), R.string.TiQiaRegistActivity_notice_register_nickname_too_long, Toast.LENGTH_SHORT).show();
        } else {
            return true;
        }
        return false;
    }
}
