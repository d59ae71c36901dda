/*
 * Drives SoftBpgMainActivity with one record held in memory and checks that choosing the lipidemia
 * entry of the type menu retitles the chart and plots that record's lipidemia value. showRecords
 * feeds the activity directly, with no database involved. The two clicks go through onViewClicked
 * in menu order: first the menu, then its entry.
 */
package com.ixtetro.bpg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.igenhao.wlokky.R;
import com.ixtetro.health.model.BpRecord;
import com.ixtetro.member.FamilyMember;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import lecho.lib.hellocharts.view.LineChartView;

@RunWith(RobolectricTestRunner.class)
public class SoftBpgMainActivityTest {

    @Test
    public void theTypeMenusLipidemiaEntryChartsTheLipidemiaValues() {
        BpRecord record = new BpRecord();
        record.setBreath(18);
        record.setLipidemia(5.2f);
        record.setMeasure_time(new Date());
        FamilyMember mum = new FamilyMember();
        mum.setName("Mum");
        SoftBpgMainActivity activity = Robolectric.buildActivity(SoftBpgMainActivity.class).setup().get();
        // The list holds just this record, so the first point of the chart's first line can only
        // come from it.
        activity.showRecords(mum, new ArrayList<>(Arrays.asList(record)));

        // the handler itself: ButterKnife's click debouncing is a static flag that another test's
        // click can leave set
        activity.onViewClicked(activity.findViewById(R.id.llayoutBpTypeMenu));
        // Runs the main looper's pending work between the clicks, so anything the menu click
        // posted is done before the entry is picked.
        shadowOf(Looper.getMainLooper()).idle();
        activity.onViewClicked(activity.findViewById(R.id.lipidemiaTxtView));

        assertEquals(activity.getString(R.string.lipidemia), ((TextView) activity.findViewById(R.id.txtViewBpType)).getText().toString());
        LineChartView chart = activity.findViewById(R.id.chart);
        // Compared with a tolerance of 0.001 because the chart stores its values as floats.
        assertEquals(5.2f, chart.getLineChartData().getLines().get(0).getValues().get(0).getY(), 0.001f);
    }
}
