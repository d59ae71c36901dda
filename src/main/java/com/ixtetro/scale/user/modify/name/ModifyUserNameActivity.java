/*
 * Screen where a user types a new name and returns it to the caller as an activity result.
 * onCreate inflates the layout, binds the annotated views and sets up the title bar to show a text
 * "done" button on the right in place of the image button. onViewClicked handles the two title bar
 * buttons.
 */
package com.ixtetro.scale.user.modify.name;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BaseFragmentActivity;

public class ModifyUserNameActivity extends BaseFragmentActivity {

    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.txtbtn_right)
    TextView txtbtnRight;
    @BindView(R.id.imgbtn_right)
    ImageButton imgbtnRight;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout rlayoutRightBtn;
    @BindView(R.id.edit_name)
    EditText editName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_user_name);
        // Must follow setContentView, because binding looks the ids up in the inflated layout; the
        // annotated fields are null until it runs.
        ButterKnife.bind(this);
        StatusBarHelper.applyStatusBar(this);

        rlayoutRightBtn.setVisibility(View.VISIBLE);
        txtviewTitle.setText(R.string.public_rename);
        txtbtnRight.setText(R.string.done);
        txtbtnRight.setVisibility(View.VISIBLE);
        imgbtnRight.setVisibility(View.GONE);

    }

    @OnClick({R.id.rlayout_left_btn, R.id.rlayout_right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlayout_left_btn:
                onBackPressed();
                break;
            case R.id.rlayout_right_btn:
                Intent intent = new Intent();
                // The text is trimmed, so "  Ann " is returned as "Ann"; an empty field still
                // returns an empty name with RESULT_OK.
                intent.putExtra("userName", editName.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
