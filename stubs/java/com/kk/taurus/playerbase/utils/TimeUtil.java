package com.kk.taurus.playerbase.utils;

import java.util.Locale;

/**
 * Stand-in for PlayerBase's time formatting (com.kk.taurus.playerbase, not served by any registry
 * here): millisecond times as mm:ss, or hh:mm:ss from an hour up.
 */
public class TimeUtil {
    public static final String FORMAT_MINUTES = "%02d:%02d";
    public static final String FORMAT_HOURS = "%02d:%02d:%02d";

    /** The format that fits a media of this length (ms). */
    public static String getFormat(long duration) {
        return duration >= 3600_000L ? FORMAT_HOURS : FORMAT_MINUTES;
    }

    /** time (ms) in the given format; a null format is chosen from time itself. */
    public static String getTime(String format, long time) {
        if (format == null) {
            format = getFormat(time);
        }
        long seconds = Math.max(time, 0) / 1000;
        if (FORMAT_HOURS.equals(format)) {
            return String.format(Locale.US, format, seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, format, seconds / 60, seconds % 60);
    }

    /** time (ms) as mm:ss, or hh:mm:ss from an hour up. */
    public static String getTimeFormat1(long time) {
        return getTime(getFormat(time), time);
    }
}
