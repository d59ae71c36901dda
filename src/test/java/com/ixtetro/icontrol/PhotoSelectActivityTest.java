/*
 * Opens the photo picker with storage read permission granted and checks that, with no photos on
 * the device, its grid adapter ends up empty. The adapter only appears once a worker thread's
 * result reaches the main looper, so the test idles that looper until it does, then measures and
 * lays out the grid at a fixed size.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import com.igenhao.wlokky.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PhotoSelectActivityTest {

    @Test
    public void aPhoneWithNoPhotosShowsAnEmptyGrid() {
        // Granted before setup, so the screen finds the permission already held when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<PhotoSelectActivity> controller = Robolectric.buildActivity(PhotoSelectActivity.class).setup().visible();
        PhotoSelectActivity select = controller.get();
        // the photos are read on a thread of their own and handed to the main thread
        for (long end = System.currentTimeMillis() + 5000; select.photoAdapter == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        View grid = select.findViewById(R.id.gridPhotoSelect);
        // Measuring at exactly 480 by 800 and laying out gives the grid a real size, as a visible
        // screen would have, before its adapter count is read.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        assertEquals(0, select.photoAdapter.getCount());
    }
}
