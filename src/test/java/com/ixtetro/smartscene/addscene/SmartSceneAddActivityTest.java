/*
 * Drives SmartSceneAddActivity under Robolectric. The trigger and tasks arrive as Event broadcasts
 * (32110 carrying a SceneCondition, 32113 a SceneTask), the name comes from editName, and the
 * right title button saves. The presenter's sceneApi is replaced after setup with a SceneRequest
 * that records the scene and answers 10000 with an id, so a save completes synchronously. Its
 * result lands in the SceneManager singleton, which is cleared before and after each test.
 */
package com.ixtetro.smartscene.addscene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.Event;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.net.request.SaveSceneCallback;
import com.ixtetro.net.request.SceneRequest;
import com.ixtetro.remote.entity.User;
import com.ixtetro.smartscene.manage.SceneManager;
import com.ixtetro.smartscene.model.SceneCondition;
import com.ixtetro.smartscene.model.SceneTask;
import com.ixtetro.smartscene.model.SmartScene;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmartSceneAddActivityTest {

    private SmartSceneAddActivity activity;
    // what reaches the scene server (not here): the request answers as the server would
    private final List<SmartScene> sent = new ArrayList<>();

    @Before
    public void openNewScene() {
        SceneManager.getSceneManager().clearScenes();
        User user = new User();
        user.setToken("user-token");
        VariableManager.getInstance().setLoginFlag(true);
        // The user is saved before the activity is built, because the saved scene is expected to
        // carry this token.
        VariableManager.getInstance().saveCurrentUser(user);
        activity = Robolectric.buildActivity(SmartSceneAddActivity.class).setup().get();
        // Installed only after setup(), so only saves triggered afterwards reach it; the id 42 it
        // answers with is the id the stored scene must take.
        activity.presenter.sceneApi = new SceneRequest(activity) {
            @Override
            public void saveScene(SmartScene scene, SaveSceneCallback callback) {
                sent.add(scene);
                callback.onSaveSceneResult(10000, 42);
            }
        };
    }

    @After
    public void clearScenes() {
        activity.finish();
        SceneManager.getSceneManager().clearScenes();
    }

    /**
     * The tasks differ only by device name, which is enough to check their order and delays.
     */
    private static SceneTask task(String device) {
        SceneTask task = new SceneTask();
        task.setDevice(device);
        return task;
    }

    // A timer trigger, a task, a delay of 1 min 30 s and a second task: the scene is stored with its
    // trigger and both tasks (the second one 90 s later; the delay row is not sent).
    @Test
    public void aNewSceneIsSavedWithItsTriggerAndTasks() {
        activity.editName.setText("Evening");
        SceneCondition timer = new SceneCondition();
        timer.setType(1);
        new Event(32110, timer).send();
        new Event(32113, task("light")).send();
        // The three strings are hours, minutes and seconds, a 90 s delay that the next task
        // carries while the first task keeps 0; the delay row itself is not sent.
        activity.presenter.addDelay("0", "1", "30");
        new Event(32113, task("tv")).send();

        // The right title button validates the scene and saves it; success stores the scene with
        // the answered id and finishes the screen.
        activity.onClick(activity.rlayoutRightBtn);

        assertEquals(1, sent.size());
        SmartScene saved = SceneManager.getSceneManager().getScenes().get(0);
        assertEquals(42, saved.getId());
        assertEquals("Evening", saved.getName());
        assertEquals("user-token", saved.getUser_token());
        assertEquals(1, saved.getCondition().getType());
        assertEquals(2, saved.getTasks().size());
        assertEquals("tv", saved.getTasks().get(1).getDevice());
        assertEquals(0, saved.getTasks().get(0).getDelay());
        assertEquals(90, saved.getTasks().get(1).getDelay());
        assertTrue(activity.isFinishing());
    }

    // A scene needs a name without quotes or marks, and at least one task.
    @Test
    public void aSceneWithoutANameOrATaskIsRefused() {
        new Event(32113, task("light")).send();
        // The checks run in a fixed order: a missing name first, then a name with a quote, then an
        // empty task list. Each refusal shows its own toast and sends nothing.
        activity.onClick(activity.rlayoutRightBtn);
        assertEquals(activity.getString(R.string.name_not_null), ShadowToast.getTextOfLatestToast());

        activity.editName.setText("Eve\"ning");
        activity.onClick(activity.rlayoutRightBtn);
        assertEquals(activity.getString(R.string.AddSceneActivity_input_error), ShadowToast.getTextOfLatestToast());

        // Emptying the presenter's task list directly, with a valid name set, leaves the task
        // check as the only one that can refuse.
        activity.presenter.tasks.clear();
        activity.editName.setText("Evening");
        activity.onClick(activity.rlayoutRightBtn);
        assertEquals(activity.getString(R.string.smartscene_tasklist_not_null), ShadowToast.getTextOfLatestToast());
        assertTrue(sent.isEmpty());
        assertTrue(SceneManager.getSceneManager().getScenes().isEmpty());
    }

    // A stored scene's name typed away and back, then a task added: it is saved under its own name.
    @Test
    public void aNameTypedAwayAndBackIsSavedAsItWas() {
        SmartScene morning = new SmartScene();
        morning.setId(7);
        morning.setName("Morning");
        activity.finish();
        // The stored scene goes in as JSON under intent_param_scene, which opens the screen on
        // that scene and its name.
        activity = Robolectric.buildActivity(SmartSceneAddActivity.class,
                new Intent().putExtra("intent_param_scene", JSON.toJSONString(morning))).setup().get();
        activity.presenter.sceneApi = new SceneRequest(activity) {
            @Override
            public void saveScene(SmartScene scene, SaveSceneCallback callback) {
                sent.add(scene);
                // Answers with the stored scene's own id, 7.
                callback.onSaveSceneResult(10000, 7);
            }
        };

        // The name is changed and then typed back to its first value before saving; the scene must
        // still be sent as Morning.
        activity.editName.setText("Mornin");
        activity.editName.setText("Morning");
        new Event(32113, task("light")).send();
        activity.onClick(activity.rlayoutRightBtn);

        assertEquals("Morning", sent.get(0).getName());
    }
}
