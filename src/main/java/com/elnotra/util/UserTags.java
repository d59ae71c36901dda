/*
 * Enum singleton that caches the user's integer tags and stores them as a JSON array under the
 * preference key var_user_tags. Each add, removal or replacement is mirrored to AppUtils under the
 * UserType name. The list is loaded lazily from preferences on first access and stays null if
 * nothing is stored.
 */
package com.elnotra.util;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.AppUtils;
import com.elnotra.entity.UserType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public enum UserTags {
    INSTANCE;

    public List<Integer> userTags;

    public List<Integer> getUserTags() {
        // The list is loaded once. After that the in-memory list is returned even if the stored
        // preference changes elsewhere.
        if (userTags == null) {
            String json = AppPreferences.getInstance().getPreferences().getString("var_user_tags", null);
            if (json != null) {
                userTags = JSON.parseArray(json, Integer.class);
            }
        }
        return userTags;
    }

    public void saveUserTags(List<Integer> tags) {
        userTags = tags;
        AppPreferences.getInstance().getPreferences().edit().putString("var_user_tags", JSON.toJSONString(tags)).apply();
    }

    public void addUserTags(int userType) {
        addUserTag(userType);
    }

    public void deleteUserTags(int userType) {
        removeUserTag(userType);
    }

    public void addUserTag(int userType) {
        userTags = getUserTags();
        if (userTags == null) {
            userTags = new ArrayList<>();
        }
        if (!userTags.contains(userType)) {
            userTags.add(userType);
            AppUtils.addTag(UserType.nameOf(userType));
            saveUserTags(userTags);
        }
    }

    public void removeUserTag(int userType) {
        userTags = getUserTags();
        if (userTags != null) {
            for (Iterator<Integer> it = userTags.iterator(); it.hasNext(); ) {
                Integer type = it.next();
                // Null entries are removed too. Each matching entry, nulls included, triggers one
                // deleteTag call for userType's name.
                if (type == null || type == userType) {
                    AppUtils.deleteTag(UserType.nameOf(userType));
                    it.remove();
                }
            }
            // Saving happens even when nothing matched, which rewrites the same JSON.
            saveUserTags(userTags);
        }
    }

    public void replaceUserTags(int userType) {
        // All previous tags are discarded without individual deleteTag calls; AppUtils only
        // receives updateTag for the new one.
        List<Integer> userTags = new ArrayList<>();
        userTags.add(userType);
        saveUserTags(userTags);
        AppUtils.updateTag(UserType.nameOf(userType));
    }
}
