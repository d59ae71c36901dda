/*
 * Tests that the new-user setup screen survives being recreated part-way through. The manager's
 * client is replaced by reflection with one whose saveMember only records the member, and tearDown
 * restores it and clears the manager. page() runs the main looper so pending fragment changes are
 * applied, then returns the fragment in fl_content; next() clicks that page's Next and runs the
 * looper again. The test types a name, moves on to the sex page, recreates the activity, checks
 * the page and the back stack, and clicks through to the save.
 */
package com.ixtetro.scale.user.newuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;
import com.ixtetro.member.FamilyMember;
import com.ixtetro.net.request.ScaleUserSaveCallback;
import com.ixtetro.net.request.WeightApi;
import com.ixtetro.scale.member.FamilyMemberManager;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScaleNewUserActivityTest {

    /**
     * Captured before the test swaps the client, so tearDown can put it back for later tests.
     */
    private final WeightApi serverClient = ReflectionHelpers.getField(FamilyMemberManager.getInstance(), "client");

    @After
    public void tearDown() {
        ReflectionHelpers.setField(FamilyMemberManager.getInstance(), "client", serverClient);
        // Members left in the singleton would otherwise be seen by the next test.
        FamilyMemberManager.getInstance().clear();
    }

    private static Fragment page(ActivityController<ScaleNewUserActivity> controller) {
        // Fragment transactions are committed from the main looper, so they must run before the
        // current page is looked up.
        ShadowLooper.idleMainLooper();
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    private static void next(ActivityController<ScaleNewUserActivity> controller) {
        page(controller).getView().findViewById(R.id.btn_next).performClick();
        ShadowLooper.idleMainLooper();
    }

    // Turned on the sex page, the screen stays there with the name kept, and the member saved at
    // the end carries it.
    @Test
    public void aTurnMidwayKeepsThePageAndTheNameEntered() {
        final List<FamilyMember> saved = new ArrayList<>();
        ReflectionHelpers.setField(FamilyMemberManager.getInstance(), "client", new WeightApi(IControlApplication.getAppContext()) {
            @Override
            public void saveMember(FamilyMember member, ScaleUserSaveCallback callback) {
                // The callback is never called; only the member passed to saveMember is checked.
                saved.add(member);
            }
        });
        // The sex and weight pages' Next are ButterKnife's, which ignores a click until the last
        // one's re-enabling post has run: one left by an earlier test in this JVM never runs.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ActivityController<ScaleNewUserActivity> controller = Robolectric.buildActivity(ScaleNewUserActivity.class).setup();
        ((EditText) page(controller).getView().findViewById(R.id.edit_name)).setText("Mum");
        next(controller);
        assertTrue(page(controller) instanceof SexFragment);

        // recreate() tears the activity down and builds a new one from the saved state;
        // controller.get() now returns the new activity, so page() reads its fragments.
        controller.recreate();
        assertTrue(page(controller) instanceof SexFragment);
        // Two back-stack entries after one Next show that the fragment stack, and not just the
        // visible page, was restored.
        assertEquals(2, controller.get().getSupportFragmentManager().getBackStackEntryCount());

        next(controller);
        assertTrue(page(controller) instanceof BirthdayFragment);
        // The remaining three Next clicks lead on from the birthday page to the save.
        next(controller);
        next(controller);
        next(controller);
        // The name typed before the recreate must reach the saved member.
        assertEquals("Mum", saved.get(0).getName());
    }
}
