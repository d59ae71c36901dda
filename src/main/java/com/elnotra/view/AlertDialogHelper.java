/*
 * The constructor builds a dialog with two stacked single-line fields and OK and Cancel buttons,
 * and keeps the builder; show creates a dialog from it. OK trims both fields and passes them to
 * UserClient.login. The answer is handled in two steps: on UserClient's callback thread a
 * successful user is stored in VariableManager, and then the result is posted to the main looper
 * for the caller's callback.
 */
package com.elnotra.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.AuthDataCallback;
import com.ixtetro.client.UserClient;
import com.ixtetro.remote.entity.User;

/**
 * The login dialog shown where a job needs a signed-in user: an account (e-mail or phone) and a
 * password. A successful login is saved as the current user before the callback hears of it;
 * the callback always runs on the main thread, with UserClient's result codes.
 */
public class AlertDialogHelper {

    private final Activity activity;
    private final AuthDataCallback callback;
    private final AlertDialog.Builder builder;
    private final EditText accountEdit;
    private final EditText passwordEdit;

    public AlertDialogHelper(Activity activity, AuthDataCallback callback) {
        this.activity = activity;
        this.callback = callback;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        accountEdit = new EditText(activity);
        accountEdit.setHint(R.string.login_username_need_input);
        accountEdit.setSingleLine(true);
        passwordEdit = new EditText(activity);
        passwordEdit.setHint(R.string.login_pswd_empty);
        passwordEdit.setSingleLine(true);
        // The password variation masks typed characters, and it works only combined with
        // TYPE_CLASS_TEXT.
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        content.addView(accountEdit);
        content.addView(passwordEdit);
        builder = new AlertDialog.Builder(activity)
                .setView(content)
                .setNegativeButton(R.string.public_cancel, null)
                .setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        login(accountEdit.getText().toString().trim(), passwordEdit.getText().toString().trim());
                    }
                });
    }

    public void setTitle(int titleId) {
        // Affects only dialogs that a later show call creates.
        builder.setTitle(titleId);
    }

    public void show() {
        builder.create().show();
    }

    private void login(String account, String password) {
        // An account with '@' is an e-mail address, any other a phone number.
        String email = account.contains("@") ? account : "";
        String phone = account.contains("@") ? "" : account;
        // Empty fields are not checked here; they are sent as empty strings.
        new UserClient(activity).login(phone, email, password, new AuthDataCallback() {
            @Override
            public void onAuthData(final int resultCode, final User user) {
                // Success means result code 0 with a user. Only then are the login flag and the
                // user saved, and this happens before the post, so the callback already sees them
                // saved.
                if (resultCode == 0 && user != null) {
                    VariableManager.getInstance().setLoginFlag(true);
                    VariableManager.getInstance().saveCurrentUser(user);
                }
                // Posting moves the caller's callback onto the main thread, where it may update
                // views; it runs for failures too, with the code and a user that may be null.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAuthData(resultCode, user);
                    }
                });
            }
        });
    }
}
