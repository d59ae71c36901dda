/*
 * Keeps favourite forenotices and recommended forenotices in static lists that are lazily read
 * from, and written back as JSON to, one SharedPreferences file. Adding a favourite also pulls
 * related forenotices into the recommendations and books an appointment through
 * ForenoticeAppointmentManager when the start time is still ahead; removing one drops it by id and
 * cancels the appointment. loadFavoriteForenotices prunes ended favourites, swaps in a later
 * airing of the same programme where one is cached, and sorts the result by start time. All state
 * is static, so every caller shares the same lists.
 */
package com.elnotra.tv;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.AppPreferences;
import com.igenhao.wlokky.R;
import com.ixtetro.star.model.TvForenotice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class FavTvForenoticeCacher {


    /**
     * Stays null until a stored JSON list is loaded, or until addFavorite or removeFavorite
     * creates an empty list.
     */
    private static List<TvForenotice> favoriteForenotices = null;

    private static List<TvForenotice> recommendForenotices = null;

    /**
     * Created on first use by whichever method needs it first, then shared by all.
     */
    private static SharedPreferences prefs;

    private static ForenoticeTimeComparator timeComparator;

    /**
     * When the stored list is empty all new forenotices are taken; otherwise at most one is added
     * per call, the first that is neither already recommended nor a favourite, at the front, and
     * the oldest entry is trimmed if the list grows past three rows of the grid.
     */
    private static void addRecommendedForenotices(List<TvForenotice> newForenotices) {
        if (recommendForenotices == null) {

            if (prefs == null) {
                prefs = AppPreferences.getInstance().getSharedPreferences("cache_favorite_forenotice_preference");
            }
            String recommend_json = prefs.getString("recommend_forenotice", null);
            if (recommend_json != null) {
                recommendForenotices = JSON.parseObject(recommend_json, new TypeReference<List<TvForenotice>>() {
                });
            }
        }
        if (recommendForenotices == null) {
            recommendForenotices = new ArrayList<>();
        }

        // The first fill takes the whole list with no size trimming.
        if (recommendForenotices.size() == 0 && newForenotices != null) {
            recommendForenotices.addAll(newForenotices);
        } else {
            if (newForenotices != null) {
                boolean bFound = false;
                for (TvForenotice fore : newForenotices) {
                    bFound = false;
                    // contains() matches on id through TvForenotice.equals, as removeFavorite does.
                    if (recommendForenotices.contains(fore) || isFavorite(fore)) {
                        bFound = true;
                    }
                    if (bFound) {
                        continue;
                    }
                    // The break limits each call to one new recommendation, so the list rotates
                    // slowly rather than being replaced.
                    recommendForenotices.add(0, fore);
                    break;
                }
            }

            // Example: with 4 grid columns the cap is 12; a 12-entry list gaining one entry
            // reaches 13 and the last entry is dropped. Only one entry is removed per call.
            if (recommendForenotices.size() > IControlApplication.getAppContext().getResources().getInteger(R.integer.tvforenotice_grid_clumn) * 3) {
                recommendForenotices.remove(recommendForenotices.size() - 1);
            }
        }

        if (prefs == null) {
            prefs = AppPreferences.getInstance().getSharedPreferences("cache_favorite_forenotice_preference");
        }
        // The list is written back after every call; apply() stores it asynchronously.
        prefs.edit().putString("recommend_forenotice", JSON.toJSONString(recommendForenotices)).apply();
    }

    /**
     * Adds the forenotice at the front with no duplicate check, then updates recommendations, the
     * appointment and the stored list.
     */
    public static void addFavorite(final TvForenotice fore) {
        ensureFavoritesLoaded();

        if (favoriteForenotices == null) {
            favoriteForenotices = new ArrayList<>();
        }
        favoriteForenotices.add(0, fore);

        // Asks for as many related forenotices as the grid has columns.
        List<TvForenotice> recommend_list = ForenoticeDao.getInstance(IControlApplication.getAppContext())
                .getRelatedForenotices(fore, IControlApplication.getAppContext().getResources().getInteger(R.integer.tvforenotice_grid_clumn));
        if (recommend_list != null && recommend_list.size() > 0) {
            addRecommendedForenotices(recommend_list);
        }

        //检查有效期
        if (fore.getPt().after(new Date())) {
            // Only a forenotice whose start time is still in the future gets an appointment and
            // alarm.
            ForenoticeAppointmentManager.getInstance().addAppointment(fore);
        }

        // prefs is set by now, because ensureFavoritesLoaded initialises it whenever the list was
        // still null.
        prefs.edit().putString("favorite_forenotice", JSON.toJSONString(favoriteForenotices)).apply();
    }

    /**
     * Removes every stored entry with the same id, so duplicates from repeated addFavorite calls
     * go too.
     */
    public static void removeFavorite(final TvForenotice fore) {

        ensureFavoritesLoaded();

        if (favoriteForenotices == null) {
            favoriteForenotices = new ArrayList<>();
        }

        Iterator<TvForenotice> tvforenotice_iter = favoriteForenotices.iterator();
        while (tvforenotice_iter.hasNext()) {
            TvForenotice fric = tvforenotice_iter.next();
            if (fric.getId() == fore.getId()) {
                tvforenotice_iter.remove();
            }
        }

        prefs.edit().putString("favorite_forenotice", JSON.toJSONString(favoriteForenotices)).apply();

        //取消预约
        ForenoticeAppointmentManager.getInstance().removeAppointment(fore);
    }

    /**
     * Returns null when nothing was ever stored; otherwise returns the pruned, sorted list and
     * also replaces the static list's contents with it, without writing the change to preferences.
     */
    public static List<TvForenotice> loadFavoriteForenotices(final Context context) {

        ensureFavoritesLoaded();

        if (favoriteForenotices == null) {
            return null;
        }

        List<TvForenotice> tmpAllFavorForenotices = new ArrayList<>();

        for (int i = 0; i < favoriteForenotices.size(); i++) {
            TvForenotice fore = favoriteForenotices.get(i);
            // A favourite stays when it has not ended yet and has a non-null stype.
            if (!fore.getEt().before(new Date()) && fore.getStype() != null) {
                tmpAllFavorForenotices.add(fore);
            } else {
                // replace an ended favorite with a later airing of the same programme on its channel
                Log.e("FavTvForenoticeCacher", "delete favorite:" + fore.getPn());
                List<TvForenotice> list_forenotices = ForenoticeDao.getInstance(context.getApplicationContext()).getCachedByDateAndChannel(new Date(), fore.getChannel_id(), null);
                if (list_forenotices == null) {
                    continue;
                } else {
                    for (TvForenotice one : list_forenotices) {
                        // Names are compared with digits removed, so "Show 12" and "Show 13" both
                        // become "Show " and match; the first match on the same channel that ends
                        // after now replaces the old entry.
                        if (one.getPn().replaceAll("[0-9]", "").equals(fore.getPn().replaceAll("[0-9]", "")) && one.getEt().after(new Date())) {
                            tmpAllFavorForenotices.add(one);
                            Log.e("FavTvForenoticeCacher", "add favorite:" + one.getPn());
                            break;
                        }
                    }
                }
            }
        }
        // The static list is cleared and refilled rather than reassigned, so other holders of that
        // list see the new contents.
        favoriteForenotices.clear();
        if (timeComparator == null) {
            timeComparator = new ForenoticeTimeComparator();
        }
        Collections.sort(tmpAllFavorForenotices, timeComparator);
        favoriteForenotices.addAll(tmpAllFavorForenotices);
        Log.e("FavTvForenoticeCacher", "allCachedFavoriteForenotices.........allCachedFavoriteForenotices.size=" + favoriteForenotices.size());

        return tmpAllFavorForenotices;
    }


    /**
     * Matching goes through contains, and so through TvForenotice.equals.
     */
    public static boolean isFavorite(final TvForenotice fore) {
        ensureFavoritesLoaded();
        return favoriteForenotices != null && favoriteForenotices.contains(fore);
    }

    /**
     * Reads the stored JSON only while the list is null; when nothing is stored the list stays
     * null and every later call reads preferences again.
     */
    private static void ensureFavoritesLoaded() {
        if (favoriteForenotices == null) {
            if (prefs == null) {
                prefs = AppPreferences.getInstance().getSharedPreferences("cache_favorite_forenotice_preference");
            }
            String favorites_json = prefs.getString("favorite_forenotice", null);
            if (favorites_json != null) {
                favoriteForenotices = JSON.parseObject(favorites_json, new TypeReference<List<TvForenotice>>() {
                });
            }
        }
    }
}
