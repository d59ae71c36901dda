/*
 * Presenter for the user's own joined issues. It checks login, loads the user's records through
 * FreeGoodsManager, hands them to FreeGoodsIssuesView, and then prompts for the first unclaimed
 * win. Item clicks and task calls read the same loaded list and a cached receipt address. When no
 * address is cached, it is fetched through TaskHttpApi. Claiming a win submits the record's
 * number, and the reply leads to the orders page, the login page or a failure toast.
 */
package com.ixtetro.freegoods.presenter;

import android.content.Intent;
import android.view.View;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.ToastUtil;
import com.elnotra.util.TrackingEvents;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.ItemCallback;
import com.ixtetro.callback.ReceiptInfoCallback;
import com.ixtetro.callback.LotteryRecordsCallback;
import com.ixtetro.client.TaskHttpApi;
import com.ixtetro.freegoods.manager.FreeGoodsManager;
import com.ixtetro.freegoods.view.FreeGoodsActivity;
import com.ixtetro.freegoods.view.FreeGoodsDetailActivity;
import com.ixtetro.freegoods.view.FreeGoodsIssuesView;
import com.ixtetro.freegoods.view.MyJoinFreeGoodsIssuesPresenter;
import com.ixtetro.mall.model.LotteryRecord;
import com.ixtetro.mall.model.OrderSummary;
import com.ixtetro.task.data.ReceiptInfo;

import java.util.List;

//获取获奖记录的接口
public class MyJoinFreeGoodsIssuesPresenterImpl implements MyJoinFreeGoodsIssuesPresenter {
    /**
     * Set only when a load returns a non-empty list. onViewClick indexes into it, so item clicks
     * rely on a finished load.
     */
    List<LotteryRecord> goodsList;

    FreeGoodsIssuesView view;
    /**
     * Cached receipt address shared by showTask, onViewClick and showTaskDetail. Once it is
     * non-null, later calls show it without another request.
     */
    ReceiptInfo mAddress;

    public MyJoinFreeGoodsIssuesPresenterImpl(FreeGoodsIssuesView view) {
        this.view = view;
    }

    /**
     * Shows the confirm dialog for at most one record: the first one that is won and not yet
     * accepted. For records [lost, won accepted, won unaccepted, won unaccepted], only the third
     * gets the dialog.
     */
    final void promptFirstWin(List<LotteryRecord> records) {
        for (LotteryRecord record : records) {
            if (record.isWin() && !record.isAccepted()) {
                view.showConfirmDialog(record);
                break;
            }
        }
    }

    //领奖返回当期的订单信息
    private void submitWinNumber(String numbers) {
        // The callback maps return codes: 10704 and 10702 both open the login page, 0 opens the
        // user's orders, and any other code shows a failure toast. The returned order is not read
        // here.
        FreeGoodsManager.getInstance().acceptDuobaoWin(numbers, new ItemCallback() {
            @Override
            public void onItem(int retCode, OrderSummary order) {
                switch (retCode) {
                    case 10704:
                    case 10702:
                        view.showLoginPage();
                        break;
                    case 0:
                        view.openMyOrders();
                        break;
                    default:
                        ToastUtil.showShortToast(IControlApplication.getAppContext(), IControlApplication.getAppContext().getString(R.string.TiQiaCloudSuggestActivity_suggest_result_failure));
                        break;
                }
            }
        });
    }

    @Override
    public void showLoading() {
        // Loading needs a logged-in user with a token. Otherwise the view goes straight to the
        // login page and no request is made.
        if (VariableManager.getInstance().isLogin() && VariableManager.getInstance().getCurrentUser() != null && VariableManager.getInstance().getCurrentUser().getToken() != null) {
            view.showLoading(IControlApplication.getAppContext().getString(R.string.public_loading));
            FreeGoodsManager.getInstance().loadMyDuobaoRecords(new LotteryRecordsCallback() {
                @Override
                public void onLotteryRecords(int retCode, List<LotteryRecord> units) {
                    // A null list and an empty list both lead to the empty page; the list alone
                    // picks which state is shown.
                    if (units != null) {
                        if (units.size() == 0) {
                            //显示全空的页面
                            view.showNoData();
                        } else {
                            goodsList = units;
                            //显示出来页面
                            view.showIssues(goodsList);

                            // Only a non-empty load can trigger the win prompt, and it runs after
                            // the list is handed to the view.
                            promptFirstWin(goodsList);
                        }
                    } else {
                        //显示全空的页面
                        view.showNoData();
                    }
                    // Reached in every branch, so the loading dialog opened above closes whenever
                    // the callback runs.
                    view.dismissLoading();
                }
            });
        } else {
            view.showLoginPage();
        }
    }

    @Override
    public void showTask(LotteryRecord record) {
        // An accepted record only gets a toast, and no address is loaded for it.
        if (record.isAccepted()) {
            ToastUtil.showShortToast(IControlApplication.getAppContext(), IControlApplication.getAppContext().getString(R.string.freegoods_is_recieve));
        } else {
            if (mAddress != null) {
                view.showReceiptInfo(record, mAddress);
            } else {
                final TaskHttpApi api = new TaskHttpApi(IControlApplication.getAppContext());
                long userid = VariableManager.getInstance().getCurrentUser().getId();

                // The callback stores whatever address comes back, even null. A null result means
                // the next call fetches again.
                api.getAddress(userid, new ReceiptInfoCallback() {
                    @Override
                    public void onAddress(int retCode, ReceiptInfo receiptInfo) {
                        mAddress = receiptInfo;
                        view.showReceiptInfo(record, mAddress);
                    }
                });
            }
        }
    }

    @Override
    public void showTaskDetail(LotteryRecord record, ReceiptInfo mAddress) {
        // The parameter shadows the field. It replaces the cached address before the win is
        // claimed with the record's number.
        this.mAddress = mAddress;
        submitWinNumber(record.getNumber());
    }

    @Override
    public void onTaskClick(View v) {
        Intent intent = new Intent(v.getContext(), FreeGoodsActivity.class);
        v.getContext().startActivity(intent);
    }

    @Override
    public void onViewClick(View v) {
        // The view's tag must hold an Integer position into goodsList, and the cast needs exactly
        // that.
        int indx = (int) v.getTag();
        if (goodsList.get(indx).isAccepted()) {//已领奖啥都不让做
            return;
        }
        // Won records reuse the cached address or fetch it once, the same way showTask does.
        if (goodsList.get(indx).isWin()) {
            if (mAddress != null) {
                view.showReceiptInfo(goodsList.get(indx), mAddress);
            } else {
                final TaskHttpApi api = new TaskHttpApi(IControlApplication.getAppContext());
                long userid = VariableManager.getInstance().getCurrentUser().getId();

                api.getAddress(userid, new ReceiptInfoCallback() {
                    @Override
                    public void onAddress(int retCode, ReceiptInfo receiptInfo) {
                        mAddress = receiptInfo;
                        view.showReceiptInfo(goodsList.get(indx), mAddress);
                    }
                });
            }
        } else {//没中奖去免费购去看看
            Intent intent = new Intent(v.getContext(), FreeGoodsDetailActivity.class);
            // The goods id is passed as a string extra named productNum, and the tracking event
            // fires after the detail page is started.
            intent.putExtra("productNum", String.valueOf(goodsList.get(indx).getGoods_id()));
            v.getContext().startActivity(intent);
            TrackingEvents.trackTreasurePageEvent("我的夺宝页面“再次购买”");
        }
    }

}
