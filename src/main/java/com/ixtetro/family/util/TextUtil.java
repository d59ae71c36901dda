/*
 * Static, stateless text helpers. Time arguments are seconds since the epoch and are multiplied by
 * 1000 for Date. Each call builds a new SimpleDateFormat in the default locale, so the output
 * follows the device language and timezone.
 */
package com.ixtetro.family.util;

import android.media.MediaMetadataRetriever;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Text helpers of the family screens: number checks, task times (in seconds) and voice lengths.
 */
public class TextUtil {

    /**
     * Tags longer than this get the smaller text size.
     */
    private static final int LONG_TEXT_LENGTH = 4;

    /**
     * Accepts only non-empty strings in which every char passes Character.isDigit, which also
     * counts non-ASCII digits. Signs and decimal points fail, so "-1" and "1.5" give false.
     */
    public static boolean isNumeric(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * With the limit of 4, "abcd" is not long and "abcde" is; null counts as short.
     */
    public static boolean isLongText(String text) {
        return text != null && text.length() > LONG_TEXT_LENGTH;
    }

    public static String formatDateTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time * 1000L));
    }

    public static String formatTime(long time) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(time * 1000L));
    }

    public static String formatWeekTime(long time) {
        return formatTime(time);
    }

    /**
     * The week days the times fall on, as short day names.
     */
    public static String formatWeekDays(List<Long> times) {
        StringBuilder days = new StringBuilder();
        if (times != null) {
            SimpleDateFormat format = new SimpleDateFormat("EEE", Locale.getDefault());
            // Day names are joined by single spaces in list order, with no removal of repeats.
            // Null or empty input gives "", and a null element throws on unboxing.
            for (Long time : times) {
                if (days.length() > 0) {
                    days.append(' ');
                }
                days.append(format.format(new Date(time * 1000L)));
            }
        }
        return days.toString();
    }

    /**
     * The length of a recorded voice file in seconds; 0 if it can't be read.
     */
    public static int getVoiceDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The metadata value is in milliseconds and is rounded to the nearest second. For
            // example, 1499 gives 1 and 1500 gives 2.
            return ms == null ? 0 : (int) Math.round(Long.parseLong(ms) / 1000.0);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            // release runs on every path, including failures, and any exception it throws is
            // swallowed so the result still returns.
            try {
                retriever.release();
            } catch (Exception e) {
                // nothing to release
            }
        }
    }
}
