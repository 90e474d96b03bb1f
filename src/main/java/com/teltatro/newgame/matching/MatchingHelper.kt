/*
 * Provides linear-search lookups over matching data: whether a result list already holds a
 * question's answer, and where a word sits in a list by Id or by Pron. An empty list or a null
 * target gives false or -1, and the first match wins.
 */
package com.teltatro.newgame.matching

import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.game.matching.MatchingAnswer
import com.teltatro.data.bean.unproguard.game.matching.MatchingPicture
import com.teltatro.utils.CollectionUtils

object MatchingHelper {
    /**
     * Matches by the answer word's Id, not by object identity. For example, results holding
     * answers with Ids A and B and a question whose answer Id is B returns true.
     */
    fun containsAnswer(results: List<MatchingAnswer>, question: MatchingPicture?): Boolean {
        if (CollectionUtils.isNotEmptyCollection(results) && question != null) {
            val size = results.size
            for (i in 0 until size) {
                if (results[i].mQuestion.Answer.Id == question.Answer.Id) {
                    return true
                }
            }
        }
        return false
    }

    fun indexOfWord(wordList: List<Word>, word: Word?): Int {
        if (CollectionUtils.isNotEmptyCollection(wordList) && word != null) {
            val size = wordList.size
            for (i in 0 until size) {
                if (wordList[i].Id.equals(word.Id)) {
                    return i
                }
            }
        }
        return -1
    }

    fun indexOfPron(wordList: List<Word>, pron: String?): Int {
        if (CollectionUtils.isNotEmptyCollection(wordList) && pron != null) {
            val size = wordList.size
            for (i in 0 until size) {
                // Returns the first word whose Pron equals pron exactly. When words share a
                // pronunciation, later ones are never found.
                if (wordList[i].Pron.equals(pron)) {
                    return i
                }
            }
        }
        return -1
    }
}
