/*
 * Holds the scene list as a singleton cache, loaded lazily as JSON from a private preferences
 * file, and writes the whole list back after each change. Quick scenes live under a second key and
 * are read afresh on every call, then swapped for the matching cached objects. Scenes with a
 * positive id match on id alone; other scenes match on id and name. All list methods synchronize
 * on the one instance. The same instance also picks scene art from the trigger and posts run
 * notifications.
 */
package com.ixtetro.smartscene.manage;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;
import com.ixtetro.smartscene.model.FailedDevice;
import com.ixtetro.smartscene.model.SceneResult;
import com.ixtetro.smartscene.model.SmartScene;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the user's smart scenes and the quick (top) scenes in preferences, picks each scene's
 * art from its trigger, and tells the user how a scene ran.
 * Scenes without a server id (id 0 or less) are the preset, system scenes.
 */
public class SceneManager {

    private static final String PREFS = "smart_scenes";
    private static final String KEY_SCENES = "scenes";
    private static final String KEY_TOP_SCENES = "top_scenes";

    private static SceneManager instance;

    /**
     * Null until the first getScenes and again after clearScenes. Callers get this very list, so
     * their edits show in the cache but reach preferences only through saveScenes.
     */
    private List<SmartScene> scenes;

    public static synchronized SceneManager getSceneManager() {
        if (instance == null) {
            instance = new SceneManager();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return IControlApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * An absent key and unreadable JSON both end as a new empty list, so callers never get null.
     */
    private List<SmartScene> load(String key) {
        List<SmartScene> scenes = null;
        try {
            scenes = JSON.parseArray(prefs().getString(key, null), SmartScene.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return scenes == null ? new ArrayList<SmartScene>() : scenes;
    }

    private void save(String key, List<SmartScene> scenes) {
        // apply writes in the background, and the caller does not wait for the write.
        prefs().edit().putString(key, JSON.toJSONString(scenes)).apply();
    }

    public synchronized List<SmartScene> getScenes() {
        if (scenes == null) {
            scenes = load(KEY_SCENES);
        }
        return scenes;
    }

    public synchronized void saveScenes(List<SmartScene> scenes) {
        // The cache is replaced before the write, so getScenes returns the new list at once.
        this.scenes = scenes;
        save(KEY_SCENES, scenes);
    }

    /**
     * The quick scenes, as the very objects getScenes holds: the scenes list finds them by identity.
     */
    public synchronized List<SmartScene> getTopScenes() {
        List<SmartScene> tops = load(KEY_TOP_SCENES);
        for (int i = 0; i < tops.size(); i++) {
            for (SmartScene scene : getScenes()) {
                // Unlike indexOf, the name is compared for every id; a quick scene with no match
                // stays the copy read from preferences.
                if (scene.getId() == tops.get(i).getId() && TextUtils.equals(scene.getName(), tops.get(i).getName())) {
                    tops.set(i, scene);
                    break;
                }
            }
        }
        return tops;
    }

    public synchronized void saveTopScenes(List<SmartScene> scenes) {
        save(KEY_TOP_SCENES, scenes);
    }

    public synchronized List<SmartScene> getSystemScenes() {
        List<SmartScene> systemScenes = new ArrayList<>();
        for (SmartScene scene : getScenes()) {
            if (isSystemScene(scene)) {
                systemScenes.add(scene);
            }
        }
        return systemScenes;
    }

    public boolean isSystemScene(SmartScene scene) {
        // Null is not a system scene; id 0 and negative ids are.
        return scene != null && scene.getId() <= 0;
    }

    /**
     * A preset is one of the stored system scenes, found by name: a new scene (id 0 too) is none.
     */
    public boolean isPresetScene(SmartScene scene) {
        if (isSystemScene(scene)) {
            for (SmartScene preset : getSystemScenes()) {
                if (TextUtils.equals(preset.getName(), scene.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A scene with the same id (and, for a system scene, the same name) is replaced in place; a new one is added at the end.
     */
    public synchronized void addScene(SmartScene scene) {
        List<SmartScene> scenes = getScenes();
        // Example: a new object with id 12 and another name replaces the stored scene with id 12.
        // A stored id 0 "Home" and a new id 0 "Away" do not match, so the new one is appended.
        int index = indexOf(scenes, scene);
        if (index >= 0) {
            scenes.set(index, scene);
        } else {
            scenes.add(scene);
        }
        saveScenes(scenes);
    }

    /**
     * Removes the scene, by id (and name, for a system scene), from the scenes and the quick scenes.
     */
    public synchronized void removeScene(SmartScene scene) {
        List<SmartScene> scenes = getScenes();
        int index = indexOf(scenes, scene);
        if (index >= 0) {
            scenes.remove(index);
            saveScenes(scenes);
        }
        // Quick scenes are checked on their own, so a scene missing from the main list still
        // leaves the quick list; each list is saved only if it changed.
        List<SmartScene> tops = getTopScenes();
        index = indexOf(tops, scene);
        if (index >= 0) {
            tops.remove(index);
            saveTopScenes(tops);
        }
    }

    /**
     * Returns the first match or -1. A positive id matches on id alone; for ids 0 and below the
     * names must be equal too.
     */
    private static int indexOf(List<SmartScene> scenes, SmartScene scene) {
        for (int i = 0; i < scenes.size(); i++) {
            if (scenes.get(i).getId() == scene.getId()
                    && (scene.getId() > 0 || TextUtils.equals(scenes.get(i).getName(), scene.getName()))) {
                return i;
            }
        }
        return -1;
    }

    public synchronized void clearScenes() {
        scenes = null;
        // Clearing the whole file drops both keys, and the null cache makes the next getScenes
        // reload an empty list.
        prefs().edit().clear().apply();
    }

    /**
     * The trigger's icon: manual, timer, or the detector's type (body 6, gas 12, smoke 11, door 3).
     */
    public int getSceneButtonRes(SmartScene scene) {
        // A null condition counts as manual. Any other trigger type uses the RF device type, and
        // every unknown RF type, not only the door, falls to the door art.
        if (scene.getCondition() == null || scene.getCondition().getType() == 0) {
            return R.drawable.scene_btn_manual;
        } else if (scene.getCondition().getType() == 1) {
            return R.drawable.scene_btn_timing;
        }
        switch (scene.getCondition().getRf_device_type()) {
            case 6:
                return R.drawable.scene_btn_body;
            case 12:
                return R.drawable.scene_btn_gas;
            case 11:
                return R.drawable.scene_btn_smoke;
            default:
                return R.drawable.scene_btn_door;
        }
    }

    /**
     * The background of a running scene: the same art as its button.
     */
    public int getSceneBackgroundRes(SmartScene scene) {
        return getSceneButtonRes(scene);
    }

    /**
     * No ad service here: no ad is shown for any device type, so callers show their own tip.
     */
    public boolean showAd(int deviceType) {
        return false;
    }

    /**
     * Tells the user a pushed scene ran, naming the devices it could not reach.
     */
    public void showSceneNotification(SceneResult result) {
        if (result == null) {
            return;
        }
        Context context = IControlApplication.getAppContext();
        String text = context.getString(R.string.smart_scene);
        List<FailedDevice> failed = result.getErrorDevices();
        // Example: failed devices A and B give "A, B" in the not-reached text; a null or empty
        // list keeps the plain scene text.
        if (failed != null && !failed.isEmpty()) {
            StringBuilder names = new StringBuilder();
            for (FailedDevice device : failed) {
                if (names.length() > 0) {
                    names.append(", ");
                }
                names.append(device.getName());
            }
            text = context.getString(R.string.smartscene_not_already, names.toString());
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.desk_ico_ixtetro)
                .setContentTitle(result.getScene_name())
                .setContentText(text)
                .setAutoCancel(true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The scene id, cast to int, is the notification id, so a later result for the same scene
        // replaces the earlier notice; auto-cancel removes it when tapped.
        manager.notify((int) result.getScene_id(), builder.build());
    }
}
