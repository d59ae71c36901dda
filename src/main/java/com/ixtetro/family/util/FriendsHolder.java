/*
 * Keeps one FriendIdCache, created when the class loads, in a static field.
 */
package com.ixtetro.family.util;

/**
 * FriendIdCache 的单例持有器。
 */
class FriendsHolder {
    static FriendIdCache instance = new FriendIdCache();
}
