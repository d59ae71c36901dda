/*
 * Opens PersonalActivity under the zh-rCN qualifiers and compares the name shown in the first ad
 * slot with the first tip held by VariableManager.
 */
package com.elnotra.view.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.PersonalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The personal page of a Chinese phone shows the ad tips kept (their defaults when none are). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class PersonalAdFragmentTest {

    @Test
    public void thePersonalPageShowsTheAdTipsKept() {
        PersonalActivity page = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        TextView first = page.findViewById(R.id.name_ad1);
        // The test needs at least one tip in VariableManager; with none, get(0) throws.
        assertEquals(VariableManager.getInstance().getAdTips().get(0).getName(), first.getText().toString());
    }
}
