/*
 * Stores appointed forenotices as one JSON list under a single key in its own SharedPreferences
 * file. Each save or delete reads the whole list, changes it and writes it back. getAppointments
 * also drops forenotices that have already ended and rewrites the stored list, so reading prunes
 * the store too. The single instance is created lazily.
 */
package com.elnotra.tv;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.elnotra.util.AppPreferences;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.star.model.TvForenotice;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TvForenoticeCacheHelper {

    static TvForenoticeCacheHelper instance;

    private SharedPreferences prefs;

    private static DateFormat dateFormat;

    static {
        try {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        } catch (IllegalArgumentException e) {
            dateFormat = SimpleDateFormat.getInstance();
        }
    }

    private TvForenoticeCacheHelper() {
        prefs = AppPreferences.getInstance().getSharedPreferences("com.ixtetro.icontrol.tvforenotice.localcache");
    }

    /**
     * Keeps only forenotices whose end time is after now; a null end time counts as ended.
     */
    private List<TvForenotice> filterExpired(List<TvForenotice> forenotices, boolean updateCache) {
        if (forenotices == null) {
            return null;
        }

        if (prefs == null) {
            prefs = AppPreferences.getInstance().getSharedPreferences("com.ixtetro.icontrol.tvforenotice.localcache");
        }

        List<TvForenotice> filtered = new ArrayList<>();
        Date now = new Date();
        for (TvForenotice fore : forenotices) {
            if (fore.getEt() != null && fore.getEt().after(now)) {
                filtered.add(fore);
            }
        }
        // The store is rewritten only when something survives; if every entry has ended, the
        // stored list is left as it was and gets filtered again on the next read.
        if (updateCache && filtered.size() > 0) {
            prefs.edit().putString("varable_appointed_tv_forenotices", JSON.toJSONString(filtered)).apply();
        }
        return filtered;
    }

    public static TvForenoticeCacheHelper getInstance() {
        if (instance == null) {
            instance = new TvForenoticeCacheHelper();
        }
        return instance;
    }

    public void saveAppointment(TvForenotice fore) {
        if (prefs == null) {
            prefs = AppPreferences.getInstance().getSharedPreferences("com.ixtetro.icontrol.tvforenotice.localcache");
        }
        List<TvForenotice> appointedTvForenotices = null;
        String tvforenotices_cache_json_string = prefs.getString("varable_appointed_tv_forenotices", null);
        if (tvforenotices_cache_json_string != null) {
            appointedTvForenotices = JSON.parseObject(tvforenotices_cache_json_string,
                    new TypeReference<List<TvForenotice>>(){});
        }

        if (appointedTvForenotices == null) {
            appointedTvForenotices = new ArrayList<>();
        }
        // No duplicate check: saving the same forenotice twice stores two entries.
        appointedTvForenotices.add(fore);
        prefs.edit().putString("varable_appointed_tv_forenotices", JSON.toJSONString(appointedTvForenotices)).apply();
    }

    public void deleteAppointment(TvForenotice fore) {
        if (prefs == null) {
            prefs = AppPreferences.getInstance().getSharedPreferences("com.ixtetro.icontrol.tvforenotice.localcache");
        }
        List<TvForenotice> appointedTvForenotices = null;
        String tvforenotices_cache_json_string = prefs.getString("varable_appointed_tv_forenotices", null);
        if (tvforenotices_cache_json_string != null) {
            appointedTvForenotices = JSON.parseObject(tvforenotices_cache_json_string,
                    new TypeReference<List<TvForenotice>>() {
                    });
        }

        if (appointedTvForenotices == null) {
            appointedTvForenotices = new ArrayList<>();
        }

        // Only the first entry with a matching id is removed; the break also stops the loop before
        // it would continue over a list it just changed.
        for (TvForenotice f : appointedTvForenotices) {
            if (f.getId() == fore.getId()) {
                appointedTvForenotices.remove(f);
                break;
            }
        }
        prefs.edit().putString("varable_appointed_tv_forenotices", JSON.toJSONString(appointedTvForenotices)).apply();
    }

    /**
     * Returns null when nothing is stored, otherwise the unexpired entries, which may be an empty
     * list.
     */
    public List<TvForenotice> getAppointments() {
        if (prefs == null) {
            prefs = AppPreferences.getInstance().getSharedPreferences("com.ixtetro.icontrol.tvforenotice.localcache");
        }
        List<TvForenotice> appointedTvForenotices = null;
        String tvforenotices_cache_json_string = prefs.getString("varable_appointed_tv_forenotices", null);
        if (tvforenotices_cache_json_string != null) {
            List<TvForenotice> allAppointedForenotices = JSON.parseObject(tvforenotices_cache_json_string,
                    new TypeReference<List<TvForenotice>>(){});
            Logger.d("TvForenoticeCacheHelper", "getAppointedTvForenotices.........allAppointedForenotices.size=" + allAppointedForenotices.size());
            appointedTvForenotices = filterExpired(allAppointedForenotices, true);
        }
        return appointedTvForenotices;
    }
}
