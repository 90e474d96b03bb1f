/*
 * An answer choice with standard and _Trad text, translation and pinyin. getChineseContent picks
 * which text to display for a context.
 */
package com.teltatro.data.bean.unproguard.common;

import android.content.Context;

import com.teltatro.utils.ChineseTextUtils;

import java.io.Serializable;

public class ChoiceOption extends Option implements Serializable{
    public String Txt = "";
    public String Txt_Trad = "";
    public String Trans;

    public String Pinyin = "";
    public static String getChineseContent(ChoiceOption option, Context context) {
        // A null option gives null rather than throwing. Txt and Txt_Trad start as "", so the
        // helper never sees null from a default-built option.
        if (option == null) {
            return null;
        }
        return ChineseTextUtils.getDisplayChineseFor(option.Txt, option.Txt_Trad, context);
    }
}
