/*
 * Tests the weight-record screen's delete when the server refuses it. FamilyMemberManager's
 * singleton client is swapped by reflection for a WeightApi whose delete answers right away with
 * 10001, and tearDown puts the original back. The test opens the screen for one record, deletes it
 * and confirms, runs the main looper, then checks the latest dialog is a hidden LoadingDialog and
 * the screen has not finished.
 */
package com.ixtetro.scale.assign;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.view.LoadingDialog;
import com.igenhao.wlokky.R;
import com.ixtetro.member.WeightRecord;
import com.ixtetro.net.request.DeleteRecordCallback;
import com.ixtetro.net.request.WeightApi;
import com.ixtetro.scale.member.FamilyMemberManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class AssignWeightActivityTest {

    /**
     * Read when the test instance is built, before the test replaces it, so tearDown can restore
     * the real client for later tests in the same JVM.
     */
    private final WeightApi serverClient = ReflectionHelpers.getField(FamilyMemberManager.getInstance(), "client");

    @After
    public void tearDown() {
        ReflectionHelpers.setField(FamilyMemberManager.getInstance(), "client", serverClient);
    }

    // A delete the server refuses takes the loading dialog away again; the screen stays open.
    @Test
    public void aRefusedDeleteLeavesTheScreenUsable() {
        ReflectionHelpers.setField(FamilyMemberManager.getInstance(), "client", new WeightApi(IControlApplication.getAppContext()) {
            @Override
            public void deleteWeightRecord(long recordId, DeleteRecordCallback callback) {
                // The callback runs at once, inside the delete call, with 10001 as the result
                // code.
                callback.onResult(10001);
            }
        });
        WeightRecord record = new WeightRecord();
        record.setId(7);
        record.setWeight(30);
        record.setMeasure_time(new Date());
        // The screen reads its record as JSON from intent_param_point; id, weight and measure time
        // are set so that it can show and delete it.
        Intent intent = new Intent().putExtra("intent_param_point", JSON.toJSONString(record));
        AssignWeightActivity activity = Robolectric.buildActivity(AssignWeightActivity.class, intent).setup().get();

        activity.onViewClicked(activity.findViewById(R.id.img_delete));
        // The latest dialog at this point is the delete confirmation; its positive button starts
        // the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // Runs posted main-thread work so that any dialog change queued after the refusal has
        // taken effect before the checks.
        ShadowLooper.idleMainLooper();

        // After the confirmation, the latest dialog must be the loading dialog, now hidden again.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof LoadingDialog);
        assertFalse(progress.isShowing());
        assertFalse(activity.isFinishing());
    }
}
