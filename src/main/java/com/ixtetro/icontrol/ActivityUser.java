/*
 * Shows the signed-in user's profile and lets the user change the nickname, the password, and sex
 * and birthday, or log out. initViews clones the stored current user into userInfo and renders it
 * with showUser. The two edit modes are tracked by editingPassword and editingInfo, and both share
 * one done button. Network callbacks from UserClient post numeric message codes to mHandler, which
 * dismisses the shared loading dialog and shows a toast on the main thread. On a successful
 * profile update, refreshUser folds the pending edits into userInfo, persists it and closes both
 * edit modes.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elnotra.ThrottledClickListener;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.IrDeviceManager;
import com.elnotra.dev.DeviceType;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.entity.WifiPlugState;
import com.elnotra.pay.PayManager;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.util.AppUtils;
import com.elnotra.util.JsonUtil;
import com.elnotra.util.VariableManager;
import com.elnotra.view.LoadingDialog;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.NameResetCallback;
import com.ixtetro.callback.PasswordEditedCallback;
import com.ixtetro.client.UserClient;
import com.ixtetro.family.util.FamilyManager;
import com.ixtetro.icontrol.baseremote.IrDriveSettings;
import com.ixtetro.icontrol.entity.Gender;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.User;
import com.ixtetro.scale.member.FamilyMemberManager;
import com.ixtetro.smartscene.manage.SceneManager;
import com.ixtetro.task.data.ReceiptInfo;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class ActivityUser extends IControlBaseActivity {

    /**
     * Working copy of the stored current user, cloned in initViews; confirmed edits are written
     * here first and then saved back through VariableManager.
     */
    User userInfo;
    private View passwordEditLayout;
    private EditText oldPasswordEdit;
    private String oldPassword;
    private EditText newPasswordEdit;
    private String newPassword;
    private TextView emailView;
    private TextView sexView;
    private RadioGroup sexRadioGroup;
    TextView birthdayView;
    private ImageButton birthdaySelectButton;
    private Button passwordEditButton;
    private Button infoEditButton;
    private Button editDoneButton;
    /**
     * True while the password panel is open; refreshUser and the cancel methods read it to decide
     * which edit mode to close and whether the shared done button may hide.
     */
    private boolean editingPassword;
    private boolean editingInfo;
    /**
     * Pending sex and birthday picked in info-edit mode; both stay null until validateEdit or the
     * date dialog sets them, and cancelInfoEdit clears them again.
     */
    private Gender editedSex;
    Date editedBirthday;
    /**
     * Formats birthdays for display with the default locale, e.g. 15 March 1990 is shown as
     * 1990-03-15.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private BroadcastReceiver assetsOverdueReceiver;
    Handler mHandler;
    LoadingDialog progressDialog;
    EditText nicknameEdit;
    TextView nicknameView;
    private ImageView nicknameEditButton;
    private Button nicknameOkButton;


    /**
     * Validates the trimmed nickname, shows the loading dialog, then asks the server to rename the
     * current user; the result comes back as message 1108 or 1109 to mHandler.
     */
    final void saveNickname() {
        final String nickname = nicknameEdit.getText().toString().trim();
        if (nickname.equals("")) {
            Toast.makeText(getApplicationContext(), R.string.TiQiaRegistActivity_notice_register_nickname_null, Toast.LENGTH_SHORT).show();
            return;
        }
        // The class excludes the characters ^ " ' | @ & ! % ?, the extra carets inside it being
        // literal, and the + needs at least one character; "Tom&Jerry" is rejected here,
        // "Tom_Jerry" passes.
        if (!nickname.matches("[^\\^\"^'^|^@^&^!^%^?]+")) {
            Toast.makeText(getApplicationContext(), R.string.TiQiaRegistActivity_notice_register_nickname_incorrect, Toast.LENGTH_SHORT).show();
            return;
        }
        // Measured with AppUtils.getCharLength rather than String.length; any nickname that
        // measures over 20 is refused before the request.
        if (AppUtils.getCharLength(nickname) > 20) {
            Toast.makeText(getApplicationContext(), R.string.TiQiaRegistActivity_notice_register_nickname_too_long, Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is created lazily and shared with submitEdit; mHandler dismisses it whenever
        // any message arrives.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(ActivityUser.this, R.style.CustomProgressDialog);
            progressDialog.setMessageResId(R.string.public_waiting);
        }
        if (!progressDialog.isShowing())
            progressDialog.show();
        // The rename targets the id of the stored current user, not the userInfo clone, so both
        // must refer to the same account.
        long userId = VariableManager.getInstance().getCurrentUser().getId();
        UserClient userConnection = new UserClient(getApplicationContext());
        userConnection.resetName(userId, nickname, new NameResetCallback() {
            @Override
            public void onNameReset(int error_code) {
                // On success both the clone and the stored current user get the new name, so the
                // nickname survives after this screen closes; the UI change itself is done by
                // mHandler on code 1108.
                if (error_code == 0) {
                    userInfo.setName(nickname);
                    mHandler.sendMessage(mHandler.obtainMessage(1108));
                    User u = VariableManager.getInstance().getCurrentUser();
                    u.setName(nickname);
                    VariableManager.getInstance().saveCurrentUser(u);
                } else {
                    mHandler.sendMessage(mHandler.obtainMessage(1109));
                }
            }
        });

    }

    /**
     * Registered in onCreate and unregistered in onDestroy; it listens only for the
     * action_user_assets_overdue broadcast.
     */
    private void registerAssetsReceiver() {

        assetsOverdueReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals("action_user_assets_overdue")) {
                    // no action taken here
                }
            }
        };
        IntentFilter assetsFilter = new IntentFilter();
        assetsFilter.addAction("action_user_assets_overdue");
        registerReceiver(assetsOverdueReceiver, assetsFilter);
    }


    /**
     * Checks the fields of whichever edit modes are open and captures their values into
     * oldPassword, newPassword and editedSex; returns false after showing a toast for the first
     * failed rule, so submitEdit sends nothing.
     */
    private boolean validateEdit() {

        if (editingPassword) {
            Logger.w(ACTIVITY_NAME, "checkEdit......验证编辑.....修改密码中");

            // The old password only needs to be non-blank after trimming; its correctness is
            // judged by the server, which answers with error 5001 when it is wrong.
            if (oldPasswordEdit == null || oldPasswordEdit.getText().toString().trim().equals("")) {
                Toast.makeText(getApplicationContext(), R.string.txt_user_pw_input_error, Toast.LENGTH_SHORT).show();
                return false;
            } else {
                oldPassword = oldPasswordEdit.getText().toString().trim();
            }
            if (newPasswordEdit.getText() == null || newPasswordEdit.getText().toString().trim().equals("")) {
                Toast.makeText(getApplicationContext(), R.string.TiQiaLoginActivity_notice_login_password_null, Toast.LENGTH_SHORT).show();
                return false;
            }

            // The new password must avoid the same excluded characters as the nickname and be 6 to
            // 12 characters long after trimming; "abc12" fails on length, "abc123" passes.
            if (!newPasswordEdit.getText().toString().trim().matches("[^\\^\"^'^|^@^&^!^%^?]+")) {
                Toast.makeText(getApplicationContext(), R.string.TiQiaRegistActivity_notice_register_password_incorrect, Toast.LENGTH_SHORT).show();
                return false;
            } else if (newPasswordEdit.getText().toString().trim().length() < 6
                    || newPasswordEdit.getText().toString().trim().length() > 12) {
                Toast.makeText(getApplicationContext(), R.string.TiQiaRegistActivity_notice_register_password_length_incorrect, Toast.LENGTH_SHORT).show();
                return false;
            }

            // Stored only after every check has passed, so a failed validation leaves newPassword
            // unchanged.
            newPassword = newPasswordEdit.getText().toString().trim();
        } else {
            Logger.i(ACTIVITY_NAME, "checkEdit......验证编辑.....未修改密码");
        }
        if (editingInfo) {
            Logger.w(ACTIVITY_NAME, "checkEdit......验证编辑.....用户信息编辑中");
            // Any checked id other than the male button, including no check at all, maps to
            // Gender.Female.
            editedSex = sexRadioGroup.getCheckedRadioButtonId() == R.id.radiobtn_user_sex_male ? Gender.Male : Gender.Female;
            // A birthday is required only if neither the stored user nor this edit supplies one;
            // an existing birthday lets the user save without reopening the date dialog.
            if (userInfo.getBirthday() == null && editedBirthday == null) {
                Toast.makeText(getApplicationContext(), R.string.txt_register_user_birthday_notice, Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Logger.i(ACTIVITY_NAME, "checkEdit......验证编辑.....未编辑用户信息");
        }

        // passwords are masked so they never reach the log
        Logger.d(ACTIVITY_NAME, "checkEdit......验证编辑....edit_old_password = " + (oldPassword == null ? null : "******")
                + ",edit_new_password = " + (newPassword == null ? null : "******")
                + ",edit_sex = " + editedSex + ",edit_birthday = " + editedBirthday);
        return true;
    }


    /**
     * Opens the password panel and turns its button into a cancel button; the done button is wired
     * to submitEdit only when it was hidden, because an open info edit has already wired it the
     * same way.
     */
    final void startPasswordEdit() {
        editingPassword = true;
        passwordEditButton.setText(R.string.public_cancel);
        passwordEditButton.setOnClickListener(new ThrottledClickListener() {

            @Override
            public void doClick(View v) {
                cancelPasswordEdit();
            }
        });
        passwordEditLayout.setVisibility(View.VISIBLE);
        // Both edit modes share the done button, so it is shown here and hidden again only after
        // both modes have been closed.
        if (editDoneButton.getVisibility() != View.VISIBLE) {
            editDoneButton.setVisibility(View.VISIBLE);
            editDoneButton.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void doClick(View v) {
                    submitEdit();
                }
            });
        }
    }

    /**
     * Restores the button to its start-edit behaviour and wipes both password fields and cached
     * values, so a later submit without the panel sends null passwords.
     */
    final void cancelPasswordEdit() {
        passwordEditButton.setText(R.string.txt_user_edit_password);
        passwordEditButton.setOnClickListener(new ThrottledClickListener() {

            @Override
            public void doClick(View v) {
                startPasswordEdit();

            }
        });
        passwordEditLayout.setVisibility(View.GONE);
        // The done button stays visible while info editing is still open, since it submits that
        // edit too.
        if (!editingInfo) {
            editDoneButton.setVisibility(View.GONE);
        }
        newPasswordEdit.setText("");
        oldPasswordEdit.setText("");
        editingPassword = false;
        oldPassword = null;
        newPassword = null;
    }

    /**
     * Switches sex and birthday into edit mode: the sex label gives way to the radio group, the
     * date button is shown and wired, and the done button is wired to submitEdit if it was hidden.
     */
    final void startInfoEdit() {
        editingInfo = true;
        infoEditButton.setText(R.string.public_cancel);
        infoEditButton.setOnClickListener(new ThrottledClickListener() {

            @Override
            public void doClick(View v) {
                cancelInfoEdit();
            }
        });
        sexView.setVisibility(View.GONE);
        sexRadioGroup.setVisibility(View.VISIBLE);

        Logger.w(ACTIVITY_NAME, "in_editing_user_info......sex = " + userInfo.getSex());
        // Preselects the radio button that matches the stored sex; when the stored value equals
        // Gender.Unknown nothing is checked, and validateEdit will then read it as Female.
        if (userInfo != null) {

            // Any stored value other than the male value is treated as female here.
            if (userInfo.getSex() != Gender.Unknown.value()) {
                Gender g = userInfo.getSex() == Gender.Male.value() ? Gender.Male : Gender.Female;
                switch (g) {
                    case Female:
                        ((RadioButton) sexRadioGroup.findViewById(R.id.radiobtn_user_sex_female)).setChecked(true);
                        break;
                    default:
                        ((RadioButton) sexRadioGroup.findViewById(R.id.radiobtn_user_sex_male)).setChecked(true);
                        break;
                }
            }
        }

        birthdaySelectButton.setVisibility(View.VISIBLE);
        if (editDoneButton.getVisibility() != View.VISIBLE) {
            editDoneButton.setVisibility(View.VISIBLE);
            editDoneButton.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void doClick(View v) {
                    submitEdit();
                }
            });
        }
        // Each tap builds a fresh bottom-sheet dialog with a date picker, preset to the stored
        // birthday when there is one.
        birthdaySelectButton.setOnClickListener(new ThrottledClickListener() {

            @Override
            public void doClick(View v) {

                SheetDialogBuilder builder = new SheetDialogBuilder(ActivityUser.this);
                View view = getLayoutInflater().inflate(R.layout.dialog_register_select_birthday, null);

                final DatePicker datepicker_birthday = (DatePicker) view.findViewById(R.id.datepicker_birthday);
                // Only the stored birthday is used to preset the picker, not a date already chosen
                // in this session.
                if (userInfo.getBirthday() != null) {
                    Calendar c = Calendar.getInstance();
                    c.setTime(userInfo.getBirthday());
                    datepicker_birthday.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), null);
                }
                builder.setTitle(R.string.txt_register_user_birthday_title);
                builder.setCustomView(view);
                builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        datepicker_birthday.clearFocus();
                        int year = datepicker_birthday.getYear();
                        int month = datepicker_birthday.getMonth();
                        int dayOfMonth = datepicker_birthday.getDayOfMonth();
                        // DatePicker and GregorianCalendar both count months from 0, so picking 15
                        // March 1990 gives month 2 and a local-midnight Date that is shown as
                        // 1990-03-15.
                        editedBirthday = (new GregorianCalendar(year, month, dayOfMonth)).getTime();

                        birthdayView.setText(dateFormat.format(editedBirthday));
                        dialog.dismiss();

                    }
                });
                builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();//选择取消时，直接取消
                    }
                });
                builder.create().show();
            }
        });
    }

    /**
     * Reverses startInfoEdit and drops the pending sex and birthday; it does not reset
     * birthdayView, which is rewritten only by showUser.
     */
    final void cancelInfoEdit() {
        sexRadioGroup.setVisibility(View.GONE);
        birthdaySelectButton.setVisibility(View.GONE);
        sexView.setVisibility(View.VISIBLE);
        infoEditButton.setText(R.string.public_edit);
        infoEditButton.setOnClickListener(new ThrottledClickListener() {

            @Override
            public void doClick(View v) {
                startInfoEdit();

            }
        });
        // The done button stays visible while password editing is open.
        if (!editingPassword) {
            editDoneButton.setVisibility(View.GONE);
        }
        editingInfo = false;
        editedBirthday = null;
        editedSex = null;
    }

    /**
     * Sends one update request that carries both the password change and the sex and birthday, so
     * it runs even when only one mode is open; the result code is turned into a handler message.
     */
    final void submitEdit() {
        Logger.d(ACTIVITY_NAME, "submitEdit.......提交修改.....");
        if (!validateEdit()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(ActivityUser.this, R.style.CustomProgressDialog);
            progressDialog.setMessageResId(R.string.public_waiting);
        }
        if (!progressDialog.isShowing())
            progressDialog.show();

        // passwords are masked so they never reach the log
        Logger.d(ACTIVITY_NAME, "submitEdit.....提交修改...edit_old_password = " + (oldPassword == null ? null : "******")
                + ",edit_new_password = " + (newPassword == null ? null : "******")
                + ",edit_sex = " + editedSex + ",edit_birthday = " + editedBirthday);
        // A new User is built from userInfo's id, email and name; the password fields are null
        // whenever password editing is closed.
        User user = new User();
        user.setId(userInfo.getId());
        user.setEmail(userInfo.getEmail());
        user.setName(userInfo.getName());
        user.setNew_pw(newPassword);
        user.setPassword(oldPassword);

        // Sex is set only when info editing captured a value; otherwise it is left as the new User
        // object holds it.
        if (editedSex != null) {
            user.setSex(editedSex.value());
        }
        // Falls back to the stored birthday so a submit that only changes the password or sex
        // still sends a birthday.
        if (editedBirthday != null) {
            user.setBirthday(editedBirthday);
        } else {
            user.setBirthday(userInfo.getBirthday());
        }

        Logger.d(ACTIVITY_NAME, "submitEdit.......提交修改.....user -> id = " + user.getId()
                + ",sex = " + user.getSex() + ",birthday = " + user.getBirthday());

        UserClient userConnection = new UserClient(getApplicationContext());
        // Error code 0 maps to 1106 (success), 5001 to 1105 (the old-password toast) and any other
        // code to 1107 (the generic failure toast).
        userConnection.editPassword(user, new PasswordEditedCallback() {

            @Override
            public void onPasswordEdited(int error_code) {
                Logger.i(ACTIVITY_NAME, "onUpdateUserDone..............error_code = " + error_code);
                if (error_code == 0) {
                    mHandler.sendMessage(mHandler.obtainMessage(1106));
                } else if (error_code == 5001) {
                    mHandler.sendMessage(mHandler.obtainMessage(1105));
                } else {
                    mHandler.sendMessage(mHandler.obtainMessage(1107));
                }
            }
        });
    }


    /**
     * Runs on message 1106; it must copy the pending values into userInfo before the cancel
     * methods run, because they null newPassword, editedSex and editedBirthday.
     */
    final void refreshUser() {
        Logger.d(ACTIVITY_NAME, "refrashUser........修改成功后，刷新展示...");
        // The password is copied only when the password panel is open and a value was captured.
        if (editingPassword && newPassword != null) {
            userInfo.setPassword(newPassword);
        }
        if (editingInfo) {
            if (editedBirthday != null) {
                userInfo.setBirthday(editedBirthday);
            }
            if (editedSex != null) {
                userInfo.setSex(editedSex.value());
            }
        }

        // Persists the updated clone as the current user, so other screens see the new sex,
        // birthday and password.
        VariableManager.getInstance().saveCurrentUser(userInfo);

        // Closing the edit modes also hides the done button once neither is open.
        if (editingPassword) {
            cancelPasswordEdit();
        }
        if (editingInfo) {
            cancelInfoEdit();
        }

        showUser(userInfo);
    }


    /**
     * Toggles between the nickname label and its editor; opening prefills the editor, puts the
     * cursor at the end and asks for the soft keyboard, closing copies the edited text back into
     * the label.
     */
    final void showNameEditor(boolean show) {
        nicknameEditButton.setVisibility(show ? View.GONE : View.VISIBLE);
        nicknameView.setVisibility(show ? View.GONE : View.VISIBLE);

        nicknameOkButton.setVisibility(!show ? View.GONE : View.VISIBLE);
        nicknameEdit.setVisibility(!show ? View.GONE : View.VISIBLE);

        if (show) {
            // The editor starts from the label's text, so a cancelled earlier edit is not kept.
            nicknameEdit.setText(nicknameView.getText());
            nicknameEdit.requestFocus();
            nicknameEdit.setCursorVisible(true);
            Editable etext = nicknameEdit.getText();
            nicknameEdit.setSelection(etext.length());
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(nicknameEdit, 0);
        } else {
            // Used after a successful rename and when the text was left unchanged, so the label
            // then shows what is in the editor.
            nicknameView.setText(nicknameEdit.getText());
        }
    }

    /**
     * Renders the given user into the read-only views; a null user leaves every view as it is.
     */
    private void showUser(User user) {
        if (user != null) {

            Logger.e(ACTIVITY_NAME, "showUser.............展示用户信息........user id = " + user.getId()
                    + ",name = " + user.getName());

            // A non-empty phone number takes precedence over the email in the account field; with
            // neither, ERROR is shown.
            if (user.getPhone() != null && user.getPhone().length() > 0) {
                emailView.setText(user.getPhone());
            } else if (user.getEmail() != null && user.getEmail().length() > 0) {
                emailView.setText(user.getEmail());
            } else {
                emailView.setText("ERROR");
            }

            if (user.getName() != null) {
                nicknameView.setText(user.getName());
            } else {
                nicknameView.setText("ERROR");
            }


            Logger.e(ACTIVITY_NAME, "showUser.............展示用户信息........user.sex = " + user.getSex());
            // Here -1 marks an unset sex shown in red as unknown, 0 shows male and any other value
            // shows female.
            if (user.getSex() != -1) {
                sexView.setText(user.getSex() == 0 ? getString(R.string.txt_sex_male) : getString(R.string.txt_sex_female));
                sexView.setTextColor(Color.LTGRAY);
            } else {//表示性别未设置
                Logger.w(ACTIVITY_NAME, "showUser.............展示用户信息.......性别未知");
                sexView.setText(R.string.public_unknown);
                sexView.setTextColor(Color.RED);
            }


            if (user.getBirthday() != null) {
                birthdayView.setText(dateFormat.format(user.getBirthday()));
                birthdayView.setTextColor(Color.LTGRAY);
            } else {
                Logger.w(ACTIVITY_NAME, "showUser.............展示用户信息.......生日未知");
                birthdayView.setText(R.string.public_unknown);
                birthdayView.setTextColor(Color.RED);
            }

            if (user.getSex() != -1 && user.getBirthday() != null) {
                Logger.w(ACTIVITY_NAME, "showUser........#####.....用户信息提示：关");
                findViewById(R.id.txtview_user_info_notice).setVisibility(View.GONE);
            } else {
                Logger.e(ACTIVITY_NAME, "showUser........#####.....用户信息不完整，默认打开信息编辑");
                findViewById(R.id.txtview_user_info_notice).setVisibility(View.GONE);
            }
            Logger.d(ACTIVITY_NAME, "showUser........#####.....END");
        }
    }

    @Override
    protected void initViews() {

        // Every network result reaches the UI through this handler; it is created before any
        // request can be sent, since saveNickname and submitEdit post to it from their callbacks.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                // Messages that arrive after the activity is destroyed are dropped, so no toast or
                // view update runs on a dead screen.
                if (isDestroyed()) {
                    return;
                }

                // Every message dismisses the loading dialog first, whichever request it answers.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                // Only 1106 refreshes the profile; 1105 and 1107 leave the edit modes open so the
                // user can retry.
                if (msg.what == 1106) {
                    Toast.makeText(getApplicationContext(), R.string.txt_user_update_user_info_ok, Toast.LENGTH_SHORT).show();

                    refreshUser();
                } else if (msg.what == 1105) {
                    Toast.makeText(getApplicationContext(), R.string.txt_user_update_user_info_old_pw_error, Toast.LENGTH_SHORT).show();
                } else if (msg.what == 1107) {
                    Toast.makeText(getApplicationContext(), R.string.txt_user_update_user_info_failure, Toast.LENGTH_SHORT).show();
                } else if (msg.what == 1207) {
                    // nothing is shown for this message
                } else if (msg.what == 1301) {
                    Toast.makeText(getApplicationContext(), R.string.user_share_coins_result_ok, Toast.LENGTH_SHORT).show();

                    // Codes 1301 and 1305 also mark the user's assets as out of date in
                    // VariableManager.
                    VariableManager.getInstance().setUserAssetsOverdue();
                } else if (msg.what == 1302) {
                    Toast.makeText(getApplicationContext(), R.string.user_share_coins_result_failure, Toast.LENGTH_SHORT).show();
                } else if (msg.what == 1304) {
                    Toast.makeText(getApplicationContext(), R.string.user_share_coins_result_email_not_exists, Toast.LENGTH_SHORT).show();
                } else if (msg.what == 1305) {
                    Toast.makeText(getApplicationContext(), R.string.user_share_coins_result_email_send_failed, Toast.LENGTH_SHORT).show();
                    VariableManager.getInstance().setUserAssetsOverdue();
                } else if (msg.what == 1303) {
                    Toast.makeText(getApplicationContext(), R.string.user_share_coins_result_balance_not_enough, Toast.LENGTH_SHORT).show();
                } else if (msg.what == 1108) {
                    showNameEditor(false);
                    Toast.makeText(getApplicationContext(), R.string.edit_username_ok, Toast.LENGTH_SHORT).show();
                } else if (msg.what == 1109) {
                    Toast.makeText(getApplicationContext(), R.string.edit_username_error, Toast.LENGTH_SHORT).show();
                }
            }
        };

        TextView tv = (TextView) this.findViewById(R.id.txtview_title);
        tv.setSelected(true);
        ((RelativeLayout) findViewById(R.id.rlayout_left_btn)).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                // The back arrow leaves with RESULT_CANCELED.
                setResult(Activity.RESULT_CANCELED);
                onBackPressed();
            }
        });

        findViewById(R.id.rlayout_right_btn).setVisibility(View.VISIBLE);
        TextView t = (TextView) findViewById(R.id.txtbtn_right);
        t.setText(R.string.layout_btn_tiqia_cloud_diy_logout);
        t.setVisibility(View.VISIBLE);
        ((ImageButton) findViewById(R.id.imgbtn_right)).setVisibility(View.GONE);
        ((RelativeLayout) findViewById(R.id.rlayout_right_btn)).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                SheetDialogBuilder builder = new SheetDialogBuilder(ActivityUser.this).setTitle(R.string.public_dialog_tittle_notice).setMessage(R.string.layout_btn_tiqia_cloud_diy_logout);
                // Confirming logout clears the login flag, logs out of the family and user
                // services, resets the device, plug, RF, scene, order and payment state,
                // broadcasts the logout and finishes the activity.
                builder.setPositiveButton(okButtonText, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The login flag is cleared before the server logout is sent.
                        VariableManager.getInstance().setLoginFlag(false);

                        UserClient uc = new UserClient(getApplicationContext());
                        FamilyManager.logout();
                        uc.logout(userInfo);

                        FamilyMemberManager.getInstance().clear();
                        VariableManager.getInstance().setFirstGold(0);

                        DeviceManager.getInstance().setMode(3);
                        DeviceManager.getInstance().setListener(null);

                        sendActionBroadcast("com.elnotra.broadcast.logout");

                        dialog.dismiss();
                        // RESULT_OK is the default result of a logout; it can still be replaced
                        // before finish.
                        setResult(Activity.RESULT_OK);

                        WifiPlugManager.getInstance().reset();
                        RfDeviceManager.getInstance().clearAll();
                        SceneManager.getSceneManager().clearScenes();
                        WifiPlugManager.getInstance().setPlugConfig(new WifiPlugState());

                        VariableManager.getInstance().clearFreeOrderInfo();
                        //清空支付缓存数据
                        PayManager.getInstance(IControlApplication.getAppContext()).setReceiptInfo((ReceiptInfo) null);

                        // Only a connected IR device of the socket-outlet or TQ_SUPER type is
                        // handled: it is destroyed, its saved socket token is cleared and a device
                        // check request is sent.
                        if (IrDeviceManager.getInstance().isDevConnected()) {
                            DeviceType devType = IrDeviceManager.getInstance().getDeviceType();
                            Log.e(ACTIVITY_NAME, "UpDeviceInfo....devType=" + devType);

                            if (devType == DeviceType.TQ_IR_SOCKET_OUTLET && IrDeviceManager.getInstance().getDevice() != null) {
                                IrDeviceManager.getInstance().getDevice().destory();
                                IrDriveSettings.saveSocketToken(null);
                                IrDeviceManager.getInstance().sendCheckDevsRequest(ActivityUser.class);

                            } else if (devType == DeviceType.TQ_SUPER && IrDeviceManager.getInstance().getDevice() != null) {
                                IrDeviceManager.getInstance().getDevice().destory();
                                IrDriveSettings.saveSocketToken(null);
                                IrDeviceManager.getInstance().sendCheckDevsRequest(ActivityUser.class);
                            }
                        }

                        new Event(50001).send();

                        // When the caller passed 1110 as intent_where_for_unregist, this later
                        // setResult replaces RESULT_OK with 2110, since the last call before
                        // finish wins.
                        if (getIntent().getIntExtra("intent_where_for_unregist", 0) == 1110) {
                            setResult(2110);
                        }


                        finish();
                    }
                });
                builder.setNegativeButton(IControlBaseActivity.cancelButtonText, null);
                builder.create().show();
            }
        });

        emailView = (TextView) findViewById(R.id.txtview_user_email);

        nicknameView = (TextView) findViewById(R.id.txtview_user_nickname);
        nicknameOkButton = (Button) findViewById(R.id.btn_user_name_ok);
        nicknameEdit = (EditText) findViewById(R.id.edit_name);


        nicknameEditButton = (ImageView) findViewById(R.id.imgview_username_edit);
        passwordEditLayout = findViewById(R.id.rlayout_user_edit_password);
        oldPasswordEdit = (EditText) findViewById(R.id.edittext_user_old_password);
        newPasswordEdit = (EditText) findViewById(R.id.edittext_user_new_password);


        sexView = (TextView) findViewById(R.id.txtview_user_sex);
        sexRadioGroup = (RadioGroup) findViewById(R.id.radiogroup_user_sex_select);
        birthdayView = (TextView) findViewById(R.id.txtview_user_birthday);
        birthdaySelectButton = (ImageButton) findViewById(R.id.imgbtn_user_select_birthday);

        passwordEditButton = (Button) findViewById(R.id.btn_user_password_edit);
        infoEditButton = (Button) findViewById(R.id.btn_user_base_info_edit);
        editDoneButton = (Button) findViewById(R.id.btn_user_edit_done);
        passwordEditButton.setOnClickListener(new ThrottledClickListener() {

            @Override
            public void doClick(View v) {
                startPasswordEdit();

            }
        });
        infoEditButton.setOnClickListener(new ThrottledClickListener() {

            @Override
            public void doClick(View v) {
                startInfoEdit();

            }
        });
        nicknameEditButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                showNameEditor(true);
            }
        });
        nicknameOkButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                // If the trimmed text is unchanged, the editor just closes and no rename request
                // is sent.
                if (nicknameView.getText().toString().trim().equals(nicknameEdit.getText().toString().trim())) {
                    showNameEditor(false);
                    return;
                }
                saveNickname();
            }
        });
        // Built with a string of digits, underscore and ASCII letters and attached only to the
        // new-password field; when it reports rejected input a long input_error toast is shown.
        NumericKeyBinder NumericKeyBinder = new NumericKeyBinder("0123456789_abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ", new InputCallback() {

            @Override
            public void onInputRejected() {
                Toast.makeText(getApplicationContext(), R.string.input_error, Toast.LENGTH_LONG).show();

            }
        });
        NumericKeyBinder.bind(newPasswordEdit);
        // userInfo stays null when no current user is stored, and showUser then leaves the views
        // empty.
        if (VariableManager.getInstance().getCurrentUser() != null) {
            userInfo = VariableManager.getInstance().getCurrentUser().clone();
        }

        showUser(userInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    final static String ACTIVITY_NAME = "ActivityUser";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.i(ACTIVITY_NAME, "ActivityUser..........onCreate...." + this.toString());
        super.onCreate(savedInstanceState);

        // If the inherited initialized flag is already set, onCreate stops after super.onCreate
        // and skips the layout, views and receiver setup.
        if (initialized) {
            return;
        }

        previousActivityName = ACTIVITY_NAME;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user);

        StatusBarHelper.setStatusBar(this);

        initViews();
        // The receiver is registered after the views exist; onDestroy unregisters it only when
        // this line ran.
        registerAssetsReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.e(ACTIVITY_NAME, "ActivityUser....onDestroy..");

        // Pending profile-update results are removed so they are not delivered after destruction.
        mHandler.removeMessages(1105);
        mHandler.removeMessages(1107);
        mHandler.removeMessages(1106);
        // The null check covers an activity whose onCreate returned early and never registered the
        // receiver.
        if (assetsOverdueReceiver != null) {
            unregisterReceiver(assetsOverdueReceiver);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.v(ACTIVITY_NAME, "ActivityUser....onPause..");
    }

    @Override
    protected void onResume() {
        super.onResume();

        logUsedTime();

        Logger.d(ACTIVITY_NAME, "onResume...................................................this = " + this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.v(ACTIVITY_NAME, "ActivityUser....onStop..");
    }


}
