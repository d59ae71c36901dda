/*
 * Single entry point for the free-goods and duobao server calls, all sent through one MallClient
 * built on the app context. Most methods read the signed-in user's id, falling back to 0 when
 * nobody is signed in, and pass it to the api with the caller's callback. Some calls wrap the
 * callback in a package class that adds a side effect: caching the last fetched goods, saving or
 * deleting a local win in FreeGoodsPrefs, or gathering picture uploads before one submit. The
 * goods cache in lastGoods and lastGoodsTime is shared by getGoodsInfo and getGoodsByNumber.
 */
package com.ixtetro.freegoods.manager;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.VariableManager;
import com.ixtetro.callback.MallApi;
import com.ixtetro.callback.DuobaoLotteryCallback;
import com.ixtetro.callback.TextCallback;
import com.ixtetro.callback.ItemCallback;
import com.ixtetro.callback.FailureCallback;
import com.ixtetro.callback.RecordCallback;
import com.ixtetro.callback.DuobaoLotteryLoadedCallback;
import com.ixtetro.callback.IdListCallback;
import com.ixtetro.callback.LotteryRecordsCallback;
import com.ixtetro.callback.CouponsCallback;
import com.ixtetro.callback.ParticipantsCallback;
import com.ixtetro.callback.LotteryResultsCallback;
import com.ixtetro.callback.VersionCallback;
import com.ixtetro.callback.MallHomeDataCallback;
import com.ixtetro.callback.CodeCallback;
import com.ixtetro.client.MallClient;
import com.ixtetro.mall.model.DuobaoLottery;
import com.ixtetro.util.ImageUploader;

import java.util.ArrayList;
import java.util.List;

public class FreeGoodsManager {
    public static final FreeGoodsManager getInstance() {
        return FreeGoodsManagerHolder.INSTANCE;
    }

    /**
     * Also read by PictureUploadCallback, which submits the collected picture URLs through it.
     */
    MallApi api;
    /**
     * Set by GoodsInfoCallback and GoodsNumberCallback when a fetch succeeds; it starts at 0, so
     * the first lookup never falls inside the 500 ms window.
     */
    long lastGoodsTime;
    DuobaoLottery lastGoods;

    FreeGoodsManager() {
        api = new MallClient(IControlApplication.getAppContext());
    }

    /**
     * If paths is empty, no upload starts and callback is never called. Each upload reports to its
     * own PictureUploadCallback, but all of them share the list below and paths, so whichever
     * upload finishes last sees the full count.
     */
    public void uploadPictures(int taskId, int subTaskId, List<String> paths, String remark, FailureCallback callback) {
        // Shared by all per-picture callbacks; it fills as uploads finish and triggers the submit
        // when its size equals paths.size().
        ArrayList arraylist = new ArrayList();
        for (String path : paths) {
            String icontrolPath = "icontrol/";
            ImageUploader.uploadFile(path, icontrolPath, IControlApplication.getAppContext(), new PictureUploadCallback(this, arraylist, paths, taskId, subTaskId, remark, callback));
        }
    }

    public void loadOngoingDuobaos(int supportIr, VersionCallback callback) {

        long userId = 0;
        if (VariableManager.getInstance().getCurrentUser() != null) {
            userId = VariableManager.getInstance().getCurrentUser().getId();
        }

        api.getOngoingDuobaos(supportIr, userId, callback);
    }

    public void updateTicketTaskStatus(long taskId, long subTaskId, int status, CodeCallback callback) {
        long userId = 0;
        if (VariableManager.getInstance().getCurrentUser() != null) {
            userId = VariableManager.getInstance().getCurrentUser().getId();
        }
        api.updateTicketTaskStatusV2(userId, taskId, subTaskId, status, callback);
    }

    public void loadDuobaoGoodsIds(long productType, IdListCallback callback) {
        api.getDuobaoGoodsIds(productType, callback);
    }

    public void getGoodsInfo(long goodsId, DuobaoLotteryLoadedCallback callback) {
        // reuse the goods fetched within the last 500 ms
        if (System.currentTimeMillis() - lastGoodsTime <= 500) {
            if (lastGoods != null && lastGoods.getGoods_id() == goodsId) {
                callback.onDuobaoLotteryLoaded(0, lastGoods);
                return;
            }
        }
        long userId = 0;
        if (VariableManager.getInstance().getCurrentUser() != null) {
            userId = VariableManager.getInstance().getCurrentUser().getId();
        }
        // GoodsInfoCallback refreshes the cache before passing the result on.
        api.getLatestDuobao(goodsId, userId, new GoodsInfoCallback(this, callback));
    }

    /**
     * Reads the current user without a null check, so it must only be called while a user is
     * signed in; the same holds for loadMyDuobaoRecords.
     */
    public void loadBeforeLoginTickets(FailureCallback callback) {
        api.getBeforeLoginTickets(VariableManager.getInstance().getCurrentUser().getId(), callback);
    }

    public void loadBalance(RecordCallback callback) {

        long userId = 0;
        if (VariableManager.getInstance().getCurrentUser() != null) {
            userId = VariableManager.getInstance().getCurrentUser().getId();
        }
        // StatsCallback passes every value through unchanged.
        api.getUmoney(userId, new StatsCallback(this, callback));
    }

    public void loadMyDuobaoRecords(LotteryRecordsCallback callback) {
        api.getMyDuobaoRecords(VariableManager.getInstance().getCurrentUser().getId(), callback);
    }

    public void loadMyDuobaoTickets(CouponsCallback callback) {

        long userId = 0;
        if (VariableManager.getInstance().getCurrentUser() != null) {
            userId = VariableManager.getInstance().getCurrentUser().getId();
        }
        api.getMyDuobaoTickets(userId, callback);
    }

    public void loadTicketTasks(MallHomeDataCallback callback) {
        long userId = 0;
        if (VariableManager.getInstance().getCurrentUser() != null) {
            userId = VariableManager.getInstance().getCurrentUser().getId();
        }
        api.getDuobaoTicketsTasksV2(userId, callback);
    }

    public void joinDuobao(String number, double umoney, TextCallback callback) {
        // Requires a signed-in user. The number is kept so the success callback can record the
        // win locally.
        api.duobaoV2(VariableManager.getInstance().getCurrentUser().getId(), number, umoney, new DuobaoSaveCallback(this, callback, number));
    }

    public void acceptDuobaoWin(String number, ItemCallback callback) {
        // Requires a signed-in user; the local win is removed whatever the server returns.
        api.createDuobaoOrder(VariableManager.getInstance().getCurrentUser().getId(), number, new DuobaoRemoveCallback(this, callback, number));
    }

    public void getGoodsByNumber(String number, DuobaoLotteryCallback callback) {
        // reuse the goods fetched within the last 500 ms
        if (System.currentTimeMillis() - lastGoodsTime <= 500) {
            // Matches on the duobao number rather than the goods id, so an entry cached by
            // getGoodsInfo is reused here when its number equals the one asked for.
            if (lastGoods != null && lastGoods.getNumber().equals(number)) {
                callback.onDuobaoLottery(0, lastGoods);
                return;
            }
        }
        long userId = 0;
        if (VariableManager.getInstance().getCurrentUser() != null) {
            userId = VariableManager.getInstance().getCurrentUser().getId();
        }
        // GoodsNumberCallback refreshes the cache on success before the caller is told.
        api.getDuobaoDetail(number, userId, new GoodsNumberCallback(this, callback));
    }

    public void loadParticipants(String number, ParticipantsCallback callback) {
        api.getParticipants(number, callback);
    }

    public void loadPastWinners(long goodsId, LotteryResultsCallback callback) {
        api.getPastWinners(goodsId, callback);
    }
}
