/*
 * Drives the scale main screen by loading each member's weight-record group, tracking which member
 * and record are selected, and pushing comparison, history, chart and member-list data to
 * ScaleMainView. onLeftClick fills memberRecords, and restoreSelection, refreshRecords,
 * onTabSelected, onUserSelected, onSwitchClick and removeRecordById all index into that list, so
 * they need a completed load first. startActivityWithIntent sets the door-sensor device that
 * onConfigClick later removes, either through a plug unbind-and-delete chain or directly. Several
 * request callbacks branch on result code 10000, while the plug delete step checks for 0.
 */
package com.ixtetro.scale.main;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.welraro.callback.ProgressListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.rfdevice.RfDoorSensor;
import com.elnotra.rfdevice.RfSecurityHelper;
import com.elnotra.util.ToastUtil;
import com.elnotra.util.VariableManager;
import com.elnotra.widget.RemoteMenuAction;
import com.igenhao.wlokky.R;
import com.ixtetro.client.UserClient;
import com.ixtetro.member.FamilyMember;
import com.ixtetro.member.FamilyMemberWeight;
import com.ixtetro.member.WeightRecord;
import com.ixtetro.net.request.ManualWeightCallback;
import com.ixtetro.net.request.DeleteRecordCallback;
import com.ixtetro.net.request.FamilyMemberCallback;
import com.ixtetro.net.request.MemberInfoWeightCallback;
import com.ixtetro.net.request.RequestCallback;
import com.ixtetro.net.request.PlugClient;
import com.ixtetro.net.request.WeightRecordsCallback;
import com.ixtetro.net.request.NoMatchedWeightCallback;
import com.ixtetro.scale.member.FamilyMemberCache;
import com.ixtetro.scale.member.FamilyMemberManager;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.Iterator;
import java.util.List;

public class ScaleMainPresenter implements ScaleMainController {

    /**
     * Receives every display call; it is set once in the constructor.
     */
    ScaleMainView view;

    /**
     * Member whose records are shown. It is set by restoreSelection and onTabSelected, matched by
     * id in removeRecordById, and null until one of those runs.
     */
    FamilyMember familyMember;
    /**
     * Stays null until onLeftClick gets a non-empty response. An empty or failed response keeps
     * the previous list, and currentIndex points into it.
     */
    List<FamilyMemberWeight> memberRecords;
    /**
     * Set by startActivityWithIntent, and onConfigClick dereferences it, so an intent must be
     * handled first.
     */
    RfDoorSensor device;

    /**
     * Position in memberRecords, kept in step with familyMember by restoreSelection and
     * onTabSelected.
     */
    int currentIndex = 0;
    /**
     * Record that onConfigRightClick and onConfigDeleteClick act on. refreshRecords sets it to the
     * first record of the current group, and onCompareUsers overwrites it.
     */
    WeightRecord selectedRecord;
    //分页显示
    boolean isLoading;

    public ScaleMainPresenter(ScaleMainView view) {
        this.view = view;
    }

    @Override
    public void onLeftClick() {
        // The groups request runs first. Only when it returns 10000 with a non-empty list are the
        // selection restored, the history drawn and the member list requested.
        String token = VariableManager.getInstance().getCurrentUser().getToken();
        FamilyMemberManager.getInstance().loadFamilyMemberGroups(token, new MemberInfoWeightCallback() {
            @Override
            public void onResult(int i, List<FamilyMemberWeight> list) {
                if (i == 10000 && list != null && list.size() > 0) {
                    memberRecords = list;

                    //数据加载完成，恢复上次选择的家庭成员
                    restoreSelection(memberRecords);

                    // Must follow restoreSelection, because it reads currentIndex and passes
                    // familyMember to the view.
                    refreshRecords();

                    FamilyMemberManager.getInstance().loadFamilyMembers(new FamilyMemberCallback() {
                        @Override
                        public void onInfos(int i, List<FamilyMember> list) {
                            // The second argument is the position in memberRecords, not in the
                            // list this request returned.
                            view.showUserList(list, currentIndex);
                        }
                    });
                }
            }
        });

        // Issued right after the groups request rather than from its callback, so the chart
        // request does not wait on the groups or depend on their success.
        fetchRecords();
    }

    @Override
    public void onRightClick() {
        view.refreshWeightData();
    }

    @Override
    public void onSwitchClick() {

        // isLoading is set before the page check. When the early return is taken, it is cleared
        // again, so later calls still run.
        if (!isLoading) {
            isLoading = true;

            // Integer division by 50: 49 records give 0 pages (empty state and no request), and
            // 120 records give 2.
            int pages = memberRecords.get(currentIndex).getWeightRecords().size() / 50;
            if (pages == 0) {
                isLoading = false;
                view.showEmptyState();
                return;
            }

            // Requires familyMember to be set, which a successful onLeftClick load ensures.
            FamilyMemberManager.getInstance().loadWeightRecords(familyMember.getId(), pages, new WeightRecordsCallback() {
                @Override
                public void onResult(int i, List<WeightRecord> list) {
                    // Cleared only when the response arrives, so taps while a request is
                    // outstanding are ignored.
                    isLoading = false;

                    if (i == 10000) {
                        view.showEmptyState();
                    } else {
                        view.showEmptyState();
                    }
                }
            });
        }
    }

    @Override
    public void onConfigClick() {

        // The plug is looked up by the device's owner id, so the device must already be set from
        // the intent.
        WifiPlug plug = WifiPlugManager.getInstance().getPlug(device.getOwnerId());
        //移除一体化插座里面的关联门磁
        if (plug != null && plug.isNet() && plug.getGroup() == 1 && plug.getDevice_type() == 2) {
            // Removal through the plug takes two steps. The server unbind comes first, and only on
            // 10000 is the plug told to delete the device by type, address and frequency.
            PlugClient plugClient = new PlugClient(IControlApplication.getOrCreateInstance());

            plugClient.unbindDevice(plug.getToken(), device.getAddress(), new RequestCallback() {
                @Override
                public void onResult(int i) {
                    if (i == 10000) {
                        WifiPlugApi.create(UserClient.getCurrentUser(IControlApplication.getOrCreateInstance()).getToken(),
                                plug, IControlApplication.getOrCreateInstance())
                                .deleteStickDevice(device.getType(), device.getAddress(), device.getFreq(),
                                        new ProgressListener() {
                                            @Override
                                            public void onErrorCode(int result) {
                                                // Only when the plug reports 0 is the device dropped
                                                // from RfDeviceManager and the loading indicator
                                                // hidden.
                                                if (result == 0) {
                                                    RfDeviceManager.getInstance().removeDevice((RfDevice) device);

                                                    view.hideLoading();
                                                } else {
                                                    // On failure only a toast appears: the device stays
                                                    // registered and hideLoading is not called.
                                                    ToastUtil.showShortToast(IControlApplication.getAppContext(),
                                                            IControlApplication.getAppContext().getString(R.string.DownDiyActivity_delete_failure));
                                                }
                                            }
                                        });
                    } else {
                        ToastUtil.showShortToast(IControlApplication.getAppContext(),
                                IControlApplication.getAppContext().getString(R.string.DownDiyActivity_delete_failure));
                    }
                }
            });
        } else {
            // With no matching plug, or one that fails any of the four checks, the device is
            // removed locally with no network call.
            RfDeviceManager.getInstance().removeDevice((RfDevice) device);

            view.hideLoading();
        }
    }

    @Override
    public void onConfigRightClick() {
        if (selectedRecord == null) {
            return;
        }

        // Sends the selected record's id. On 10000 a delete-success toast shows and the record
        // leaves the local list.
        FamilyMemberManager.getInstance().loadWeightData(selectedRecord.getId(), new DeleteRecordCallback() {
            @Override
            public void onResult(int i) {
                if (i == 10000) {

                    ToastUtil.showShortToast(IControlApplication.getAppContext(),
                            IControlApplication.getAppContext().getString(R.string.DownDiyActivity_delete_success));

                    // Drops the record from the current member's cached group so the history
                    // matches the server without reloading.
                    removeRecordById(selectedRecord.getId());

                    // Selects the new first record of the group and redraws the comparison and
                    // history.
                    refreshRecords();
                } else {
                    ToastUtil.showShortToast(IControlApplication.getAppContext(),
                            IControlApplication.getAppContext().getString(R.string.DownDiyActivity_delete_failure));
                }
            }
        });
    }

    @Override
    public void onConfigDeleteClick() {

        // As in the right-click path, the request needs a selected record.
        if (selectedRecord == null) {
            return;
        }
        // On 10000 only the local record's auto_match flag changes, and the view is not redrawn.
        FamilyMemberManager.getInstance().loadBodyData(selectedRecord.getId(), new ManualWeightCallback() {
            @Override
            public void onResult(int i) {
                if (i == 10000) {
                    selectedRecord.setAuto_match(false);
                }
            }
        });
    }

    public void fetchRecords() {
        String token = VariableManager.getInstance().getCurrentUser().getToken();

        // The list goes to the chart without a null check, and only on 10000.
        FamilyMemberManager.getInstance().fetchWeightRecords(token, new NoMatchedWeightCallback() {
            @Override
            public void onResult(int i, List<WeightRecord> list) {
                if (i == 10000) {
                    view.showChartData(list);
                }
            }
        });
    }

    @Override
    public void onCompareUsers(WeightRecord selectedRecord, WeightRecord lastRecord) {
        // Stored so the right-click and delete actions target the record being compared. Either
        // argument may be null when the group has fewer than two records.
        this.selectedRecord = selectedRecord;

        view.showWeightCompare(familyMember, selectedRecord, lastRecord);
    }

    @Override
    public void onViewClicked(View view) {
        List<RemoteMenuAction> menuList = RemoteMenuAction.getScaleFamilyItems();
        // The parameter shadows the view field, hence the explicit this.view.
        this.view.showTipPopup(view, menuList);
    }

    @Override
    public void onUserSelected(FamilyMember user) {
        // Finds the member's index in memberRecords by id and stops at the first match. An
        // unmatched id changes nothing.
        for (int i = 0; i < memberRecords.size(); i++) {
            FamilyMemberWeight currFamilyMemberWeight = memberRecords.get(i);

            if (user.getId() == currFamilyMemberWeight.getFamilyMember().getId()) {
                onTabSelected(i);
                break;
            }
        }
    }

    @Override
    public void onRecordSelected(WeightRecord record) {
        // Displays the record without changing selectedRecord, so the delete actions still target
        // the compared record.
        view.showWeightRecord(familyMember, record);
    }

    @Override
    public void startActivityWithIntent(Intent intent) {
        // A null intent leaves device as it was, which may be null.
        if (intent == null) {
            return;
        }

        // The extra key is read exactly as spelled. If it is missing, a fresh RfDoorSensor is
        // used, so device is non-null after any non-null intent.
        String param = intent.getStringExtra("intent_parma_device");

        if (param != null) {
            device = JSON.parseObject(param, RfDoorSensor.class);
        } else {
            device = new RfDoorSensor();
        }
    }

    @Override
    public void onTabSelected(int pos) {
        // pos must be a valid index into memberRecords, or get throws.
        currentIndex = pos;
        familyMember = memberRecords.get(pos).getFamilyMember();

        // Saving the id lets restoreSelection pick this member again after the next load.
        FamilyMemberCache.getInstance().setCurrentMemberId(familyMember.getId());
        refreshRecords();
    }

    /**
     * Searches only the group of the current familyMember and removes the first record with the
     * given id. It returns after that group whether or not a record matched. Iterator.remove
     * avoids a ConcurrentModificationException, and it needs the group's record list to be
     * mutable.
     */
    final void removeRecordById(long id) {

        for (FamilyMemberWeight currFamilyMemberWeight : memberRecords) {
            if (currFamilyMemberWeight.getFamilyMember().getId() == familyMember.getId()) {

                Iterator<WeightRecord> iter = currFamilyMemberWeight.getWeightRecords().iterator();
                while (iter.hasNext()) {
                    WeightRecord currentWeightRecord = iter.next();

                    if (currentWeightRecord.getId() == id) {
                        iter.remove();
                        break;
                    }
                }
                return;
            }
        }
    }

    final void refreshRecords() {
        WeightRecord previous = null;
        WeightRecord last = null;
        // Index 0 becomes previous and index 1 becomes last. With 3 records they are the first
        // two, with 1 record last is null, and with a null list both are null and the history
        // receives null.
        if (memberRecords.get(currentIndex).getWeightRecords() != null) {
            if (memberRecords.get(currentIndex).getWeightRecords().size() > 0) {
                previous = memberRecords.get(currentIndex).getWeightRecords().get(0);
            }
            if (memberRecords.get(currentIndex).getWeightRecords().size() > 1) {
                last = memberRecords.get(currentIndex).getWeightRecords().get(1);
            }
        }

        selectedRecord = previous;
        onCompareUsers(previous, last);

        view.showWeightHistory(familyMember, memberRecords.get(currentIndex).getWeightRecords());
    }

    final void restoreSelection(List<FamilyMemberWeight> memberRecords) {
        // A cached id of 0 means nothing was saved, and the first member is chosen.
        long memberId = FamilyMemberCache.getInstance().getCurrentMemberId();

        if (memberId != 0) {
            // Reset so the check after the loop can tell that no member matched.
            familyMember = null;
            for (int i = 0; i < memberRecords.size(); i++) {
                FamilyMemberWeight currFamilyMemberWeight = memberRecords.get(i);

                if (currFamilyMemberWeight.getFamilyMember().getId() == memberId) {
                    currentIndex = i;
                    // The index comes from the parameter, but the member is read from the field.
                    // onLeftClick passes the field itself, so both refer to the same list there.
                    familyMember = this.memberRecords.get(currentIndex).getFamilyMember();
                    break;
                }
            }
            // This fallback runs when no member in the list has the cached id.
            if (familyMember == null) {
                currentIndex = 0;
                familyMember = this.memberRecords.get(currentIndex).getFamilyMember();
            }
            return;
        }

        // Assumes a non-empty list. onLeftClick calls this only after checking size > 0.
        currentIndex = 0;
        familyMember = this.memberRecords.get(currentIndex).getFamilyMember();
    }
}
