/*
 * Persists network (OTT) remotes per scene in two SharedPreferences files, each keyed by the scene
 * number written as a decimal string. "ott_box_save_preference" holds the JSON list of remotes
 * saved to a scene, and "ott_box_preference" holds the JSON of the one remote displayed for it.
 * Each list operation reads the stored string, parses it with fastjson, changes the list in memory
 * and writes the whole list back with apply. Scenes arrive as an int, a String or a Room whose
 * getNo gives the key. Methods without a scene argument use the application's displayed scene id.
 */
package com.ixtetro.icontrol.baseremote;

import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.elnotra.app.IControlApplication;
import com.elnotra.ott.OttBox;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.RemoteStateManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.ControlPagerActivity;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Room;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OttWifiRemoteUtils {

    private static HashMap<Room, NetworkRemote> remoteSceneMap = new HashMap<>();


    /**
     * Chooses the drawable from the font flag alone: true gives machine_wifibox_1 and false gives
     * machine_wifibox_2.
     */
    public static int getWifiBoxIcon(NetworkRemote remote, boolean font) {
        return font ? R.drawable.machine_wifibox_1 : R.drawable.machine_wifibox_2;
    }


    /**
     * A null remote is written as null, which SharedPreferences treats as removing the key, so
     * getDisplayRemote for that scene then returns null. A non-null remote is stored as JSON. The
     * application then records the remote id against its displayed scene id, whatever sceneId was
     * passed.
     */
    public static void setCurrentRemote(int sceneId, NetworkRemote remote) {


        SharedPreferences sp_ott = AppPreferences.getInstance().getPreferences("ott_box_preference");
        if (remote == null) {

            sp_ott.edit().putString("" + sceneId, null).apply();

        } else {
            sp_ott.edit().putString("" + sceneId, JSON.toJSONString(remote)).apply();

            IControlApplication.getInstance().saveRoomId(IControlApplication.getInstance().getDisplayedSceneId(), remote.getId());
            IControlApplication.getInstance().saveDisplayedRemoteType(1);


        }

    }


    /**
     * Runs on a new background thread, so the caller gets no result. If a handler is given, it
     * receives message 800 once for each stale entry removed. A box with a null or empty MAC is
     * ignored, since stale entries are found by MAC.
     */
    public static void updateRemoteAsync(final OttBox ott, final Handler handler) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                if (ott.getMac() == null || ott.getMac().equals("")) {
                    return;
                }

                updateOttRemote(new NetworkRemote(ott));

                int scene_id = IControlApplication.getInstance().getDisplayedSceneId();
                // remove stored remotes with the same mac but a different host
                List<NetworkRemote> remotes = getRemotesInScene("" + scene_id);
                if (remotes != null) {
                    for (NetworkRemote remote : remotes
                            ) {
                        // Each removal rereads and rewrites the stored list through
                        // deleteRemoteFromScene. The list iterated here is never modified, so the
                        // loop safely continues past a deletion.
                        if (remote.getMac() != null && remote.getMac().equals(ott.getMac()) && !remote.getId().equals(ott.getHost())) {
                            deleteRemoteFromScene("" + scene_id, remote);
                            if (handler != null) {
                                handler.sendEmptyMessage(800);
                            }
                        }
                    }
                }

            }
        }).start();

    }

    /**
     * Finds the first saved remote in the displayed scene whose id equals the given one. It
     * refreshes that entry's name, and its MAC only when the new MAC is non-empty. For example,
     * saved {id a, name Old, mac M} and new {id a, name New, mac ""} give {id a, name New, mac M}.
     * The list is written back and the given remote is made the displayed one even when no id
     * matched. If the stored list cannot be read, nothing is written.
     */
    public static void updateOttRemote(NetworkRemote remote) {

        Logger.i("OttWifiRemoteUtils", "updateOttRemote: from current scene");
        int scene_id = IControlApplication.getInstance().getDisplayedSceneId();
        List<NetworkRemote> remotes = null;
        SharedPreferences sp_ott_save = AppPreferences.getInstance().getPreferences("ott_box_save_preference");

        String ottRemoteListJson = sp_ott_save.getString("" + scene_id, "");
        try {
            remotes = JSON.parseObject(ottRemoteListJson, new TypeReference<List<NetworkRemote>>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (remotes != null) {
            for (NetworkRemote existedRemote : remotes
                    ) {
                if (existedRemote.getId().equals(remote.getId())) {
                    existedRemote.setName(remote.getName());
                    // update mac only when the new one is not empty
                    if (remote.getMac() != null && !remote.getMac().equals("")) {
                        existedRemote.setMac(remote.getMac());
                    }
                    break;
                }
            }
            sp_ott_save.edit().putString("" + scene_id, JSON.toJSONString(remotes)).apply();
            setCurrentRemote(scene_id, remote);
        }
    }

    /**
     * A null room is ignored; otherwise the room number becomes the scene key.
     */
    public static void setCurrentRemote(Room room, NetworkRemote remote) {
        if (room != null) {
            setCurrentRemote(room.getNo(), remote);
        }

    }




    /**
     * The scene string is used as the key unchanged, and remote must be non-null because its name
     * is logged. List.remove drops only the first entry equal to remote, and the list is rewritten
     * even when nothing matched.
     */
    public static void deleteRemoteFromScene(String scene, NetworkRemote remote) {
        Logger.i("OttWifiRemoteUtils", "deleteOttRemoteFromScene:" + scene + ",remote:" + remote.getName());
        List<NetworkRemote> remotes = null;
        SharedPreferences sp_ott_save = AppPreferences.getInstance().getPreferences("ott_box_save_preference");

        String ottRemoteListJson = sp_ott_save.getString(scene, "");
        try {
            remotes = JSON.parseObject(ottRemoteListJson, new TypeReference<List<NetworkRemote>>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (remotes != null) {
            remotes.remove(remote);
            sp_ott_save.edit().putString(scene, JSON.toJSONString(remotes)).apply();
        }
    }

    /**
     * Reads the application's displayed scene id at call time.
     */
    public static List<NetworkRemote> getSceneRemotes() {
        return getRemotesInScene("" + IControlApplication.getInstance().getDisplayedSceneId());
    }

    /**
     * Returns null when no displayed remote is stored for the displayed scene, or when its JSON
     * cannot be parsed.
     */
    public static NetworkRemote getCurrentRemote() {

        int scene_id = IControlApplication.getInstance().getDisplayedSceneId();

        return getDisplayRemote("" + scene_id);
    }

    /**
     * Returns false for a negative scene, a null remote, or a remote equal to a saved entry;
     * otherwise it saves and returns true. A remote whose MAC matches saved entries is not added;
     * each such entry takes its id instead, so a box that changed address keeps one entry.
     * Example: saved [{id a, mac M}] plus {id b, mac M} gives [{id b, mac M}], while plus {id c,
     * mac N} gives two entries. A remote with a null MAC never matches and is appended.
     */
    public static boolean saveRemoteToScene(int scene, NetworkRemote remote) {

        if (scene < 0 || remote == null) {
            return false;
        }

        Logger.i("OttWifiRemoteUtils", "saveOttRemoteToScene:" + scene + ",remote:" + remote.getName());
        List<NetworkRemote> remotes = null;
        SharedPreferences sp_ott_save = AppPreferences.getInstance().getPreferences("ott_box_save_preference");

        String ottRemoteListJson = sp_ott_save.getString("" + scene, "");
        try {
            remotes = JSON.parseObject(ottRemoteListJson, new TypeReference<List<NetworkRemote>>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (remotes == null) {
            remotes = new ArrayList<>();
        }
        if (!remotes.contains(remote)) {
            boolean match = false;
            // The loop has no break, so every entry sharing the MAC gets the new id.
            for (NetworkRemote existedRemote : remotes
                    ) {
                // 若同一局域网内出现ip地址变化，则记得更新最新的ip地址（或url）
                if (existedRemote.getMac() != null && existedRemote.getMac().equals(remote.getMac())) {

                    Logger.e("OttWifiRemoteUtils", "change ip");

                    existedRemote.setId(remote.getId());
                    match = true;
                }
            }
            if (!match) {
                remotes.add(remote);
            }


            // update the displayed remote if it is the same box
            if (ControlPagerActivity.currentRemote != null) {
                if (ControlPagerActivity.currentRemote.getMac() != null && ControlPagerActivity.currentRemote.getMac().equals(remote.getMac())) {
                    Logger.e("OttWifiRemoteUtils", "update OttWifiRemoteFragment.remote:" + remote.getId());
                    ControlPagerActivity.currentRemote.setId(remote.getId());
                    // The shown remote and its OttBox both take the new id, so getOtt must be
                    // non-null here.
                    ControlPagerActivity.currentRemote.getOtt().setId(remote.getId());
                }

            }

            // The displayed remote is read for RemoteStateManager's current scene. On a MAC match,
            // though, the displayed entry is rewritten under the scene key passed in.
            NetworkRemote currentRemote = getDisplayRemoteOfScene(RemoteStateManager.getInstance().getCurrentScene());
            if (currentRemote != null) {
                if (currentRemote.getMac() != null && currentRemote.getMac().equals(remote.getMac())) {
                    // it's current remote
                    Logger.e("OttWifiRemoteUtils", "setCurrentOttRemote " + remote.getId());

                    AppPreferences.getInstance().getPreferences("ott_box_preference").edit().putString("" + scene, JSON.toJSONString(remote)).apply();

                }
            }


            // update istb if is the current one
            OttBox istb = IControlApplication.getCurrentOttBox();
            Logger.e("OttWifiRemoteUtils", "current istb:" + (istb == null ? "null" : istb.getMac()));
            // The application's current box also takes the new id, matched by MAC as above.
            if (istb != null && istb.getMac() != null && istb.getMac().equals(remote.getMac())) {
                Logger.e("OttWifiRemoteUtils", "update current istb to " + remote.getId());
                istb.setId(remote.getId());
            }


            // The list is written only after all the in-memory id updates, as a single apply.
            sp_ott_save.edit().putString("" + scene, JSON.toJSONString(remotes)).apply();

            return true;
        } else {
            return false;
        }
    }



    /**
     * True only when the displayed scene's list parses and contains an entry equal to remote; a
     * missing or unreadable list gives false.
     */
    public static boolean isRemoteInCurrentScene(NetworkRemote remote) {
        int scene = IControlApplication.getInstance().getDisplayedSceneId();

        List<NetworkRemote> remotes = null;
        SharedPreferences sp_ott_save = AppPreferences.getInstance().getPreferences("ott_box_save_preference");

        String ottRemoteListJson = sp_ott_save.getString("" + scene, "");
        try {
            remotes = JSON.parseObject(ottRemoteListJson, new TypeReference<List<NetworkRemote>>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return remotes != null && remotes.contains(remote) ? true : false;

    }

    /**
     * Rejects null arguments here; a negative room number is then rejected by the int overload.
     */
    public static boolean saveRemoteToScene(Room scene, NetworkRemote remote) {

        if (scene == null || remote == null) {
            return false;
        }
        Logger.i("OttWifiRemoteUtils", "saveOttRemoteToScene:" + scene.getName() + ",remote:" + remote.getName());
        return saveRemoteToScene(scene.getNo(), remote);

    }


    /**
     * Removes as the String overload does, keyed by room number; both arguments must be non-null
     * because their names are logged first.
     */
    public static void deleteRemoteFromScene(Room scene, NetworkRemote remote) {
        Logger.i("OttWifiRemoteUtils", "deleteOttRemoteFromScene:" + scene.getName() + ",remote:" + remote.getName());
        List<NetworkRemote> remotes = null;
        SharedPreferences sp_ott_save = AppPreferences.getInstance().getPreferences("ott_box_save_preference");

        String ottRemoteListJson = sp_ott_save.getString("" + scene.getNo(), "");
        try {
            remotes = JSON.parseObject(ottRemoteListJson, new TypeReference<List<NetworkRemote>>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (remotes != null) {
            remotes.remove(remote);
            sp_ott_save.edit().putString("" + scene.getNo(), JSON.toJSONString(remotes)).apply();
        }
    }


    /**
     * Returns null rather than an empty list for a null or empty scene and when parsing throws, so
     * callers check for null.
     */
    public static List<NetworkRemote> getRemotesInScene(String scene) {
        List<NetworkRemote> remotes = null;

        if (scene == null || scene.equals("")) {
            return null;
        }

        SharedPreferences sp_ott_save = AppPreferences.getInstance().getPreferences("ott_box_save_preference");

        String ottRemoteListJson = sp_ott_save.getString("" + scene, "");
        try {
            remotes = JSON.parseObject(ottRemoteListJson, new TypeReference<List<NetworkRemote>>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return remotes;
    }


    // 获取指定场景中当前显示的网络遥控器
    public static NetworkRemote getDisplayRemote(String scene) {


        NetworkRemote remote2 = null;
        if (scene == null) {
            return null;
        }


        SharedPreferences sp_ott = AppPreferences.getInstance().getPreferences("ott_box_preference");

        String ottRemoteIdName = sp_ott.getString("" + scene, null);// 默认值为null


        if (ottRemoteIdName == null) {
            Logger.e("OttWifiRemoteUtils", "getDisplayRemote ottRemoteIdName null");

            return null;
        }

        // Rebuilds the remote from the stored JSON and replaces its ott with a new OttBox made
        // from its id and name. A parse exception, or a parse yielding null that then fails at
        // getId, is caught and gives null.
        try {
            remote2 = JSON.parseObject(ottRemoteIdName, NetworkRemote.class);
            String id = remote2.getId();
            String name = remote2.getName();
            remote2.setOtt(new OttBox(id, name));
        } catch (Exception e) {
            Logger.e("OttWifiRemoteUtils", "getDisplayRemote :" + e);

            e.printStackTrace();
            Logger.e("OttWifiRemoteUtils", "getDisplayRemote return null");
            remote2 = null;
        }


        return remote2;
    }

    /**
     * Gives the same result as loadRemotesOfScene.
     */
    public static List<NetworkRemote> getRemotesOfScene(Room room) {


        return loadRemotesOfScene(room);
    }


    /**
     * A null room gives null; otherwise the room number is the key for getDisplayRemote.
     */
    public static NetworkRemote getDisplayRemoteOfScene(Room room) {

        if (room == null) {
            return null;
        }

        return getDisplayRemote("" + room.getNo());


    }

    /**
     * Reads the same stored list as getRemotesInScene, keyed by room number. A null room or a
     * parse exception leaves the result null, and the exception message is logged.
     */
    public static List<NetworkRemote> loadRemotesOfScene(Room room) {

        List<NetworkRemote> remotes = null;


        if (room != null) {

            SharedPreferences sp_ott_save = AppPreferences.getInstance().getPreferences("ott_box_save_preference");


            String ottRemoteListJson = sp_ott_save.getString("" + room.getNo(), "");
            try {
                remotes = JSON.parseObject(ottRemoteListJson, new TypeReference<List<NetworkRemote>>() {
                });
            } catch (Exception e) {
                Log.e("exception", e.getMessage());
            }
        }


        return remotes;
    }


}
