/*
 * Searches course content for a query and groups the hits into QuizPage objects. searchLessons
 * normalizes the query and loads entries for each non-empty id list through KpResourceManager. It
 * keeps the entries whose normalized fields contain the query. It returns up to three pages in a
 * fixed order: page type 0 for terms and sentences, 1 for characters and 2 for grammar. A page is
 * added only when it has at least one hit, and an empty normalized query returns an empty list
 * without loading anything.
 */
package com.teltatro.utils.bussiness;

import android.content.Context;
import android.text.TextUtils;

import com.teltatro.data.bean.proguard.QuizPage;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.StringTextUtils;

import prefs.SettingsHolder;
import app.review2.CharacterEntry;
import app.review2.LessonEntry;
import app.review2.WordEntry;

import java.util.ArrayList;
import java.util.List;

public class SearchHelper {
    public static List<QuizPage> searchLessons(Context mContext, String ownerId, String courseId, String input,
                                               List<String> termAndSen, List<String> chars, List<String> grammar) {
        ArrayList<Object> termsInCourse = new ArrayList<>();
        ArrayList<Object> sentencesInCourse = new ArrayList<>();
        ArrayList<Object> charsInCourse = new ArrayList<>();

        // The display setting picks which text field is searched. A value of 0 uses the Txt and
        // Title fields, 1 uses the traditional ones, and any other value searches neither the text
        // fields nor the grammar titles.
        int displayWordType = SettingsHolder.getInstance2(mContext).getChineseDisplay();

        List<QuizPage> temps = new ArrayList<>();

        // The query and every compared field go through the same normalizeText passes, so both
        // sides of each indexOf comparison are in the same form.
        input = normalizeText(input);

        if (!TextUtils.isEmpty(input)) {
            KpResourceManager mManager = new KpResourceManager(mContext);
            if (CollectionUtils.isNotEmptyCollection(termAndSen)) {
                List<WordEntry> result2 = mManager.loadSentenceDetails(ownerId, courseId, termAndSen);
                if (CollectionUtils.isNotEmptyCollection(result2)) {

                    QuizPage pa1 = new QuizPage(0);
                    // In the first pass an entry is added at its first match among Pinyin, the
                    // displayed text field and Pron. The continue statements stop further checks,
                    // so no entry is added twice in this pass.
                    for (WordEntry tmp : result2) {
                        if (!TextUtils.isEmpty(tmp.Pinyin) &&
                                TextUtils.indexOf(normalizeText(tmp.Pinyin), input) != -1) {
                            pa1.items.add(tmp);
                            continue;
                        }
                        if (displayWordType == 0) {
                            if (!TextUtils.isEmpty(tmp.Txt) &&
                                    TextUtils.indexOf(normalizeText(tmp.Txt), input) != -1) {
                                pa1.items.add(tmp);
                                continue;
                            }
                        } else if (displayWordType == 1) {
                            if (!TextUtils.isEmpty(tmp.Txt_Trad) &&
                                    TextUtils.indexOf(normalizeText(tmp.Txt_Trad), input) != -1) {
                                pa1.items.add(tmp);
                                continue;
                            }
                        }
                        if (!TextUtils.isEmpty(tmp.Pron) &&
                                TextUtils.indexOf(normalizeText(tmp.Pron), input) != -1) {
                            pa1.items.add(tmp);
                        }
                    }
                    // The second pass appends translation-only matches after the pronunciation and
                    // text matches. The contains check skips entries already added, so each entry
                    // appears on the page at most once.
                    for (WordEntry tmp : result2) {
                        if (!TextUtils.isEmpty(tmp.Trans) &&
                                TextUtils.indexOf(normalizeText(tmp.Trans), input) != -1) {
                            if (!pa1.items.contains(tmp)) {
                                pa1.items.add(tmp);
                            }
                        }
                    }
                    if (pa1.items.size() != 0) {
                        temps.add(pa1);
                    }
                }
            }
            if (CollectionUtils.isNotEmptyCollection(chars)) {
                // Characters are searched only when UserVersionUtils reports
                // needsLanguageFallback. Otherwise the chars list is ignored and no type 1 page is
                // produced.
                if (UserVersionUtils.instance.needsLanguageFallback()) {
                    List<CharacterEntry> result2 =
                            mManager.loadWordDetails(ownerId, courseId, chars);
                    if (CollectionUtils.isNotEmptyCollection(result2)) {
                        QuizPage pa1 = new QuizPage(1);
                        // Same two-pass scheme as above, except that getTxt is always checked and
                        // the display setting plays no part.
                        for (CharacterEntry tmp : result2) {
                            if (!TextUtils.isEmpty(tmp.Pinyin) &&
                                    TextUtils.indexOf(normalizeText(tmp.Pinyin), input) != -1) {
                                pa1.items.add(tmp);
                                continue;
                            }
                            if (!TextUtils.isEmpty(tmp.getTxt()) &&
                                    TextUtils.indexOf(normalizeText(tmp.getTxt()), input) != -1) {
                                pa1.items.add(tmp);
                                continue;
                            }
                            if (!TextUtils.isEmpty(tmp.Pron) &&
                                    TextUtils.indexOf(normalizeText(tmp.Pron), input) != -1) {
                                pa1.items.add(tmp);
                            }
                        }
                        for (CharacterEntry tmp : result2) {
                            if (!TextUtils.isEmpty(tmp.Trans) &&
                                    TextUtils.indexOf(normalizeText(tmp.Trans), input) != -1) {
                                if (!pa1.items.contains(tmp)) {
                                    pa1.items.add(tmp);
                                }
                            }
                        }
                        if (pa1.items.size() != 0) {
                            temps.add(pa1);
                        }
                    }
                }
            }
            if (CollectionUtils.isNotEmptyCollection(grammar)) {
                List<LessonEntry> result2 = mManager.loadCharDetails(ownerId, courseId, grammar);
                if (CollectionUtils.isNotEmptyCollection(result2)) {
                    QuizPage pa1 = new QuizPage(2);
                    // Grammar entries are matched on one title field only, with no pinyin,
                    // pronunciation or translation pass.
                    for (LessonEntry tmp : result2) {
                        if (displayWordType == 0) {
                            if (!TextUtils.isEmpty(tmp.Title) &&
                                    TextUtils.indexOf(normalizeText(tmp.Title), input) != -1) {
                                pa1.items.add(tmp);
                            }
                        } else if (displayWordType == 1) {
                            if (!TextUtils.isEmpty(tmp.getTitle_Trad()) &&
                                    TextUtils.indexOf(normalizeText(tmp.getTitle_Trad()), input) != -1) {
                                pa1.items.add(tmp);
                            }
                        }
                    }
                    if (pa1.items.size() != 0) {
                        temps.add(pa1);
                    }
                }
            }
        }
        return temps;
    }

    private static String normalizeText(String src) {
        return StringTextUtils.normalizeLowerNoSpace(
                StringTextUtils.removeDigits(
                        src
                )
        );
    }
}
