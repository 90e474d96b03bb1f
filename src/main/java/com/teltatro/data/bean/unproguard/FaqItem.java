/*
 * FAQ entry with two variants each of its title and body, parsed from a JSON list. The static
 * helpers return null for a null item and otherwise let ChineseTextUtils choose between Title and
 * Title_Trad, or Body and Body_Trad, for the given context.
 */
package com.teltatro.data.bean.unproguard;

import android.content.Context;
import android.text.TextUtils;

import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FaqItem implements Serializable {

    public String Title;
    public String Title_Trad;
    public String Body;
    public String Body_Trad;

    public static String getChineseTitle(FaqItem item, Context context) {
        if (item == null) {
            return null;
        }
        return ChineseTextUtils.getDisplayChineseFor(
                item.Title, item.Title_Trad, context
        );
    }

    public static String getChineseContent(FaqItem item, Context context) {
        if (item == null) {
            return null;
        }
        return ChineseTextUtils.getDisplayChineseFor(
                item.Body, item.Body_Trad, context
        );
    }

    /**
     * Null or empty data yields an empty list; parse errors from JsonUtils propagate to the
     * caller.
     */
    public static List<FaqItem> parse(String data) throws Exception {
        List<FaqItem> res = new ArrayList<FaqItem>();
        if (TextUtils.isEmpty(data)) {
            return res;
        }
        res = JsonUtils.fromJsonList(data, FaqItem.class);
        return res;
    }
}
