/*
 * Caches TV listings in the database through the DataBaseManager singleton, keyed by a yyyy-MM-dd
 * play date string. saveShows stamps each forenotice, its nested show and its images with one
 * cache time, prunes expired data, then writes three lists. loadShowsForDate prunes before
 * reading, while loadCachedShows reads without pruning.
 */
package com.ixtetro.database;

import com.ixtetro.star.model.ForenoticeRecord;
import com.ixtetro.star.model.TvForenotice;
import com.ixtetro.star.model.TvShowImage;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProgramCache {

    /**
     * A shared static format: play dates are stored and queried at day precision only, so two
     * times on the same day give the same key.
     */
    private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * The same 10800000 ms cutoff (3 × 3600 × 1000) is used for forenotices, show details and
     * previews, while the show-and-image pass takes no age argument.
     */
    private void refreshCacheConfig()
    {
        //删除超过三个小时的节目单
        DataBaseManager.getInstance().deleteExpiredForenotices(10800000L);
        //删除过期的节目图片和节目详情
        DataBaseManager.getInstance().deleteExpiredTvShowsAndImages();
        //删除过期的节目详情
        DataBaseManager.getInstance().deleteExpiredTvShows(10800000L);
        //删除过期的节目预览图片
        DataBaseManager.getInstance().deleteExpiredPreviews(10800000L);
    }

    /**
     * Reads without pruning, so it can return rows that loadShowsForDate would have removed first.
     */
    public List<TvForenotice> loadCachedShows(Date playDate, int channelId)
    {
        String playDateStr = dateFormat.format(playDate);
        List<TvForenotice> cachedForenotices = DataBaseManager.getInstance().getForenoticesByChannel(playDateStr, channelId);
        return cachedForenotices;
    }

    public void saveShows(Date playDate, List<TvForenotice> forenotices)
    {
        // One Date is shared by every row saved in this call, so they all carry the same cache
        // time.
        Date cacheDate = new Date();
        List<TvShowImage> tvShowImages = new ArrayList<TvShowImage>();
        List<ForenoticeRecord> forenoticeRecords = new ArrayList<ForenoticeRecord>();
        for (TvForenotice forenotice : forenotices)
        {
            forenotice.setCacheDate(cacheDate);
            // playDate acts only as a switch here: when it is non-null, the stored play date comes
            // from each forenotice's own pt value, not from playDate.
            if (playDate != null)
            {
                forenotice.setPlayDate(dateFormat.format(forenotice.getPt()));
            }

            // cacheTvShow also sets type 0, so both save paths store rows with the same type.
            forenotice.setType(0);

            if (forenotice.getTvshow() != null)
            {
                forenotice.getTvshow().setCacheTime(cacheDate);
                forenoticeRecords.add(forenotice.getTvshow());
            }

            // Null or empty image lists are skipped; otherwise each image gets the shared cache
            // time and joins one flat list covering all forenotices.
            if (forenotice.getTvshowImgs() != null && forenotice.getTvshowImgs().size() > 0)
            {
                for (TvShowImage tvShowImage : forenotice.getTvshowImgs())
                {
                    tvShowImage.setCacheTime(cacheDate);
                    tvShowImages.add(tvShowImage);
                }
            }
        }

        // Pruning runs before the writes, so it never removes the rows saved in this call.
        refreshCacheConfig();

        DataBaseManager.getInstance().saveOrUpdateForenotices(forenotices);
        DataBaseManager.getInstance().saveOrUpdateTvShows(forenoticeRecords);
        DataBaseManager.getInstance().saveOrUpdateTvShowCaches(tvShowImages);
    }

    /**
     * Stamps a single show with the current time and type 0 before saving it alone.
     */
    public void cacheTvShow(ForenoticeRecord forenoticeRecord)
    {
        forenoticeRecord.setType(0);
        forenoticeRecord.setCacheTime(new Date());
        DataBaseManager.getInstance().saveTvShow(forenoticeRecord);
    }

    public List<TvForenotice> loadShowsForDate(Date playDate)
    {
        refreshCacheConfig();

        String playDateStr = dateFormat.format(playDate);
        List<TvForenotice> cachedForenotices = DataBaseManager.getInstance().getForenoticesByDate(playDateStr);
        return cachedForenotices;
    }

    public ForenoticeRecord getTvShowById(int showId)
    {
        return DataBaseManager.getInstance().getTvShowById(showId);
    }
}
