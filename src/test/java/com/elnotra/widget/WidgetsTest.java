/*
 * Robolectric checks of several widgets' visible behaviour, each built from one real Activity. It
 * covers a radio group that manages buttons nested inside rows, a tag layout's selection cap and
 * its click-only mode, a money input filter's decimal limit, and StatusBarHelper's colour and icon
 * flag. Each test drives its widget through public calls or performClick. It then asserts on the
 * widget's state and on what its listener recorded.
 */
package com.elnotra.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannedString;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.elnotra.widget.statusbar.StatusBarHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /**
     * JUnit makes a new test instance for each method, so each test gets its own Activity and no
     * widget state carries over between tests.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void radioGroupKeepsOneNestedButtonChecked() {
        MyRadioGroup group = new MyRadioGroup(activity);
        LinearLayout row = new LinearLayout(activity);
        RadioButton first = new RadioButton(activity);
        RadioButton second = new RadioButton(activity);
        first.setId(101);
        second.setId(102);
        row.addView(first);
        row.addView(second);
        // The buttons sit in a LinearLayout, not directly in the group, so this proves the group
        // finds RadioButtons one level down.
        group.addView(row);
        final List<Integer> reported = new ArrayList<>();
        group.setOnCheckedIdListener(new OnCheckedIdListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup v, int id) {
                reported.add(id);
            }
        });

        // Checking the second button after the first must uncheck the first and report both ids in
        // order, 101 then 102, so exactly one stays checked.
        first.setChecked(true);
        second.setChecked(true);

        assertFalse(first.isChecked());
        assertEquals(102, group.getCheckedRadioButtonId());
        assertEquals(Arrays.asList(101, 102), reported);
    }

    @Test
    public void flowTagsDropTheOldestSelectionPastTheMaximum() {
        FlowTagLayout layout = new FlowTagLayout(activity);
        // With a cap of one, tapping 0 gives [0], tapping 2 drops the oldest and gives [2], and
        // tapping 2 again deselects it, giving []. The expected value needs each callback to
        // deliver its own list.
        layout.setMaxSelectCount(1);
        layout.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c")));
        final List<List<Integer>> selections = new ArrayList<>();
        layout.setOnTagSelectListener(new FlowTagSelectListener() {
            @Override
            public void onTagsSelected(FlowTagLayout l, List<Integer> positions) {
                selections.add(positions);
            }
        });

        layout.getChildAt(0).performClick();
        layout.getChildAt(2).performClick();
        layout.getChildAt(2).performClick();

        assertEquals(Arrays.asList(Arrays.asList(0), Arrays.asList(2), new ArrayList<Integer>()), selections);
        assertFalse(layout.getChildAt(0).isSelected());
    }

    @Test
    public void flowTagsOnlyClickInModeNone() {
        FlowTagLayout layout = new FlowTagLayout(activity);
        // In NONE mode a tap reaches the click listener with its position but leaves the tag
        // unselected.
        layout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_NONE);
        layout.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
        final List<Integer> clicked = new ArrayList<>();
        layout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                clicked.add(position);
            }
        });

        layout.getChildAt(1).performClick();

        assertEquals(Arrays.asList(1), clicked);
        assertFalse(layout.getChildAt(1).isSelected());
    }

    @Test
    public void moneyFieldTakesTwoDecimalsAtMost() {
        UmoneyInputFilter filter = new UmoneyInputFilter();
        SpannedString typed = new SpannedString("1.2");

        // Arguments follow InputFilter: source, start, end, dest, dstart, dend. A null return
        // keeps the typed text; an empty one drops it. Appending 5 to 1.2 gives 1.25 and is kept,
        // while a third decimal and a letter are both dropped.
        assertNull(filter.filter("5", 0, 1, typed, 3, 3));
        assertEquals("", filter.filter("5", 0, 1, new SpannedString("1.25"), 4, 4).toString());
        assertEquals("", filter.filter("a", 0, 1, typed, 3, 3).toString());
    }

    @Test
    public void statusBarTakesTheColourAndDarkIconsOnWhite() {
        // apply must give a white bar with the light-status-bar flag set, so icons draw dark; a
        // later black colour must clear that flag again.
        StatusBarHelper.apply(activity);
        assertEquals(Color.WHITE, activity.getWindow().getStatusBarColor());
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);

        StatusBarHelper.setStatusBarColor(activity, Color.BLACK);
        assertEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
