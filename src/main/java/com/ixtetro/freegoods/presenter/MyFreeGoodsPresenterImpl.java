/*
 * Presenter of the user's ongoing free goods issues. load fetches them through FreeGoodsManager
 * and keeps the result in myJoinData. The left and right click handlers later index that data by
 * the clicked view's tag, while the other handlers only open activities. Every handler starts its
 * activity from the clicked view's context.
 */
package com.ixtetro.freegoods.presenter;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.IrDeviceManager;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.VersionCallback;
import com.ixtetro.freegoods.manager.FreeGoodsManager;
import com.ixtetro.freegoods.view.MyFreeGoodsView;
import com.ixtetro.freegoods.view.FreeGoodsDetailActivity;
import com.ixtetro.freegoods.view.MyFreeGoodsPresenter;
import com.ixtetro.freegoods.view.MyJoinFreeGoodsIssuesActivity;
import com.ixtetro.mall.main.MallShopMainActivity;
import com.ixtetro.mall.model.DuobaoDetail;
import com.ixtetro.mall.model.DuobaoItem;
import com.ixtetro.mall.view.MallOrderPayActivity;

public class MyFreeGoodsPresenterImpl implements MyFreeGoodsPresenter {
    /**
     * Never cleared in this class, so load's callback calls into it even if the screen has gone.
     */
    MyFreeGoodsView view;
    /**
     * Null until load succeeds with data; a failed or empty load keeps the previous value.
     */
    DuobaoDetail myJoinData;

    public MyFreeGoodsPresenterImpl(MyFreeGoodsView view) {
        this.view = view;
    }


    /**
     * Sends 1 when a device is connected, otherwise 0. Code 0 with null data shows the nothing-going
     * state, 21006 shows no issue, and other codes show the failure. dismissLoading runs in every
     * case.
     */
    @Override
    public void load() {
        view.showLoading(IControlApplication.getAppContext().getString(R.string.public_loading));
        FreeGoodsManager.getInstance().loadOngoingDuobaos(IrDeviceManager.getInstance().isDevConnected() ? 1 : 0, new VersionCallback() {
            @Override
            public void onDuobaoDetail(int retCode, DuobaoDetail value) {
                if (retCode == 0) {
                    if (value != null) {
                        myJoinData = value;
                        view.showMyIssues(myJoinData);
                        view.showNews(myJoinData.getDynamics());
                    } else {
                        view.showNothingGoing();
                    }
                } else if (retCode == 21006) {
                    view.showNoIssue();
                } else {
                    view.showLoadFailed();
                }
                view.dismissLoading();
            }
        });
    }

    @Override
    public void onActionClick(View view) {
        // Here view is the clicked View parameter, which shadows the MyFreeGoodsView field in all
        // four click handlers.
        Intent intent = new Intent(view.getContext(), MyJoinFreeGoodsIssuesActivity.class);
        view.getContext().startActivity(intent);
    }

    /**
     * The view's tag must be an Integer index into myJoinData.getDuobao(). A null tag throws on
     * unboxing, and myJoinData must already be loaded.
     */
    @Override
    public void onLeftClick(View view) {
        // The local named status holds the row index; an index past the list throws
        // IndexOutOfBoundsException.
        int status = (int) view.getTag();
        Intent intent = new Intent(view.getContext(), FreeGoodsDetailActivity.class);
        // The detail screen receives the issue number under the key "freeGoodsNum".
        intent.putExtra("freeGoodsNum", myJoinData.getDuobao().get(status).getNumber());
        view.getContext().startActivity(intent);
    }

    /**
     * Same tag rule as onLeftClick. The item's goods are passed to the pay screen as a JSON string
     * under "goods".
     */
    @Override
    public void onRightClick(View view) {
        int status = (int) view.getTag();
        Intent intent = new Intent(view.getContext(), MallOrderPayActivity.class);
        intent.putExtra("goods", JSON.toJSONString(myJoinData.getDuobao().get(status).getGoods()));
        view.getContext().startActivity(intent);
    }

    @Override
    public void onButtonClick(View view) {
        Intent intent = new Intent(view.getContext(), MallShopMainActivity.class);
        // The value 2 is passed as the tab extra for MallShopMainActivity to read.
        intent.putExtra("intent_param_tab_mall_web", 2);
        view.getContext().startActivity(intent);
    }
}
