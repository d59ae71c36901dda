/*
 * Backs the goods detail screen. start launches a one-time background thread that subscribes to
 * new-participant push messages and hands each parsed DuobaoParticipant to the view. It then fills
 * the ticket task list and share task from preferences or from the server. loadByProductNum and
 * loadByFreeGoodsNum fetch a DuobaoLottery into freeGoods and show it with the user's numbers and
 * participants, while loadBalance stores the coupon balance. onJoinClick, join and openPastWinners
 * read freeGoods and balance, so a goods load must succeed first, and a successful join fetches
 * both again.
 */
package com.ixtetro.freegoods.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.UserType;
import com.elnotra.util.ToastUtil;
import com.elnotra.util.TrackingEvents;
import com.elnotra.util.UserTags;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.MallHomeDataCallback;
import com.ixtetro.callback.DuobaoLotteryCallback;
import com.ixtetro.callback.DuobaoLotteryLoadedCallback;
import com.ixtetro.callback.RecordCallback;
import com.ixtetro.callback.TextCallback;
import com.ixtetro.freegoods.manager.FreeGoodsManager;
import com.ixtetro.freegoods.manager.FreeGoodsPrefs;
import com.ixtetro.freegoods.model.FreeGoodsTask;
import com.ixtetro.freegoods.view.FreeGoodsContinuePresenter;
import com.ixtetro.freegoods.view.FreeGoodsContinueView;
import com.ixtetro.freegoods.view.LuckysOfPastActivity;
import com.ixtetro.mall.main.MallShopMainActivity;
import com.ixtetro.mall.model.AppTask;
import com.ixtetro.mall.model.DuobaoLottery;
import com.ixtetro.mall.model.DuobaoParticipant;
import com.ixtetro.mall.model.MallHomeData;
import com.ixtetro.plug.mqtt.MqttListener;
import com.ixtetro.plug.mqtt.MqttManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Detail-screen presenter. It keeps the loaded DuobaoLottery, the stats balance and the cached
 * tasks, and pushes results to FreeGoodsContinueView.
 */
public class FreeGoodsDetailPresenter implements FreeGoodsContinuePresenter {
    /**
     * Stays 0 until loadBalance succeeds, so a failed or skipped balance load sends onJoinClick to
     * the mall as if the balance were empty.
     */
    double balance;
    List<FreeGoodsTask> tasks;
    /**
     * Null until pickShareTask finds a TYPE_SHARE task; a later call that finds none leaves it as
     * it was.
     */
    FreeGoodsTask shareTask;
    /**
     * Assigned on pushThread rather than the caller's thread; onDetach unsubscribes only once this
     * is non-null.
     */
    MqttManager pushClient;
    DuobaoLottery freeGoods;
    FreeGoodsContinueView view;
    /**
     * Never reset, so at most one push thread is started per presenter.
     */
    private Thread pushThread;

    public FreeGoodsDetailPresenter(final FreeGoodsContinueView view) {

        this.view = view;
    }

    /**
     * Uses the cached ticket tasks when that list is non-empty. Otherwise it fetches them,
     * converts each AppTask through the FreeGoodsTask copy constructor, saves the list and picks
     * the share task. A failed fetch (nonzero code, null data or a null task list) changes nothing
     * and is not retried.
     */
    private void loadTasks() {
        tasks = FreeGoodsPrefs.getInstance().getTicketTasks();

        if (tasks != null && tasks.size() != 0) {

            pickShareTask();

        } else {

            FreeGoodsManager.getInstance().loadTicketTasks(new MallHomeDataCallback() {
                @Override
                public void onMallHomeData(int retCode, MallHomeData providerConfig) {
                    if (retCode == 0 && providerConfig != null && providerConfig.getTasks() != null) {
                        tasks = new ArrayList<>();
                        for (AppTask task : providerConfig.getTasks()) {

                            FreeGoodsTask ticketTask = new FreeGoodsTask(task);
                            tasks.add(ticketTask);
                        }

                        // Saved before pickShareTask because that method reads the list back from
                        // preferences instead of using this one.
                        FreeGoodsPrefs.getInstance().saveTicketTasks(tasks);
                        pickShareTask();

                    }
                }
            });
        }
    }

    // 取第一个分享类任务
    final void pickShareTask() {

        // Replaces the field with the stored list, so fresh tasks are seen only after they are
        // saved.
        tasks = FreeGoodsPrefs.getInstance().getTicketTasks();

        if (tasks != null && tasks.size() > 0) {
            for (FreeGoodsTask task : tasks) {
                // break keeps the first share task in list order: from [download, share A, share
                // B] it picks share A.
                if (task.getType() == FreeGoodsTask.TYPE_SHARE) {
                    shareTask = task;
                    break;
                }
            }
        }
    }

    private void startPushListener() {

        if (pushThread == null) {

            pushThread = new Thread(new Runnable() {

                @Override
                public void run() {
                    pushClient = MqttManager.getInstance(IControlApplication.getAppContext());

                    // A failed connection ends the thread with no subscription and no retry.
                    if (pushClient.connectNow(0)) {

                        // In MQTT, + matches exactly one topic level, so this receives
                        // service_push/new_participant/<x> but not deeper topics.
                        pushClient.subscribe("service_push/new_participant/+", new MqttListener() {
                            @Override
                            public void onConnected() {
                            }

                            @Override
                            public void onMessage(String topic, String message) {
                                if (topic.contains("service_push/new_participant/")) {

                                    // The whole message body is parsed as one DuobaoParticipant
                                    // JSON object and passed to the view from inside the listener
                                    // callback.
                                    DuobaoParticipant record = JSON.parseObject(message, DuobaoParticipant.class);

                                    view.showNewParticipant(record);

                                }

                            }


                        });
                    }
                }

            });

            pushThread.start();
        }

    }

    @Override
    public void loadBalance() {
        // Stores umoney as balance, which onJoinClick checks. A nonzero retCode leaves balance
        // unchanged.
        FreeGoodsManager.getInstance().loadBalance(new RecordCallback() {
            @Override
            public void onRecord(int retCode, double umoney, Date deadline, long countdown, int score) {
                if (retCode == 0) {
                    balance = umoney;
                    view.showBalance(balance);
                }
            }
        });
    }

    @Override
    public void start() {
        // The push subscription starts before the tasks load; neither fetches goods or balance,
        // which callers request separately.
        startPushListener();

        loadTasks();
    }

    @Override
    public void loadByProductNum(long id) {

        view.showLoading(IControlApplication.getAppContext().getString(R.string.public_loading));

        FreeGoodsManager.getInstance().getGoodsInfo(id, new DuobaoLotteryLoadedCallback() {
            @Override
            public void onDuobaoLotteryLoaded(int retCode, DuobaoLottery value) {
                // On failure freeGoods keeps its earlier value, so a later join or openPastWinners
                // still uses the last goods that loaded.
                if (retCode == 0 && value != null) {
                    freeGoods = value;

                    view.showGoods(freeGoods);
                    view.showMyNumbers(freeGoods.getMy_nos());
                    view.showParticipants(freeGoods.getParticipants());
                } else {
                    ToastUtil.showShortToast(IControlApplication.getAppContext(), IControlApplication.getAppContext().getString(R.string.get_something_failed));
                }
                view.dismissLoading();

            }
        });

    }

    @Override
    public void onButtonClick(View view) {
        // The parameter view hides the presenter's view field here; this opens the same mall tab
        // (extra value 2) as onJoinClick does with no balance.
        Intent intent = new Intent(view.getContext(), MallShopMainActivity.class);
        intent.putExtra("intent_param_tab_mall_web", 2);
        view.getContext().startActivity(intent);

    }

    @Override
    public void openPastWinners(Context context) {
        // freeGoods must already be loaded by loadByProductNum or loadByFreeGoodsNum.
        Intent intent = new Intent(context, LuckysOfPastActivity.class);
        intent.putExtra("productNum", String.valueOf(freeGoods.getGoods_id()));
        context.startActivity(intent);
    }

    @Override
    public void onJoinClick(Context context) {
        // Balance is checked before login, so a logged-out user with a balance of 0 goes to the
        // mall, not to login. Example: a balance of 3.0 and a logged-in user holding a token reach
        // showJoinDialog(3.0, freeGoods).
        if (balance == 0) {
            Intent intent = new Intent(context, MallShopMainActivity.class);
            intent.putExtra("intent_param_tab_mall_web", 2);
            context.startActivity(intent);
            TrackingEvents.trackTreasurePageEvent("夺宝页面点击“免费获取夺宝券”");
        } else if (!VariableManager.getInstance().isLogin() || VariableManager.getInstance().getCurrentUser() == null || VariableManager.getInstance().getCurrentUser().getToken() == null) {
            // Reached when the login flag, the current user or its token is missing.
            view.gotoLoginPage();
        } else {
            view.showJoinDialog(balance, freeGoods);
            TrackingEvents.trackTreasurePageEvent("夺宝页面点击“立即参加”");
        }
    }

    @Override
    public void loadByFreeGoodsNum(String number) {
        view.showLoading(IControlApplication.getAppContext().getString(R.string.public_loading));

        // Same flow as loadByProductNum, but looks the goods up by number.
        FreeGoodsManager.getInstance().getGoodsByNumber(number, new DuobaoLotteryCallback() {
            @Override
            public void onDuobaoLottery(int retCode, DuobaoLottery product) {
                if (retCode == 0 && product != null) {
                    freeGoods = product;

                    view.showGoods(freeGoods);
                    view.showMyNumbers(freeGoods.getMy_nos());
                    view.showParticipants(freeGoods.getParticipants());
                } else {
                    ToastUtil.showShortToast(IControlApplication.getAppContext(), IControlApplication.getAppContext().getString(R.string.get_something_failed));
                }
                view.dismissLoading();

            }
        });

    }

    @Override
    public void onDetach() {

        // Unsubscribes on a new thread. pushThread is not reset, so a later start will not
        // subscribe again.
        if (pushClient != null) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    pushClient.unsubscribe("service_push/new_participant/+");
                }
            }).start();
        }
    }

    @Override
    public void join(double umoney) {
        // A stake of zero or less is ignored without any feedback. freeGoods must already be
        // loaded.
        if (umoney > 0) {
            view.showLoading(IControlApplication.getAppContext().getString(R.string.public_submiting));

            FreeGoodsManager.getInstance().joinDuobao(freeGoods.getNumber(), umoney, new TextCallback() {
                @Override
                public void onText(int retCode, String all) {
                    // Code 0 means joined: the server text fills the join_success message, then
                    // balance and goods are fetched again so the view shows the new values. Code
                    // 21007 passes the issue number to showOverdue, and any other code shows
                    // join_failed.
                    if (0 == retCode) {
                        view.showMessage(IControlApplication.getAppContext().getString(R.string.join_success, all));
                        TrackingEvents.trackTreasurePageEvent("夺宝页面点击“参加成功”");
                        loadBalance();
                        loadByFreeGoodsNum(freeGoods.getNumber());

                        UserTags.INSTANCE.addUserTag(UserType.JOIN_FREE_GOODS_USER.value());


                    } else if (21007 == retCode) {
                        view.showOverdue(freeGoods.getNumber());
                    } else {
                        view.showMessage(IControlApplication.getAppContext().getString(R.string.join_failed));
                    }
                    view.dismissLoading();
                }

            });
        }

    }
}
