/*
 * Plain bean that CameraPictureStore saves as JSON under the app user's id. fastjson names the
 * properties after the getters, for example getIm_token becomes "im_token". Renaming a getter
 * therefore leaves stored users with fields that no longer map, and the no-arg constructor is what
 * JSON.parseObject uses.
 */
package com.ixtetro.family.entity;

/**
 * The signed-in user's chat account: the app user, their family member id, IM token and name,
 * and the chat app's key and token used to log in.
 */
public class ChatUser {

    /**
     * The id CameraPictureStore.saveChatUser keys the stored JSON on, as decimal text.
     */
    private long userId;
    private long memberid;
    private String im_token;
    private String userName;
    private String appKey;
    private String appToken;

    public ChatUser() {
    }

    public ChatUser(long userId, long memberid, String im_token, String userName, String appKey, String appToken) {
        this.userId = userId;
        this.memberid = memberid;
        this.im_token = im_token;
        this.userName = userName;
        this.appKey = appKey;
        this.appToken = appToken;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getMemberid() {
        return memberid;
    }

    public void setMemberid(long memberid) {
        this.memberid = memberid;
    }

    public String getIm_token() {
        return im_token;
    }

    public void setIm_token(String im_token) {
        this.im_token = im_token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppToken() {
        return appToken;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }
}
