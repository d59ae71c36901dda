/*
 * onCreate calls ButterKnife.bind and creates ContributePresenterImpl, registering it on the
 * default EventBus. It then wires the preset prices and the amount field so that every edit pushes
 * a parsed amount to the presenter. The presenter drives the screen through the ContributeView
 * methods, and onDestroy unregisters it.
 */
package com.ixtetro.charity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnotra.pay.PayManager;
import com.elnotra.rfdevice.view.ContributePriceView;
import com.elnotra.rfdevice.view.PriceSelectListener;
import com.elnotra.util.ToastUtil;
import com.elnotra.view.LoadingDialog;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BaseActivity;
import com.ixtetro.mall.model.ChargeResult;

import de.greenrobot.event.EventBus;

/**
 * The donation screen: the user picks or types an amount and pays it through the order's prepay
 * parameters; leaving through the return button cancels an order still unpaid.
 */
public class ContributeActivity extends BaseActivity implements ContributeView {

    RelativeLayout rlayoutLeftBtn;
    RelativeLayout rlayoutReturnBtn;
    TextView txtviewTitle;
    EditText edittextPrice;
    Button btnContribute;
    ContributePriceView defaultPrice;

    ContributePresenter presenter;
    /**
     * Created lazily on the first showLoading and reused afterwards.
     */
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_contribute);
        ButterKnife.bind(this);
        presenter = new ContributePresenterImpl(this);
        // The presenter is registered, not the activity, so EventBus events go to the presenter
        // itself; onDestroy undoes this.
        EventBus.getDefault().register(presenter);
        rlayoutLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        defaultPrice.setPriceListener(new PriceSelectListener() {
            @Override
            public void selectPrice(int price) {
                // Choosing a preset writes it into the field, which fires the text watcher and so
                // updates the presenter's amount.
                edittextPrice.setText(String.valueOf(price));
            }
        });
        edittextPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or non-numeric text leaves money at 0. For example, "abc" sends 0, while "
                // 12.5 " sends 12.5 after the trim.
                double money = 0;
                try {
                    money = Double.parseDouble(s.toString().trim());
                } catch (NumberFormatException e) {
                }
                presenter.setMoney(money);
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlayout_return_btn:
                // Cancel is requested from the presenter before finish, so leaving through this
                // button always triggers it.
                presenter.cancelContribute();
                finish();
                break;
            case R.id.btn_contribute:
                // The submit click only delegates, because this screen keeps no amount of its own.
                presenter.submitContribute();
                break;
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.style.CustomProgressDialog);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Guarded so that hiding before any show, or hiding twice, does nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showOrder(ChargeResult chargeResult) {
        // Hands the order's prepay parameters to the PayManager singleton, so that this activity
        // pays them.
        PayManager.getInstance(this).payByPrePayParams(this, chargeResult);
    }

    @Override
    public void onContributeSuccess() {
        finish();
    }

    @Override
    public void showMessage(int message) {
        // message is a string resource id, resolved here before the toast is shown.
        ToastUtil.showShortToast(this, getString(message));
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the presenter from receiving events after the
        // screen is gone.
        EventBus.getDefault().unregister(presenter);
        super.onDestroy();
    }
}
