/*
 * Tests how DiyStepFourActivity saves a remote built in the DIY steps, which it takes as the
 * pending remote in RemoteStateManager. diyTv builds a type-1 remote with brand id 5 and one power
 * key whose infrared has a frequency of 38000. The tests check that the model, note, brand id and
 * key survive saving, and that with no rooms the remote is sent on to AddSceneActivity. They also
 * check that changing the model of an already stored remote asks before keeping it.
 * RemoteStateManager is a singleton, so its scenes and displayed remote are reset after each test.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;

import com.elnotra.db.DataBaseManager;
import com.elnotra.util.RemoteStateManager;
import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.Brand;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DiyStepFourActivityTest {

    @After
    public void forgetTheSharedState() {
        RemoteStateManager.getInstance().setScenes(null);
        RemoteStateManager.getInstance().setDisplayedRemote(null);
    }

    /** A TV of Acme's whose power key was learned. */
    private static Remote diyTv() {
        Infrared ir = new Infrared();
        ir.setFreq(38000);
        ir.setData(new byte[]{9, 8, 7});
        RemoteKey power = new RemoteKey();
        power.setId(77);
        power.setType(800);
        power.setInfrareds(new ArrayList<>(Collections.singletonList(ir)));
        Brand brand = new Brand();
        brand.setId(5);
        brand.setBrand_en("Acme");
        Remote diy = new Remote();
        diy.setType(1);
        diy.setBrand(brand);
        diy.setKeys(new ArrayList<>(Collections.singletonList(power)));
        return diy;
    }

    @Test
    public void theDiyRemoteIsSavedWithItsLearnedKeyAndTheModelTyped() {
        Remote diy = diyTv();
        RemoteStateManager.getInstance().setPendingRemote(diy);
        // No room yet: the remote is handed on to make one.
        RemoteStateManager.getInstance().setScenes(new ArrayList<>());

        // The generated DiyStepFourActivity_ is built from an empty intent; everything it saves
        // comes from the pending remote and the typed fields.
        DiyStepFourActivity screen = Robolectric.buildActivity(DiyStepFourActivity_.class, new Intent()).setup().get();
        screen.serialNumberEdit.setText("TV-100");
        // finishDiy is called directly with both flags false, so the finish button and its dialog
        // are not involved.
        screen.finishDiy(false, false);

        // diyTv sets no id, so diy.getId() here reads whatever id the screen set on the pending
        // remote while saving it.
        Remote saved = DataBaseManager.getInstance().loadRemote(diy.getId());
        assertEquals("TV-100", saved.getModel());
        // The brand id comes from the brand object, 5, and is read back as a long.
        assertEquals(5L, saved.getBrand_id());
        RemoteKey key = saved.getKeys().get(0);
        assertEquals(800, key.getType());
        assertEquals(38000, key.getInfrareds().get(0).getFreq());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddSceneActivity.class.getName(), next.getComponent().getClassName());
        // The saved remote's id travels as a string extra to the room screen.
        assertEquals(diy.getId(), next.getStringExtra("intent_params_selected_remote_id"));
    }

    @Test
    public void theNoteTypedIsSavedWithTheDiyRemote() {
        Remote diy = diyTv();
        RemoteStateManager.getInstance().setPendingRemote(diy);
        RemoteStateManager.getInstance().setScenes(new ArrayList<>());
        DiyStepFourActivity screen = Robolectric.buildActivity(DiyStepFourActivity_.class, new Intent()).setup().get();
        screen.serialNumberEdit.setText("TV-100");
        screen.noteEdit.setText("bedroom");
        screen.finishDiy(false, false);

        assertEquals("bedroom", DataBaseManager.getInstance().loadRemote(diy.getId()).getRemarks());
    }

    @Test
    public void aStoredDiyRemoteWhoseModelIsChangedAsksWhetherToKeepItAndIsSaved() {
        Remote stored = diyTv();
        // This remote gets a fixed id and is saved first, so it is already in the database when
        // the screen opens.
        stored.setId("diy-tv");
        stored.setModel("TV-100");
        DataBaseManager.getInstance().saveRemote(stored);
        RemoteStateManager.getInstance().setPendingRemote(stored);
        RemoteStateManager.getInstance().setScenes(new ArrayList<>());
        DiyStepFourActivity screen = Robolectric.buildActivity(DiyStepFourActivity_.class, new Intent()).setup().get();
        // The new model differs from the stored TV-100, which is what makes the finish button ask
        // the question below.
        screen.serialNumberEdit.setText("TV-200");

        screen.findViewById(R.id.bttn_diy_step_four_finished).performClick();
        Dialog asked = ShadowDialog.getLatestDialog();
        CheckBox recoverTheOld = asked.findViewById(R.id.checkbox_set_device_request_not_alert_again);
        assertEquals(screen.getString(R.string.DiyStepFourActivity_reDiy_recover_old_machine), recoverTheOld.getText().toString());
        // With the box checked and the dialog confirmed, the stored remote must end up with the
        // new model TV-200.
        recoverTheOld.setChecked(true);
        asked.findViewById(R.id.positiveButton).performClick();

        assertEquals("TV-200", DataBaseManager.getInstance().loadRemote("diy-tv").getModel());
    }
}
