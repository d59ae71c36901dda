/*
 * Screen for the user's free-goods issues. onCreate binds the layout and creates
 * MyFreeGoodsPresenterImpl, and each onResume asks the presenter to load again. The presenter
 * answers through MyFreeGoodsView callbacks, which switch between the list layout and a shared
 * no-data layout, fill in the balance, expiry text and adapter, and wire up the rule dialog.
 * showNews starts a main-thread Handler loop that shows each UserActivity entry in a toast layout
 * for three seconds, then hides it and waits before showing the next. A rule guide is shown once,
 * tracked in FreeGoodsPrefs.
 */
package com.ixtetro.freegoods.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotra.util.ImageLoader;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.freegoods.manager.FreeGoodsPrefs;
import com.ixtetro.freegoods.presenter.MyFreeGoodsPresenterImpl;
import com.ixtetro.mall.model.DuobaoDetail;
import com.ixtetro.mall.model.UserActivity;
import com.ixtetro.mall.view.MallBrowserActivity;

import java.util.List;
import java.util.Random;

public class FreeGoodsActivity extends BaseActivityWithLoadingDialog implements MyFreeGoodsView {
    MyFreeGoodsPresenter presenter;
    @BindView(R.id.imgbtn_right)
    ImageButton mImgbtnRight;
    @BindView(R.id.txtbtn_right)
    TextView txtbtnRight;
    @BindView(R.id.toastTxt)
    TextView mToastTxt;
    @BindView(R.id.toastImgView)
    ImageView mToastImgView;
    @BindView(R.id.toastLayout)
    LinearLayout mToastLayout;
    @BindView(R.id.txtview_title)
    TextView mTxtviewTitle;
    @BindView(R.id.rlayout_right_btn)
    RelativeLayout mRlayoutRightBtn;
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout mRlayoutLeftBtn;
    @BindView(R.id.txtview_my_u_bi)
    TextView mTxtviewMyUBi;
    @BindView(R.id.ImgViewUmoneyInfo)
    ImageView mImgViewUmoneyInfo;
    @BindView(R.id.layoutMakeUmoney)
    LinearLayout mLayoutMakeUmoney;
    @BindView(R.id.layoutMyDuobao)
    LinearLayout mLayoutMyDuobao;
    @BindView(R.id.imgview_rule)
    ImageView mImgviewRule;
    @BindView(R.id.imgview_no_data)
    ImageView mImgviewNoData;
    @BindView(R.id.txtview_no_data)
    TextView mTxtviewNoData;
    @BindView(R.id.layout_no_data)
    LinearLayout mLayoutNoData;
    @BindView(R.id.listview)
    ListView mListview;
    @BindView(R.id.layoutList)
    LinearLayout mLayoutList;
    @BindView(R.id.txt_num_date)
    TextView txtNumDate;

    List<UserActivity> toastList;
    int toastIndex = 0;
    Random random = new Random();

    /**
     * Message 1010 shows the entry at toastIndex and advances the index, and 1011 hides the toast
     * and schedules the next 1010. The loop ends once toastIndex reaches the list size, because
     * showNextToast then posts no 1011.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1010) {
                // toastList must be non-null here. Only showNews with a non-empty list posts
                // 1010.
                if (toastIndex < toastList.size()) {
                    showNextToast();
                }
                // The index advances even when no entry is shown. After the last entry it sits
                // past the end, and the loop stops.
                toastIndex++;
            } else if (msg.what == 1011) {
                mToastLayout.setVisibility(View.GONE);
                // nextInt(4) returns 0 to 3, so the gap between toasts is 0, 1000, 2000 or 3000
                // ms.
                mHandler.sendEmptyMessageDelayed(1010, 1000 * random.nextInt(4));
            }
        }
    };

    /**
     * Reads toastList as stored by showNews. An empty or null portrait falls back to a bundled
     * image.
     */
    final void showNextToast() {

        if (toastIndex < toastList.size()) {
            mToastLayout.setVisibility(View.VISIBLE);
            if (toastList.get(toastIndex).getPortrait() != null && toastList.get(toastIndex).getPortrait().length() > 0) {
                ImageLoader.getInstance(this).loadImage(mToastImgView, toastList.get(toastIndex).getPortrait());
            } else {
                mToastImgView.setImageResource(R.drawable.weighing_icon_portrait_31);
            }

            // The text is the name and the event joined with no separator.
            mToastTxt.setText(toastList.get(toastIndex).getName() + toastList.get(toastIndex).getEvent());

            // 500 * 6 keeps each entry visible for 3000 ms before message 1011 hides it.
            mHandler.sendEmptyMessageDelayed(1011, 500 * 6);
        }
    }

    /**
     * Converts seconds to whole days, rounding down, with a minimum of 1. For example, 90000 s
     * gives 1, 259200 s gives 3, and 3600 s gives 0, which becomes 1.
     */
    private int daysLeft(long countDown) {//参数是秒
        int days = (int) (countDown / 60 / 60 / 24);
        return days > 0 ? days : 1;
    }

    //显示规则说明的窗口
    final void showRuleDialog(String html) {
        TaskRuleDialog dialog = new TaskRuleDialog(this);
        dialog.loadHtml(html);
        dialog.show();
    }

    public void showRuleGuide() {
        // The flag is set right after the dialog is shown, so the guide appears once whether or
        // not the user closes it.
        if (!FreeGoodsPrefs.getInstance().isDuobaoRuleGuideShown()) {
            Dialog dialog = new Dialog(this, R.style.Dialog_Fullscreen_transparent);
            View v = LayoutInflater.from(this).inflate(R.layout.free_goods_rule_guide_view, null);
            ImageView imgViewClose = ButterKnife.findById(v, R.id.imgViewClose);
            imgViewClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(v);

            dialog.show();

            FreeGoodsPrefs.getInstance().setDuobaoRuleGuideShown(true);
        }
    }


    @Override
    public void showNoIssue() {
        mLayoutList.setVisibility(View.GONE);
        mLayoutNoData.setVisibility(View.VISIBLE);
        mImgviewNoData.setImageResource(R.drawable.icon_no_snatch);
        mTxtviewNoData.setText(R.string.no_any_duobao);
        // Clearing the listener removes the retry click that showLoadFailed may have set on the
        // same layout.
        mLayoutNoData.setOnClickListener(null);
    }

    /**
     * Error state: tapping the layout calls presenter.load() to load again.
     */
    @Override
    public void showLoadFailed() {
        mLayoutList.setVisibility(View.GONE);
        mLayoutNoData.setVisibility(View.VISIBLE);
        mImgviewNoData.setImageResource(R.drawable.img_error_404_04);
        mTxtviewNoData.setText(R.string.load_failed);
        mLayoutNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.load();
            }
        });
    }

    @Override
    public void showNothingGoing() {
        mLayoutList.setVisibility(View.GONE);
        mLayoutNoData.setVisibility(View.VISIBLE);
        mImgviewNoData.setImageResource(R.drawable.icon_no_snatch);
        mTxtviewNoData.setText(R.string.duobao_not_going);
        mLayoutNoData.setOnClickListener(null);
    }

    @Override
    public void showMyIssues(final DuobaoDetail detail) {
        mLayoutList.setVisibility(View.VISIBLE);
        mLayoutNoData.setVisibility(View.GONE);
        mLayoutNoData.setOnClickListener(null);
        mTxtviewMyUBi.setText(Double.toString(detail.getUmoney()));
        // The expiry text is set only for a positive countdown; otherwise txtNumDate keeps its
        // earlier text.
        if (detail.getCount_down() > 0) {
            txtNumDate.setText(getString(R.string.my_umoney_number) + "(" + getString(R.string.u_out_of_date_day, daysLeft(detail.getCount_down())) + ")");
        }

        // A new adapter is built on every call, from the issue list and the presenter.
        FreeGoodsAdapter adapter = new FreeGoodsAdapter(this, detail.getDuobao(), presenter);
        mListview.setAdapter(adapter);

        // This listener replaces the one set in onResume, so the rule dialog then shows this
        // detail's rule HTML.
        mImgviewRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRuleDialog(detail.getRule());
            }
        });
    }

    @Override
    public void showNews(List<UserActivity> coupons) {

        this.toastList = coupons;

        // A null or empty list starts no toast loop, but the list is stored either way. toastIndex
        // is not reset here.
        if (toastList == null || coupons.size() == 0) {
        } else {
            mHandler.sendEmptyMessageDelayed(1010, 1000 * random.nextInt(4));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_goods);
        StatusBarHelper.setup(this);
        ButterKnife.bind(this);

        // The presenter is created before the click listeners below and before onResume, all of
        // which call it.
        presenter = new MyFreeGoodsPresenterImpl(this);

        txtbtnRight.setVisibility(View.GONE);
        mImgbtnRight.setVisibility(View.VISIBLE);

        mTxtviewTitle.setText(R.string.free_goods);

        mRlayoutLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mRlayoutRightBtn.setVisibility(View.GONE);

        mImgViewUmoneyInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FreeGoodsActivity.this, MallBrowserActivity.class);
                // Opens the u-money info page in the in-app browser through the intent_param_url
                // extra.
                intent.putExtra("intent_param_url", "https://h5.mall.example/h5/mall/coinandpoint.html?type=umoney");
                startActivity(intent);
            }
        });

        mLayoutMakeUmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onButtonClick(v);
            }
        });
        mLayoutMyDuobao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onActionClick(v);
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning to the screen fetches the data again.
        presenter.load();

        // post queues the guide check on the view's main-thread queue instead of showing the
        // dialog inside onResume.
        mImgviewRule.post(new Runnable() {
            @Override
            public void run() {
                showRuleGuide();
            }
        });
        // Until showMyIssues runs again, tapping the rule icon opens the dialog with no HTML.
        mImgviewRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRuleDialog(null);
            }
        });

    }

}
