package com.ixtetro.family.util;

/**
 * FamilyChatService 的单例持有器。
 */
class FriendsHolder {
    /**
     * Created when the holder class is first loaded, which means on the first getInstance call.
     */
    static FamilyChatService instance = new FamilyChatService();
}
