/*
 * Copies WordEntry records into Word beans field by field and finds the index of a Word in a list
 * by matching Id.
 */
package com.teltatro.utils.bussiness;

import android.text.TextUtils;

import app.review2.WordEntry;
import com.teltatro.data.bean.unproguard.common.Word;

import java.util.ArrayList;
import java.util.List;

public class WordConverter {
    public static Word toWord(WordEntry wordEntry) {
        Word word = new Word();
        // A null entry gives an empty Word rather than null, so callers never receive null.
        if(wordEntry == null) {
            return word;
        }
        word.Id = wordEntry.Uid;
        word.Pron = wordEntry.Pron;
        word.ShortTrans = wordEntry.Trans_Short;
        word.Trans = wordEntry.Trans;
        word.Pinyin = wordEntry.Pinyin;
        word.Txt = wordEntry.Txt;
        word.Txt_Trad = wordEntry.Txt_Trad;
        word.LiteralTrans = wordEntry.LiteralTrans;
        word.Pos = wordEntry.Pos;
        // A new list is made, so later changes to the entry's charIds do not show up in the Word.
        word.CharIds = (wordEntry.charIds == null) ? null : new ArrayList<String>(wordEntry.charIds);
        return word;
    }

    public static int indexOfWord(List<Word> array, Word obj) {
        // Returns -1 for a null or empty list or a target without an Id. Otherwise it returns the
        // first index whose non-empty Id equals the target's, so list entries with empty Ids never
        // match.
        if(obj == null || TextUtils.isEmpty(obj.Id) || array == null || array.size() == 0) {
            return -1;
        }

        for(int i = 0; i < array.size(); i++) {
            if(!TextUtils.isEmpty(array.get(i).Id) && obj.Id != null && obj.Id.equals(array.get(i).Id)) {
                return i;
            }
        }

        return -1;
    }

}
