/*
 * Stores free-goods state in one private SharedPreferences file: flags for tips and guides already
 * shown, a per-user score flag, the ticket task list as JSON with an in-memory cache, and a
 * per-user JSON list of duobao wins. Wins are keyed by the current user's id, read at each call,
 * so switching users switches lists. Callbacks from FreeGoodsManager add wins after a successful
 * join and remove them after an order is placed. Writes use apply, so they are queued rather than
 * waited on.
 */
package com.ixtetro.freegoods.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.VariableManager;
import com.ixtetro.freegoods.model.DuobaoWin;
import com.ixtetro.freegoods.model.FreeGoodsTask;

import java.util.ArrayList;
import java.util.List;

public class FreeGoodsPrefs {
    private static final String PREFS_FREE_GOODS = "sharepreference_freegoods";
    /**
     * Suffixed with the user id: user 42 reads and writes key duoboaWin42, and signed-out calls
     * use duoboaWin0.
     */
    private static final String DUOBAO_WIN = "duoboaWin";
    private static final String KEY_TICKET_TASK = "ticketTask";
    private static final String KEY_DUOBAO_RULE_GUIDE_VIEW = "duobaoRuleGuideView";
    private static final String KEY_INSTALL_WARNING_DAILOG_SHOW = "installWarningDailogShow";
    private static final String KEY_GET_TICKET_TIPS_SHOW = "getTicketTipsShow";
    /**
     * Also suffixed with the userId argument, so each user has a separate flag.
     */
    private static final String KEY_SCORE_EXCHANGED = "scoreExchanged";

    public SharedPreferences preferences;
    private List<FreeGoodsTask> ticketTaskCache;

    public static final FreeGoodsPrefs getInstance() {
        return FreeGoodsPrefsHolder.INSTANCE;
    }

    FreeGoodsPrefs() {
        if (preferences == null)
            preferences = IControlApplication.getAppContext().getSharedPreferences(PREFS_FREE_GOODS, Context.MODE_PRIVATE);
    }

    public List<FreeGoodsTask> getTicketTasks() {
        // Once loaded the cached list is returned as is until saveTicketTasks clears it, so the
        // next read loads the saved tasks.
        if (ticketTaskCache != null)
            return ticketTaskCache;

        String json = preferences.getString(KEY_TICKET_TASK, null);
        if (json != null) {
            try {
                // The parsed list becomes the cache, so later callers share the same list object.
                ticketTaskCache = JSON.parseArray(json, FreeGoodsTask.class);
                return ticketTaskCache;
            } catch (Exception e) {
                // unreadable stored tasks are treated as none
            }
        }

        // Null both when no tasks were saved and when the stored JSON fails to parse. A failed
        // parse leaves the cache empty, so the next call tries again.
        return null;
    }

    public boolean isTicketTipsShown() {
        return preferences.getBoolean(KEY_GET_TICKET_TIPS_SHOW, false);
    }

    public boolean isInstallWarningShown() {
        return preferences.getBoolean(KEY_INSTALL_WARNING_DAILOG_SHOW, false);
    }

    public boolean isDuobaoRuleGuideShown() {
        return preferences.getBoolean(KEY_DUOBAO_RULE_GUIDE_VIEW, false);
    }

    public List<DuobaoWin> getDuobaoWins() {
        long userId = VariableManager.getInstance().getCurrentUser() == null ? 0 : VariableManager.getInstance().getCurrentUser().getId();
        String json = preferences.getString(DUOBAO_WIN + userId, null);
        // An empty string is what saveDuobaoWins writes for a null list, so it reads back as no
        // wins.
        if (json == null || json.length() == 0)
            return null;
        else return JSON.parseArray(json, DuobaoWin.class);
    }

    public void saveDuobaoWin(DuobaoWin duobaoWin) {
        List<DuobaoWin> duobaoWins = getDuobaoWins();
        if (duobaoWins != null) {
            // Keeps duobao numbers unique: a stored win with the same number is dropped and the
            // new one appended, so saving it again moves it to the end. The break ends the loop
            // right after the removal, before the iterator would see the changed list.
            for (DuobaoWin winItem : duobaoWins) {
                if (winItem.getDuobao_no().equals(duobaoWin.getDuobao_no())) {
                    duobaoWins.remove(winItem);
                    break;
                }
            }
        } else {
            duobaoWins = new ArrayList<>();
        }
        duobaoWins.add(duobaoWin);
        saveDuobaoWins(duobaoWins);
    }

    public boolean isScoreExchanged(long userId) {
        return preferences.getBoolean(KEY_SCORE_EXCHANGED + userId, false);
    }

    public void saveTicketTasks(List<FreeGoodsTask> tickets) {
        // Cleared first so the next getTicketTasks reads back what is stored here; a null or empty
        // list deletes the key.
        ticketTaskCache = null;
        if (tickets != null && tickets.size() != 0) {
            // The filter leaves out any property named observer.
            String json = JSON.toJSONString(tickets, new ObserverPropertyFilter(this));
            preferences.edit().putString(KEY_TICKET_TASK, json).apply();
        } else {
            preferences.edit().remove(KEY_TICKET_TASK).apply();
        }
    }

    public void saveDuobaoWins(List<DuobaoWin> duobaoWins) {
        long userId = VariableManager.getInstance().getCurrentUser() == null ? 0 : VariableManager.getInstance().getCurrentUser().getId();
        preferences.edit().putString(DUOBAO_WIN + userId, duobaoWins == null ? "" : JSON.toJSONString(duobaoWins)).apply();
    }

    public void setScoreExchanged(long userId, boolean value) {
        preferences.edit().putBoolean(KEY_SCORE_EXCHANGED + userId, value).apply();
    }

    public void setDuobaoRuleGuideShown(boolean shown) {
        preferences.edit().putBoolean(KEY_DUOBAO_RULE_GUIDE_VIEW, shown).apply();
    }

    public void setTicketTipsShown(boolean shown) {
        preferences.edit().putBoolean(KEY_GET_TICKET_TIPS_SHOW, shown).apply();
    }

    public void setInstallWarningShown(boolean shown) {
        preferences.edit().putBoolean(KEY_INSTALL_WARNING_DAILOG_SHOW, shown).apply();
    }

    /**
     * If nothing is stored or no win matches, the list is written back unchanged; a null list is
     * stored as an empty string.
     */
    public void removeDuobaoWin(String duobaoNo) {
        List<DuobaoWin> duobaoWins = getDuobaoWins();
        if (duobaoWins != null && duobaoWins.size() > 0) {
            for (DuobaoWin winItem : duobaoWins) {
                if (winItem.getDuobao_no().equals(duobaoNo)) {
                    duobaoWins.remove(winItem);
                    break;
                }
            }
        }
        saveDuobaoWins(duobaoWins);
    }
}
