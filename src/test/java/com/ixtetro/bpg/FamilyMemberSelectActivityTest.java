/*
 * Checks the family-member picker for a logged-in account. Two members are put in
 * FamilyMemberCache, and the RecyclerView adapter must list both in order. Clicking a bound row's
 * rl_content finishes the activity with RESULT_OK and the member's JSON under intentMember. The
 * login flag, user and member singletons are shared across tests, so tearDown resets them.
 */
package com.ixtetro.bpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.member.FamilyMember;
import com.ixtetro.remote.entity.User;
import com.ixtetro.scale.member.FamilyMemberCache;
import com.ixtetro.scale.member.FamilyMemberManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FamilyMemberSelectActivityTest {

    /**
     * Empties both the member cache and the manager, so later tests start without these members.
     */
    @After
    public void tearDown() {
        FamilyMemberCache.getInstance().saveFamilyMembers(null);
        FamilyMemberManager.getInstance().clear();
    }

    private static FamilyMember member(long id, String name) {
        FamilyMember member = new FamilyMember();
        member.setId(id);
        member.setName(name);
        return member;
    }

    @Test
    public void theAccountsFamilyMembersAreListedAndATappedOneIsHandedBack() {
        User user = new User();
        user.setId(5);
        user.setToken("user-token");
        // The login flag and a user with id 5 and a token are set before the activity is built, so
        // it opens as a logged-in account.
        VariableManager.getInstance().setLoginFlag(true);
        VariableManager.getInstance().saveCurrentUser(user);
        // The manager is emptied first, and the cache then holds exactly the two members the list
        // must show.
        FamilyMemberManager.getInstance().clear();
        FamilyMemberCache.getInstance().saveFamilyMembers(Arrays.asList(member(11, "Mum"), member(12, "Dad")));

        FamilyMemberSelectActivity activity = Robolectric.buildActivity(FamilyMemberSelectActivity.class).setup().get();
        RecyclerView.Adapter adapter = activity.mRecyclerUsers.getAdapter();
        assertEquals(2, adapter.getItemCount());
        // Builds a row of view type 0 and binds position 1, which is "Dad" because the cached
        // order is kept.
        RecyclerView.ViewHolder row = adapter.createViewHolder(activity.mRecyclerUsers, 0);
        adapter.bindViewHolder(row, 1);
        assertEquals("Dad", ((TextView) row.itemView.findViewById(R.id.text_name)).getText().toString());

        // Clicking the bound row picks Dad, so the returned member's id is 12.
        row.itemView.findViewById(R.id.rl_content).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        FamilyMember picked = JSON.parseObject(shadowOf(activity).getResultIntent().getStringExtra("intentMember"), FamilyMember.class);
        assertEquals(12, picked.getId());
    }
}
