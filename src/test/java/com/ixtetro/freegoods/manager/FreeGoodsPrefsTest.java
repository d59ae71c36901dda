/*
 * Tests that FreeGoodsPrefs keeps one DuobaoWin per issue number, so saving a win for a stored
 * issue replaces the earlier one.
 */
package com.ixtetro.freegoods.manager;

import static org.junit.Assert.assertEquals;

import com.ixtetro.freegoods.model.DuobaoWin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FreeGoodsPrefsTest {

    private static DuobaoWin win(String issue, int status) {
        DuobaoWin win = new DuobaoWin();
        win.setDuobao_no(issue);
        win.setDuobaoStatus(status);
        return win;
    }

    @Test
    public void aWinOfTheSameIssueReplacesTheEarlierOne() {
        FreeGoodsPrefs prefs = FreeGoodsPrefs.getInstance();
        prefs.saveDuobaoWin(win("1001", 0));
        prefs.saveDuobaoWin(win("1002", 0));
        // The replaced 1001 entry moves to the end of the list, after 1002, and carries the new
        // status 1.
        prefs.saveDuobaoWin(win("1001", 1));

        List<DuobaoWin> wins = prefs.getDuobaoWins();
        assertEquals(2, wins.size());
        assertEquals("1002", wins.get(0).getDuobao_no());
        assertEquals("1001", wins.get(1).getDuobao_no());
        assertEquals(1, wins.get(1).getDuobaoStatus());
    }
}
