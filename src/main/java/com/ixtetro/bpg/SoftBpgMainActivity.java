/*
 * Displays health records for a family member: a snapping, horizontally scrolling member carousel,
 * a chart that can show one of six data types, and a detail panel for one record. The activity is
 * the view side of a BpRecordsPresenter. User actions go to the presenter (member, record, load
 * more, delete, menu, add), and the presenter calls back into showMembers, showRecords,
 * showRecord, refreshRecords, showMenu, showMemberInfo and showAddRecord. onCreate must run before
 * anything else: it binds views, creates the presenter, adapter and layout manager, and only then
 * asks for members. Callbacks share the selectedType, crowdMode and isLoading state.
 */
package com.ixtetro.bpg;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearSnapHelper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.widget.BpChartView;
import com.elnotra.widget.BpgResultView;
import com.elnotra.widget.ControllerMenuPopup;
import com.elnotra.widget.HorizontalScaleLayoutManager;
import com.elnotra.widget.MarqueeTextView;
import com.elnotra.widget.OnMenuItemSelectListener;
import com.elnotra.widget.OnViewClickListener;
import com.elnotra.widget.Refreshable;
import com.elnotra.widget.RemoteMenuAction;
import com.elnotra.widget.BpRecordSelectListener;
import com.igenhao.wlokky.R;
import com.ixtetro.bpg.measure.BpCalculator;
import com.ixtetro.health.model.BpRecord;
import com.ixtetro.icontrol.BaseActivity;
import com.ixtetro.member.FamilyMember;
import com.ixtetro.scale.main.MemberResultListener;
import com.ixtetro.scale.main.WeightUserAdapter;
import com.ixtetro.scale.user.main.ScaleUserMainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SoftBpgMainActivity extends BaseActivity implements BpRecordsView {
    /**
     * Formats measure_time in showRecord. SimpleDateFormat is not thread-safe, so this shared
     * static instance depends on showRecord being called on the UI thread.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout mRlayoutLeftBtn;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout mRlayoutRightBtn;
    @BindView(R.id.text_degree)
    TextView mTextDegree;
    @BindView(R.id.text_date)
    TextView mTextDate;
    @BindView(R.id.suggestTxtView)
    TextView mSuggestTxtView;
    @BindView(R.id.suggestTitleLayout)
    LinearLayout mSuggestTitleLayout;
    @BindView(R.id.ll_data)
    LinearLayout mLlData;
    @BindView(R.id.text_sp)
    TextView mTextSp;
    @BindView(R.id.text_bp)
    TextView mTextBp;
    @BindView(R.id.text_breath)
    TextView mTextBreath;
    @BindView(R.id.text_beats)
    TextView mTextBeats;
    @BindView(R.id.text_spo2)
    TextView mTextSpo2;
    @BindView(R.id.text_ath)
    TextView mTextAth;
    @BindView(R.id.bp_figure)
    BpgResultView mBpgFigure;
    @BindView(R.id.bp_chart)
    BpChartView mBpChart;
    @BindView(R.id.fl_chart)
    FrameLayout mFlChart;
    @BindView(R.id.list_user)
    RecyclerView mListUser;
    @BindView(R.id.img_switch)
    ImageView mImgSwitch;
    @BindView(R.id.txtview_title)
    TextView mTxtviewTitle;
    @BindView(R.id.img_config_delete)
    ImageView mImgConfigDelete;
    @BindView(R.id.rl_config_sync)
    RelativeLayout mRlConfigSync;
    @BindView(R.id.text_warn_weight)
    TextView mTextWarnWeight;
    @BindView(R.id.deleteLayout)
    LinearLayout mDeleteLayout;
    @BindView(R.id.text_config_desc)
    MarqueeTextView mTextConfigDesc;
    @BindView(R.id.imgbtn_right)
    ImageButton mImgbtnRight;
    @BindView(R.id.rl_weight_left)
    RelativeLayout mRlWeightLeft;
    @BindView(R.id.imgbtn_left)
    ImageButton mImgbtnLeft;
    @BindView(R.id.txtViewBpType)
    TextView mTxtViewBpType;
    @BindView(R.id.newTestLayout)
    LinearLayout mNewTestLayout;
    @BindView(R.id.imgViewMenu)
    ImageView mImgViewMenu;
    @BindView(R.id.llayoutSelect)
    LinearLayout mLlayoutSelect;
    @BindView(R.id.selectDialog)
    RelativeLayout mSelectDialog;
    @BindView(R.id.bpMenuTxtView)
    TextView mBpMenuTxtView;
    @BindView(R.id.spo2MenuTxtView)
    TextView mSpo2MenuTxtView;
    @BindView(R.id.bpmMenuTxtView)
    TextView mBpmMenuTxtView;
    @BindView(R.id.athMenuTxtView)
    TextView mAthMenuTxtView;
    @BindView(R.id.breathMenuTxtView)
    TextView mBreathMenuTxtView;
    /**
     * Created in onCreate. The handler, adapter and chart listeners all dereference it.
     */
    BpRecordsPresenter presenter;
    /**
     * Chart data type code, starting at 0. showRecords reapplies it so newly loaded records appear
     * in the type the user picked last.
     */
    private int selectedType = 0;
    private boolean crowdMode;

    WeightUserAdapter userAdapter;
    HorizontalScaleLayoutManager scaleLayoutManager;
    boolean isLoading;

    /**
     * Handles message 123, which the layout manager's click listener posts. arg1 carries the
     * clicked item's adapter position, and the member at that position goes to
     * presenter.selectMember. The handler is created while the activity fields are initialised, so
     * it runs on that thread's looper.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 123) {
                int position = msg.arg1;
                presenter.selectMember(userAdapter.getItem(position));
            }
        }
    };


    /**
     * Sets the arrow icon and makes the overlay visible before the slide-in starts, so the
     * animation plays on a shown view.
     */
    private void showSelectDialog() {
        mImgViewMenu.setImageResource(R.drawable.icon_up);
        mSelectDialog.setVisibility(View.VISIBLE);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_down_in);
        mLlayoutSelect.startAnimation(animation);
    }

    /**
     * The overlay is set to GONE only in onAnimationEnd, so the slide-out stays visible. Until
     * then mSelectDialog still reports VISIBLE, and a toggle click in that window calls
     * hideSelectDialog again.
     */
    private void hideSelectDialog() {
        mImgViewMenu.setImageResource(R.drawable.icon_down);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_down_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mSelectDialog.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mLlayoutSelect.startAnimation(animation);
    }


    /**
     * Asks before deleting. Cancel only dismisses the sheet. OK dismisses it and then leaves it to
     * presenter.deleteRecord to decide which record is removed.
     */
    private void showDeleteConfirm() {
        SheetDialogBuilder builder = new SheetDialogBuilder(this);

        builder.setTitle(R.string.pay_delete);
        builder.setMessage(R.string.delete_scale_weight_data);
        builder.setNegativeButton(R.string.public_cancel, new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                presenter.deleteRecord();
            }
        });

        builder.create().show();
    }

    /**
     * These four views (level name, figure and suggestion) are shown only for the blood-pressure
     * type (0). They are hidden for types 1, 2, 4 and 5.
     */
    private void showBpViews() {
        mTextDegree.setVisibility(View.VISIBLE);
        mBpgFigure.setVisibility(View.VISIBLE);
        mSuggestTitleLayout.setVisibility(View.VISIBLE);
        mSuggestTxtView.setVisibility(View.VISIBLE);
    }

    private void hideBpViews() {
        mTextDegree.setVisibility(View.GONE);
        mBpgFigure.setVisibility(View.GONE);
        mSuggestTitleLayout.setVisibility(View.GONE);
        mSuggestTxtView.setVisibility(View.GONE);
    }

    /**
     * Keeps the field, the chart mode and the toggle icon in step, so the next toggle flips from
     * the state that is actually shown.
     */
    private void setCrowdMode(boolean mode) {
        this.crowdMode = mode;
        mBpChart.setCrowdMode(crowdMode);

        mImgSwitch.setImageResource(crowdMode ? R.drawable.weighing_crowd : R.drawable.weighing_diffuse);
    }

    /**
     * Called by the presenter once records are in place. Clearing isLoading here is the only way
     * the chart's refresh callback can start another loadMoreRecords.
     */
    @Override
    public void refreshRecords() {
        mBpChart.restoreChart();
        isLoading = false;
    }

    @Override
    public void showAddRecord() {
        Intent intent = new Intent(this, ScaleUserMainActivity.class);
        // Opens the member screen with request code 235.
        startActivityForResult(intent, 235);
    }

    /**
     * A null record blanks every text field and draws the figure at 0/0. Otherwise the level name,
     * suggestion and ratio score are derived from systolic and diastolic through BpCalculator. For
     * example, sp 120 and dp 80 give "120/80", spo2 98 gives "98%" because %% prints a literal
     * percent, and a lipidemia of 5.26 gives "5.3".
     */
    @Override
    public void showRecord(FamilyMember member, BpRecord result) {
        if(result == null){
            mTextDegree.setText("");
            mBpgFigure.setValues(0, 0);
            mTextSp.setText("");
            mTextBp.setText("");
            mTextBreath.setText("");
            mTextBeats.setText("");
            mTextSpo2.setText("");
            mTextAth.setText("");
            mTextDate.setText("");
            mSuggestTxtView.setText("");
        }else {
            String degree = BpCalculator.getLevelName(result.getSp(), result.getDp());
            mTextDegree.setText(degree);
            mBpgFigure.setValues(result.getSp(), result.getDp());
            mTextSp.setText(String.format("%d/%d", result.getSp(), result.getDp()));
            // String.format uses the default locale, so in some locales the decimal separator is a
            // comma.
            mTextBp.setText(String.format("%.1f", result.getLipidemia()));
            mTextBreath.setText(String.format("%d", result.getBreath()));
            mTextBeats.setText(String.format("%d", result.getBeats()));
            mTextSpo2.setText(String.format("%d%%", result.getSpo2()));
            mTextAth.setText(String.format("%.2f", BpCalculator.calcRatioScore(result.getSp(), result.getDp())));
            // DateFormat.format accepts only a Date or a Number, so measure_time must be one of
            // these or this line throws IllegalArgumentException.
            mTextDate.setText(dateFormat.format(result.getMeasure_time()));

            mSuggestTxtView.setText(BpCalculator.getLevelDesc(result.getSp(), result.getDp()));
        }

    }

    /**
     * The member must be non-null because its name becomes the title. setDataType runs after
     * setRecords, so the new data is drawn in the current type instead of the chart's own default.
     */
    @Override
    public void showRecords(FamilyMember member, List<BpRecord> recordList) {
        mTxtviewTitle.setText(member.getName());
        mBpChart.setRecords(recordList);
        mBpChart.setDataType(selectedType);
    }

    /**
     * Only SCALE_FAMILY_MEMBER reacts, and it hands off to presenter.onAddClicked. Any other
     * action closes the popup without effect. The dropdown is shifted 7 pixels up from the anchor.
     */
    @Override
    public void showMenu(View anchor, List<RemoteMenuAction> actionList) {
        ControllerMenuPopup menuMenuPopup = new ControllerMenuPopup(this, actionList, getWindow());
        menuMenuPopup.setOnItemSelectedListener(new OnMenuItemSelectListener() {
            @Override
            public void onItemSelected(RemoteMenuAction action) {
                switch (action){
                    case SCALE_FAMILY_MEMBER:
                        presenter.onAddClicked();
                        break;
                }
            }
        });

        menuMenuPopup.showAsDropDown(anchor, 0, -7);
    }

    /**
     * The member is serialised to JSON under the "intentMember" extra, so the measuring screen
     * receives a copy and not the same object.
     */
    @Override
    public void showMemberInfo(FamilyMember member) {
        Intent intent = new Intent(this, SoftBpMeasureActivity.class);
        intent.putExtra("intentMember", JSON.toJSONString(member));
        startActivity(intent);
    }

    /**
     * A null list is ignored and the carousel stays as it was. Otherwise the list is replaced, and
     * the carousel scrolls so the presenter's current index moves toward the centre.
     */
    @Override
    public void showMembers(List<FamilyMember> memberList, int currentIndex) {
        if (memberList != null) {
            userAdapter.setList(memberList);
            mListUser.smoothScrollToPosition(currentIndex);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soft_bpg_main);
        ButterKnife.bind(this);
        presenter = new BpRecordsPresenterImpl(this);
        // Placeholder title shown until showRecords replaces it with the selected member's name.
        mTxtviewTitle.setText("我的");
        mTxtViewBpType.getPaint().setFakeBoldText(true);

        mBpChart.setOnRecordSelectedListener(new BpRecordSelectListener() {
            @Override
            public void onRecordSelected(BpRecord record) {
                presenter.selectRecord(record);
            }
        });

        mBpChart.setRefreshListener(new Refreshable() {
            @Override
            public void onRefresh() {
                // The isLoading flag stops repeated refresh callbacks from starting overlapping
                // loads. refreshRecords clears it.
                if (!isLoading) {
                    isLoading = true;
                    presenter.loadMoreRecords();
                }
            }
        });

        // The adapter starts with an empty list. showMembers fills it once the presenter has
        // loaded members.
        userAdapter = new WeightUserAdapter(new ArrayList<FamilyMember>());
        // A tap from the adapter scrolls to the item and selects it straight away by position.
        // Taps reported by the layout manager go through the delayed handler instead.
        userAdapter.setUserClickListener(new MemberResultListener() {
            @Override
            public void onResult(int position, FamilyMember member) {

                mListUser.smoothScrollToPosition(position);
                presenter.selectMemberAt(position);
            }
        });
        // Horizontal and not reversed, so position 0 is at the left.
        scaleLayoutManager = new HorizontalScaleLayoutManager(this, RecyclerView
                .HORIZONTAL, false);
        scaleLayoutManager.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void onViewClicked(View clickedView) {
                if(clickedView != null) {
                    // Debounce member selection while the list settles
                    Message message = new Message();
                    message.what = 123;
                    // Converts the tapped child view back to its adapter position. This is what
                    // the handler later uses to look up the member.
                    message.arg1 = mListUser.getChildAdapterPosition(clickedView);
                    // Cancels any message still pending, so a run of taps within 100 ms selects
                    // only the last one.
                    mHandler.removeMessages(123);
                    mHandler.sendMessageDelayed(message, 100);
                }
            }
        });
        mListUser.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Shrink and fade items by their distance from the list's center
                float start = recyclerView.getWidth() / 2f;
                float startScale = .4f;
                // ratio is 40% of half the list width and is the distance at which shrinking
                // stops. For a 1000 px list, start is 500 and ratio is 200. An item centred at 650
                // that does not cover 500 is 150 away, so scale = 1 - 0.4 * 150 / 200 = 0.7.
                // Anything 200 or more away is clamped to 0.6, so scale always falls between 0.6
                // and 1.0.
                float ratio = start * startScale;
                for(int i = 0; i < recyclerView.getChildCount(); ++i){
                    // Each item view must be a ViewGroup with at least one child. The cast and
                    // getChildAt(0) depend on the adapter's item layout.
                    ViewGroup child = (ViewGroup)recyclerView.getChildAt(i);
                    View target = child.getChildAt(0);

                    float dragStart = (child.getLeft() + child.getRight())/2f;
                    float dragEnd = start;
                    float scale;
                    // An item whose bounds span the centre line is drawn at full size even when
                    // its own centre is off-centre. Without this, the snapped item would still
                    // shrink slightly.
                    if(child.getLeft() <= dragEnd && child.getRight() > dragEnd) {
                        scale = 1.f;
                    }else {
                        float dragDist = Math.abs(dragEnd - dragStart);
                        if(dragDist > ratio)
                            dragDist = ratio;

                        scale = (1.f - startScale * dragDist / ratio );
                    }
                    target.setScaleX(scale);
                    target.setScaleY(scale);
                    // Alpha follows scale, so the items farthest from the centre stay 60% opaque.
                    target.setAlpha(scale);
                }
            }
        });
        // The layout manager is set before the adapter. The snap helper then settles each fling
        // with one item on the centre, where the scroll listener gives it full size.
        mListUser.setLayoutManager(scaleLayoutManager);
        mListUser.setAdapter(userAdapter);
        new LinearSnapHelper().attachToRecyclerView(mListUser);

        // Called last, so the adapter and listeners exist by the time the presenter calls
        // showMembers.
        presenter.loadMembers();
    }

    /**
     * llayoutBpTypeMenu and lipidemiaTxtView have no bound fields and are wired here only by id.
     */
    @OnClick({R.id.rlayout_left_btn, R.id.rlayout_right_btn, R.id.llayoutBpTypeMenu,
            R.id.newTestLayout, R.id.img_switch, R.id.deleteLayout,
            R.id.bpMenuTxtView, R.id.spo2MenuTxtView, R.id.bpmMenuTxtView, R.id.athMenuTxtView,
            R.id.breathMenuTxtView, R.id.lipidemiaTxtView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlayout_left_btn:
                onBackPressed();
                break;
            case R.id.rlayout_right_btn:
                // The clicked view is passed on so the presenter can use it as the anchor when it
                // calls showMenu.
                presenter.onMenuClicked(view);
                break;
            case R.id.llayoutBpTypeMenu:
                // Toggles on the overlay's visibility. That visibility stays VISIBLE while the
                // slide-out is playing.
                if(mSelectDialog.getVisibility() == View.VISIBLE){
                    hideSelectDialog();
                }else {
                    showSelectDialog();
                }
                break;
            case R.id.newTestLayout:
                presenter.onMemberInfoClicked();
                break;
            case R.id.img_switch:
                // Flips the current mode and updates the chart and icon together.
                setCrowdMode(!crowdMode);
                break;
            case R.id.deleteLayout:
                showDeleteConfirm();
                break;
            case R.id.bpMenuTxtView:
                // Type codes given to the chart: 0 is blood pressure, 1 is bpm, 2 is SpO2, 3 is
                // ath, 4 is breath and 5 is lipidemia.
                selectedType = 0;
                mBpChart.setDataType(selectedType);

                mTxtViewBpType.setText(R.string.bp_menu);
                showBpViews();
                hideSelectDialog();
                break;
            case R.id.spo2MenuTxtView:
                selectedType = 2;
                mBpChart.setDataType(selectedType);

                mTxtViewBpType.setText(R.string.spo2_menu);
                hideBpViews();
                hideSelectDialog();
                break;
            case R.id.bpmMenuTxtView:
                selectedType = 1;
                mBpChart.setDataType(selectedType);

                mTxtViewBpType.setText(R.string.bpm_menu);
                hideBpViews();
                hideSelectDialog();
                break;
            case R.id.athMenuTxtView:
                // Unlike the other non-pressure types, this case neither shows nor hides the
                // blood-pressure views, so they keep whatever state the previous selection left.
                selectedType = 3;
                mBpChart.setDataType(selectedType);

                mTxtViewBpType.setText(R.string.ath_menu);
                hideSelectDialog();
                break;
            case R.id.breathMenuTxtView:
                selectedType = 4;
                mBpChart.setDataType(selectedType);

                mTxtViewBpType.setText(R.string.breath_menu);
                hideBpViews();
                hideSelectDialog();
                break;
            case R.id.lipidemiaTxtView:
                // Type 5 is lipidemia. Like types 1, 2 and 4, it hides the blood-pressure views
                // and closes the overlay after updating the chart and the label.
                selectedType = 5;
                mBpChart.setDataType(selectedType);

                mTxtViewBpType.setText(R.string.lipidemia);
                hideBpViews();
                hideSelectDialog();
                break;
        }
    }


}
