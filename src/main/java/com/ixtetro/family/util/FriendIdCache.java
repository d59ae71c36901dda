/*
 * Keeps a list of friend IDs in memory and mirrors it to SharedPreferences as one JSON array under
 * a single key. getFriends loads the list from preferences when the in-memory copy is null or
 * empty. addContact appends an unseen ID to that same list, and saveFriends writes the whole list
 * back. The static prefs handle is shared by all instances and is opened on the first read or
 * write.
 */
package com.ixtetro.family.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友 ID 列表的本地缓存，以 JSON 形式保存在 SharedPreferences 中。
 */
public class FriendIdCache {
    /**
     * Static and loaded on first use. The preference file and key share the name
     * sharedpreference_friends.
     */
    public static SharedPreferences prefs;
    /**
     * Null until the first getFriends or saveFriends call. getFriends returns this list itself, so
     * callers and the cache share one object.
     */
    public List<String> friends;

    /**
     * Changes only when addFriend actually appends a new ID.
     */
    public String lastFriend = "";

    FriendIdCache() {

    }

    public static FriendIdCache getInstance() {
        return FriendsHolder.instance;
    }

    /**
     * Opens a private preferences file through the application context, so no Activity is needed.
     */
    public static SharedPreferences getPrefs(String prefName) {
        Context context = IControlApplication.getOrCreateInstance();
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    public void saveFriends(List<String> friends) {
        // Stores the caller's list itself, so later changes to that list show up in the cache.
        this.friends = friends;
        if (prefs == null) {
            prefs = getPrefs("sharedpreference_friends");
        }
        String jsonStr = JSON.toJSONString(friends);
        // apply writes in the background and returns without waiting.
        prefs.edit().putString("sharedpreference_friends", jsonStr).apply();
    }

    /**
     * A null ID is ignored, and a duplicate leaves both the list and lastFriend unchanged. For
     * example, adding "a" to ["a"] writes nothing, while adding "b" stores ["a","b"].
     */
    public void addContact(String uuid) {
        if (uuid != null) {
            List<String> friends = getFriends();
            if (!friends.contains(uuid)) {
                lastFriend = uuid;
                // Changes the cached list that getFriends returns, then persists the whole list.
                friends.add(uuid);
                saveFriends(friends);
            }
        }
    }

    public List<String> getFriends() {
        // An empty cached list counts as not loaded, so the preferences are read again.
        if (friends != null && friends.size() > 0) {
            return friends;
        } else {
            if (prefs == null) {
                prefs = getPrefs("sharedpreference_friends");
            }
            String jsonStr = prefs.getString("sharedpreference_friends", null);
            if (jsonStr == null || jsonStr.equals("")) {
                friends = new ArrayList<String>();
            }
            friends = JSON.parseArray(jsonStr, String.class);
            // A missing or unparsable entry falls back to an empty list.
            if (friends == null) {
                friends = new ArrayList<String>();
            }
            return friends;
        }
    }
}
