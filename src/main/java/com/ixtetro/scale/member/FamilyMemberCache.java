/*
 * Stores the family members and the selected member id in a private SharedPreferences file. Each
 * key ends with the current user's id, or 0 when no user is signed in, so each account keeps its
 * own entries. Member lists are stored as a fastjson array string. It also keeps one unread weight
 * counter, which is shared by all users, and tells an optional listener each time the counter is
 * incremented. Callers get the single instance from getInstance().
 */
package com.ixtetro.scale.member;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.VariableManager;
import com.ixtetro.member.FamilyMember;

import java.util.List;

public class FamilyMemberCache {

    /**
     * Needs the application context to exist by the time getInstance() is first called, because
     * the holder builds the instance then.
     */
    FamilyMemberCache() {
        prefs = IControlApplication.getAppContext().getSharedPreferences("SHARE_PREF_SCALE", Context.MODE_PRIVATE);
    }

    public static final FamilyMemberCache getInstance() {
        return CacheHolder.instance;
    }

    private SharedPreferences prefs;

    private UnreadListener listener;

    public void setListener(UnreadListener listener) {
        this.listener = listener;
    }

    public List<FamilyMember> getFamilyMembers() {
        // With user id 42 the key becomes "familyMember42", and with no user it becomes
        // "familyMember0".
        long uid = VariableManager.getInstance().getCurrentUser() == null
                ? 0 : VariableManager.getInstance().getCurrentUser().getId();
        String s = prefs.getString("familyMember" + uid, null);
        // A missing key, an empty string or text without "name" all give null, not an empty list,
        // so callers must treat null as "nothing cached".
        if (s == null || s.length() == 0 || !s.contains("name"))
            return null;
        return JSON.parseArray(s, FamilyMember.class);
    }

    public long getCurrentMemberId() {
        long uid = VariableManager.getInstance().getCurrentUser() == null
                ? 0 : VariableManager.getInstance().getCurrentUser().getId();
        return prefs.getLong("currentMemberId" + uid, 0);
    }

    public void incrementUnreadWeight() {
        // apply() updates the in-memory map at once and writes to disk later, so a
        // getUnreadWeight() call right after this already sees the new count.
        prefs.edit().putInt("unreadWeight", getUnreadWeight() + 1).apply();
        if (listener != null) {
            listener.onUnreadWeightChanged();
        }
    }

    public void clearUnreadWeight() {
        // Unlike incrementUnreadWeight, this does not notify the listener.
        prefs.edit().putInt("unreadWeight", 0).apply();
    }

    public int getUnreadWeight() {
        return prefs.getInt("unreadWeight", 0);
    }

    public void setCurrentMemberId(long memberId) {
        long uid = VariableManager.getInstance().getCurrentUser() == null
                ? 0 : VariableManager.getInstance().getCurrentUser().getId();
        prefs.edit().putLong("currentMemberId" + uid, memberId).apply();
    }

    public void saveFamilyMembers(List<FamilyMember> familyMembers) {
        long uid = VariableManager.getInstance().getCurrentUser() == null
                ? 0 : VariableManager.getInstance().getCurrentUser().getId();
        // A null or empty list deletes the key, so a later getFamilyMembers() returns null.
        if (familyMembers == null || familyMembers.size() <= 0) {
            prefs.edit().remove("familyMember" + uid).apply();
        } else {
            String s = JSON.toJSONString(familyMembers);
            prefs.edit().putString("familyMember" + uid, s).apply();
        }
    }
}
