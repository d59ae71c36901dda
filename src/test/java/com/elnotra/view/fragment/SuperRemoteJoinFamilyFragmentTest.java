/*
 * Adds a join-family fragment, created with a null argument, to a bare FragmentActivity and taps
 * its scan button while no one is logged in. The test then reads the next activity the host
 * started and expects the login screen.
 */
package com.elnotra.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.TiQiaLoginActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuperRemoteJoinFamilyFragmentTest {

    @Test
    public void scanningWithNoOneLoggedInOpensTheLoginThatLeadsBackToTheScan() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views exist when btn_scan is looked up
        // below.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SuperRemoteJoinFamilyFragment.newInstance(null)).commitNow();

        host.findViewById(R.id.btn_scan).performClick();

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TiQiaLoginActivity_.class.getName(), next.getComponent().getClassName());
        // The login intent must carry 2112 in "where_going_after_login". The default of 0 makes a
        // missing extra fail the check.
        assertEquals(2112, next.getIntExtra("where_going_after_login", 0));
    }
}
