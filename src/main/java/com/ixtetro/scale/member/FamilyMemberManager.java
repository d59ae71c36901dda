/*
 * Keeps in-memory family members and per-member weight records, and wraps each WeightApi request.
 * Each request gets a callback that, on result code 10000, updates local state first and then
 * passes the original code and data on to the caller. familyMembers is filled lazily from
 * FamilyMemberCache or the server, rebuilt from group or blood pressure data, and edited by the
 * save and delete calls. Most of those edits are written back to the cache. memberWeights is set
 * only by loadFamilyMemberGroups, and both loadWeightRecords and assignWeightRecord rely on it.
 * clear() drops all in-memory state but leaves the cache untouched.
 */
package com.ixtetro.scale.member;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.VariableManager;
import com.ixtetro.health.model.FamilyBpData;
import com.ixtetro.member.FamilyMember;
import com.ixtetro.member.FamilyMemberWeight;
import com.ixtetro.member.WeightRecord;
import com.ixtetro.net.request.DeleteMemberCallback;
import com.ixtetro.net.request.DeleteRecordCallback;
import com.ixtetro.net.request.FamilyMemberCallback;
import com.ixtetro.net.request.ManualWeightCallback;
import com.ixtetro.net.request.MatchCallback;
import com.ixtetro.net.request.MemberInfoWeightCallback;
import com.ixtetro.net.request.NoMatchedWeightCallback;
import com.ixtetro.net.request.ScaleUserSaveCallback;
import com.ixtetro.net.request.WeightApi;
import com.ixtetro.net.request.WeightRecordsCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 管理所有member 和 weight 信息
 */
public class FamilyMemberManager {

    /**
     * Package-private; the single instance comes from ManagerHolder through getInstance().
     */
    FamilyMemberManager() {

    }

    public final static FamilyMemberManager getInstance() {
        return ManagerHolder.instance;
    }

    /**
     * Created along with the manager, so it needs the application context to exist when
     * getInstance() is first called.
     */
    WeightApi client = new WeightApi(IControlApplication.getAppContext());
    List<FamilyMember> familyMembers;
    List<WeightRecord> weightRecordList;
    List<FamilyMemberWeight> memberWeights;


    /**
     * Removes only the first member with a matching id, then saves the whole list. If that empties
     * the list, the cache key is deleted. When no list is loaded, nothing happens, not even a
     * cache write.
     */
    final void removeFamilyMember(long memberId) {
        if (familyMembers != null) {
            Iterator<FamilyMember> iterator = familyMembers.iterator();
            while (iterator.hasNext()) {
                FamilyMember member = iterator.next();
                if (memberId == member.getId()) {
                    iterator.remove();
                    break;
                }
            }
            FamilyMemberCache.getInstance().saveFamilyMembers(familyMembers);
        }
    }

    /**
     * Replaces the member with the same id at its existing position, or appends it if no id
     * matches. With stored ids [3, 7], a member with id 7 replaces index 1, and one with id 9 is
     * added at index 2. A null member is ignored.
     */
    final void updateFamilyMember(FamilyMember member) {
        if (member != null) {
            if (familyMembers != null) {
                int index = -1;
                for (int i = 0; i < familyMembers.size(); i++) {
                    if (member.getId() == familyMembers.get(i).getId()) {
                        index = i;
                        break;
                    }
                }
                if (index != -1) {
                    familyMembers.remove(index);
                    familyMembers.add(index, member);
                } else {
                    familyMembers.add(member);
                }
            } else {
                familyMembers = new ArrayList<>();
                familyMembers.add(member);
            }
            FamilyMemberCache.getInstance().saveFamilyMembers(familyMembers);
        }

    }


    /**
     * Looks up this member's locally held weight group, then requests one page of 50 records. On
     * success with a non-empty page, the records are added to that group's list. The caller's
     * callback always runs with the raw server result.
     */
    public void loadWeightRecords(long memberId, int page, final WeightRecordsCallback callback) {
        FamilyMemberWeight member = null;
        if (memberWeights != null) {
            for (FamilyMemberWeight memberWeight : memberWeights) {
                if (memberWeight.getFamilyMember().getId() == memberId) {
                    member = memberWeight;
                    break;
                }
            }
        }
        // The anonymous callback can only capture an effectively final variable, hence this copy.
        final FamilyMemberWeight finalMember = member;
        client.getSingleMemberWeight(memberId, page, 50, new WeightRecordsCallback() {
            @Override
            public void onResult(int code, List<WeightRecord> recordList) {
                if (code == 10000 && recordList != null && recordList.size() > 0 && finalMember != null) {
                    if (finalMember.getWeightRecords() == null) {
                        finalMember.setWeightRecords(recordList);
                    } else {
                        finalMember.getWeightRecords().addAll(recordList);
                    }
                }
                callback.onResult(code, recordList);
            }
        });
    }

    /**
     * Sends the record id to deleteWeightRecord and forwards the result code unchanged. Local
     * lists are not touched.
     */
    public void loadWeightData(long recordId, final DeleteRecordCallback callback) {
        client.deleteWeightRecord(recordId, new DeleteRecordCallback() {
            @Override
            public void onResult(int i) {
                callback.onResult(i);
            }
        });
    }

    /**
     * Calls setWeightRecordManual for the record and forwards the result code. No local state
     * changes.
     */
    public void loadBodyData(long recordId, final ManualWeightCallback callback) {
        client.setWeightRecordManual(recordId, new ManualWeightCallback() {
            @Override
            public void onResult(int i) {
                callback.onResult(i);
            }
        });
    }

    /**
     * Only after the server confirms with 10000 is the record moved between members' local lists.
     */
    public void saveWeightRecord(WeightRecord record, long memberId, final MatchCallback callback) {
        client.matchWeightToMember(record.getId(), memberId, new MatchCallback() {
            @Override
            public void onResult(int code) {
                if (code == 10000) {
                    assignWeightRecord(record,memberId);
                }
                callback.onResult(code);
            }
        });
    }

    /**
     * Fills the list from the cache first. With no signed-in user it reports 10000 and a null list
     * without contacting the server. It goes to the server only when neither memory nor cache had
     * a list and a token exists. The server result is kept in memory but not written to the cache
     * here.
     */
    public void loadFamilyMembers(final FamilyMemberCallback callback) {
        if (familyMembers == null)
            familyMembers = FamilyMemberCache.getInstance().getFamilyMembers();
        if (VariableManager.getInstance().getCurrentUser() == null) {
            callback.onInfos(10000, null);
            return;
        }
        String token = VariableManager.getInstance().getCurrentUser().getToken();
        if (familyMembers == null && token != null) {
            client.getMembers(token, new FamilyMemberCallback() {
                @Override
                public void onInfos(int code, List<FamilyMember> memberList) {
                    if (10000 == code) {
                        familyMembers = memberList;
                    }
                    callback.onInfos(code, memberList);
                }
            });
        } else {
            // May report a null list, when nothing was cached and the token is null.
            callback.onInfos(10000, familyMembers);
        }
    }

    /**
     * The cache is kept, so the next loadFamilyMembers() restores the members from it.
     */
    public void clear() {
        familyMembers = null;
        weightRecordList = null;
        memberWeights = null;
    }

    public void deleteFamilyMember(long memberId, final DeleteMemberCallback callback) {
        client.deleteMember(memberId, new DeleteMemberCallback() {
            @Override
            public void onResult(int i) {
                if (10000 == i) {
                    removeFamilyMember(memberId);
                }
                callback.onResult(i);
            }
        });
    }

    /**
     * The id returned by the server is copied onto the member before updateFamilyMember, so the id
     * lookup there matches. For example, a new member with id 0 that comes back as 55 is stored as
     * 55.
     */
    public void saveFamilyMember(FamilyMember member, final ScaleUserSaveCallback callback) {
        client.saveMember(member, new ScaleUserSaveCallback() {
            @Override
            public void onAddUserResult(int code, long memberId) {
                if (10000 == code) {
                    if (member.getId() != memberId) {
                        member.setId(memberId);
                    }
                    updateFamilyMember(member);
                }
                callback.onAddUserResult(code, memberId);
            }
        });
    }

    /**
     * Passes the server's list of unmatched records straight through, without keeping it.
     */
    public void fetchWeightRecords(String token, final NoMatchedWeightCallback callback) {
        client.getAllNoMatchedWeight(token, new NoMatchedWeightCallback() {
            @Override
            public void onResult(int code, List<WeightRecord> recordList) {
                callback.onResult(code, recordList);
            }
        });
    }

    /**
     * On success this replaces memberWeights with the server list and rebuilds familyMembers and
     * the cache from the members it contains.
     */
    public void loadFamilyMemberGroups(String token, final MemberInfoWeightCallback callback) {
        client.getMembersInfoWeight(token, new MemberInfoWeightCallback() {
            @Override
            public void onResult(int code, List<FamilyMemberWeight> weightList) {
                if (code == 10000) {
                    memberWeights = weightList;
                    updateFamilyMembers(memberWeights);
                }
                callback.onResult(code, weightList);
            }
        });
    }

    /**
     * Moves a record from its current member to targetId. It first removes the record, by id, from
     * the source member's list. It then inserts the record into the target's list before the first
     * record with an earlier measure time, keeping newest-first order. Target times [10:00, 08:00]
     * with a 09:00 record give [10:00, 09:00, 08:00]. This expects loadFamilyMemberGroups to have
     * set memberWeights first.
     */
    private void assignWeightRecord(WeightRecord record, long targetId) {
        // The old owner id must be read before it is overwritten, because it is needed to find the
        // list to remove from.
        long sourceId = record.getFamily_member_id();
        record.setFamily_member_id(targetId);
        record.setAuto_match(false);
        for (FamilyMemberWeight memberWeight : memberWeights) {
            if (memberWeight.getFamilyMember().getId() == sourceId) {
                Iterator<WeightRecord> iterator = memberWeight.getWeightRecords().iterator();
                while (iterator.hasNext()) {
                    WeightRecord re = iterator.next();
                    if (record.getId() == re.getId()) {
                        iterator.remove();
                        break;
                    }
                }
            } else if (memberWeight.getFamilyMember().getId() == targetId) {
                if (memberWeight.getWeightRecords() == null) {
                    List<WeightRecord> weightRecords = new ArrayList<>();
                    weightRecords.add(record);
                    memberWeight.setWeightRecords(weightRecords);
                } else {
                    boolean inserted = false;
                    for (int i = 0; i < memberWeight.getWeightRecords().size(); i++) {
                        WeightRecord r = memberWeight.getWeightRecords().get(i);
                        // after() is strict, so a record with an equal time goes after the
                        // existing ones.
                        if (record.getMeasure_time().after(r.getMeasure_time())) {
                            memberWeight.getWeightRecords().add(i, record);
                            inserted = true;
                            break;
                        }
                    }
                    // A record older than every existing one is placed at the end.
                    if (!inserted) {
                        memberWeight.getWeightRecords().add(record);
                    }
                }
            }
        }
    }

    /**
     * A null or empty list leaves the current members as they are. Clearing in place keeps the
     * same list object, so anyone holding it sees the new contents.
     */
    public void updateFamilyMembers(List<FamilyMemberWeight> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        if (familyMembers == null) {
            familyMembers = new ArrayList<>();
        } else {
            familyMembers.clear();
        }
        for (FamilyMemberWeight weight : list) {
            familyMembers.add(weight.getFamilyMember());
        }
        FamilyMemberCache.getInstance().saveFamilyMembers(familyMembers);
    }

    /**
     * Works the same way as updateFamilyMembers, but takes the members from blood pressure data.
     */
    public void cacheFamilyMembers(List<FamilyBpData> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        if (familyMembers == null)
            familyMembers = new ArrayList<>();
        else
            familyMembers.clear();
        for (FamilyBpData bpData : list) {
            familyMembers.add(bpData.getFamilyMember());
        }
        FamilyMemberCache.getInstance().saveFamilyMembers(familyMembers);
    }
}
