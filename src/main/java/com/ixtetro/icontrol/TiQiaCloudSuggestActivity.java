/*
 * Lets the user write a suggestion (title, details, contact and a category picked in a spinner)
 * and sends it as a Feedback. onStart calls initViews to bind the views, the live character
 * counter and the spinner, then creates the Handler. A throttled submit click runs checkInput and
 * then submitSuggest, which shows the loading dialog and hands the network call to appRuntime. The
 * callback posts a Message to the handler, which dismisses the dialog and shows a result sheet.
 * After a success, tapping the sheet's button clears the fields and finishes with RESULT_CANCELED.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.elnotra.ThrottledClickListener;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.VariableManager;
import com.elnotra.view.LoadingDialog;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.SuggestionSubmittedCallback;
import com.ixtetro.client.GeneralClient;
import com.ixtetro.icontrol.entity.Feedback;
import com.ixtetro.icontrol.entity.FeedbackTypes;
import com.ixtetro.icontrol.log.DeviceUtil;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.ixtetro_cloud_suggest_layout)
public class TiQiaCloudSuggestActivity extends IControlBaseActivity {

    /**
     * These view fields are filled by initViews; checkInput, submitSuggest and the handler read
     * them, so they need initViews to have run first.
     */
    EditText titleEdit;
    EditText detailsEdit;
    private EditText contactEdit;
    private Spinner kindSpinner;
    private TextView txtview_title;
    TextView inputInfoView;
    View noticeView;
    /**
     * A new instance replaces this on every onStart, and the submit callback reads the field only
     * when it fires, so it posts to whichever Handler is current at that moment.
     */
    Handler handler;
    /**
     * Created on the first initViews call and reused when later onStart calls run initViews again,
     * thanks to the null check there.
     */
    LoadingDialog progressDialog;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The title must be 5 to 20 characters and the details 10 to 300. The blank test trims, but
     * the length bounds count untrimmed text, so "abc" followed by two spaces has length 5 and
     * passes. Only the first rule broken gets a toast before returning false.
     */
    final boolean checkInput() {
        if (titleEdit.getText().toString().trim().equals("") || titleEdit.getText().toString().length() > 20 || titleEdit.getText().toString().length() < 5) {//标题输入 5--20 个字
            Toast.makeText(getApplicationContext(), R.string.TiQiaCloudSuggestActivity_suggest_check_tittle, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (detailsEdit.getText().toString().trim().equals("") || detailsEdit.getText().toString().length() > 300 || detailsEdit.getText().toString().length() < 10) {//详情的输入10--300个文字
            Toast.makeText(getApplicationContext(), R.string.TiQiaCloudSuggestActivity_suggest_check_detail, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Shows the loading dialog, builds the Feedback on the calling thread and submits it through
     * appRuntime. The result is posted to handler as what 0 for success or 1 for any other
     * code.
     */
    final void submitSuggest() {
        final GeneralClient client = new GeneralClient(getApplicationContext());
        progressDialog.show();
        final Feedback feedback = new Feedback();
        feedback.setTittle(titleEdit.getText().toString().trim());
        feedback.setDetails(detailsEdit.getText().toString().trim());
        // With no current user the submission carries user id 0.
        feedback.setUserId(VariableManager.getInstance().getCurrentUser() == null ? 0L : VariableManager.getInstance().getCurrentUser().getId());
        // This sends the spinner position. It lines up with FeedbackTypes.getSuggestTypes()
        // because initViews builds the adapter items in that array's order.
        feedback.setSuggestType(kindSpinner.getSelectedItemPosition());
        feedback.setDev(DeviceUtil.getDevice());
        feedback.setApp_version(app.getVersionCode());
        feedback.setContact(contactEdit.getText().toString().trim());

        // The Feedback is filled from the views above, on the UI thread where views must be read;
        // only the client call is handed to appRuntime.
        appRuntime.execute(new Runnable() {
            @Override
            public void run() {
                client.submitSuggestion(feedback, new SuggestionSubmittedCallback() {
                    @Override
                    public void onSuggestionSubmitted(int code) {
                        // A code of 0 becomes what 0 and any other code, for example 2, becomes
                        // what 1, so the handler shows the failure text; the handler then turns
                        // the result into UI on its own thread.
                        Message message = new Message();
                        if (code == 0) {//数据已经提交
                            message.what = 0;
                        } else {
                            message.what = 1;
                        }
                        handler.sendMessage(message);
                    }
                });
            }
        });


    }

    /**
     * The subclass binds this to the left header button in its onViewChanged.
     */
    @Click
    public void onCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * This runs on every onStart. Each time the activity comes back to the foreground it attaches
     * the click listener, the text watcher and the spinner adapter again.
     */
    @Override
    protected void initViews() {
        //初始化页面
        StatusBarHelper.applyTo(this);

        noticeView = findViewById(R.id.rlayout_notice);
        txtview_title = (TextView) findViewById(R.id.txtview_title);
        txtview_title.setText(R.string.layout_txtview_tiqia_cloud_suggest_activityTittle);
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this, R.style.CustomProgressDialog);
            progressDialog.setMessageResId(R.string.public_submiting);
        }

        Button submitBtn = (Button) findViewById(R.id.btn_tiqia_cloud_suggest);
        // ThrottledClickListener hands clicks to doClick. When checkInput fails, only its toast
        // appears and nothing is sent.
        submitBtn.setOnClickListener(new ThrottledClickListener() {

            @Override
            public void doClick(View v) {
                //提交反馈
                if (checkInput())
                    submitSuggest();

            }
        });

        titleEdit = (EditText) findViewById(R.id.edittext_tiqia_cloud_suggest_tittle);
        detailsEdit = (EditText) findViewById(R.id.edittext_tiqia_cloud_suggest_details);
        contactEdit = (EditText) findViewById(R.id.edittext_tiqia_cloud_suggest_contact);
        inputInfoView = (TextView) findViewById(R.id.txtview_tiqia_cloud_suggest_details_inputing_info);
        detailsEdit.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter uses the trimmed length. With 4 characters it shows 6 still needed,
                // with 120 it shows 180 left, above 300 the number shown is negative, and at 0 the
                // note is cleared by the check below.
                int len = detailsEdit.getText().toString().trim().length();
                if (len < 10) {
                    int x = 10 - detailsEdit.getText().toString().trim().length();
                    inputInfoView.setText(getString(R.string.TiQiaCloudSuggestActivity_suggest_detail_input_note_lack) + " " + x + " " + getString(R.string.TiQiaCloudSuggestActivity_suggest_detail_input_word));
                } else {
                    int x = 300 - detailsEdit.getText().toString().trim().length();
                    inputInfoView.setText(getString(R.string.TiQiaCloudSuggestActivity_suggest_detail_input_note_left) + " " + x + " " + getString(R.string.TiQiaCloudSuggestActivity_suggest_detail_input_word));
                }
                if (len == 0) {
                    inputInfoView.setText("");
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        kindSpinner = (Spinner) findViewById(R.id.spinner_tiqia_cloud_suggest_kind);
        // items[i] is filled in the same order as types, so one spinner position indexes both
        // arrays. Value 0 and value 1 get their own labels and every other value gets the generic
        // one.
        final int[] types = FeedbackTypes.getSuggestTypes();
        String[] items = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            switch (types[i]) {
                case 0:
                    items[i] = getString(R.string.TiQiaCloudSuggestActivity_suggest_type_improve_ctr);
                    break;
                case 1:
                    items[i] = getString(R.string.TiQiaCloudSuggestActivity_suggest_type_request_infrared);
                    break;
                default:
                    items[i] = getString(R.string.TiQiaCloudSuggestActivity_suggest_type_other);
                    break;
            }
        }

        SpinnerAdapter<String> adapter = new SpinnerAdapter<>(this, items);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        kindSpinner.setAdapter(adapter);
        kindSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // the notice is only shown for infrared code requests
                if (types[position] == 1)
                    noticeView.setVisibility(View.VISIBLE);
                else
                    noticeView.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When initialized is set, onCreate returns right after super; in either case view setup
        // happens in onStart.
        if (initialized) {
            return;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        initViews();


        // The Handler is built with no Looper argument during onStart on the main thread, so
        // handleMessage also runs on the main thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // A result that arrives after the activity is destroyed is dropped, so no dialog
                // is built on a dead window.
                if (isDestroyed()) return;
                // msg.what is copied into a final local because the button listener runs later,
                // after the Message may have been recycled.
                final int result = msg.what;
                // The loading dialog is dismissed even when no sheet follows, for example when the
                // screen is off.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                SheetDialogBuilder builder = new SheetDialogBuilder(TiQiaCloudSuggestActivity.this).setTitle(R.string.public_notice_msg);
                if (msg.what == 0) {//已经提交
                    builder.setMessage(R.string.TiQiaCloudSuggestActivity_suggest_result_success);
                } else if (msg.what == 1) {
                    builder.setMessage(R.string.TiQiaCloudSuggestActivity_suggest_result_failure);
                }
                builder.setNegativeButton(okButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (result == 0) {//提交完成后，设置为空
                            titleEdit.setText("");
                            detailsEdit.setText("");
                            setResult(RESULT_CANCELED);
                            finish();
                        }

                        // On failure the sheet just closes and the typed text stays for another
                        // attempt.
                        dialog.dismiss();
                    }
                });

                if (msg.what != -1 && app.isScreenOn()) {   //在 屏幕锁定/屏幕关闭状态下不弹提示框
                    builder.create().show();
                }


            }
        };
    }
}
