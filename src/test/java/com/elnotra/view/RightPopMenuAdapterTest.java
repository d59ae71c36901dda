/*
 * Builds a ControllerMenuPopup over an Activity's window with two RemoteMenuAction values. It
 * reads the popup's list adapter for the rows and clicks one, checking that the selected action
 * reaches an OnMenuItemSelectListener. The window alpha is checked before and after the click: it
 * is dimmed while the menu is up and back to 1 once an item is chosen.
 */
package com.elnotra.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elnotra.widget.ControllerMenuPopup;
import com.elnotra.widget.OnMenuItemSelectListener;
import com.elnotra.widget.RemoteMenuAction;
import com.igenhao.wlokky.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RightPopMenuAdapterTest {

    /** The right-hand menu shows its actions' titles in order, and a tapped row's action reaches the listener as the window brightens again. */
    @Test
    public void theMenuShowsItsActionsAndHandsTheTappedOneOn() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Passing the activity's window lets the popup change that window's alpha. No show call is
        // made, yet the alpha is already 0.36 when it is checked below.
        ControllerMenuPopup popup = new ControllerMenuPopup(activity, Arrays.asList(RemoteMenuAction.RENAME, RemoteMenuAction.DELETE), activity.getWindow());
        final List<RemoteMenuAction> chosen = new ArrayList<RemoteMenuAction>();
        popup.setOnItemSelectedListener(new OnMenuItemSelectListener() {
            @Override
            public void onItemSelected(RemoteMenuAction action) {
                chosen.add(action);
            }
        });
        ListView list = (ListView) popup.getContentView().findViewById(R.id.listview_contoller_menu_opts);

        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is DELETE because the rows follow the order of the action list passed to the
        // constructor.
        View delete = list.getAdapter().getView(1, null, list);
        assertEquals(activity.getString(R.string.remote_menu_delete), ((TextView) delete.findViewById(R.id.text_menu)).getText().toString());
        assertEquals(0.36f, activity.getWindow().getAttributes().alpha, 0.001f);

        // Hands the view, position 1 and id 0 to the ListView's item click listener, as a tap on
        // that row would.
        list.performItemClick(delete, 1, 0);

        assertEquals(Arrays.asList(RemoteMenuAction.DELETE), chosen);
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0.001f);
    }
}
