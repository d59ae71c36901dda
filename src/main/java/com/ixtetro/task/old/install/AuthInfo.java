/*
 * Holds the user id, name and token as strings for JSON, with getters and setters and no checks.
 */
package com.ixtetro.task.old.install;

import com.ixtetro.common.IJsonable;

/**
 * Who the mall page runs for: the user's id and name and a token, handed to the page as JSON.
 */
public class AuthInfo implements IJsonable {

    String userId;
    String userName;
    /**
     * Kept as given with no check; null until set.
     */
    String token;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
