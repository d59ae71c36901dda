/*
 * Tests the smart-scene main screen through its fragment. Scenes and quick scenes are stored in
 * the SceneManager singleton before the screen opens, and clearScenes empties it after each test.
 * open() builds the activity and takes the fragment from R.id.frame. The tests read its scene
 * adapters and drive its presenter directly: the stored list and chosen quick scenes, the limit of
 * four quick scenes with the oldest dropped, and Back while editing.
 */
package com.ixtetro.smartscene.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.igenhao.wlokky.R;
import com.ixtetro.smartscene.manage.SceneManager;
import com.ixtetro.smartscene.model.SmartScene;
import com.ixtetro.smartscene.model.SmartSceneState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmartSceneMainActivityTest {

    @After
    public void clearScenes() {
        SceneManager.getSceneManager().clearScenes();
    }

    /**
     * Builds a scene that has only an id and a name.
     */
    private static SmartScene scene(long id, String name) {
        SmartScene scene = new SmartScene();
        scene.setId(id);
        scene.setName(name);
        return scene;
    }

    /**
     * Reduces adapter items to their scene names, in the same order, for list comparisons.
     */
    private static List<String> names(List<SmartSceneState> items) {
        List<String> names = new ArrayList<>();
        for (SmartSceneState item : items) {
            names.add(item.getSmartScene().getName());
        }
        return names;
    }

    private static SmartSceneMainFragment open() {
        SmartSceneMainActivity activity = Robolectric.buildActivity(SmartSceneMainActivity.class).setup().get();
        return (SmartSceneMainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    // The stored scenes are listed with the add cell; the stored quick scenes start chosen.
    @Test
    public void storedScenesAreListedWithTheirQuickScenesChosen() {
        List<SmartScene> scenes = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            scenes.add(scene(i, "scene " + i));
        }
        SceneManager.getSceneManager().saveScenes(scenes);
        // Scene 2 is stored as the only quick scene, so it alone should start chosen.
        SceneManager.getSceneManager().saveTopScenes(Arrays.asList(scene(2, "scene 2")));

        SmartSceneMainFragment fragment = open();

        // Six items: the five stored scenes plus the add cell.
        assertEquals(6, fragment.scenesAdapter.getItemCount());
        assertEquals(Arrays.asList("scene 2"), names(fragment.topScenesAdapter.sceneItems));
        // Item 1 is scene 2, the stored quick scene, so it is on, and item 0, scene 1, is off.
        assertEquals(SmartSceneState.EDIT_STATE_ON, fragment.scenesAdapter.sceneItems.get(1).getmEditState());
        assertEquals(SmartSceneState.EDIT_STATE_OFF, fragment.scenesAdapter.sceneItems.get(0).getmEditState());
    }

    // At most four quick scenes: a fifth drops the first chosen; finishing the edit stores them.
    @Test
    public void aFifthQuickSceneDropsTheFirstAndFinishingStoresThem() {
        List<SmartScene> scenes = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            scenes.add(scene(i, "scene " + i));
        }
        SceneManager.getSceneManager().saveScenes(scenes);
        SmartSceneMainFragment fragment = open();
        List<SmartSceneState> items = fragment.scenesAdapter.sceneItems;

        // Selection only takes effect in edit mode, so editing is turned on first.
        fragment.presenter.setEditing(true);
        // Scenes 1 to 5 are chosen in order; once four are chosen, choosing scene 5 drops scene 1,
        // the first chosen.
        for (SmartSceneState item : items) {
            fragment.presenter.selectScene(item);
        }
        // Finishing the edit stores the chosen scenes as the quick scenes.
        fragment.presenter.onEditDone();

        // Scene 1 was dropped, so its item is back to off.
        assertEquals(SmartSceneState.EDIT_STATE_OFF, items.get(0).getmEditState());
        List<String> stored = new ArrayList<>();
        for (SmartScene top : SceneManager.getSceneManager().getTopScenes()) {
            stored.add(top.getName());
        }
        // The stored quick scenes keep the order in which they were chosen.
        assertEquals(Arrays.asList("scene 2", "scene 3", "scene 4", "scene 5"), stored);
    }

    // Back while editing leaves edit mode and keeps the screen open.
    @Test
    public void backWhileEditingLeavesEditMode() {
        SmartSceneMainFragment fragment = open();
        fragment.presenter.setEditing(true);

        // Back goes through the activity while the presenter is in edit mode.
        fragment.getActivity().onBackPressed();

        assertFalse(fragment.getActivity().isFinishing());
        // The cast is needed to read the presenter's editing flag, which must now be false.
        assertFalse(((ScenesPresenterImpl) fragment.presenter).editing);
    }
}
