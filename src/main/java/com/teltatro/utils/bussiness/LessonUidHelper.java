/*
 * Classifies and inspects knowledge-point uids, and adds small lookups for HSK levels and combo
 * counts. extractUids pulls the Uid out of word, lesson and character entries. The filter methods
 * keep uids whose first letter, compared case-insensitively, is the character, word or grammar
 * prefix. getLearnedKpidMap asks a ReviewKpPicker for the current course which uids are due and
 * maps each uid to that answer. The remaining methods are plain switches or threshold checks on an
 * int.
 */
package com.teltatro.utils.bussiness;

import android.content.Context;
import android.text.TextUtils;

import app.review.srs.ReviewKpPicker;
import app.review2.CharacterEntry;
import app.review2.LessonEntry;
import app.review2.WordEntry;

import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CourseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LessonUidHelper {

    private static String GRAMMAR_PREFIX = "g";
    private static String CHARACTER_PREFIX = "c";
    private static String WORD_PREFIX = "w";

    /**
     * Objects of any other type, and nulls, are skipped; a null or empty list gives an empty list.
     */
    public static List<String> extractUids(ArrayList<Object> rawData){
        List<String> rst = new ArrayList<>();
        if (CollectionUtils.isNotEmptyCollection(rawData)){
            for (Object o : rawData){
                if( o instanceof WordEntry){
                    rst.add(((WordEntry) o).Uid);
                }else if ( o instanceof  LessonEntry){
                    rst.add(((LessonEntry) o).Uid);
                }else if (o instanceof  CharacterEntry){
                    rst.add(((CharacterEntry)o).Uid);
                }
            }
        }
        return rst;
    }

    public static List<String> filterCharacterUids(List<String> rst){
        List<String> r = new ArrayList<>();
        if (CollectionUtils.isNotEmptyCollection(rst)){
            for (String e : rst){
                if(isCharacterUid(e)){
                    r.add(e);
                }
            }
        }
        return r;
    }

    public static List<String> filterWordUids(List<String> rst){
        List<String> r = new ArrayList<>();
        if (CollectionUtils.isNotEmptyCollection(rst)){
            for (String e : rst){
                if(isWordUid(e)){
                    r.add(e);
                }
            }
        }
        return r;
    }

    public static List<String> filterGrammarUids(List<String> rst){
        List<String> r = new ArrayList<>();
        if (CollectionUtils.isNotEmptyCollection(rst)){
            for (String e : rst){
                if(isGrammarUid(e)){
                    r.add(e);
                }
            }
        }
        return r;
    }

    /**
     * Keeps a uid when it starts with either the word or the grammar prefix, so ["w1", "G2", "c3"]
     * gives ["w1", "G2"].
     */
    public static List<String> filterWordOrGrammarUids(List<String> rst){
        List<String> r = new ArrayList<>();
        if (CollectionUtils.isNotEmptyCollection(rst)){
            for (String e : rst){
                if(isWordUid(e) || isGrammarUid(e)){
                    r.add(e);
                }
            }
        }
        return r;
    }

    public static boolean isCharacterUid(String uid){
        if (TextUtils.isEmpty(uid)){
            return false;
        }

        // The uid is lowercased first, so "C12" and "c12" both count, and an index of 0 means the
        // prefix starts the uid.
        int index = uid.toLowerCase().indexOf(CHARACTER_PREFIX);
        if (index == 0){
            return  true;
        }
        return false;
    }

    public static boolean isWordUid(String uid){
        if (TextUtils.isEmpty(uid)){
            return false;
        }

        int index = uid.toLowerCase().indexOf(WORD_PREFIX);
        if (index == 0){
            return  true;
        }
        return false;
    }

    public static boolean isGrammarUid(String uid){
        if (TextUtils.isEmpty(uid)){
            return false;
        }

        int index = uid.toLowerCase().indexOf(GRAMMAR_PREFIX);
        if (index == 0){
            return  true;
        }
        return false;
    }

    /**
     * Each uid maps to true when the picker's due list contains it and to false otherwise.
     * Duplicate uids collapse to one key, and an empty list gives an empty map.
     */
    public static HashMap<String, Boolean> getLearnedKpidMap(Context ctx, List<String> uids){
        HashMap<String, Boolean> rst = new HashMap<>();
        if (CollectionUtils.isNotEmptyCollection(uids)){
            ReviewKpPicker picker = new ReviewKpPicker(ctx, CourseUtils.getCurrentCourseId());
            List<String> due = picker.filterDueKps(uids);
            for (String uid : uids){
                if (due.contains(uid)){
                    rst.put(uid, true);
                }else {
                    rst.put(uid, false);
                }
            }
        }
        return  rst;
    }

    public static int COMBO_TIER_LOW = 1;
    /**
     * Left at the int default of 0, so the mid tier is 0, between high (-1) and low (1).
     */
    public static int COMBO_TIER_MID;
    public static int COMBO_TIER_HIGH = -1;

    private  static int HIGH_COMBO_THRESHOLD = 4;
    private  static int LOW_COMBO_THRESHOLD = -3;


    // drawable resource ids
    public static int getHskIconRes(int hsk){
        // Levels 2 to 6 each have their own id, while level 1 and any other value fall through to
        // the default id at the end.
        switch (hsk){
            case 2:
                return 2131230893;
            case 3:
                return 2131230895;
            case 4:
                return 2131230896;
            case 5:
                return 2131230897;
            case 6:
                return 2131230892;
        }
        return 2131230894;
    }

    // color resource ids
    public static int getHskColorRes(int hsk){
        // Levels 1 to 6 each have their own id, and any other value, such as 0 or 7, gets the
        // default id.
        switch (hsk){
            case 1:
                return 2131099837;
            case 2:
                return 2131100113;
            case 3:
                return 2131099924;
            case 4:
                return 2131099927;
            case 5:
                return 2131099993;
            case 6:
                return 2131099938;
        }
        return 2131100013;
    }

    public static int getHskSortOrder(int hsk){
        // Levels 1, 2, 3, 5 and 6 get 0 to 4, and levels 4 and 7 get 101 and 102, so sorting by
        // this value puts those two after the rest. Unlisted levels give -1 and sort first.
        switch (hsk){
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 101;
            case 5:
                return 3;
            case 6:
                return 4;
            case 7:
                return 102;
        }
        return -1;
    }

    public static String getHskLabel(int hsk){
        // Every level above 6 shares one label: 7 gives "HSK-7~9" and 3 gives "HSK-3". Values of 0
        // or below are formatted as they are.
        if (hsk > 6){
            return "HSK-7~9";
        }else {
            return "HSK-" + hsk;
        }
    }

    /**
     * High is checked first: combo 5 gives COMBO_TIER_HIGH (-1), -3 gives COMBO_TIER_LOW (1), and
     * 0 lies between the thresholds and gives COMBO_TIER_MID.
     */
    public static int getComboTier(int combo){
        if (combo >= HIGH_COMBO_THRESHOLD){
            return COMBO_TIER_HIGH;
        }else if (combo <= LOW_COMBO_THRESHOLD){
            return COMBO_TIER_LOW;
        }else {
            return COMBO_TIER_MID;
        }
    }
}
