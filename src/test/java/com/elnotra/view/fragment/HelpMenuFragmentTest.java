/*
 * Follows the help link from WifiConfigFailedFragment into HelpActivity_ and checks which fragment
 * fills the help content and what the title reads. The failure fragment is hosted in a plain
 * FragmentActivity. The intent it starts is captured through the shadow and used to build the help
 * screen, and tapping a menu row there swaps HelpMenuFragment for HelpDetailFragment and changes
 * the title.
 */
package com.elnotra.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.HelpActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpMenuFragmentTest {

    @Test
    public void theFailureNoticesHelpLinkOpensTheHelpMenuWhoseRowsShowTheirHelp() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new WifiConfigFailedFragment()).commitNow();
        host.findViewById(R.id.txtview_ott_more_help).performClick();

        Intent next = shadowOf(host).getNextStartedActivity();
        FragmentActivity help = Robolectric.buildActivity(HelpActivity_.class, next).setup().get();
        assertEquals(HelpActivity_.class.getName(), next.getComponent().getClassName());
        // Idling lets pending fragment transactions finish before the content fragment is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The title view is looked up only once, so the later assertion reads this same view and
        // expects the detail fragment to have changed its text in place.
        TextView title = (TextView) help.findViewById(R.id.txtview_title);
        assertTrue(help.getSupportFragmentManager().findFragmentById(R.id.fragment_help_content) instanceof HelpMenuFragment);
        assertEquals(help.getString(R.string.txt_app_help), title.getText().toString());

        help.findViewById(R.id.linearlayout_help_diy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(help.getSupportFragmentManager().findFragmentById(R.id.fragment_help_content) instanceof HelpDetailFragment);
        assertEquals(help.getString(R.string.txt_app_help_diy_remote), title.getText().toString());
    }
}
