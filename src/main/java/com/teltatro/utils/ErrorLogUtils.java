/*
 * Builds an ErrorReport from a message, a source tag and optional key/value pairs, then sends it
 * using the application context.
 */
package com.teltatro.utils;

import android.util.Pair;

import com.teltatro.MainApplication;
import com.teltatro.data.bean.unproguard.common.ErrorReport;

import java.util.HashMap;

public class ErrorLogUtils {
    public static void logError(String content, String from, Pair<String, String>... extraInfoPairs) {
        // Reports whose source is "888" are dropped before anything is built.
        if (from.equals("888")) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        if (extraInfoPairs != null) {
            for (Pair<String, String> p : extraInfoPairs) {
                // A null key becomes the empty string and a null value becomes the text "null"; a
                // repeated key keeps the later pair's value.
                String key = "";
                if (p.first != null) {
                    key = p.first;
                }
                String value = "null";
                if (p.second != null) {
                    value = p.second;
                }
                params.put(key, value);
            }
        }

        if (content == null) {
            content = "";
        }
        ErrorReport report = new ErrorReport(MainApplication.getContext(), content, "", params);
        report.sendErrorLog(MainApplication.getContext(), from);
    }
}
