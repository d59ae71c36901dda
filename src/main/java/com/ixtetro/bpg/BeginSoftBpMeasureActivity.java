/*
 * Start screen for a soft blood-pressure measurement for one family member, split into view and
 * presenter. onCreate binds the views, builds a BpMeasurePresenterImpl around this activity and
 * attaches listeners that forward clicks to it. The BeginSoftBpMeasureView methods here either
 * show a member or launch the picker, new-user, login or measure screen. onResume reloads the
 * member each time the screen returns. Results from the picker, new-user and login screens come
 * back through onActivityResult, which parses the member or reloads, then hands control back to
 * the presenter.
 */
package com.ixtetro.bpg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.elnotra.entity.UserType;
import com.elnotra.util.ImageLoader;
import com.elnotra.util.TrackingEvents;
import com.elnotra.util.UserTags;
import com.elnotra.widget.CircleImageView;
import com.igenhao.wlokky.R;
import com.ixtetro.member.FamilyMember;
import com.ixtetro.icontrol.BaseActivity;
import com.ixtetro.icontrol.TiQiaLoginActivity_;
import com.ixtetro.scale.user.newuser.ScaleNewUserActivity;

/**
 * Start screen for a soft blood-pressure measurement.
 */
public class BeginSoftBpMeasureActivity extends BaseActivity implements BeginSoftBpMeasureView {


    @BindView(R.id.imgbtn_left)
    ImageButton mImgbtnLeft;
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout mRlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView mTxtviewTitle;
    @BindView(R.id.left_divider)
    View mLeftDivider;
    @BindView(R.id.txtbtn_right)
    TextView mTxtbtnRight;
    @BindView(R.id.imgbtn_right)
    ImageButton mImgbtnRight;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout mRlayoutRightBtn;
    @BindView(R.id.txtViewUserName)
    TextView mTxtViewUserName;
    @BindView(R.id.imgViewUser)
    CircleImageView mImgViewUser;
    @BindView(R.id.llayout_user)
    LinearLayout mLlayoutUser;
    @BindView(R.id.changeUserBtn)
    ImageView mChangeUserBtn;
    @BindView(R.id.testBtn)
    ImageView mTestBtn;
    @BindView(R.id.txtbtn_sec_right)
    TextView mTxtbtnSecRight;
    @BindView(R.id.imgbtn_sec_right)
    ImageButton mImgbtnSecRight;
    @BindView(R.id.rlayout_sec_right_btn)
    RelativeLayout mRlayoutSecRightBtn;

    /**
     * Created in onCreate before any listener is attached; clicks, onResume and onActivityResult
     * all dereference it.
     */
    BpMeasurePresenter presenter;
    @BindView(R.id.llayoutTips)
    LinearLayout mLlayoutTips;

    /**
     * Opens the new-user screen. It shares request code 1024 with
     * pickMember, so both results take the same path in onActivityResult.
     */
    @Override
    public void addMember() {

        Intent intent = new Intent(BeginSoftBpMeasureActivity.this, ScaleNewUserActivity.class);
        startActivityForResult(intent, 1024);

    }

    @Override
    public void pickMember() {
        // Opens the family-member picker. That picker returns the member as
        // JSON under "intentMember".
        Intent intent = new Intent(BeginSoftBpMeasureActivity.this, FamilyMemberSelectActivity.class);
        startActivityForResult(intent, 1024);
    }

    @Override
    public void showMember(FamilyMember member) {

        // With no member, both the user row and the change-user icon are hidden, so there is
        // nothing to change from.
        if (member == null) {

            mLlayoutUser.setVisibility(View.GONE);
            mChangeUserBtn.setVisibility(View.GONE);

        } else {
            mChangeUserBtn.setVisibility(View.VISIBLE);

            mLlayoutUser.setVisibility(View.VISIBLE);
            mTxtViewUserName.setText(member.getName());

            // getSex() picks the drawable passed alongside the portrait address: 0 gives
            // weighing_icon_portrait_31, any other value gives weighing_icon_portrait_32.
            if (member.getSex() == 0) {
                ImageLoader
                        .getInstance(getApplicationContext())
                        .loadImage(mImgViewUser, member.getPortrait(), R.drawable.weighing_icon_portrait_31);
            }else {
                ImageLoader
                        .getInstance(getApplicationContext())
                        .loadImage(mImgViewUser, member.getPortrait(), R.drawable.weighing_icon_portrait_32);
            }
        }


    }

    @Override
    public void openMeasure(FamilyMember member) {
        Intent intent = new Intent(this, SoftBpMeasureActivity.class);
        // The member goes to the measure screen as a fastjson string under "intentMember", the
        // same key and format this screen parses in onActivityResult.
        intent.putExtra("intentMember", JSON.toJSONString(member));
        startActivity(intent);
        // The tracking event and the user tag are added on every call, after the measure screen
        // has been started.
        TrackingEvents.trackEvent("\u5065\u5eb7", "\u5f00\u59cb\u6d4b\u91cf");
        UserTags.INSTANCE.addUserTag(UserType.BP_MEASURE.value());
    }

    @Override
    public void gotoLoginPage() {
        Intent intent = new Intent(this, TiQiaLoginActivity_.class);
        // 10007 is used both as the extra and as the request code; onActivityResult matches the
        // request code to reload the member after a successful login.
        intent.putExtra("where_going_after_login", 10007);
        startActivityForResult(intent, 10007);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled results are ignored and the shown member stays as is; onResume still reloads
        // it.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1024) {
                // Both launches with code 1024 (picker and new-user screen) land here; only a
                // non-empty "intentMember" string is parsed, otherwise nothing changes.
                String strMember = intent.getStringExtra("intentMember");
                if (strMember != null && strMember.length() > 0) {
                    FamilyMember member = JSON.parseObject(strMember, FamilyMember.class);
                    presenter.selectMember(member);

                }
            } else if (requestCode == 10007) {
                // onResume follows this callback, so after a login the member is loaded twice.
                presenter.loadMember();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_begin_soft_bp_test);
        // Must come before any field use below, since it fills the @BindView fields.
        ButterKnife.bind(this);

        presenter = new BpMeasurePresenterImpl(this);

        mTxtviewTitle.setText(R.string.measure_bp);

        mRlayoutLeftBtn.setOnClickListener(new BeginSoftBpMeasureActivity$1(this));

        // The right slot shows an image button instead of text; the theory and share images are
        // set as backgrounds.
        mTxtbtnRight.setVisibility(View.GONE);
        mImgbtnRight.setVisibility(View.VISIBLE);
        mImgbtnRight.setBackgroundResource(R.drawable.img_btn_theory);
        mImgbtnSecRight.setBackgroundResource(R.drawable.img_btn_share);

        mRlayoutRightBtn.setVisibility(View.VISIBLE);
        mRlayoutRightBtn.setOnClickListener(new BeginSoftBpMeasureActivity$2(this));

        mRlayoutSecRightBtn.setOnClickListener(new BeginSoftBpMeasureActivity$3(this));

        mTestBtn.setOnClickListener(new BeginSoftBpMeasureActivity$4(this));

        mChangeUserBtn.setOnClickListener(new BeginSoftBpMeasureActivity$5(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the member whenever the screen comes back, for example from the measure
        // screen.
        presenter.loadMember();
    }


}
