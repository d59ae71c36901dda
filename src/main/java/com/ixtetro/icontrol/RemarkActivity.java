/*
 * Lets the user edit a free-text remark and return it to the caller. onCreate inflates the layout,
 * binds views with ButterKnife, prefills the text from the "remark" extra, and wires the back
 * button, the confirm button and a counter of remaining characters. Confirming records a tracking
 * event, then finishes with RESULT_OK and the trimmed text under the same "remark" key.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotra.util.TrackingEvents;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;

public class RemarkActivity extends BaseActivity {
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.editview_remark)
    EditText editviewRemark;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.text_num)
    TextView textNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_remark);

        StatusBarHelper.setColor(this, ContextCompat.getColor(this, R.color.white));

        // Binding must follow setContentView, since the annotated fields are looked up in the
        // inflated layout and every later line uses them.
        ButterKnife.bind(this);

        txtviewTitle.setText(R.string.order_backup);

        // A missing extra gives null, which the field shows as empty text.
        editviewRemark.setText(getIntent().getStringExtra("remark"));

        rlayoutLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackingEvents.trackRemarkFilled();

                Intent intent = new Intent();
                // Leading and trailing spaces are trimmed only here, so the counter still counts
                // them while typing.
                intent.putExtra("remark", editviewRemark.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        editviewRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows 100 minus the current length; for example, 30 typed characters show 70.
                int inputNum = 100 - s.length();
                textNum.setText(inputNum + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


}
