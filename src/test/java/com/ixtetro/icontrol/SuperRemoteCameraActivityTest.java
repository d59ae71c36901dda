/*
 * Robolectric test that the photo button of SuperRemoteCameraActivity gives way to a running
 * loading animation. A chat user and a current device are put in FamilyManager and DeviceManager
 * before launch, and both singletons are cleared after the test.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.elnotra.dev.DeviceManager;
import com.igenhao.wlokky.R;
import com.ixtetro.family.entity.ChatUser;
import com.ixtetro.family.entity.ClientGroup;
import com.ixtetro.family.util.FamilyManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuperRemoteCameraActivityTest {

    @After
    public void forgetTheFamily() {
        FamilyManager.getInstance().setClientUser(null);
        DeviceManager.getInstance().setCurrentDevice(null);
    }

    @Test
    public void thePhotoButtonShowsTheLoadingAnimationInItsPlace() {
        // The client user's im-7 differs from the device owner im-8.
        FamilyManager.getInstance().setClientUser(new ChatUser(7, 70, "im-7", "Li Lei", "", ""));
        ClientGroup device = new ClientGroup();
        device.setGroupId("g-1");
        device.setOwner("im-8");
        DeviceManager.getInstance().setCurrentDevice(device);
        SuperRemoteCameraActivity camera = Robolectric.buildActivity(SuperRemoteCameraActivity.class).setup().get();

        // the button's handler, as ButterKnife hands it the tap: its debouncer is one static flag
        // that an earlier test's tap leaves off when the test ends before its re-enabling post runs
        camera.onClick(camera.imageBtnPhoto);

        // The loading image should be shown with its AnimationDrawable running, while the photo
        // button is hidden.
        ImageView loading = camera.findViewById(R.id.img_loading);
        assertTrue(loading.isShown());
        assertTrue(((AnimationDrawable) loading.getDrawable()).isRunning());
        assertFalse(camera.imageBtnPhoto.isShown());
    }
}
