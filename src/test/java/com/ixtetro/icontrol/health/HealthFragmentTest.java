/*
 * Tests the health tab: the cards and guest measurement shown when signed out, how the presenter
 * picks the current family member, and how adapter view holders deal with answers for a member
 * that arrive after the card was re-bound. The server clients held privately by
 * FamilyMemberManager and HealthDataManager are read by reflection when each test object is built.
 * Some tests swap them for subclasses that hold requests or answer at once, and tearDown puts them
 * back. tearDown also resets the cached current member id and clears the manager. Cards are
 * created and bound through adapter calls, without laying out a list.
 */
package com.ixtetro.icontrol.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.bpg.SoftBpMeasureActivity;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.member.FamilyMember;
import com.ixtetro.member.WeightRecord;
import com.ixtetro.net.request.HealthDataCallback;
import com.ixtetro.net.request.HealthDataStore;
import com.ixtetro.net.request.WeightApi;
import com.ixtetro.net.request.WeightRecordsCallback;
import com.ixtetro.plug.bean.MemberStatRecord;
import com.ixtetro.plug.bean.SightRecord;
import com.ixtetro.scale.member.FamilyMemberCache;
import com.ixtetro.scale.member.FamilyMemberManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HealthFragmentTest {

    /**
     * Read before any test swaps the client, so tearDown can restore the real one.
     */
    private final WeightApi serverClient = ReflectionHelpers.getField(FamilyMemberManager.getInstance(), "client");
    private final HealthDataStore healthServer = ReflectionHelpers.getField(HealthDataManager.getInstance(), "dataStore");

    @After
    public void tearDown() {
        ReflectionHelpers.setField(FamilyMemberManager.getInstance(), "client", serverClient);
        ReflectionHelpers.setField(HealthDataManager.getInstance(), "dataStore", healthServer);
        FamilyMemberCache.getInstance().setCurrentMemberId(0);
        FamilyMemberManager.getInstance().clear();
    }

    private static FamilyMember member(long id, String name) {
        FamilyMember member = new FamilyMember();
        member.setId(id);
        member.setName(name);
        return member;
    }

    @Test
    public void signedOutTheHealthTabOffersAGuestMeasurementAndSightAndHearing() {
        assertNull(VariableManager.getInstance().getCurrentUser());
        // Opens the activity on the health tab through the tab_index extra.
        Intent health = new Intent().putExtra("tab_index", BaseRemoteActivity.TAB_HEALTH);
        BaseRemoteActivity activity = Robolectric.buildActivity(BaseRemoteActivity.class, health).setup().get();
        ShadowLooper.idleMainLooper();
        activity.getSupportFragmentManager().executePendingTransactions();
        HealthFragment fragment = (HealthFragment) activity.getSupportFragmentManager().findFragmentById(R.id.layout_main_content);

        RecyclerView.Adapter adapter = fragment.mListHealths.getAdapter();
        // Signed out, the list holds two items of view types 3 and 5; type 3 is built below as the
        // NoSoftBpViewHolder.
        assertEquals(2, adapter.getItemCount());
        assertEquals(3, adapter.getItemViewType(0));
        assertEquals(5, adapter.getItemViewType(1));

        RecyclerView.ViewHolder banner = adapter.createViewHolder(fragment.mListHealths, 3);
        adapter.bindViewHolder(banner, 0);
        ((IxtetroHealthAdapter$NoSoftBpViewHolder) banner).mLlayoutNoSoftBp.performClick();
        Intent measure = shadowOf(activity).getNextStartedActivity();
        assertEquals(SoftBpMeasureActivity.class.getName(), measure.getComponent().getClassName());
        // The member travels as JSON under intentMember. The guest is expected to have id 0 and
        // stature 172.
        FamilyMember guest = JSON.parseObject(measure.getStringExtra("intentMember"), FamilyMember.class);
        assertEquals(0, guest.getId());
        assertEquals(172, guest.getStature());
    }

    @Test
    public void theStoredCurrentMemberIsShownAndAnUnknownOneFallsBackToTheFirst() {
        final List<List<HealthItem>> shown = new ArrayList<>();
        // The anonymous view records each list it is given, so shown.get(n) is the list from the
        // nth call.
        HealthPresenterImpl presenter = new HealthPresenterImpl(new HealthView() {
            @Override
            public void showHealths(List<HealthItem> healths) {
                shown.add(healths);
            }
        });
        FamilyMember mum = member(11, "Mum");
        FamilyMember dad = member(12, "Dad");

        // With id 12 stored, both items, health types 1 and 4, must carry dad.
        FamilyMemberCache.getInstance().setCurrentMemberId(12);
        presenter.handleFamilyMembers(Arrays.asList(mum, dad));
        assertEquals(1, shown.get(0).get(0).getHealthType());
        assertSame(dad, shown.get(0).get(0).getFamilyMember());
        assertEquals(4, shown.get(0).get(1).getHealthType());
        assertSame(dad, shown.get(0).get(1).getFamilyMember());

        // Id 99 matches no member, so the first in the list, mum, is expected instead.
        FamilyMemberCache.getInstance().setCurrentMemberId(99);
        presenter.handleFamilyMembers(Arrays.asList(mum, dad));
        assertSame(mum, shown.get(1).get(0).getFamilyMember());
    }

    /**
     * Builds an item of health type 0, the type of the card scaleCard creates, for a member of
     * stature 170.
     */
    private static HealthItem scale(long id, String name) {
        FamilyMember member = member(id, name);
        member.setStature(170);
        HealthItem item = new HealthItem();
        item.setHealthType(0);
        item.setFamilyMember(member);
        return item;
    }

    private static List<WeightRecord> weighed(float weight) {
        WeightRecord record = new WeightRecord();
        record.setWeight(weight);
        record.setMeasure_time(new Date());
        return Arrays.asList(record);
    }

    /** The weight requests the cards make, by member id, held unanswered. */
    private static Map<Long, WeightRecordsCallback> weightRequests() {
        final Map<Long, WeightRecordsCallback> asked = new HashMap<>();
        // The replacement stores each callback by member id and never answers. The test then sends
        // the answers in any order. A second request for the same id overwrites the stored
        // callback.
        ReflectionHelpers.setField(FamilyMemberManager.getInstance(), "client", new WeightApi(IControlApplication.getAppContext()) {
            @Override
            public void getSingleMemberWeight(long memberId, int page, int pageSize, WeightRecordsCallback callback) {
                asked.put(memberId, callback);
            }
        });
        return asked;
    }

    private static IxtetroHealthAdapter$ScaleViewHolder scaleCard(IxtetroHealthAdapter adapter) {
        // Creates the holder for view type 0, with a throwaway RecyclerView as parent.
        return (IxtetroHealthAdapter$ScaleViewHolder) adapter.createViewHolder(new RecyclerView(IControlApplication.getAppContext()), 0);
    }

    // Weight records that come back after their card was re-bound to another member are dropped.
    @Test
    public void lateWeightRecordsDoNotFillACardReboundToAnotherMember() {
        Map<Long, WeightRecordsCallback> asked = weightRequests();
        IxtetroHealthAdapter adapter = new IxtetroHealthAdapter(Arrays.asList(scale(11, "Mum"), scale(12, "Dad")));
        IxtetroHealthAdapter$ScaleViewHolder card = scaleCard(adapter);
        // Binding position 0 and then 1 makes one request for Mum (11) and then one for Dad (12).
        adapter.bindViewHolder(card, 0);
        adapter.bindViewHolder(card, 1);

        // Dad's answer of 30 comes first, then Mum's late 40, which must be dropped. weight_jin
        // shows 30 as "60.00", twice the value, while 40 would read "80.00".
        asked.get(12L).onResult(10000, weighed(30));
        asked.get(11L).onResult(10000, weighed(40));

        assertEquals(IControlApplication.getAppContext().getString(R.string.weight_jin, "60.00"), card.mTxtviewWeight.getText().toString());
    }

    // A card bound again to its member gets its records again: the new ones are shown.
    @Test
    public void weightRecordsComingAgainToTheSameCardAreShown() {
        Map<Long, WeightRecordsCallback> asked = weightRequests();
        IxtetroHealthAdapter adapter = new IxtetroHealthAdapter(Arrays.asList(scale(11, "Mum")));
        IxtetroHealthAdapter$ScaleViewHolder card = scaleCard(adapter);
        adapter.bindViewHolder(card, 0);
        // The first answer, 40, comes before the re-bind. The re-bind asks again for member 11,
        // and the answer to that, 30, must win and show as "60.00".
        asked.get(11L).onResult(10000, weighed(40));
        adapter.bindViewHolder(card, 0);
        asked.get(11L).onResult(10000, weighed(30));

        assertEquals(IControlApplication.getAppContext().getString(R.string.weight_jin, "60.00"), card.mTxtviewWeight.getText().toString());
    }

    // A sight-and-hearing card re-bound from a member with no sight result to one with it shows it.
    @Test
    public void aSightResultShowsOnACardLastBoundToAMemberWithout() {
        final SightRecord sight = new SightRecord();
        sight.setSight(4.8);
        final MemberStatRecord hear = new MemberStatRecord();
        hear.setLow(1);
        hear.setHigh(8);
        ReflectionHelpers.setField(HealthDataManager.getInstance(), "dataStore", new HealthDataStore(IControlApplication.getAppContext()) {
            @Override
            public void getSightAndHearing(long memberId, HealthDataCallback callback) {
                // Answers at once, inside the bind: a sight result only for member 12, and the
                // same hearing result for both.
                callback.onSightHearing(10000, memberId == 12 ? sight : null, hear);
            }
        });
        HealthItem mum = scale(11, "Mum");
        mum.setHealthType(4);
        HealthItem dad = scale(12, "Dad");
        dad.setHealthType(4);
        IxtetroHealthAdapter adapter = new IxtetroHealthAdapter(Arrays.asList(mum, dad));
        IxtetroHealthAdapter$SightHearViewHolder card = (IxtetroHealthAdapter$SightHearViewHolder)
                adapter.createViewHolder(new RecyclerView(IControlApplication.getAppContext()), 4);
        // Bound first to Mum, who has no sight result, then to Dad, whose 4.8 must make the sight
        // views visible.
        adapter.bindViewHolder(card, 0);
        adapter.bindViewHolder(card, 1);

        assertEquals(View.VISIBLE, card.layout_sight_result.getVisibility());
        assertEquals(View.VISIBLE, card.txt_title_sight_result.getVisibility());
        assertEquals("4.8", card.txt_sight_result.getText().toString());
    }
}
