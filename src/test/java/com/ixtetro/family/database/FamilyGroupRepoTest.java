/*
 * Tests FamilyGroupRepo's static store of ClientGroup rows. It checks that lookups by group id and
 * by family id, the full list and the id list all agree after a save, a refused save, a replace
 * and a delete.
 */
package com.ixtetro.family.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixtetro.family.entity.ClientGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FamilyGroupRepoTest {

    /**
     * reset runs on both sides of every test, so no group stored by one test is seen by the next.
     */
    @Before
    @After
    public void closeDatabase() {
        FamilyGroupRepo.reset();
    }

    private static ClientGroup group(String id, long familyId, String name) {
        ClientGroup group = new ClientGroup();
        group.setGroupId(id);
        group.setFamilyid(familyId);
        group.setName(name);
        return group;
    }

    @Test
    public void aFamilyGroupIsStoredFoundByFamilyAndReplacedOnlyWhenAsked() {
        FamilyGroupRepo.saveGroup(group("g1", 7, "Home"), true, true);
        // With both flags false the existing g1 is kept, so its name stays Home.
        FamilyGroupRepo.saveGroup(group("g1", 7, "Ignored"), false, false);
        assertEquals("Home", FamilyGroupRepo.findGroupByFamilyId(7).getName());

        // A true first flag replaces g1 even when the second is false. There is still only one
        // group afterwards.
        FamilyGroupRepo.saveGroup(group("g1", 7, "Family"), true, false);
        assertEquals("Family", FamilyGroupRepo.getGroup("g1").getName());
        assertEquals(1, FamilyGroupRepo.getAllGroups().size());

        FamilyGroupRepo.deleteGroup("g1");
        assertFalse(FamilyGroupRepo.hasGroup("g1"));
        assertNull(FamilyGroupRepo.findGroupByFamilyId(7));
        assertTrue(FamilyGroupRepo.getGroupIds().isEmpty());
    }
}
