/*
 * Loads the participant list for one issue number through FreeGoodsManager and shows it on
 * ParticipantsView. A zero retCode passes the entries on, any other code shows a failure toast,
 * and the loading dialog closes either way.
 */
package com.ixtetro.freegoods.presenter;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.ToastUtil;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.ParticipantsCallback;
import com.ixtetro.freegoods.manager.FreeGoodsManager;
import com.ixtetro.freegoods.view.ParticipantsPresenter;
import com.ixtetro.freegoods.view.ParticipantsView;
import com.ixtetro.mall.model.LotteryWinner;

import java.util.List;

public class ParticipantsPresenterImpl implements ParticipantsPresenter {
    ParticipantsView view;

    public ParticipantsPresenterImpl(ParticipantsView view) {
        this.view = view;
    }

    @Override
    public void loadParticipants(String number) {
        view.showLoading(IControlApplication.getAppContext().getString(R.string.public_loading));
        FreeGoodsManager.getInstance().loadParticipants(number, new ParticipantsCallback() {
            @Override
            public void onParticipants(int retCode, List<LotteryWinner> entries) {
                // Entries are passed on as received, with no null or empty check.
                if (retCode == 0) {
                    view.showParticipants(entries);
                } else {
                    ToastUtil.showShortToast(IControlApplication.getAppContext(), IControlApplication.getAppContext().getString(R.string.get_something_failed));
                }
                view.dismissLoading();
            }
        });
    }
}
