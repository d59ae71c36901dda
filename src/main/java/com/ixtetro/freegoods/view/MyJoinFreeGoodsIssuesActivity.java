/*
 * Screen listing the lucky-draw issues the user joined. A presenter drives it by calling back
 * through the view interface. onCreate binds the views and creates the presenter, and each
 * onResume asks it to load. The presenter answers with showIssues, showNoData or showLoginPage.
 * Claiming a prize runs through showConfirmDialog, the presenter, showReceiptInfo, the receipt
 * screen's result and back to the presenter. selectedIssue carries the issue across that round
 * trip.
 */
package com.ixtetro.freegoods.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.freegoods.presenter.MyJoinFreeGoodsIssuesPresenterImpl;
import com.ixtetro.icontrol.MyOrdersActivity;
import com.ixtetro.icontrol.ReceiptInformationActivity;
import com.ixtetro.icontrol.TiQiaLoginActivity_;
import com.ixtetro.mall.model.LotteryRecord;
import com.ixtetro.task.data.ReceiptInfo;

import java.util.List;

public class MyJoinFreeGoodsIssuesActivity extends BaseActivityWithLoadingDialog implements FreeGoodsIssuesView {

    @BindView(R.id.txtview_title)
    TextView mTxtviewTitle;
    @BindView(R.id.rlayout_left_btn)
    RelativeLayout mRlayoutLeftBtn;

    @BindView(R.id.listview)
    ListView mListview;
    @BindView(R.id.layout_no_data)
    LinearLayout mLayoutNoData;

    /**
     * Created in onCreate. Every callback from the list and the dialogs reaches it.
     */
    MyJoinFreeGoodsIssuesPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_join_free_goods_issues);

        StatusBarHelper.apply(this);

        // Must run after setContentView, because the views it binds only exist once the layout is
        // set.
        ButterKnife.bind(this);

        // Created after binding, so any view callback the presenter makes can already use the
        // bound views.
        presenter = new MyJoinFreeGoodsIssuesPresenterImpl(this);

        mRlayoutLeftBtn.setOnClickListener(new MyJoinFreeGoodsIssuesActivity$1(this));

        mTxtviewTitle.setText(R.string.my_free_goods);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the list reloads when the user returns from login, orders or
        // the receipt screen.
        presenter.showLoading();

    }

    @Override
    public void showNoData() {
        mLayoutNoData.setVisibility(View.VISIBLE);
        mListview.setVisibility(View.GONE);

        // The listener is attached only once the empty state is shown, since that layout is
        // clickable only while there is no data.
        mLayoutNoData.setOnClickListener(new MyJoinFreeGoodsIssuesActivity$2(this));

    }

    @Override
    public void openMyOrders() {
        startActivity(new Intent(this, MyOrdersActivity.class));
    }

    /**
     * Created on first use and reused afterwards. Each opening overwrites its name, picture and
     * listener.
     */
    GoodsDetailDialog goodsDialog;

    @Override
    public void showConfirmDialog(final LotteryRecord issue) {

        if (goodsDialog == null) {
            goodsDialog = new GoodsDetailDialog(MyJoinFreeGoodsIssuesActivity.this);
        }

        goodsDialog.setProductName(issue.getGoods_name());
        goodsDialog.loadProductPic(issue.getGoods_pic());
        goodsDialog.setListener(new MyJoinFreeGoodsIssuesActivity$3(this, issue));
        goodsDialog.show();

    }

    /**
     * Remembered across the trip to the receipt screen, because onActivityResult gets back only
     * the receipt and not the issue.
     */
    LotteryRecord selectedIssue;

    @Override
    public void showReceiptInfo(LotteryRecord issue, ReceiptInfo receiptInfo) {
        this.selectedIssue = issue;

        Intent intent = new Intent(this, ReceiptInformationActivity.class);

        // Without saved receipt info no extra is sent, and the receipt screen starts from its own
        // defaults.
        if (receiptInfo != null) {
            intent.putExtra(ReceiptInformationActivity.EXTRA_RECEIPT_INFO, JSON.toJSONString(receiptInfo));
        }
        startActivityForResult(intent, ReceiptInformationActivity.REQUEST_CODE_RECEIPT_INFO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, which leaves selectedIssue as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ReceiptInformationActivity.REQUEST_CODE_RECEIPT_INFO) {
                // The receipt comes back as a JSON string under the same extra key that
                // showReceiptInfo used, and it is parsed back into an object here.
                ReceiptInfo receiptInfo = JSON.parseObject(data.getStringExtra(ReceiptInformationActivity.EXTRA_RECEIPT_INFO), ReceiptInfo.class);
                presenter.showTaskDetail(selectedIssue, receiptInfo);
            }
        }
    }

    @Override
    public void showLoginPage() {
        Intent intent = new Intent(this, TiQiaLoginActivity_.class);

        intent.putExtra("where_going_after_login", 2116);
        intent.putExtra("loginReason", getString(R.string.check_my_duobao_after_login));
        startActivity(intent);

        // This screen is closed so that going back from login does not return to a list that needs
        // a signed-in user.
        finish();
    }

    @Override
    public void showIssues(List<LotteryRecord> issues) {
        // The presenter also serves as the adapter's click handler. A new adapter is built for
        // each new list.
        MyJoinFreeGoodsIssueAdapter adapter = new MyJoinFreeGoodsIssueAdapter(this, issues, presenter);
        mListview.setAdapter(adapter);
        mLayoutNoData.setVisibility(View.GONE);
        mListview.setVisibility(View.VISIBLE);
    }

}
