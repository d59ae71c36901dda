/*
 * Hands a token to FriendIdCache, which stores it once in the friend list.
 */
package com.ixtetro.family.util;

/**
 * Keeps the IM token of a friend the user has added, among the chat friends.
 */
public class FamilyTokenHelper {

    public static void saveToken(String imToken) {
        FriendIdCache.getInstance().addContact(imToken);
    }
}
