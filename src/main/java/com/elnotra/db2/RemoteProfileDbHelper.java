/*
 * Stores one User profile locally and reads it back; saving goes through saveOrUpdateAuthor, and
 * reading takes the first stored User record.
 */
package com.elnotra.db2;

import com.ixtetro.database.DataBaseManager;
import com.ixtetro.remote.entity.User;

import java.util.List;

public class RemoteProfileDbHelper {

    /**
     * 保存用户信息
     */
    public void saveRemoteProfile(User profile) {
        DataBaseManager.getInstance().saveOrUpdateAuthor(profile);
    }

    /**
     * Returns the first stored User, or null when the query gives null or an empty list.
     */
    public User getRemoteProfile() {
        List<User> users = DataBaseManager.getInstance().getAllRecords(User.class);
        if (users != null && users.size() > 0) {
            return users.get(0);
        }

        return null;
    }
}
