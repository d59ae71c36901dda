/*
 * Checks FamilyMemberManager.saveWeightRecord against a WeightApi subclass written straight into
 * the manager's client field: a weighing moves from one member's records to another's only when
 * the match call answers 10000. The load must run first, because it fills FamilyMemberCache and
 * gives the manager the very record lists that the move then edits. tearDown restores the previous
 * client and empties the manager and the cache, since both are shared singletons.
 */
package com.ixtetro.scale.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.elnotra.app.IControlApplication;
import com.ixtetro.member.FamilyMember;
import com.ixtetro.member.FamilyMemberWeight;
import com.ixtetro.member.WeightRecord;
import com.ixtetro.net.request.MatchCallback;
import com.ixtetro.net.request.MemberInfoWeightCallback;
import com.ixtetro.net.request.WeightApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FamilyMemberManagerTest {

    /**
     * Every result code the callbacks see, in call order: the load, then each match attempt.
     */
    private final List<Integer> results = new ArrayList<>();
    /**
     * The overriding matchWeightToMember reads this when it is called, so each saveWeightRecord
     * call gets the code set just before it.
     */
    private int matchCode;
    /**
     * Captured when the test instance is built, before the test replaces it.
     */
    private final WeightApi serverClient = FamilyMemberManager.getInstance().client;

    @After
    public void tearDown() {
        FamilyMemberManager.getInstance().client = serverClient;
        FamilyMemberManager.getInstance().clear();
        FamilyMemberCache.getInstance().saveFamilyMembers(null);
    }

    /**
     * Makes an auto-matched record for the given member at the given hour. All records share one
     * day, so the hour alone orders them. The deprecated Date constructor takes the year minus
     * 1900 and a zero-based month.
     */
    private static WeightRecord record(long id, long memberId, int hour) {
        WeightRecord record = new WeightRecord();
        record.setId(id);
        record.setFamily_member_id(memberId);
        record.setMeasure_time(new Date(2026 - 1900, 11, 14, hour, 0));
        record.setAuto_match(true);
        return record;
    }

    private static FamilyMemberWeight weights(long id, String name, WeightRecord... records) {
        FamilyMember member = new FamilyMember();
        member.setId(id);
        member.setName(name);
        FamilyMemberWeight weight = new FamilyMemberWeight();
        weight.setFamilyMember(member);
        weight.setWeightRecords(new ArrayList<>(Arrays.asList(records)));
        return weight;
    }

    @Test
    public void aWeighingMatchedToAUserMovesToTheirRecordsNewestFirstOnceTheServerAccepts() {
        final WeightRecord weighing = record(1, 11, 10);
        final List<FamilyMemberWeight> server = Arrays.asList(weights(11, "Mum", weighing),
                weights(12, "Dad", record(2, 12, 11), record(3, 12, 8)));
        FamilyMemberManager manager = FamilyMemberManager.getInstance();
        manager.client = new WeightApi(IControlApplication.getAppContext()) {
            @Override
            public void getMembersInfoWeight(String token, MemberInfoWeightCallback callback) {
                callback.onResult(10000, server);
            }

            @Override
            public void matchWeightToMember(long matchId, long memberId, MatchCallback callback) {
                callback.onResult(matchCode);
            }
        };
        manager.loadFamilyMemberGroups("token", new MemberInfoWeightCallback() {
            @Override
            public void onResult(int code, List<FamilyMemberWeight> list) {
                results.add(code);
            }
        });
        assertEquals("Dad", FamilyMemberCache.getInstance().getFamilyMembers().get(1).getName());

        MatchCallback done = new MatchCallback() {
            @Override
            public void onResult(int code) {
                results.add(code);
            }
        };
        matchCode = 10001;
        manager.saveWeightRecord(weighing, 12, done);
        // With 10001 nothing moves: Mum keeps the record and its member id stays 11.
        assertEquals(1, server.get(0).getWeightRecords().size());
        assertEquals(11, weighing.getFamily_member_id());

        matchCode = 10000;
        manager.saveWeightRecord(weighing, 12, done);
        assertEquals(Arrays.asList(10000, 10001, 10000), results);
        assertEquals(0, server.get(0).getWeightRecords().size());
        List<WeightRecord> dads = server.get(1).getWeightRecords();
        // Dad's records are kept newest first (hours 11, 10, 8), so the moved record with id 1
        // lands between ids 2 and 3 rather than at either end.
        assertEquals(Arrays.asList(2L, 1L, 3L), Arrays.asList(dads.get(0).getId(), dads.get(1).getId(), dads.get(2).getId()));
        assertEquals(12, weighing.getFamily_member_id());
        // A successful match also reassigns the record to member 12 and clears its auto-match
        // flag.
        assertFalse(weighing.isAuto_match());
    }
}
