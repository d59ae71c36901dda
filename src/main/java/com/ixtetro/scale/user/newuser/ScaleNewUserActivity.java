/*
 * Hosts the new-member pages as fragments in one container and links them to the presenter.
 * Fragments report each entered value through the UserInfoListener setters, which forward it to
 * the presenter. The presenter then calls back either a show method here, which swaps in the next
 * page, or returnUserResult, which ends the screen with the member. The member being built lives
 * in the presenter and is saved to, and restored from, the instance state as JSON.
 */
package com.ixtetro.scale.user.newuser;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

import java.util.Date;

public class ScaleNewUserActivity extends BaseFragmentActivity implements UserInfoListener ,NewUserNavigator{

    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout rlayoutRightBtn;
    /**
     * Created in onCreate, so every forwarding method depends on onCreate having run first.
     */
    NewUserPresenter presenter;

    @Override
    public void setName(String name) {
        presenter.setName(name);
    }

    @Override
    public void setPortrait(String portrait) {
        presenter.setPortrait(portrait);
    }

    @Override
    public void setBirthday(Date birthday) {
        presenter.setBirthday(birthday);
    }

    @Override
    public void setSex(int sex) {
        presenter.setSex(sex);
    }

    @Override
    public void setHeight(int height) {
        presenter.setHeight(height);
    }

    @Override
    public void onBackPressed() {
        // Every page, including the first, goes on the back stack, so a count of one means only
        // the first page is showing. Popping it would leave an empty container, so the screen
        // closes instead. For example, name, sex, birthday gives three entries: back returns to
        // sex, then to name, then finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scale_modify_user_info);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        StatusBarHelper.applyStatusBar(this);
        txtviewTitle.setVisibility(View.GONE);
        rlayoutRightBtn.setVisibility(View.GONE);

        presenter = new NewUserPresenterImpl(this);
        // Made again, e.g. after a turn: the restored back stack keeps its pages, and the member
        // entered so far comes back from the saved state.
        if (savedInstanceState == null) {
            presenter.readIntent(getIntent());
        } else {
            ((NewUserPresenterImpl) presenter).userInfo = JSON.parseObject(savedInstanceState.getString("userInfo"), FamilyMember.class);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate, and the cast ties this activity to
        // NewUserPresenterImpl.
        outState.putString("userInfo", JSON.toJSONString(((NewUserPresenterImpl) presenter).userInfo));
    }

    @OnClick(R.id.rlayout_left_btn)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void showNamePage(FamilyMember userInfo) {
        // commitAllowingStateLoss lets the swap go through even after state is saved, at the risk
        // of it not being restored. Each page gets a JSON copy of the member rather than the
        // object itself.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, NameFragment.newInstance(JSON.toJSONString(userInfo))).addToBackStack(null).commitAllowingStateLoss();
    }

    @Override
    public void setWeight(double weight) {
        presenter.saveWeight(weight);
    }

    @Override
    public void showSexPage(FamilyMember userInfo) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, SexFragment.newInstance(JSON.toJSONString(userInfo))).addToBackStack(null).commitAllowingStateLoss();

    }

    @Override
    public void showBirthdayPage(FamilyMember userInfo) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, BirthdayFragment.newInstance(JSON.toJSONString(userInfo))).addToBackStack(null).commitAllowingStateLoss();

    }

    @Override
    public void showHeightPage(FamilyMember userInfo) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, HeightFragment.newInstance(JSON.toJSONString(userInfo))).addToBackStack(null).commitAllowingStateLoss();
    }

    @Override
    public void showWeightPage(FamilyMember userInfo) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, WeightFragment.newInstance(JSON.toJSONString(userInfo))).addToBackStack(null).commitAllowingStateLoss();

    }

    @Override
    public void returnUserResult(FamilyMember familyMember) {
        Intent intent = new Intent();
        // The finished member goes back as JSON under the intentMember extra, together with
        // RESULT_OK.
        intent.putExtra("intentMember", JSON.toJSONString(familyMember));

        setResult(RESULT_OK, intent);
        finish();
    }
}
