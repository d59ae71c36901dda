/*
 * Drives the task screen and the star screen through standin services, waiting on their
 * asynchronous loads before checking views. One test checks what the task screen shows after
 * login, then opens the star screen for a named star and waits for its sex field to fill in. The
 * other counts AppUtils' static listener list by reflection, to check that the task screen adds
 * one push listener while alive and removes it once destroyed.
 */
package com.elnotra.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elnotra.app.AppUtils;
import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.StarActivity;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

import standin.Accounts;
import standin.Standins;
import standin.UsesStandins;

/**
 * The category marks these tests as needing the standin services.
 */
@RunWith(RobolectricTestRunner.class)
@Category(UsesStandins.class)
public class TaskAndStarScreensStandinTest {

    @Test
    public void theTaskScreenShowsItsTasksAndGoodsGaugesAndTheStarScreenItsStar() {
        Accounts.logIn("cy@tasks.example", "Cy", "secret");

        TaskMainActivity task = Robolectric.buildActivity(TaskMainActivity.class).setup().visible().get();
        // The loading layout is hidden when the task data has arrived, so views are read only
        // after that.
        Accounts.await(() -> task.findViewById(R.id.layout_loading).getVisibility() == View.GONE);
        assertEquals("First gift", ((TextView) task.findViewById(R.id.txt_first)).getText().toString());
        // a logged-in user's first gift counts as done: its button claims it no more
        assertFalse(task.findViewById(R.id.btn_first).isEnabled());
        // The gold field uses the user_gold format with an amount of 0.
        assertEquals(task.getString(R.string.user_gold, 0), ((TextView) task.findViewById(R.id.txt_gold)).getText().toString());
        View usb = task.findViewById(R.id.pv_usb);
        // The activity was made visible, so a laid-out gauge has a non-zero measured size.
        assertTrue(usb.getMeasuredWidth() > 0 && usb.getMeasuredHeight() > 0);

        // The star screen reads the star's name from the intent_param_star_name extra.
        Intent intent = new Intent(IControlApplication.getAppContext(), StarActivity.class).putExtra("intent_param_star_name", "Ada Lane");
        StarActivity star = Robolectric.buildActivity(StarActivity.class, intent).setup().visible().get();
        TextView sex = star.findViewById(R.id.txtview_star_sex);
        String female = star.getString(R.string.tvshow_star_sex) + ": female";
        // The sex text fills in asynchronously, so the test waits for the exact expected string
        // before asserting it.
        Accounts.await(() -> female.equals(sex.getText().toString()));
        assertEquals(female, sex.getText().toString());
        assertTrue(star.findViewById(R.id.imgview_star_photo).getMeasuredWidth() > 0);
    }

    @Test
    public void theTaskScreenClosedLetsGoOfItsPushListener() throws Exception {
        // The listener list is a private static field, read through reflection.
        Field field = AppUtils.class.getDeclaredField("listeners");
        field.setAccessible(true);
        List<?> listeners = (List<?>) field.get(null);
        // Taking the size first makes the check independent of listeners left by other code.
        int before = listeners.size();
        Standins.start();
        ActivityController<TaskMainActivity> task = Robolectric.buildActivity(TaskMainActivity.class).setup();
        Accounts.await(() -> task.get().findViewById(R.id.layout_loading).getVisibility() == View.GONE);
        // Exactly one listener is added once loading finishes.
        assertEquals(before + 1, listeners.size());
        // Walking the lifecycle to destroy must remove that listener, bringing the count back to
        // its starting value.
        task.pause().stop().destroy();
        assertEquals(before, listeners.size());
    }
}
