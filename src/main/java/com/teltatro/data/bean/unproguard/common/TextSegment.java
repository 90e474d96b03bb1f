/*
 * A text piece that may be tied to a Word and flagged as an answer. It has helpers to collect
 * plain texts and split on whitespace.
 */
package com.teltatro.data.bean.unproguard.common;

import android.text.TextUtils;

import com.teltatro.utils.StringTextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TextSegment implements Serializable {
    public String Text;
    public Word word;
    public boolean isAnswer = false;
    public int standBoolean = 0;

    public static List<String> getPlainTexts(List<TextSegment> segmentList) {
        List<String> result = new ArrayList<>();
        if (segmentList != null) {
            for (TextSegment seg : segmentList) {
                // Order follows the input list. A segment with null Text adds a null entry, and a
                // null list gives an empty result.
                result.add(seg.Text);
            }
        }
        return result;
    }

    public String[] splitBySpace() {
        if (TextUtils.isEmpty(Text)) {
            // Null or empty Text gives null, not an empty array, so callers must check for null.
            return null;
        }
        return StringTextUtils.splitWhitespace(Text);
    }
}
