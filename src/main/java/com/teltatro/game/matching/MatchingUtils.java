/*
 * Linear lookups over answer and word lists: each returns at the first match, by Id or by
 * pronunciation, and an empty list or a null target yields false or -1.
 */
package com.teltatro.game.matching;

import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.game.matching.MatchingAnswer;
import com.teltatro.data.bean.unproguard.game.matching.MatchingPicture;
import com.teltatro.utils.CollectionUtils;

import java.util.List;

public class MatchingUtils {
    public static boolean containsQuestion(List<MatchingAnswer> list, MatchingPicture question) {
        if (CollectionUtils.isNotEmptyCollection(list) && question != null) {
            for (int i = 0; i < list.size(); i++){
                if (list.get(i).mQuestion.Answer.Id.equals(question.Answer.Id)) return true;
            }
        }
        return false;
    }

    /**
     * Matches by Id, not by identity: for words with Ids x and y and a target whose Id is y, the
     * result is 1.
     */
    public static int indexOfWord(List<Word> list, Word word) {
        if (CollectionUtils.isNotEmptyCollection(list) && word != null) {
            for (int i = 0; i < list.size(); i++){
                if (list.get(i).Id.equals(word.Id)) return i;
            }
        }
        return -1;
    }

    /**
     * Compares each element's Pron with the given string, so the argument is a pronunciation
     * rather than a Word.
     */
    public static int indexOfPron(List<Word> list, String word) {
        if (CollectionUtils.isNotEmptyCollection(list) && word != null) {
            for (int i = 0; i < list.size(); i++){
                if (list.get(i).Pron.equals(word)) return i;
            }
        }
        return -1;
    }
}
