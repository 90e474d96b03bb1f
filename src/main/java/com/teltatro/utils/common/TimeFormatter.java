package com.teltatro.utils.common;

import android.content.Context;
import android.text.format.DateUtils;

/**
 * Times shown next to comments.
 */
public class TimeFormatter {

    /**
     * A time in seconds as the system's relative text in the device language ("5 minutes ago",
     * "yesterday", or the date once it is older than a week).
     */
    public static String formatTimestamp(Context context, long seconds) {
        long millis = seconds * 1000;
        return DateUtils.getRelativeDateTimeString(context, millis, DateUtils.MINUTE_IN_MILLIS,
                DateUtils.WEEK_IN_MILLIS, 0).toString();
    }
}
