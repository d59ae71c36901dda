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
public class FamilyDataUtilTest {

    @Before
    @After
    public void closeDatabase() {
        FamilyDataUtil.reset();
    }

    private static ClientGroupMember member(String group, String account) {
        ClientGroupMember member = new ClientGroupMember();
        member.setBelong(group);
        member.setVoipAccount(account);
        return member;
    }

    @Test
    public void membershipIsKeptPerGroupAndAccount() {
        FamilyDataUtil.saveMembers(Arrays.asList(member("g1", "a"), member("g1", "b"), member("g2", "a"), member("g1", "a")));

        assertEquals(2, FamilyDataUtil.getMemberAccounts("g1").size());
        assertTrue(FamilyDataUtil.hasPermission("g1", "b"));
        assertFalse(FamilyDataUtil.hasPermission("g2", "b"));

        FamilyDataUtil.removeMembers("g1", new String[]{"b"});
        assertFalse(FamilyDataUtil.hasPermission("g1", "b"));
        FamilyDataUtil.clearMembers("g1");
        assertTrue(FamilyDataUtil.getMemberAccounts("g1").isEmpty());
        assertTrue(FamilyDataUtil.isGroupAdded("g2", "a"));
    }
}
