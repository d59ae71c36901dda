/*
 * Checks the typed account and password, then logs in through UserClient. While the request runs,
 * a loading dialog is shown. The answer comes back on the UI thread, where onLogin either finishes
 * the screen or shows an error toast. Sign-up is opened for a result, and its answer closes this
 * screen too.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elnotra.app.Event;
import com.elnotra.util.VariableManager;
import com.elnotra.view.LoadingDialog;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.AuthDataCallback;
import com.ixtetro.client.UserClient;
import com.ixtetro.freegoods.view.MyJoinFreeGoodsIssuesActivity;
import com.ixtetro.remote.entity.User;

/**
 * The account login screen (its layout and left button come from TiQiaLoginActivity_). An account
 * with '@' logs in as an e-mail address, any other as a phone number. On success the user is saved,
 * event 107 is sent, the caller gets RESULT_OK, and the page named by "where_going_after_login" is
 * opened where there is one (2116 my free goods issues, 2117 my orders).
 */
public class TiQiaLoginActivity extends IControlBaseActivity {

    EditText accountInput;
    EditText passwordInput;
    LoadingDialog progressDialog;

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.txtview_title)).setText(R.string.layout_txtview_tiqia_login_tittle);
        accountInput = (EditText) findViewById(R.id.editUserName);
        passwordInput = (EditText) findViewById(R.id.editPassword);
        TextView reasonText = (TextView) findViewById(R.id.textLoginReason);
        String reason = getIntent().getStringExtra("loginReason");
        // The reason line is hidden when the intent carries no "loginReason".
        reasonText.setVisibility(reason == null ? View.GONE : View.VISIBLE);
        reasonText.setText(reason);
        progressDialog = new LoadingDialog(this, R.style.CustomProgressDialog);
        progressDialog.setMessageResId(R.string.TiQiaLoginActivity_notice_logining);

        ((Button) findViewById(R.id.butLogin)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        findViewById(R.id.txtRegist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-up is started for a result, which onActivityResult handles.
                startActivityForResult(new Intent(TiQiaLoginActivity.this, TiQiaRegistActivity.class), 1011);
            }
        });
    }

    void onLeftButtonClick() {
        onBackPressed();
    }

    void login() {
        String account = accountInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        // Both inputs are trimmed first, so an account of only spaces is rejected as empty.
        if (account.length() == 0) {
            Toast.makeText(this, R.string.login_username_need_input, Toast.LENGTH_SHORT).show();
            return;
        }
        if (password.length() == 0) {
            Toast.makeText(this, R.string.TiQiaLoginActivity_notice_login_password_null, Toast.LENGTH_SHORT).show();
            return;
        }
        boolean email = account.contains("@");
        progressDialog.show();
        new UserClient(getApplicationContext()).login(email ? null : account, email ? account : null, password,
                new AuthDataCallback() {
                    @Override
                    public void onAuthData(final int resultCode, final User user) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // If the screen was destroyed while the request ran, the answer is
                                // dropped, with no dismiss and no onLogin.
                                if (isDestroyed()) return;
                                progressDialog.dismiss();
                                onLogin(resultCode, user);
                            }
                        });
                    }
                });
    }

    void onLogin(int resultCode, User user) {
        // Success needs both code 0 and a user; code 0 with a null user falls to the generic
        // failure toast.
        if (resultCode == 0 && user != null) {
            VariableManager.getInstance().setLoginFlag(true);
            VariableManager.getInstance().saveCurrentUser(user);
            Toast.makeText(this, R.string.TiQiaLoginActivity_notice_login_success, Toast.LENGTH_SHORT).show();
            new Event(107).send();
            setResult(RESULT_OK);
            // A missing extra gives -1, which opens no page before finish.
            int whereGoing = getIntent().getIntExtra("where_going_after_login", -1);
            if (whereGoing == 2116) {
                startActivity(new Intent(this, MyJoinFreeGoodsIssuesActivity.class));
            } else if (whereGoing == 2117) {
                startActivity(new Intent(this, MyOrdersActivity.class));
            }
            finish();
        } else if (resultCode == 2002) {
            Toast.makeText(this, R.string.TiQiaLoginActivity_notice_login_input_incorrect, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, R.string.TiQiaLoginActivity_notice_login_failure, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sign-up logs the new account in itself and answers 1011.
        if (resultCode == 1011) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
