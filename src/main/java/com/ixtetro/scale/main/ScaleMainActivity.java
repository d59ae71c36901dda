/*
 * Hosts the weight dashboard: a centred, snapping carousel of family members above a weight chart,
 * a body figure, BMI and change figures, and a count of unassigned records. It implements
 * ScaleMainView, so a ScaleMainPresenter built in onCreate pushes data in through the show
 * methods, while every click, chart selection and carousel pick is forwarded to it. Screens opened
 * with request codes 234 and 235 trigger a reload through presenter.onLeftClick when they return
 * RESULT_OK. While the activity lives it also keeps FamilyMemberCache's unread-weight count
 * cleared.
 */
package com.ixtetro.scale.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearSnapHelper;
import android.view.View;
import android.view.ViewGroup;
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
import com.elnotra.widget.ControllerMenuPopup;
import com.elnotra.widget.HorizontalScaleLayoutManager;
import com.elnotra.widget.MarqueeTextView;
import com.elnotra.widget.ChartStartListener;
import com.elnotra.widget.OnMenuItemSelectListener;
import com.elnotra.widget.OnViewClickListener;
import com.elnotra.widget.PointSelectListener;
import com.elnotra.widget.RemoteMenuAction;
import com.elnotra.widget.WeightChartView;
import com.elnotra.widget.WeightFigureView;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BaseFragmentActivity;
import com.ixtetro.member.FamilyMember;
import com.ixtetro.member.WeightRecord;
import com.ixtetro.scale.assign.AssignWeightActivity;
import com.ixtetro.scale.member.FamilyMemberCache;
import com.ixtetro.scale.member.UnreadListener;
import com.ixtetro.scale.unassign.UnAssignWeightActivity;
import com.ixtetro.scale.user.main.ScaleUserMainActivity;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ScaleMainActivity extends BaseFragmentActivity implements ScaleMainView {
    /**
     * Minute-precision pattern for the measure time under the weight; one static instance is
     * shared by all instances of the activity.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout rlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.txtbtn_right)
    TextView txtbtnRight;
    @BindView(R.id.img_switch)
    ImageView imgSwitch;
    @BindView(R.id.weight_figure)
    WeightFigureView weightFigure;
    @BindView(R.id.text_weight)
    TextView textWeight;
    @BindView(R.id.text_degree)
    TextView textDegree;
    @BindView(R.id.text_bmi)
    TextView textBmi;
    @BindView(R.id.text_compare)
    TextView textCompare;
    @BindView(R.id.weight_chart)
    WeightChartView weightChart;
    @BindView(R.id.imgbtn_right)
    ImageButton imgbtnRight;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout rlayoutRightBtn;
    @BindView(R.id.text_warn_weight)
    TextView textWarnWeight;
    @BindView(R.id.rl_weight_left)
    RelativeLayout rl_weight_left;
    @BindView(R.id.list_user)
    RecyclerView listUser;
    @BindView(R.id.text_date)
    TextView mTextDate;
    @BindView(R.id.img_indicate)
    ImageView mImgIndicate;
    @BindView(R.id.text_config_desc)
    MarqueeTextView textConfigDesc;
    @BindView(R.id.text_config_right)
    TextView mTextConfigRight;
    @BindView(R.id.layout_tip)
    LinearLayout autoLayoutTip;
    @BindView(R.id.deleteLayout)
    LinearLayout mDeleteLayout;

    /**
     * Created in onCreate before any listener that calls it is registered.
     */
    ScaleMainController presenter;

    HorizontalScaleLayoutManager layoutManager;

    /**
     * Bound to the main looper in onCreate; used only to delay the body figure update.
     */
    Handler handler;

    /**
     * Toggled by img_switch; true puts the chart into full range and swaps the switch icon.
     */
    boolean crowdMode = false;

    @OnClick({R.id.img_config_delete, R.id.img_switch, R.id.rl_weight_left, R.id.rlayout_left_btn, R.id.rlayout_right_btn, R.id.text_config_right})
    public void onViewClicked(View view) {
        // The right button's view goes to the presenter as is; text_config_right sends the record
        // that updateAutoMatchTip stored in its tag.
        switch (view.getId()) {
            case R.id.rlayout_left_btn:
                onBackPressed();
                break;
            case R.id.rlayout_right_btn:
                presenter.onViewClicked(view);
                break;
            case R.id.img_switch:
                setCrowdMode(!crowdMode);
                break;
            case R.id.rl_weight_left:
                openUnassignWeight();
                break;
            case R.id.img_config_delete:
                // The tip is hidden here before the presenter is told.
                autoLayoutTip.setVisibility(View.GONE);
                presenter.onConfigDeleteClick();
                break;
            case R.id.text_config_right:
                presenter.onRecordSelected((WeightRecord) mTextConfigRight.getTag());
                break;
        }
    }

    /**
     * Reached from the delete layout and from the popup's DELETE item; only the positive button
     * calls presenter.onConfigRightClick, and it dismisses the dialog first.
     */
    final void showDeleteConfirm(){
        SheetDialogBuilder builder = new SheetDialogBuilder(this);
        builder.setTitle(R.string.pay_delete);
        builder.setMessage(R.string.delete_scale_weight_data);
        builder.setNegativeButton(R.string.public_cancel,new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.public_ok,new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                presenter.onConfigRightClick();
            }
        });
        builder.create().show();
    }

    private void setCrowdMode(boolean crowdMode) {
        this.crowdMode = crowdMode;
        weightChart.setFullRange(crowdMode);
        imgSwitch.setImageResource(crowdMode ? R.drawable.weighing_crowd : R.drawable.weighing_diffuse);
    }

    @Override
    public void refreshWeightData() {
        // Request 235: a RESULT_OK return reloads through onActivityResult.
        startActivityForResult(new Intent(this, ScaleUserMainActivity.class), 235);
    }

    @Override
    public void showWeightRecord(FamilyMember user, WeightRecord weightRecord) {
        Intent intent = new Intent(this, AssignWeightActivity.class);
        intent.putExtra("intent_param_user", JSON.toJSONString(user));
        intent.putExtra("intent_param_point", JSON.toJSONString(weightRecord));
        // Request code 234 leads to a reload on RESULT_OK; the extra keys must match
        // AssignWeightPresenterImpl.handleIntent.
        startActivityForResult(intent, 234);
    }

    @Override
    public void showWeightCompare(FamilyMember currentUser, WeightRecord prev, WeightRecord compare) {
        // Uses the selected record's weight, or the member's stored weight when no record is
        // selected; the auto-match tip follows the same record.
        float weight;
        if (prev != null) {
            weight = prev.getWeight();
        } else {
            weight = currentUser.getWeight();
        }

        updateAutoMatchTip(prev);

        // Stature is divided by 100 before squaring: 70 over (175/100)^2 = 70/3.0625 ≈ 22.9, shown
        // as 22.9 and rated normal.
        double bmi = weight / Math.pow(currentUser.getStature() / 100.0, 2.0);

        int degreeRes = 0;
        // Bands: below 18.5 thin, 18.5 to 24 inclusive normal, above 24 up to 30 fat, anything
        // else big. A stature of 0 makes bmi infinite, or NaN with weight 0, and both fall to the
        // last band.
        if (bmi < 18.5) {
            degreeRes = R.string.weight_body_thin;
        } else if (bmi >= 18.5 && bmi <= 24) {
            degreeRes = R.string.weight_body_normal;
        } else if (bmi > 24 && bmi <= 30) {
            degreeRes = R.string.weight_body_fat;
        } else {
            degreeRes = R.string.weight_body_big;
        }

        textDegree.setText(degreeRes);
        textBmi.setText(String.format("%.1f", bmi));
        // The shown weight is twice the stored value, rounded half-up to 2 places: a stored 70.125
        // shows as 140.25.
        textWeight.setText(String.format("%.2f", new BigDecimal(Double.toString(2.0f * weight)).setScale(2, BigDecimal.ROUND_HALF_UP)));

        // The change is always written as a non-negative amount and the icon gives the direction;
        // equal weights count as up. With 70.0 against a compared 69.5 both are doubled to 140.00
        // and 139.00, so 1.00 is shown with the up icon. Without a compared record the text is
        // 0.00 with the decline icon.
        if (compare == null) {
            textCompare.setText(String.format("%.2f", 0.0f));
            mImgIndicate.setImageResource(R.drawable.weighing_decline);
        } else if (weight >= compare.getWeight()) {
            // This branch rounds both values and the difference to 2 decimals, like the else
            // branch.
            double sub = new BigDecimal(Double.toString(2.0f * weight)).setScale(2, BigDecimal.ROUND_HALF_UP).subtract(
                    new BigDecimal(Double.toString(2.0f * compare.getWeight())).setScale(2, BigDecimal.ROUND_HALF_UP)
            ).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            textCompare.setText(String.format("%.2f", sub));
            mImgIndicate.setImageResource(R.drawable.weighing_up);
        } else {
            // The compared record is heavier, so the subtraction is reversed to keep the amount
            // positive.
            double sub = new BigDecimal(Double.toString(2.0f * compare.getWeight())).setScale(2, BigDecimal.ROUND_HALF_UP).subtract(
                    new BigDecimal(Double.toString(2.0f * weight)).setScale(2, BigDecimal.ROUND_HALF_UP)
            ).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            textCompare.setText(String.format("%.2f", sub));
            mImgIndicate.setImageResource(R.drawable.weighing_decline);
        }
        // Blank date when the figures come from the member's stored weight rather than a record.
        if (prev != null) {
            mTextDate.setText(dateFormat.format(prev.getMeasure_time()));
        } else {
            mTextDate.setText("");
        }
        // The figure gets the same weight and the stature divided by 100, 200 ms later on the main
        // looper.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                weightFigure.setBodyMetrics(weight, currentUser.getStature() / 100.0);
            }
        }, 200);
    }

    @Override
    public void showWeightHistory(FamilyMember currentUser, List<WeightRecord> historyDatas) {
        // Replaces the title's placeholder name with the member's and gives the chart the member's
        // stature before the records.
        txtviewTitle.setText(String.format(getString(R.string.weight_title), currentUser.getName()));
        weightChart.setHeightCm(currentUser.getStature());
        weightChart.setRecords(historyDatas);
    }

    @Override
    public void showEmptyState() {
        // Clearing isLoading here is what lets the chart's start listener request data again.
        weightChart.redraw();
        isLoading = false;
    }

    /**
     * Shares request code 234 with the assign screen, so either one returning RESULT_OK reloads
     * the dashboard.
     */
    public void openUnassignWeight() {
        startActivityForResult(new Intent(this, UnAssignWeightActivity.class), 234);
    }

    @Override
    public void hideLoading() {
        finish();
    }

    @Override
    public void showTipPopup(View anchorView, List<RemoteMenuAction> actions) {
        ControllerMenuPopup menuPopup = new ControllerMenuPopup(this, actions, getWindow());
        menuPopup.setOnItemSelectedListener(new OnMenuItemSelectListener() {
            @Override
            public void onItemSelected(RemoteMenuAction action) {
                switch (action) {
                    case SCALE_FAMILY_MEMBER:
                        presenter.onRightClick();
                        break;
                    case DELETE:
                        showDeleteConfirm();
                        break;
                }
            }
        });
        menuPopup.showAsDropDown(anchorView, 0, -7);
    }

    @Override
    public void showChartData(List<WeightRecord> data) {
        // Null and empty both hide the unassigned-records strip; otherwise it shows the count, so
        // three records fill weight_left with 3.
        if (data == null || data.isEmpty()) {
            rl_weight_left.setVisibility(View.GONE);
        } else {
            rl_weight_left.setVisibility(View.VISIBLE);
            textWarnWeight.setText(getString(R.string.weight_left, data.size()));
        }
    }

    @Override
    public void showUserList(List<FamilyMember> data, int position) {
        // A null list leaves the carousel unchanged; otherwise the adapter's list is replaced and
        // the carousel scrolls to position.
        if (data != null) {
            userAdapter.setList(data);

            listUser.smoothScrollToPosition(position);
        }
    }

    /**
     * Created in onCreate; the carousel's delayed click handler reads items back from it by
     * adapter position.
     */
    WeightUserAdapter userAdapter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both request codes reload the same way; cancelled results and other codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 234) {

                presenter.onLeftClick();

            } else if (requestCode == 235) {

                presenter.onLeftClick();

            }
        }
    }

    /**
     * Set when the chart's start listener asks the presenter for data and cleared only in
     * showEmptyState, so repeated start events send one request at a time.
     */
    boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scale_main);

        StatusBarHelper.setStatusBar(this);
        // Views are bound here, so no view field may be touched above this call.
        ButterKnife.bind(this);

        // Must exist before showWeightCompare runs, since that method posts the figure update
        // through this handler.
        handler = new Handler(Looper.getMainLooper());
        // Placeholder name in the title until showWeightHistory sets the member's name.
        txtviewTitle.setText(String.format(getString(R.string.weight_title), "我"));
        txtbtnRight.setVisibility(View.GONE);
        imgbtnRight.setVisibility(View.VISIBLE);
        rlayoutRightBtn.setVisibility(View.VISIBLE);
        autoLayoutTip.setVisibility(View.GONE);


        // Created before the listeners below, which all call into it.
        presenter = new ScaleMainPresenter(this);

        mDeleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteConfirm();
            }
        });

        // The chart reports two selected records and the presenter decides how to compare them.
        weightChart.setDataListener(new PointSelectListener() {
            @Override
            public void onPointSelected(WeightRecord weightData1, WeightRecord weightData2) {
                presenter.onCompareUsers(weightData1, weightData2);
            }
        });

        weightChart.setStartListener(new ChartStartListener() {
            @Override
            public void refresh() {
                // Ignored while a request is still pending; see isLoading.
                if (!isLoading) {
                    isLoading = true;
                    presenter.onSwitchClick();
                }
            }
        });


        userAdapter = new WeightUserAdapter(new ArrayList<FamilyMember>());
        userAdapter.setUserClickListener(new MemberResultListener() {
            @Override
            public void onResult(int pos, FamilyMember member) {

                // An adapter click scrolls to the item at once and reports its position to the
                // presenter.
                listUser.smoothScrollToPosition(pos);
                presenter.onTabSelected(pos);

            }
        });

        layoutManager = new HorizontalScaleLayoutManager(this, 0, false);
        // Carousel clicks are debounced: each click drops any pending message 123 and posts a new
        // one 100 ms later, so of several rapid clicks only the last reaches the presenter,
        // carrying the adapter position of the clicked view.
        layoutManager.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void onViewClicked(View view) {
                if (view != null) {
                    Message message = new Message();
                    message.what = 123;
                    message.arg1 = listUser.getChildAdapterPosition(view);
                    mHandler.removeMessages(123);
                    mHandler.sendMessageDelayed(message, 100);
                }
            }
        });

        listUser.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Items shrink and fade the farther they are from the list's centre
                float midpoint = recyclerView.getWidth() / 2.f;
                float d0 = 0.4f * midpoint;
                for (int i = 0; i < recyclerView.getChildCount(); ++i) {
                    final ViewGroup child = (ViewGroup) recyclerView.getChildAt(i);
                    final View view = child.getChildAt(0);
                    float childMidpoint =
                            (child.getLeft() + child.getRight()) / 2.f;
                    // Worked example: width 1000 gives midpoint 500 and d0 200; a child centred at
                    // 650 is 150 away, so its scale and alpha are 1 - 0.4*150/200 = 0.7. Distances
                    // are capped at d0, so no child falls below 0.6, and a child spanning the
                    // midpoint stays at 1.
                    float d1 = Math.min(d0, Math.abs(midpoint - childMidpoint));
                    float scale = 0.f;
                    if (child.getLeft() <= midpoint && child.getRight() > midpoint) {
                        scale = 1.f;
                    } else {
                        scale = 0.4f * d1 / d0;
                        scale = 1.f - scale;
                    }

                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    view.setAlpha(scale);
                }
            }
        });

        listUser.setLayoutManager(layoutManager);
        listUser.setAdapter(userAdapter);

        // Snaps the nearest item to the centre, where the scroll listener gives it full size.
        new LinearSnapHelper().attachToRecyclerView(listUser);

        // The presenter receives the intent before the first load through onLeftClick.
        presenter.startActivityWithIntent(getIntent());


        presenter.onLeftClick();

        // Unread weights are cleared now and again whenever the cache reports a change while this
        // screen is alive; onDestroy removes the listener so the cache stops calling into a
        // destroyed activity.
        FamilyMemberCache.getInstance().clearUnreadWeight();
        FamilyMemberCache.getInstance().setListener(new UnreadListener() {
            @Override
            public void onUnreadWeightChanged() {
                FamilyMemberCache.getInstance().clearUnreadWeight();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FamilyMemberCache.getInstance().setListener(null);
    }

    /**
     * Shows the auto-match tip only for an auto-matched record and stores that record in
     * text_config_right's tag for its click; otherwise the tip is hidden and the old tag stays.
     */
    public void updateAutoMatchTip(WeightRecord record) {
        if (record != null && record.isAuto_match()) {
            autoLayoutTip.setVisibility(View.VISIBLE);
            mTextConfigRight.setTag(record);
        } else {
            autoLayoutTip.setVisibility(View.GONE);
        }
    }
    /**
     * Created as a field while the activity is built on the main thread, so messages run there;
     * the member is looked up by position when the delayed message is delivered, not when the
     * click happened.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 123) {
                int pos = msg.arg1;
                presenter.onUserSelected(userAdapter.getItem(pos));
            }
        }
    };
}
