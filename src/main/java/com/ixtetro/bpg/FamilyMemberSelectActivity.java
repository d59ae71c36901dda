/*
 * Screen that lists family members in a RecyclerView and returns the one the user taps. onCreate
 * creates the presenter and an adapter that starts empty; onResume asks the presenter to load
 * members, and showMembers swaps them into the adapter. A row tap goes to the presenter, and
 * returnSelectedMember sends the member back as JSON under "intentMember" with RESULT_OK, then
 * closes. The add button goes through presenter.onLoadFailed, and showLoadFailed opens the
 * new-user screen with request code 235; a successful return reloads the list.
 */
package com.ixtetro.bpg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.member.FamilyMember;
import com.ixtetro.icontrol.BaseActivity;
import com.ixtetro.scale.user.main.ScaleUserAdapter;
import com.ixtetro.scale.user.newuser.ScaleNewUserActivity;

import java.util.ArrayList;
import java.util.List;

public class FamilyMemberSelectActivity extends BaseActivity implements FamilyMemberSelectView {

    @BindView(R.id.rlayout_left_btn)
    RelativeLayout mRlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView mTxtviewTitle;
    @BindView(R.id.txtbtn_right)
    TextView mTxtbtnRight;
    @BindView(R.id.imgbtn_right)
    ImageButton mImgbtnRight;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout mRlayoutRightBtn;
    @BindView(R.id.recycler_users)
    RecyclerView mRecyclerUsers;
    @BindView(R.id.btn_add)
    Button mBtnAdd;

    FamilyMemberSelectPresenter presenter;
    ScaleUserAdapter userAdapter;
    RecyclerView.LayoutManager layoutManager;


    @Override
    public void showLoadFailed() {
        // Opens the new-user screen with request code 235, the code onActivityResult checks for.
        Intent intent = new Intent(FamilyMemberSelectActivity.this, ScaleNewUserActivity.class);
        startActivityForResult(intent, 235);
    }

    @Override
    public void showMembers(List<FamilyMember> members) {
        userAdapter.replaceUsers(members);
    }

    @Override
    public void returnSelectedMember(FamilyMember member) {
        Intent intent = new Intent();
        // The key and fastjson format match what the start screen parses for request code 1024.
        intent.putExtra("intentMember", JSON.toJSONString(member));
        setResult(RESULT_OK, intent);
        // setResult comes before finish so the caller receives RESULT_OK together with this
        // intent.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful new-user return reloads here; onResume then loads the list again.
        if (resultCode == RESULT_OK && requestCode == 235) {
            presenter.loadMembers();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_member_select);
        ButterKnife.bind(this);

        StatusBarHelper.setStatusBar(FamilyMemberSelectActivity.this);

        presenter = new FamilyMemberSelectPresenterImpl(this);

        mTxtviewTitle.setText(R.string.select_user);
        mRlayoutRightBtn.setVisibility(View.GONE);
        userAdapter = new ScaleUserAdapter(new ArrayList<FamilyMember>());
        // The listener is set before the adapter is attached, so every row click reaches the
        // presenter.
        userAdapter.setListener(new FamilyMemberSelectActivity$1(this));
        layoutManager = new LinearLayoutManager(this);
        mRecyclerUsers.setLayoutManager(layoutManager);
        mRecyclerUsers.setAdapter(userAdapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        presenter.loadMembers();
    }

    @OnClick({R.id.rlayout_left_btn, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlayout_left_btn:
                onBackPressed();
                break;
            case R.id.btn_add:
                // The add button is routed through the presenter rather than opening the new-user
                // screen directly.
                presenter.onLoadFailed();
                break;
        }
    }
}
