/*
 * Drives ScaleMainActivity under Robolectric with a logged-in user and a WeightApi subclass
 * written into FamilyMemberManager's client field, so the screen's member and weight loads answer
 * synchronously from in-memory lists. Each test sets which member id the cache reports as current,
 * builds the activity and reads the title, weight, comparison and hint views. tearDown writes the
 * previous client back and empties the cache and the manager, because both are singletons that
 * would carry one test's members into the next.
 */
package com.ixtetro.scale.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.member.FamilyMember;
import com.ixtetro.member.FamilyMemberWeight;
import com.ixtetro.member.WeightRecord;
import com.ixtetro.net.request.MemberInfoWeightCallback;
import com.ixtetro.net.request.NoMatchedWeightCallback;
import com.ixtetro.net.request.WeightApi;
import com.ixtetro.remote.entity.User;
import com.ixtetro.scale.member.FamilyMemberCache;
import com.ixtetro.scale.member.FamilyMemberManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScaleMainActivityTest {

    /**
     * The client FamilyMemberManager held before a test replaced it; tearDown writes it back.
     */
    private WeightApi serverClient;

    @After
    public void tearDown() throws Exception {
        client().set(FamilyMemberManager.getInstance(), serverClient);
        // A current id of 0 and a null member list empty the cache state that logInShowingMember
        // and the loads fill in.
        FamilyMemberCache.getInstance().setCurrentMemberId(0);
        FamilyMemberCache.getInstance().saveFamilyMembers(null);
        FamilyMemberManager.getInstance().clear();
    }

    /**
     * Reaches the client field by reflection; setAccessible lets the test read and write it
     * regardless of its access modifier.
     */
    private static Field client() throws Exception {
        Field field = FamilyMemberManager.class.getDeclaredField("client");
        field.setAccessible(true);
        return field;
    }

    /**
     * Builds one member of stature 170 with one record per given weight, in argument order. The
     * assertions treat the first record as the weighing shown and the second as the one it is
     * compared with.
     */
    private static FamilyMemberWeight weights(long id, String name, float... kilos) {
        FamilyMember member = new FamilyMember();
        member.setId(id);
        member.setName(name);
        member.setStature(170);
        List<WeightRecord> records = new ArrayList<>();
        for (float kilo : kilos) {
            WeightRecord record = new WeightRecord();
            record.setFamily_member_id(id);
            record.setWeight(kilo);
            record.setMeasure_time(new Date());
            records.add(record);
        }
        FamilyMemberWeight weight = new FamilyMemberWeight();
        weight.setFamilyMember(member);
        weight.setWeightRecords(records);
        return weight;
    }

    /**
     * Saves a logged-in user through VariableManager and clears the manager before setting which
     * member id the cache reports as current.
     */
    private static void logInShowingMember(int memberId) {
        User user = new User();
        user.setId(5);
        user.setToken("user-token");
        VariableManager.getInstance().setLoginFlag(true);
        VariableManager.getInstance().saveCurrentUser(user);
        FamilyMemberManager.getInstance().clear();
        FamilyMemberCache.getInstance().setCurrentMemberId(memberId);
    }

    @Test
    public void theStoredUsersLatestWeighingIsShownAndAnotherUserCanBePicked() throws Exception {
        logInShowingMember(12);
        final List<FamilyMemberWeight> server = Arrays.asList(weights(11, "Mum", 50f), weights(12, "Dad", 60f, 61f));
        serverClient = (WeightApi) client().get(FamilyMemberManager.getInstance());
        client().set(FamilyMemberManager.getInstance(), new WeightApi(IControlApplication.getAppContext()) {
            @Override
            public void getMembersInfoWeight(String token, MemberInfoWeightCallback callback) {
                // Answers at once with code 10000, so the load finishes inside setup().
                callback.onResult(10000, server);
            }

            @Override
            public void getAllNoMatchedWeight(String token, NoMatchedWeightCallback callback) {
                // Gives the unmatched-weight query one empty record.
                callback.onResult(10000, Collections.singletonList(new WeightRecord()));
            }
        });

        // setup() takes the activity through create, start and resume, so the answers above have
        // filled the views by the next line.
        ScaleMainActivity activity = Robolectric.buildActivity(ScaleMainActivity.class).setup().get();
        assertEquals(activity.getString(R.string.weight_title, "Dad"), activity.txtviewTitle.getText().toString());
        // The displayed figures are twice the kilo values: Dad's first record of 60 shows 120.00,
        // and its 1 kg gap to 61 shows 2.00. Mum's 50 shows 100.00 further down.
        assertEquals("120.00", activity.textWeight.getText().toString());
        assertEquals("2.00", activity.textCompare.getText().toString());
        assertEquals(activity.getString(R.string.weight_body_normal), activity.textDegree.getText().toString());
        assertEquals(activity.getString(R.string.weight_left, 1), activity.textWarnWeight.getText().toString());
        // Each of the two members gets an entry in the user list.
        assertEquals(2, activity.userAdapter.getItemCount());

        // Picking tab 0 switches the screen to Mum and writes her id 11 back to the cache as the
        // current member.
        activity.presenter.onTabSelected(0);
        assertEquals(activity.getString(R.string.weight_title, "Mum"), activity.txtviewTitle.getText().toString());
        assertEquals("100.00", activity.textWeight.getText().toString());
        assertEquals(11, FamilyMemberCache.getInstance().getCurrentMemberId());
    }

    @Test
    public void whenTheShownMemberIsRemovedTheReloadShowsTheFirstMember() throws Exception {
        logInShowingMember(12);
        // The server list is mutable and each answer copies it, so removing Dad after the first
        // load changes only what the next load returns.
        final List<FamilyMemberWeight> server = new ArrayList<>(Arrays.asList(weights(11, "Mum", 50f), weights(12, "Dad", 60f)));
        serverClient = (WeightApi) client().get(FamilyMemberManager.getInstance());
        client().set(FamilyMemberManager.getInstance(), new WeightApi(IControlApplication.getAppContext()) {
            @Override
            public void getMembersInfoWeight(String token, MemberInfoWeightCallback callback) {
                callback.onResult(10000, new ArrayList<>(server));
            }

            @Override
            public void getAllNoMatchedWeight(String token, NoMatchedWeightCallback callback) {
                callback.onResult(10000, null);
            }
        });
        ScaleMainActivity activity = Robolectric.buildActivity(ScaleMainActivity.class).setup().get();

        // Dad is deleted on the members screen, which returns with RESULT_OK
        server.remove(1);
        // A RESULT_OK result makes the activity reload. The cached current id 12 no longer matches
        // any member, so the first member, Mum, is shown.
        activity.onActivityResult(235, Activity.RESULT_OK, null);
        assertEquals(activity.getString(R.string.weight_title, "Mum"), activity.txtviewTitle.getText().toString());
        assertEquals("100.00", activity.textWeight.getText().toString());
    }
}
