/*
 * Order confirmation screen that reads the goods, an optional flash sale and the count from its
 * Intent, fills the fixed parts of the layout and leaves all pricing to MallOrderPresenter, which
 * answers through the MallProductView callbacks showOrder, showGoods, showTaskDetail and
 * showCount. The presenter is registered on EventBus from onCreate until onDestroy. Every click
 * goes through one listener that compares the clicked view. The address and remark screens return
 * through onActivityResult, which passes a new address to the presenter and writes the remark
 * straight into the view.
 */
package com.ixtetro.mall.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.elnotra.util.ImageLoadUtil;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.freegoods.view.BaseActivityWithLoadingDialog;
import com.ixtetro.icontrol.ReceiptInformationActivity;
import com.ixtetro.icontrol.RemarkActivity;
import com.ixtetro.mall.model.GoodsInfo;
import com.ixtetro.mall.model.OrderCost;
import com.ixtetro.mall.model.SeckillGoods;
import com.ixtetro.mall.order.MallOrderPresenter;
import com.ixtetro.task.data.ReceiptInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Confirms and pays a mall order: the goods ("goods", JSON), a flash sale ("seckill", JSON) and
 * the count ("numOfGoods"), the delivery address, a note, umoney and the way to pay. The work is
 * MallOrderPresenter's; this screen shows what it answers.
 */
public class MallOrderPayActivity extends BaseActivityWithLoadingDialog implements MallProductView {

    /**
     * Must differ from ReceiptInformationActivity.REQUEST_CODE_RECEIPT, since onActivityResult
     * tells the two results apart by code.
     */
    private static final int REQUEST_CODE_REMARK = 301;

    RelativeLayout mRlayoutLeftBtn;
    TextView mTxtviewTitle;
    TextView mTxtviewAddressUsername;
    TextView mTxtviewAddressPhone;
    RelativeLayout mRlayoutAddressTitle;
    TextView mTxtviewAddress;
    TextView mTextNoAddressTip;
    RelativeLayout mLayoutNoAddress;
    TextView mTextTitleOrderBackup;
    TextView mTextOrderBackup;
    RelativeLayout mLayoutOrdorBackup;
    ImageView mImgviewGood;
    TextView mTxtviewGoodsTitle;
    TextView mTxtviewGoodsTag;
    TextView mTxtviewMoney;
    TextView txtviewOriginPrice;
    RelativeLayout mRlayoutContent;
    TextView mTitleOfSave;
    TextView mTxtviewSavemoney;
    TextView mTxtviewPayWay;
    CheckBox mCheckboxAlipay;
    RelativeLayout mLayoutAlipay;
    CheckBox mCheckboxWeixinpay;
    RelativeLayout mLayoutWeixinpay;
    TextView mTxtviewConfirmPayTitle;
    TextView mTxtviewConfirmPay;
    TextView mTxtviewConfirmPaySave;
    TextView mBtnConfirmPay;
    RelativeLayout mLayoutConfirmPay;
    TextView mTxtviewExpressfee;
    TextView txtviewNowExpressfee;
    RelativeLayout mLayoutAddress;
    CheckBox mCheckboxUseUmoney;
    TextView mUseHowMuchUmoney;
    TextView mTxtviewSaveUmoney;
    RelativeLayout mLayoutUseUmoney;
    TextView mTxtviewHaveMoney;
    ImageView mBtnDecrease;
    TextView mTxtviewNumBuy;
    ImageView mBtnIncrease;
    LinearLayout mLayoutBuyNum;
    RelativeLayout mScoreLayout;
    RecyclerView recycler_order_products;
    ImageView freeFare;
    RelativeLayout vipLayout;
    TextView titleVip;
    TextView txtview_discount;

    /**
     * Made with this screen as its view; it must exist before the EventBus registration below.
     */
    MallOrderPresenter presenter;
    /**
     * The address shown now; null until one is chosen, and handed to the receipt screen when the
     * user opens it.
     */
    ReceiptInfo address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_order_pay);
        StatusBarHelper.init(this);
        ButterKnife.bind(this);
        mTxtviewTitle.setText(R.string.title_order_confirm);

        presenter = new MallOrderPresenter(this, this);
        // EventBus keeps a reference to the presenter, which holds this screen, so onDestroy must
        // unregister it or both stay alive.
        EventBus.getDefault().register(presenter);
        // a free (zero-price) order hides the price; left unpaid it is cancelled
        presenter.setBuyEnabled(getIntent().getBooleanExtra("zerogoods", false));

        // The goods extra is required: the lines below read goods with no null check.
        GoodsInfo goods = JSON.parseObject(getIntent().getStringExtra("goods"), GoodsInfo.class);
        String seckill = getIntent().getStringExtra("seckill");
        // An absent or empty "seckill" extra means no flash sale, and null goes to the presenter.
        SeckillGoods flashSale = seckill == null || seckill.length() == 0 ? null : JSON.parseObject(seckill, SeckillGoods.class);
        // The count is 1 when the extra is absent.
        int count = getIntent().getIntExtra("numOfGoods", 1);

        mTxtviewGoodsTitle.setText(goods.getName());
        mTxtviewGoodsTag.setText(goods.getTag());
        ImageLoadUtil.with(this).display(mImgviewGood, goods.getPic());
        txtviewOriginPrice.setText(String.valueOf(goods.getPrice()));
        mTxtviewNumBuy.setText(String.valueOf(count));
        // Alipay is checked from the start.
        mCheckboxAlipay.setChecked(true);
        recycler_order_products.setLayoutManager(new LinearLayoutManager(this));
        recycler_order_products.setAdapter(new OrderProductsAdapter(new ArrayList<GoodsInfo>()));

        // One listener serves every clickable view and branches on which one was clicked, so a new
        // button needs both a branch here and an entry in the array below.
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mRlayoutLeftBtn) {
                    onBackPressed();
                } else if (v == mLayoutAddress || v == mLayoutNoAddress) {
                    Intent intent = new Intent(MallOrderPayActivity.this, ReceiptInformationActivity.class);
                    if (address != null) {
                        intent.putExtra(ReceiptInformationActivity.EXTRA_RECEIPT_INFO, JSON.toJSONString(address));
                    }
                    startActivityForResult(intent, ReceiptInformationActivity.REQUEST_CODE_RECEIPT);
                } else if (v == mLayoutOrdorBackup) {
                    Intent intent = new Intent(MallOrderPayActivity.this, RemarkActivity.class);
                    // The current note goes along, trimmed, so the remark screen starts from it.
                    intent.putExtra("remark", mTextOrderBackup.getText().toString().trim());
                    startActivityForResult(intent, REQUEST_CODE_REMARK);
                } else if (v == mLayoutAlipay) {
                    mCheckboxAlipay.setChecked(true);
                    mCheckboxWeixinpay.setChecked(false);
                    presenter.showEmpty();
                } else if (v == mLayoutWeixinpay) {
                    mCheckboxAlipay.setChecked(false);
                    mCheckboxWeixinpay.setChecked(true);
                    presenter.showError();
                } else if (v == mBtnIncrease) {
                    presenter.showRetry();
                } else if (v == mBtnDecrease) {
                    presenter.showNetworkError();
                } else if (v == mBtnConfirmPay) {
                    // The trimmed note goes with the pay request.
                    presenter.showDialog(v, mTextOrderBackup.getText().toString().trim());
                }
            }
        };
        // Every view in this array must be non-null here, or setOnClickListener throws.
        for (View v : new View[]{mRlayoutLeftBtn, mLayoutAddress, mLayoutNoAddress, mLayoutOrdorBackup, mLayoutAlipay,
                mLayoutWeixinpay, mBtnIncrease, mBtnDecrease, mBtnConfirmPay}) {
            v.setOnClickListener(clicks);
        }
        mCheckboxUseUmoney.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.setRefreshing(isChecked);
            }
        });

        presenter.hideLoading();
        presenter.showLoading();
        // The umoney box's state here comes from the layout, since its listener was only just set
        // and has not fired.
        presenter.showProduct(goods, flashSale, count, mCheckboxUseUmoney.isChecked());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen, or one that sent no data, changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == ReceiptInformationActivity.REQUEST_CODE_RECEIPT) {
            // The chosen address is parsed from JSON and handed to the presenter; this view shows
            // it only when showTaskDetail is called.
            presenter.showTask(JSON.parseObject(data.getStringExtra(ReceiptInformationActivity.EXTRA_RECEIPT_INFO), ReceiptInfo.class));
        } else if (requestCode == REQUEST_CODE_REMARK) {
            // The remark skips the presenter; it is read back from this view when paying.
            mTextOrderBackup.setText(data.getStringExtra("remark"));
        }
    }

    @Override
    public void showOrder(SeckillGoods seckillGoods) {
        // Flash sale: price and total come from the SeckillGoods, the total being price plus
        // postage, so price 10 and postage 5 give 15; the count and umoney rows are hidden.
        mTxtviewMoney.setText(String.valueOf(seckillGoods.getPrice()));
        txtviewOriginPrice.setText(String.valueOf(seckillGoods.getOrigin_price()));
        mTxtviewExpressfee.setText(String.valueOf(seckillGoods.getPostage()));
        mTxtviewConfirmPay.setText(String.valueOf(seckillGoods.getPrice() + seckillGoods.getPostage()));
        mLayoutBuyNum.setVisibility(View.GONE);
        mLayoutUseUmoney.setVisibility(View.GONE);
    }

    @Override
    public void showGoods(OrderCost orderCost, double umoney, int count) {
        mTxtviewNumBuy.setText(String.valueOf(count));
        mTxtviewMoney.setText(String.valueOf(orderCost.getOrigin_total()));
        mTxtviewExpressfee.setText(String.valueOf(orderCost.getOrigin_postage()));
        txtviewNowExpressfee.setText(String.valueOf(orderCost.getPostage()));
        txtview_discount.setText(String.valueOf(orderCost.getVip_discount()));
        mTxtviewHaveMoney.setText(String.valueOf(umoney));
        mUseHowMuchUmoney.setText(String.valueOf(orderCost.getUsed_umoney()));
        // Savings are the original total plus the original postage minus what is due: 100 + 10 -
        // 85 gives 25, shown both on the save row and beside the pay total.
        double saved = orderCost.getOrigin_total() + orderCost.getOrigin_postage() - orderCost.getAccrued();
        mTxtviewSavemoney.setText(String.valueOf(saved));
        mTxtviewConfirmPaySave.setText(String.valueOf(saved));
        mTxtviewConfirmPay.setText(String.valueOf(orderCost.getAccrued()));
    }

    @Override
    public void showTaskDetail(ReceiptInfo info) {
        address = info;
        // null shows the no-address layout and hides the filled one; address is null too, so the
        // receipt screen then opens with nothing.
        if (info == null) {
            mLayoutNoAddress.setVisibility(View.VISIBLE);
            mLayoutAddress.setVisibility(View.GONE);
        } else {
            mLayoutNoAddress.setVisibility(View.GONE);
            mLayoutAddress.setVisibility(View.VISIBLE);
            mTxtviewAddressUsername.setText(info.getName());
            mTxtviewAddressPhone.setText(info.getPhone());
            // The parts are joined with no separator, and Java string concatenation writes a null
            // part as "null".
            mTxtviewAddress.setText(info.getProvince() + info.getCity() + info.getArea() + info.getAddress());
        }
    }

    @Override
    public void showCount(int count) {
        mTxtviewNumBuy.setText(String.valueOf(count));
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in onCreate, before super.onDestroy.
        EventBus.getDefault().unregister(presenter);
        super.onDestroy();
    }
}
