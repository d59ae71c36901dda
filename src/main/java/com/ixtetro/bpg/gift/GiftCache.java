/*
 * Singleton that keeps soft blood-pressure member data fetched through SoftBpApi and counts
 * scratch-card gift impressions. loadMembers must succeed with code 10000 before loadRecords can
 * cache anything, because addRecords only appends to members already held in memberRecords. Both
 * methods forward every server result to the caller. Delete and save calls pass straight to the
 * API. Per-gift show and click counts are kept in app preferences and decide whether tracking
 * events are labeled as first or repeat, and getCongratulation maps a score to one of four
 * strings.
 */
package com.ixtetro.bpg.gift;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.TrackingEvents;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.FailureCallback;
import com.ixtetro.client.MallClient;
import com.ixtetro.health.model.BpRecord;
import com.ixtetro.health.model.FamilyBpData;
import com.ixtetro.mall.model.Gift;
import com.ixtetro.net.request.DeleteCallback;
import com.ixtetro.net.request.MembersCallback;
import com.ixtetro.net.request.SaveCallback;
import com.ixtetro.net.request.SoftBpApi;
import com.ixtetro.net.request.SoftBpRecordsCallback;
import com.ixtetro.scale.member.FamilyMemberManager;

import java.util.List;

public class GiftCache {

    /**
     * Member list from the last successful loadMembers; it is null until then and is replaced, not
     * merged, on each success.
     */
    List<FamilyBpData> memberRecords;
    private SoftBpApi api = new SoftBpApi(IControlApplication.getAppContext());

    /**
     * Package-private; callers get the shared instance from GiftManagerHolder through getInstance.
     */
    GiftCache() {

    }

    public static GiftCache getInstance() {
        return GiftManagerHolder.INSTANCE;
    }

    /**
     * Appends a page of records to the member whose id matches the first record's
     * family_member_id, so a batch is expected to belong to one member. Null or empty input, a
     * missing member list, or no matching member leave the cache unchanged, and only the first
     * match receives the records.
     */
    final void addRecords(List<BpRecord> records) {
        if (records == null || records.size() == 0) return;
        if (memberRecords == null) return;
        for (FamilyBpData familyBpData : memberRecords) {
            if (familyBpData.getFamilyMember().getId() != records.get(0).getFamily_member_id()) {
                continue;
            } else {
                familyBpData.getSoftBpRecords().addAll(records);
                break;
            }
        }
    }

    public void loadRecords(long memberId, int page, final SoftBpRecordsCallback callback) {
        // Each page requests 50 records; the page number is passed through unchanged.
        api.querySoftBpRecords(memberId, page, 50, new SoftBpRecordsCallback() {
            @Override
            public void onRecords(int code, List<BpRecord> bpRecords) {
                if (code == 10000) {
                    addRecords(bpRecords);
                }
                // Called for every code, after caching on success, so the caller sees the same
                // list that was appended.
                callback.onRecords(code, bpRecords);
            }
        });
    }

    /**
     * Passes the record id to the API's delete call; nothing is removed from memberRecords here.
     */
    public void loadMemberInfo(long recordId, DeleteCallback callback) {
        api.deleteSoftBpRecord(recordId, callback);
    }

    public void uploadRecord(BpRecord record, SaveCallback callback) {
        api.saveSoftBpRecord(record, callback);
    }

    public void onGiftShown(Gift gift) {
        // The count is read before increaseShowTime runs, so the very first display sees 0 and is
        // tracked as a first showing.
        if (getShowTime(gift.getId()) < 1) {
            TrackingEvents.trackEventWithParam("健康", "刮刮卡", gift.getName(), "首次显示");
        } else {
            TrackingEvents.trackEventWithParam("健康", "刮刮卡", gift.getName(), "非首次显示");
        }
        increaseShowTime(gift.getId());
    }

    public void loadMembers(String userToken, final MembersCallback membersCallback) {
        api.getMembersInfo(userToken, new MembersCallback() {
            @Override
            public void onMembers(int code, List<FamilyBpData> familyBpDatas) {
                if (code == 10000) {
                    memberRecords = familyBpDatas;
                    // Also hands the list to FamilyMemberManager so its member cache matches
                    // memberRecords.
                    FamilyMemberManager.getInstance().cacheFamilyMembers(familyBpDatas);
                }
                membersCallback.onMembers(code, familyBpDatas);
            }
        });
    }

    public void onGiftClicked(Gift gift) {
        if (getClickTime(gift.getId()) < 1) {
            TrackingEvents.trackEventWithParam("健康", "刮刮卡", gift.getName(), "首次点击");
        } else {
            TrackingEvents.trackEventWithParam("健康", "刮刮卡", gift.getName(), "非首次点击");
        }
        increaseClickTime(gift.getId());
    }

    /**
     * Score bands are below 90 for the first string, 90–99 for the second, 100–104 for the third,
     * and 105 and up for the fourth; for example, 102 gives the third.
     */
    public String getCongratulation(int score) {
        if (score < 90) {
            return IControlApplication.getOrCreateInstance().getString(R.string.gifts_congratulation_first);
        } else if (score >= 90 && score < 100) {
            return IControlApplication.getOrCreateInstance().getString(R.string.gifts_congratulation_second);
        } else if (score >= 100 && score < 105) {
            return IControlApplication.getOrCreateInstance().getString(R.string.gifts_congratulation_third);

        } else {
            return IControlApplication.getOrCreateInstance().getString(R.string.gifts_congratulation_forth);
        }

    }

    public void requestGift(int giftId) {
        MallClient mallClient = new MallClient(IControlApplication.getOrCreateInstance());
        mallClient.saveBpGiftRecord(giftId, new FailureCallback() {
            @Override
            public void onFailure(int responseCode) {

            }
        });
    }

    /**
     * The preference key is the prefix plus the gift id, so id 7 gives VAR_BP_GIFTS_SHOW_TIME7;
     * apply writes asynchronously.
     */
    public void increaseShowTime(int id) {
        int times = AppPreferences.getInstance().getPreferences().getInt("VAR_BP_GIFTS_SHOW_TIME" + id, 0);
        AppPreferences.getInstance().getDataPreferences().edit().putInt("VAR_BP_GIFTS_SHOW_TIME" + id, times + 1).apply();
    }

    public int getShowTime(int id) {
        return AppPreferences.getInstance().getDataPreferences().getInt("VAR_BP_GIFTS_SHOW_TIME" + id, 0);
    }

    public void increaseClickTime(int id) {
        int times = AppPreferences.getInstance().getPreferences().getInt("VAR_BP_GIFTS_CLICK_TIME" + id, 0);
        AppPreferences.getInstance().getDataPreferences().edit().putInt("VAR_BP_GIFTS_CLICK_TIME" + id, times + 1).apply();
    }

    public int getClickTime(int id) {
        return AppPreferences.getInstance().getDataPreferences().getInt("VAR_BP_GIFTS_CLICK_TIME" + id, 0);
    }
}
