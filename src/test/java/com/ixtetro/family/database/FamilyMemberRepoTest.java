/*
 * Tests that FamilyMemberRepo stores membership as group and account pairs, checked by count,
 * permission, removal and clearing. reset runs around every test.
 */
package com.ixtetro.family.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixtetro.family.entity.ClientGroupMember;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FamilyMemberRepoTest {

    @Before
    @After
    public void closeDatabase() {
        FamilyMemberRepo.reset();
    }

    private static ClientGroupMember member(String group, String account) {
        ClientGroupMember member = new ClientGroupMember();
        member.setBelong(group);
        member.setVoipAccount(account);
        return member;
    }

    @Test
    public void membershipIsKeptPerGroupAndAccount() {
        // The g1 and a pair appears twice here but is stored once, which gives g1 two accounts.
        FamilyMemberRepo.saveMembers(Arrays.asList(member("g1", "a"), member("g1", "b"), member("g2", "a"), member("g1", "a")));

        assertEquals(2, FamilyMemberRepo.getMemberAccounts("g1").size());
        assertTrue(FamilyMemberRepo.hasPermission("g1", "b"));
        // Permission is per group: b belongs only to g1.
        assertFalse(FamilyMemberRepo.hasPermission("g2", "b"));

        FamilyMemberRepo.removeMembers("g1", new String[]{"b"});
        assertFalse(FamilyMemberRepo.hasPermission("g1", "b"));
        // Clearing g1 leaves the g2 membership of a untouched.
        FamilyMemberRepo.clearMembers("g1");
        assertTrue(FamilyMemberRepo.getMemberAccounts("g1").isEmpty());
        assertTrue(FamilyMemberRepo.isGroupAdded("g2", "a"));
    }
}
