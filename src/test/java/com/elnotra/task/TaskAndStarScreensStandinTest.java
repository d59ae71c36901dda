package com.elnotra.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.StarActivity;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Standins;
import standin.UsesStandins;

@RunWith(RobolectricTestRunner.class)
@Category(UsesStandins.class)
public class TaskAndStarScreensStandinTest {

    @Test
    public void theTaskScreenShowsItsGoodsGaugesAndTheStarScreenItsStar() {
        Standins.start();

        TaskMainActivity task = Robolectric.buildActivity(TaskMainActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ProductView usb = task.findViewById(R.id.pv_usb);
        assertTrue(usb.getMeasuredWidth() > 0 && usb.getMeasuredHeight() > 0);

        Intent intent = new Intent(IControlApplication.getAppContext(), StarActivity.class).putExtra("intent_param_star_name", "Lin Feng");
        StarActivity star = Robolectric.buildActivity(StarActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = star.findViewById(R.id.txtview_star_name);
        assertEquals(star.getString(R.string.tvshow_star_name) + ": Lin Feng", name.getText().toString());
        assertTrue(star.findViewById(R.id.imgview_star_photo).getMeasuredWidth() > 0);
    }
}
