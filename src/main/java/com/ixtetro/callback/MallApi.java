/*
 * Every method returns void and takes its callback as the last parameter, so results come back
 * only through that callback.
 */
package com.ixtetro.callback;

/**
 * Each method takes its inputs plus the callback that will receive the outcome.
 */
public interface MallApi {
    /**
     * supportIr is an int, not a boolean, and it precedes the user id.
     */
    void getOngoingDuobaos(int supportIr, long userId, VersionCallback callback);
    /**
     * Reports through FailureCallback, the same type used by uploadDuobaoPics and
     * getBeforeLoginTickets.
     */
    void saveBpGiftRecord(int giftId, FailureCallback callback);
    /**
     * Pics and name are both strings, so swapped arguments still compile silently.
     */
    void uploadDuobaoPics(long userId, int taskId, int subTaskId, String pics, String name, FailureCallback callback);
    /**
     * The user and task ids are longs, while status is an int.
     */
    void updateTicketTaskStatusV2(long userId, long taskId, long subTaskId, int status, CodeCallback callback);
    /**
     * goodsId and userId are both longs, so swapping them still compiles.
     */
    void getLatestDuobao(long goodsId, long userId, DuobaoLotteryLoadedCallback callback);
    void getBeforeLoginTickets(long userId, FailureCallback callback);
    void getUmoney(long userId, RecordCallback callback);
    void getDuobaoGoodsIds(long productType, IdListCallback callback);
    void getMyDuobaoRecords(long userId, LotteryRecordsCallback callback);
    /**
     * The tickets come back through CouponsCallback, as a list of UserCoupon.
     */
    void getMyDuobaoTickets(long userId, CouponsCallback callback);
    void getPastWinners(long goodsId, LotteryResultsCallback callback);
    void getDuobaoTicketsTasksV2(long userId, MallHomeDataCallback callback);
    /**
     * The umoney is a double, while the answer comes back as a code and a string.
     */
    void duobaoV2(long userId, String duoNo, double umoney, TextCallback callback);
    void createDuobaoOrder(long userId, String duoNo, ItemCallback callback);
    /**
     * Takes duoNo before userId, the reverse of createDuobaoOrder and duobaoV2.
     */
    void getDuobaoDetail(String duoNo, long userId, DuobaoLotteryCallback callback);
    /**
     * The participants arrive as LotteryWinner entries through ParticipantsCallback.
     */
    void getParticipants(String duoNo, ParticipantsCallback callback);
    /**
     * The boolean comes first here, unlike the sibling methods that lead with the id.
     */
    void getBpGifts(boolean isFirstShare, long userId, GiftsCallback callback);
}
