/*
 * Shows a free-postage screen whose visible panels depend on an integer passed in the launching
 * intent and, for some values, lists products the user can pick. onCreate binds views, registers
 * with EventBus and sets up the RecyclerView and its adapter. It then creates an
 * ExpressFreePresenterImpl and may ask it to load products. Events delivered to onEventMainThread
 * are passed to the presenter, which calls showProducts to refill the adapter. Tapping a product's
 * button returns that product to the caller as a JSON string and closes the screen.
 */
package com.ixtetro.zoreorder.freeexpress;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.widget.statusbar.StatusBarHelper;
import com.igenhao.wlokky.R;
import com.ixtetro.mall.model.GoodsInfo;
import com.ixtetro.mall.main.MallShopMainActivity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ExpressFreeActivity extends Activity implements ExpressFreeView {

    @BindView(R.id.rlayout_left_btn)
    LinearLayout rlayoutLeftBtn;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.btn_get_u)
    Button btnGetU;
    @BindView(R.id.recycler_products)
    RecyclerView recyclerProducts;

    RecyclerView.LayoutManager layoutManager;
    @BindView(R.id.rlayout_one_title)
    RelativeLayout rlayoutOneTitle;
    @BindView(R.id.rlayout_one_content)
    RelativeLayout rlayoutOneContent;
    @BindView(R.id.rlayout_two_title)
    RelativeLayout rlayoutTwoTitle;
    @BindView(R.id.rlayout_two_content)
    RelativeLayout rlayoutTwoContent;
    @BindView(R.id.text_mothod_1)
    TextView textMothod1;
    @BindView(R.id.text_mothod_2)
    TextView textMothod2;
    /**
     * Created empty in onCreate and refilled in place by showProducts; the RecyclerView keeps a
     * reference to this same instance.
     */
    ExpressProductsAdapter productsAdapter;

    ExpressFreePresenter presenter;

    // 1: method one only, 2: method two with products, 3: both methods with products
    int free_postage_type;

    @Override
    public void showProducts(List<GoodsInfo> products) {
        // The adapter clears its own list before copying products in, so each call replaces the
        // rows rather than appending to them.
        productsAdapter.setList(products);
    }

    /**
     * When type is true the label is replaced with R.string.express_free_one; when it is false the
     * layout's own text stays, as case 3 in onCreate relies on. Either way both views of the first
     * panel become visible.
     */
    public void showMethodOne(boolean type) {
        if (type) {
            textMothod1.setText(R.string.express_free_one);
        }
        rlayoutOneTitle.setVisibility(View.VISIBLE);
        rlayoutOneContent.setVisibility(View.VISIBLE);
    }

    /**
     * Mirrors showMethodOne for the second panel, and uses the same string resource when type is
     * true.
     */
    public void showMethodTwo(boolean type) {
        if (type) {
            textMothod2.setText(R.string.express_free_one);
        }
        rlayoutTwoTitle.setVisibility(View.VISIBLE);
        rlayoutTwoContent.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_free);
        ButterKnife.bind(this);
        // This registration pairs with the unregister in onDestroy, so that EventBus stops calling
        // onEventMainThread once the screen is destroyed.
        de.greenrobot.event.EventBus.getDefault().register(this);
        txtviewTitle.setText(R.string.free_express);

        StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_40cffa));
        // 设置RecyclerView 布局
        layoutManager = new LinearLayoutManager(this);
        productsAdapter = new ExpressProductsAdapter(new ArrayList<>());
        // Defaults to 1 when the extra is absent, which shows only the first panel and loads no
        // products.
        free_postage_type = getIntent().getIntExtra("intent_param_free_postage_type", 1);

        productsAdapter.setItemClickListener(new OnProductClickListener() {
            @Override
            public void onProductClick(GoodsInfo goods) {
                // The chosen goods go back as a JSON string under zero_order_goods with RESULT_OK;
                // only a caller that used startActivityForResult receives it.
                Intent data = new Intent();
                data.putExtra("zero_order_goods", JSON.toJSONString(goods));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        recyclerProducts.setLayoutManager(layoutManager);
        recyclerProducts.setAdapter(productsAdapter);
        // Puts a white gap of divider_height_20 between rows.
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this).color(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.white))
                .sizeResId(R.dimen.divider_height_20)
                .build();
        recyclerProducts.addItemDecoration(divider);

        // Created after the adapter and list are ready and before loadProducts is called below.
        presenter = new ExpressFreePresenterImpl(this);

        // Only values 2 and 3 fetch products. Any value other than 1, 2 or 3 changes neither panel
        // and loads nothing.
        switch (free_postage_type) {
            case 1:
                showMethodOne(true);
                break;
            case 2:
                showMethodTwo(true);
                presenter.loadProducts();
                break;
            case 3:
                showMethodOne(false);
                showMethodTwo(false);
                presenter.loadProducts();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each Event posted while the activity is
     * registered, and the presenter decides which ids matter.
     */
    public void onEventMainThread(Event event) {
        presenter.onEventMainThread(event);
    }

    /**
     * Both bound views arrive here. btn_get_u opens MallShopMainActivity with
     * intent_param_tab_mall_web set to 2 and leaves this screen open, while the left button acts
     * like the system back key.
     */
    @OnClick({R.id.btn_get_u, R.id.rlayout_left_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_u:
                Intent tohere = new Intent(this, MallShopMainActivity.class);
                tohere.putExtra("intent_param_tab_mall_web", 2);
                startActivity(tohere);
                break;
            case R.id.rlayout_left_btn:
                onBackPressed();
                break;
        }
    }
}
