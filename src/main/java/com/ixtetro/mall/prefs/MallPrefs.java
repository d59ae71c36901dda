/*
 * Keeps one SharedPreferences file for mall data behind a singleton, storing a timestamp per
 * booked event keyed by event name plus id.
 */
package com.ixtetro.mall.prefs;

import android.content.SharedPreferences;

import com.elnotra.app.IControlApplication;

public class MallPrefs {
    private SharedPreferences preferences;

    MallPrefs() {
        if (preferences == null) {
            preferences = IControlApplication.getAppContext().getSharedPreferences("sharepreferenceMall", android.content.Context.MODE_PRIVATE);
        }
    }

    /** Returns singleton class instance */
    public static final MallPrefs getInstance() {
        return MallPrefsHolder.instance;
    }

    public void saveBookEvent(String eventName,long eventId,long time){
        preferences.edit().putLong("bookEvent"+eventName+eventId,time).apply();
    }
    /**
     * Returns -1 when nothing is stored; for example name "sale" with id 12 reads the key
     * bookEventsale12.
     */
    public long getBookEvent(String eventName,long eventId){
      return   preferences.getLong("bookEvent"+eventName+eventId,-1);
    }
}
