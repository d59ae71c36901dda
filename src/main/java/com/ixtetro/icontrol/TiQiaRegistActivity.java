/*
 * Drives a two-step sign-up screen that accepts either a phone number or an email address, then
 * logs the new account in. Step one classifies the typed account with detectAccountType, records
 * it in registerType and asks AccountApi to check it. On success the first layout is hidden and
 * the second shown, with the code row shown only for phones. Step two validates nickname, password
 * and, for phones, the four-digit code, then registers through AccountApi with this activity as
 * the RegisteredCallback. onRegistered turns the result into a Message for mHandler, which either
 * logs in automatically and finishes or shows an error dialog; a ValueAnimator countdown holds the
 * resend button for a minute after code requests.
 */
package com.ixtetro.icontrol;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elnotra.cloud.AccountApi;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.task.TaskManager;
import com.elnotra.util.AppUtils;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.ToastUtil;
import com.elnotra.util.VariableManager;
import com.elnotra.view.AlertDialogHelper;
import com.elnotra.view.LoadingDialog;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.AuthDataCallback;
import com.ixtetro.callback.PhoneCodeRequestedCallback;
import com.ixtetro.callback.PhoneVerifiedCallback;
import com.ixtetro.callback.CodeVerifiedCallback;
import com.ixtetro.callback.RegisteredCallback;
import com.ixtetro.callback.TaskCompletedCallback;
import com.ixtetro.callback.EmailVerifiedCallback;
import com.ixtetro.client.UserClient;
import com.ixtetro.remote.entity.User;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements RegisteredCallback so both registration calls can pass the activity itself and
 * receive the result in onRegistered.
 */
public class TiQiaRegistActivity extends IControlBaseActivity implements RegisteredCallback {
    /**
     * Account field shared by both steps: it holds the phone or email typed in step one and is
     * re-read when requesting a code, verifying it, registering, and as the login name after
     * registration.
     */
    EditText userNameInput;
    EditText verifyCodeInput;
    EditText passwordInput;
    EditText nickNameInput;
    /**
     * Resend-code button; while a countdown runs, its enabled state and label are driven by the
     * animator listeners.
     */
    Button sendCodeButton;
    /**
     * Step-one button; disabled while a verify request is pending so it cannot be sent twice, and
     * re-enabled in the response.
     */
    Button nextButton;
    TextView phoneInfoText;
    /**
     * Step-one container, hidden once the account is accepted.
     */
    RelativeLayout firstStepLayout;
    RelativeLayout secondStepLayout;
    /**
     * Row holding the code input and send button; made visible only for phone accounts.
     */
    RelativeLayout phoneVerifyLayout;
    /**
     * 加载进度对话框
     */
    private LoadingDialog progressDialog;

    /**
     * Kept as a field so a failed code request can cancel the running countdown; a new animator
     * replaces it on each startCountdown call.
     */
    ValueAnimator countdownAnimator;

    /**
     * Disables the send button and counts 60 down to 0 over 60000 ms with linear timing, about one
     * step per second; for example, 15 s in, the label reads the resend text followed by (45).
     */
    final void startCountdown() {
        sendCodeButton.setEnabled(false);
        countdownAnimator = ValueAnimator.ofInt(60, 0);
        countdownAnimator.setInterpolator(new LinearInterpolator());
        countdownAnimator.setDuration(60000);
        countdownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Update ticks can arrive after the activity is gone, so resource lookups are
                // skipped then.
                if (isDestroyed()) {
                    return;
                }
                sendCodeButton.setText(getResources().getString(R.string.login_re_send) + "(" + animation.getAnimatedValue() + ")");
            }
        });
        countdownAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // End and cancel both restore the button, so resending becomes possible whether
                // the minute runs out or a failed request cancels the countdown.
                sendCodeButton.setEnabled(true);
                sendCodeButton.setText(getResources().getString(R.string.login_re_send));
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                sendCodeButton.setEnabled(true);
                sendCodeButton.setText(getResources().getString(R.string.login_re_send));
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        countdownAnimator.start();
    }

    /**
     * Returns true only when every check passes, showing a toast for the first failing one. The
     * four-digit code check applies only to phone accounts; for email, or a null type, checking
     * starts at the nickname. The order is code, empty nickname, nickname characters, nickname
     * length, empty password, password characters, password length.
     */
    final boolean validateInput(AccountType accountType) {
        boolean ret = false;
        if (accountType == AccountType.Phone &&
                (verifyCodeInput.getText() == null || verifyCodeInput.getText().toString().trim().equals("") || verifyCodeInput.getText().toString().length() != 4)) {
            Toast.makeText(getApplicationContext(), R.string.login_checkcode_need_input, Toast.LENGTH_LONG).show();

        } else if (nickNameInput.getText() == null || nickNameInput.getText().toString().trim().equals("")) {
            Toast.makeText(getApplicationContext(), R.string.TiQiaRegistActivity_notice_register_nickname_null, Toast.LENGTH_LONG).show();

        } else {
            String strNickName = nickNameInput.getText().toString().trim();
            // The class rejects ^, double quote, single quote, |, @, &, !, % and ?, so "Tom"
            // passes but "Tom!" fails; the + needs at least one character, which the empty check
            // above already guarantees.
            if (!strNickName.matches("[^\\^\"^'^|^@^&^!^%^?]+")) {
                Toast.makeText(getApplicationContext(), R.string.TiQiaRegistActivity_notice_register_nickname_incorrect, Toast.LENGTH_LONG).show();

            } else if (AppUtils.getCharLength(strNickName) > 20) {
                Toast.makeText(getApplicationContext(), R.string.TiQiaRegistActivity_notice_register_nickname_too_long, Toast.LENGTH_LONG).show();

            } else if (passwordInput.getText() == null || passwordInput.getText().toString().trim().equals("")) {
                Toast.makeText(getApplicationContext(), R.string.TiQiaLoginActivity_notice_login_password_null, Toast.LENGTH_LONG).show();

            } else if (!passwordInput.getText().toString().trim().matches("[^\\^\"^'^|^@^&^!^%^?]+")) {
                Toast.makeText(getApplicationContext(), R.string.TiQiaRegistActivity_notice_register_password_incorrect, Toast.LENGTH_LONG).show();

            } else if (!(passwordInput.getText().toString().trim().length() >= 6 && passwordInput.getText().toString().trim().length() <= 12)) {
                Toast.makeText(getApplicationContext(), R.string.TiQiaRegistActivity_notice_register_password_length_incorrect, Toast.LENGTH_LONG).show();

            } else {
                ret = true;
            }

        }
        return ret;
    }

    /**
     * Set by the next button from detectAccountType and read later by validateInput, the register
     * button and the auto-login call to choose between phone and email; null until the next button
     * accepts an account.
     */
    AccountType registerType;

    /**
     * Shows the loading dialog and asks AccountApi to check the phone number; only result 0 moves
     * the screen to step two. The countdown starts in that case too, so the send button is held
     * for a minute right after the step change.
     */
    final void sendPhoneCode(String phone) {
        nextButton.setEnabled(false);
        progressDialog.setMessageResId(R.string.login_code_send_ing);
        progressDialog.show();
        AccountApi.verifyPhone(phone, new PhoneVerifiedCallback() {
            @Override
            public void onPhoneVerified(int resultCode) {
                // The response can arrive after the activity closed; returning here avoids
                // touching views or the dialog.
                if (isDestroyed()) {
                    return;
                }
                progressDialog.dismiss();
                nextButton.setEnabled(true);
                // 校验通过则切换到第二步
                if (resultCode == 0) {
                    startCountdown();
                    phoneVerifyLayout.setVisibility(View.VISIBLE);
                    phoneInfoText.setVisibility(View.VISIBLE);
                    firstStepLayout.setVisibility(View.GONE);
                    secondStepLayout.setVisibility(View.VISIBLE);
                } else if (resultCode == 6002) {
                    Toast.makeText(TiQiaRegistActivity.this, R.string.login_phone_exist, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(TiQiaRegistActivity.this, R.string.login_phone_check_fail, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Same flow as sendPhoneCode but without the countdown, and step two hides the code row and
     * info text because the email path registers without a code.
     */
    final void sendEmailCode(String email) {
        nextButton.setEnabled(false);
        progressDialog.setMessageResId(R.string.login_code_send_ing);
        progressDialog.show();

        AccountApi.verifyEmail(email, new EmailVerifiedCallback() {
            @Override
            public void onEmailVerified(int resultCode) {
                if (isDestroyed()) {
                    return;
                }
                progressDialog.dismiss();
                nextButton.setEnabled(true);
                // 校验通过则切换到第二步
                if (resultCode == 0) {
                    phoneVerifyLayout.setVisibility(View.GONE);
                    phoneInfoText.setVisibility(View.GONE);
                    firstStepLayout.setVisibility(View.GONE);
                    secondStepLayout.setVisibility(View.VISIBLE);
                } else if (resultCode == 7001) {
                    Toast.makeText(TiQiaRegistActivity.this, R.string.login_email_exist, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(TiQiaRegistActivity.this, R.string.login_email_fail, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Email is tested before phone, so a string matching both is treated as email. Null or empty
     * returns None, as does anything matching neither pattern. Both patterns are compiled on each
     * call.
     */
    public AccountType detectAccountType(String account) {
        if (account == null || account.length() == 0) {
            return AccountType.None;
        }
        Pattern regex = Pattern.compile(emailPattern);
        Matcher matcher = regex.matcher(account);
        if (matcher.matches()) {
            return AccountType.Email;
        }
        regex = Pattern.compile(AppUtils.phonePattern);
        matcher = regex.matcher(account);
        if (matcher.matches()) {
            return AccountType.Phone;
        }
        return AccountType.None;
    }

    String emailPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";

    /**
     * Binds views, creates the loading dialog and mHandler, and wires the title, send, next and
     * register buttons. Must run after setContentView, since every lookup goes through
     * findViewById.
     */
    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.txtview_title)).setText(R.string.layout_txtview_tiqia_login_register);

        // One dialog instance is reused for every request; each caller sets its own message before
        // showing it.
        progressDialog = new LoadingDialog(this, R.style.CustomProgressDialog);
        progressDialog.setMessageResId(R.string.TiQiaRegistActivity_notice_registering);

        phoneVerifyLayout = (RelativeLayout) findViewById(R.id.layoutPhoneVery);
        phoneInfoText = (TextView) findViewById(R.id.textPhoneInfo);
        verifyCodeInput = (EditText) findViewById(R.id.editVeriCode);
        passwordInput = (EditText) findViewById(R.id.editPassword);
        nickNameInput = (EditText) findViewById(R.id.editNickName);
        sendCodeButton = (Button) findViewById(R.id.butSend);
        Button registButton = (Button) findViewById(R.id.butRegist);
        firstStepLayout = (RelativeLayout) findViewById(R.id.layout_first);
        secondStepLayout = (RelativeLayout) findViewById(R.id.layout_second);
        userNameInput = (EditText) findViewById(R.id.editUserName);
        nextButton = (Button) findViewById(R.id.btnFirst);

        RelativeLayout login_btn = (RelativeLayout) findViewById(R.id.rlayout_right_btn);
        login_btn.setVisibility(View.VISIBLE);

        ((TextView) findViewById(R.id.txtbtn_right)).setText(R.string.layout_txtview_tiqia_login_tittle);
        ((ImageButton) findViewById(R.id.imgbtn_right)).setVisibility(View.GONE);

        // The title bar's right button opens a login dialog for users who already have an account.
        login_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialogHelper Dialog = new AlertDialogHelper(TiQiaRegistActivity.this, new AuthDataCallback() {
                    @Override
                    public void onAuthData(int resultCode, User user) {
                        if (resultCode == 0 && user != null) { // 登录成功
                            // A present orger_type extra (the -1 default means absent) sends the
                            // user to OrderInfoActivity with the same value; otherwise the caller
                            // gets result code 1011. Either way this screen finishes.
                            if (getIntent().getIntExtra("orger_type", -1) != -1) {
                                Intent intent = new Intent(TiQiaRegistActivity.this, OrderInfoActivity.class);
                                intent.putExtra("orger_type", getIntent().getIntExtra("orger_type", -1));
                                startActivity(intent);
                            } else {
                                Intent result = new Intent();
                                setResult(1011, result);
                            }
                            finish();

                        } else if (resultCode == 2002) { // 输入有误
                            Toast.makeText(TiQiaRegistActivity.this, R.string.TiQiaLoginActivity_notice_login_input_incorrect, Toast.LENGTH_SHORT).show();
                        } else { // 登录失败
                            Toast.makeText(TiQiaRegistActivity.this, R.string.TiQiaLoginActivity_notice_login_failure, Toast.LENGTH_SHORT).show();
                        }

                    }
                });
                Dialog.setTitle(R.string.layout_mote_account_not_login);

                Dialog.show();
            }
        });

        // Built on the thread running initViews, the main thread via onCreate, so results posted
        // from onRegistered are handled on that thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (isDestroyed()) {
                    return;
                }
                SheetDialogBuilder builder = new SheetDialogBuilder(TiQiaRegistActivity.this);
                builder.setTitle(R.string.public_notice_msg);

                progressDialog.dismiss();
                // what 0 means registered; msg.obj holds the account text captured in
                // onRegistered.
                if (msg.what == 0) {
                    progressDialog.setMessageResId(R.string.TiQiaLoginActivity_notice_logining);
                    // 自动登录
                    UserClient uc = new UserClient(getApplicationContext());
                    // The account goes in the phone or email slot according to registerType, and
                    // the other slot gets null.
                    uc.login(registerType == AccountType.Phone ? (String) msg.obj : null, registerType == AccountType.Email ? (String) msg.obj : null, passwordInput.getText().toString(),
                            new AuthDataCallback() {
                                @Override
                                public void onAuthData(final int resultCode, final User currentUser) {
                                    // The login result is moved to the UI thread with
                                    // runOnUiThread before dialogs, toasts or activities are
                                    // touched.
                                    TiQiaRegistActivity.this
                                            .runOnUiThread(new Runnable() {
                                                public void run() {
                                                    progressDialog
                                                            .dismiss();
                                                    if (resultCode == 0
                                                            && currentUser != null) { // 登录成功
                                                        // Login flag, user record and remote state are
                                                        // stored before navigating, so the next screen sees
                                                        // a logged-in user.
                                                        VariableManager.getInstance().setLoginFlag(true);
                                                        VariableManager.getInstance().saveCurrentUser(currentUser);
                                                        RemoteStateManager.getInstance().refreshEmptyUserDiys();

                                                        // Same orger_type routing as the login dialog:
                                                        // forward to OrderInfoActivity, or return result
                                                        // code 1011.
                                                        if (getIntent().getIntExtra("orger_type", -1) != -1) {
                                                            Intent intent = new Intent(TiQiaRegistActivity.this, OrderInfoActivity.class);
                                                            intent.putExtra("orger_type", getIntent().getIntExtra("orger_type", -1));
                                                            startActivity(intent);
                                                        } else {
                                                            Intent result = new Intent();
                                                            setResult(1011, result);
                                                        }
                                                        TaskManager.getInstance().reportFirstTaskReward(new TaskCompletedCallback() {
                                                            @Override
                                                            public void onTaskCompleted(int taskId, int credit) {
                                                                // A toast appears only when taskId is 0; credit
                                                                // fills both placeholders of the message.
                                                                if (taskId == 0) {
                                                                    ToastUtil.showShortToast(IControlApplication.getAppContext(), getString(R.string.get_gold_and_total_gold, credit, credit));
                                                                }
                                                            }
                                                        });
                                                        new Event(107).send();
                                                    } else { // 登录失败
                                                        Toast.makeText(
                                                                getApplicationContext(),
                                                                R.string.TiQiaLoginActivity_notice_login_failure,
                                                                Toast.LENGTH_LONG)
                                                                .show();
                                                    }

                                                    // Finishes on both success and failure, so a failed
                                                    // auto-login still leaves this screen after its
                                                    // toast.
                                                    finish();
                                                }
                                            });

                                }
                            });
                } else {
                    // what 2 comes from result 1003 and what 1 from any other failure; each shows
                    // a one-button dialog whose listener does nothing.
                    if (msg.what == 2) {
                        builder.setMessage(getResources().getString(R.string.login_regist_too_many));
                        builder.setNegativeButton(okButtonText,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                    }
                                });
                    } else if (msg.what == 1) {
                        builder.setMessage(R.string.TiQiaRegistActivity_notice_register_error);
                        builder.setNegativeButton(okButtonText,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                    }
                    builder.create().show();
                }
            }
        };

        // The countdown starts before the request so the button cannot be tapped again while it is
        // pending; a non-zero result cancels it, which re-enables the button through the cancel
        // listener.
        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCountdown();
                AccountApi.requestPhoneCode(userNameInput.getText().toString(), new PhoneCodeRequestedCallback() {
                    @Override
                    public void onPhoneCodeRequested(int resultCode) {
                        if (resultCode == 0) {
                            Toast.makeText(TiQiaRegistActivity.this, R.string.login_checkcode_send_success, Toast.LENGTH_SHORT).show();
                        } else {
                            if (countdownAnimator != null) {
                                countdownAnimator.cancel();
                            }
                            Toast.makeText(TiQiaRegistActivity.this, R.string.login_checkcode_send_fail, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // An empty field and an unrecognised account get different toasts; otherwise registerType
        // is set before the matching request starts. The two checks below cannot both match, since
        // detectAccountType returns a single type.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = userNameInput.getText().toString();
                if (account.length() == 0) {
                    Toast.makeText(TiQiaRegistActivity.this, R.string.login_username_need_input, Toast.LENGTH_SHORT).show();
                } else if (detectAccountType(account) == AccountType.None) {
                    Toast.makeText(TiQiaRegistActivity.this, R.string.login_username_illegal, Toast.LENGTH_SHORT).show();
                } else {
                    if (detectAccountType(account) == AccountType.Phone) {
                        registerType = AccountType.Phone;
                        sendPhoneCode(account);
                    }
                    if (detectAccountType(account) == AccountType.Email) {
                        registerType = AccountType.Email;
                        sendEmailCode(account);
                    }
                }
            }
        });

        // Runs validateInput first. Phone accounts need the code checked by AccountApi.verifyCode
        // before registerByPhone; email registers directly. Both paths report back through
        // onRegistered.
        registButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateInput(registerType)) {
                    if (registerType == AccountType.Phone) {
                        AccountApi.verifyCode(userNameInput.getText().toString(), verifyCodeInput.getText().toString(),
                                new CodeVerifiedCallback() {
                                    @Override
                                    public void onCodeVerified(int resultCode) {
                                        if (resultCode == 0) {
                                            // The activity itself is passed as the RegisteredCallback,
                                            // so the result comes back in onRegistered.
                                            AccountApi.registerByPhone(userNameInput.getText().toString(), nickNameInput.getText().toString(), passwordInput.getText().toString(),
                                                    TiQiaRegistActivity.this);
                                        } else {
                                            // A rejected code leaves the user on step two to
                                            // correct it.
                                            Toast.makeText(TiQiaRegistActivity.this, R.string.login_checkcode_send_fail, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                    }
                    if (registerType == AccountType.Email) {
                        AccountApi.registerByEmail(userNameInput.getText().toString(), nickNameInput.getText().toString(), passwordInput.getText().toString(),
                                TiQiaRegistActivity.this);
                    }
                }
            }
        });
    }

    /**
     * Maps the registration result to a handler message: 0 carries the account text in obj, 1003
     * becomes what 2, anything else what 1. Nothing is posted once the activity is destroyed.
     */
    @Override
    public void onRegistered(int resultCode) {
        Message msg = mHandler.obtainMessage();
        if (resultCode == 0) {
            // The account is read at registration time and later used as the auto-login name.
            msg.obj = userNameInput.getText().toString();
            msg.what = 0;
        } else if (resultCode == 1003) {
            msg.what = 2;
        } else {
            msg.what = 1;
        }
        if (!isDestroyed()) {
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Handler:处理注册结果
     */
    private Handler mHandler;

    /**
     * Layout and status bar styling come before initViews, whose findViewById calls need the
     * inflated layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tiqia_register_layout);
        StatusBarHelper.apply(this);
        initViews();
    }

}
