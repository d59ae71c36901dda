/*
 * Loads the user's tickets through FreeGoodsManager, orders them so usable ones come first, and
 * passes the list to MyTicketsView. Clicking a usable ticket opens FreeGoodsActivity, while used
 * or overdue ones ignore the click.
 */
package com.ixtetro.freegoods.presenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.ToastUtil;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.CouponsCallback;
import com.ixtetro.freegoods.manager.FreeGoodsManager;
import com.ixtetro.freegoods.view.FreeGoodsActivity;
import com.ixtetro.freegoods.view.MyTicketsView;
import com.ixtetro.mall.model.UserCoupon;

import java.util.ArrayList;
import java.util.List;

public class MyTicketsPresenter implements AdapterView.OnItemClickListener {

    /**
     * Holds the ordered list built by the last successful non-empty load. onItemClick indexes into
     * it by position.
     */
    List<UserCoupon> goodsList;

    MyTicketsView view;

    public MyTicketsPresenter(MyTicketsView view) {
        this.view = view;
    }

    public void loadTickets() {
        view.showLoading(IControlApplication.getAppContext().getString(R.string.public_loading));
        FreeGoodsManager.getInstance().loadMyDuobaoTickets(new CouponsCallback() {
            @Override
            public void onCoupons(int retCode, List<UserCoupon> coupons) {
                // A non-zero retCode only shows a toast and leaves the view as it was.
                if (retCode == 0) {
                    if (coupons != null) {
                        if (coupons.size() == 0) {
                            //显示全空的页面
                            view.showEmpty();
                        } else {
                            // Usable coupons are inserted at the front and the rest are appended,
                            // so usable ones come first in reversed server order. For [A used, B
                            // valid, C valid, D overdue], the result is [C, B, A, D].
                            goodsList = new ArrayList<>();
                            for (UserCoupon coupon : coupons) {
                                if (!coupon.isOverdue() && !coupon.isUsed()) {
                                    goodsList.add(0, coupon);
                                } else {
                                    goodsList.add(coupon);
                                }
                            }
                            //显示出来页面
                            view.showTickets(goodsList);
                        }
                    } else {
                        //显示全空的页面
                        view.showEmpty();
                    }
                } else {
                    ToastUtil.showShortToast(IControlApplication.getAppContext(), IControlApplication.getAppContext().getString(R.string.get_something_failed));
                }
                // Closes the loading dialog in every branch.
                view.dismissLoading();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is read as an index into goodsList, the same list handed to showTickets.
        // The parameter named view shadows the field.
        if (goodsList.get(position).isUsed() || goodsList.get(position).isOverdue()) {
            return;
        }
        Intent intent = new Intent(view.getContext(), FreeGoodsActivity.class);
        view.getContext().startActivity(intent);
    }
}
