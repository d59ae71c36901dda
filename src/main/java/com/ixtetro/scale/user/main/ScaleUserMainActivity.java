/*
 * Lists the scale's family members and lets the user open one or add a new one. The presenter
 * loads users on every resume and reports back through showUsers, showNoUsers or showUserRemoved;
 * the latter two start other screens with request code 235. A successful result from either sets
 * userChanged and reloads, and back navigation then returns RESULT_OK so the caller knows the list
 * changed.
 */
package com.ixtetro.scale.user.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BaseFragmentActivity;
import com.ixtetro.member.FamilyMember;
import com.ixtetro.scale.user.info.ScaleUserInfoActivity;
import com.ixtetro.scale.user.newuser.ScaleNewUserActivity;

import java.util.ArrayList;
import java.util.List;

public class ScaleUserMainActivity extends BaseFragmentActivity implements ScaleUserMainView {

    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout rlayoutRightBtn;
    @BindView(R.id.recycler_users)
    RecyclerView recyclerUsers;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.btn_add_no)
    Button btnAddNo;
    ScaleUserMainPresenter presenter;
    ScaleUserAdapter adapter;

    RecyclerView.LayoutManager layoutManager;

    /**
     * Set once a child screen started with code 235 returns RESULT_OK; never cleared, so one
     * change is enough to report success on exit.
     */
    private boolean userChanged = false;


    /**
     * Opens the info screen for this user, passing it serialized as JSON under intent_param_user.
     */
    @Override
    public void showUserRemoved(FamilyMember user) {
        Intent intent = new Intent(ScaleUserMainActivity.this, ScaleUserInfoActivity.class);
        intent.putExtra("intent_param_user", JSON.toJSONString(user));
        ScaleUserMainActivity.this.startActivityForResult(intent, 235);
    }

    @Override
    public void showNoUsers() {
        startActivityForResult(new Intent(ScaleUserMainActivity.this, ScaleNewUserActivity.class), 235);
    }

    /**
     * For null or empty input only the panels swap; the adapter is not cleared, and its old rows
     * stay hidden behind rlContent.
     */
    @Override
    public void showUsers(List<FamilyMember> familyMembers) {
        if (familyMembers != null && !familyMembers.isEmpty()) {
            rlContent.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
            adapter.replaceUsers(familyMembers);
        } else {
            rlContent.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both child screens use 235, so either one finishing with RESULT_OK triggers a reload.
        if (resultCode == Activity.RESULT_OK && requestCode == 235) {
            userChanged = true;
            presenter.loadUsers();
        }
    }

    /**
     * Skips super and finishes directly; without a change the caller gets the default canceled
     * result.
     */
    @Override
    public void onBackPressed() {
        if(userChanged){
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scale_user_main);
        ButterKnife.bind(this);
        StatusBarHelper.setup(this);
        presenter = new ScaleUserMainPresenterImpl(this);
        txtviewTitle.setText(R.string.scale_user_list);
        rlayoutRightBtn.setVisibility(View.GONE);

        adapter = new ScaleUserAdapter(new ArrayList<>());
        // The listener reads presenter only when a click arrives, so creating the presenter
        // earlier in onCreate is enough for clicks to reach it.
        adapter.setListener(new ScaleUserMainActivity$1(this));

        layoutManager = new LinearLayoutManager(this);
        recyclerUsers.setLayoutManager(layoutManager);
        recyclerUsers.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here picks up changes made on other screens each time this one returns to the
        // foreground.
        presenter.loadUsers();
    }

    @OnClick({R.id.rlayout_left_btn, R.id.btn_add, R.id.btn_add_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlayout_left_btn:
                onBackPressed();
                break;
            // Both add buttons, in the list panel and in the empty panel, go through onNoUsers.
            case R.id.btn_add:
                presenter.onNoUsers();
                break;
            case R.id.btn_add_no:
                presenter.onNoUsers();
                break;
        }
    }


}
