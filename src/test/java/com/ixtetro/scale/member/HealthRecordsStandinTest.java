/*
 * Runs blood-pressure and weight records end to end after Standins.start(), through the real
 * GiftCache and FamilyMemberManager singletons. Every step is asynchronous: a callback puts its
 * answer in an atomic holder, and waitFor (borrowed with logIn and add from
 * SmartDevicesStandinTest) is given a condition that turns true once that answer is there. The
 * UsesStandins category lets a run include or leave out these tests.
 */
package com.ixtetro.scale.member;

import static com.ixtetro.icontrol.smart.SmartDevicesStandinTest.add;
import static com.ixtetro.icontrol.smart.SmartDevicesStandinTest.logIn;
import static com.ixtetro.icontrol.smart.SmartDevicesStandinTest.waitFor;
import static org.junit.Assert.assertEquals;

import com.ixtetro.bpg.gift.GiftCache;
import com.ixtetro.health.model.BpRecord;
import com.ixtetro.health.model.FamilyBpData;
import com.ixtetro.member.FamilyMember;
import com.ixtetro.member.WeightRecord;
import com.ixtetro.remote.entity.User;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import standin.Standins;
import standin.hub.Hub;

@RunWith(RobolectricTestRunner.class)
@Category(standin.UsesStandins.class)
public class HealthRecordsStandinTest {

    /**
     * Saves a new member for the user and returns the id from the answer, or -1 when the code is
     * not 10000. The holder starts at 0, so waitFor ends on either outcome.
     */
    static long saveMember(User user, String name) {
        FamilyMember member = new FamilyMember();
        member.setName(name);
        member.setUser_token(user.getToken());
        AtomicLong id = new AtomicLong();
        FamilyMemberManager.getInstance().saveFamilyMember(member, (code, memberId) -> id.set(code == 10000 ? memberId : -1));
        waitFor(() -> id.get() != 0);
        return id.get();
    }

    @Test
    public void aBloodPressureRecordIsSavedAndReadBackForItsMember() throws Exception {
        Standins.start();
        User user = logIn();
        long member = saveMember(user, "Mum");

        BpRecord record = new BpRecord();
        record.setFamily_member_id(member);
        record.setUser_token(user.getToken());
        record.setSp(121);
        record.setDp(79);
        record.setMeasure_time(new Date());
        // Stays 0 until uploadRecord answers with its result code.
        AtomicInteger saved = new AtomicInteger();
        GiftCache.getInstance().uploadRecord(record, saved::set);
        waitFor(() -> saved.get() != 0);
        assertEquals(10000, saved.get());

        AtomicReference<List<BpRecord>> records = new AtomicReference<>();
        // Reads the member's records back; exactly the one saved record is expected, with the same
        // sp and dp values.
        GiftCache.getInstance().loadRecords(member, 0, (code, list) -> records.set(list));
        waitFor(() -> records.get() != null);
        assertEquals(1, records.get().size());
        assertEquals(121, records.get().get(0).getSp());
        assertEquals(79, records.get().get(0).getDp());

        AtomicReference<List<FamilyBpData>> members = new AtomicReference<>();
        // The per-user listing nests each member with their records, so Mum's first record must
        // carry the same sp.
        GiftCache.getInstance().loadMembers(user.getToken(), (code, list) -> members.set(list));
        waitFor(() -> members.get() != null);
        assertEquals("Mum", members.get().get(0).getFamilyMember().getName());
        assertEquals(121, members.get().get(0).getSoftBpRecords().get(0).getSp());
    }

    @Test
    public void aWeightFromTheHubsScaleIsGivenToAMemberAndReadBack() throws Exception {
        Standins.start();
        User user = logIn();
        add(Hub.TOKEN, 2);
        long member = saveMember(user, "Dad");

        // The weighing shows up some time later, so the unmatched records are fetched again on
        // every poll until one appears.
        Hub.get().weigh(72.4);
        AtomicReference<List<WeightRecord>> unmatched = new AtomicReference<>();
        waitFor(() -> {
            FamilyMemberManager.getInstance().fetchWeightRecords(user.getToken(), (code, list) -> unmatched.set(list));
            return unmatched.get() != null && !unmatched.get().isEmpty();
        });
        WeightRecord weight = unmatched.get().get(0);
        // Weights are floats, so 72.4 is compared within 0.01.
        assertEquals(72.4f, weight.getWeight(), 0.01f);

        // the scale screen has the members and their weights first
        AtomicInteger loaded = new AtomicInteger();
        // Only the load's result code is kept; the match below works on the member groups this
        // load leaves in the manager.
        FamilyMemberManager.getInstance().loadFamilyMemberGroups(user.getToken(), (code, list) -> loaded.set(code));
        waitFor(() -> loaded.get() != 0);
        AtomicInteger matched = new AtomicInteger();
        // Matching hands the unmatched weighing to the new member; only code 10000 counts as
        // accepted.
        FamilyMemberManager.getInstance().saveWeightRecord(weight, member, matched::set);
        waitFor(() -> matched.get() != 0);
        assertEquals(10000, matched.get());

        AtomicReference<List<WeightRecord>> records = new AtomicReference<>();
        FamilyMemberManager.getInstance().loadWeightRecords(member, 0, (code, list) -> records.set(list));
        waitFor(() -> records.get() != null);
        assertEquals(1, records.get().size());
        assertEquals(72.4f, records.get().get(0).getWeight(), 0.01f);
        AtomicReference<List<WeightRecord>> left = new AtomicReference<>();
        FamilyMemberManager.getInstance().fetchWeightRecords(user.getToken(), (code, list) -> left.set(list));
        waitFor(() -> left.get() != null);
        // After the match, the weighing is no longer among the user's unmatched records.
        assertEquals(0, left.get().size());
    }
}
