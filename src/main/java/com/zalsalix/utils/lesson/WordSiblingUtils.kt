/*
 * Maps a word's relativeWord indices, by position, to entries in a list of reading blocks, a
 * ViewGroup's children or a sentence's Words. Each helper skips indices that fall outside the
 * target and returns an empty result when relativeWord is null.
 */
package com.zalsalix.utils.lesson

import android.view.View
import android.view.ViewGroup
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.reading.views.ReadingView
import com.dorsara.cn.bean.unproguard.word.RelativeWord

/**
 *  根据兄弟关系,查找哪些是一类
 */
object WordSiblingUtils {

    /**
     *  根据word中relativeWord里面的索引,去查找,他兄弟在哪里
     */
    fun findAllWordSiblingInfos(
        infos: List<ReadingView.ReadingBlock>,
        word: Word
    ): Set<String> {
        val relativeIds = mutableSetOf<String>()
        // getOrNull skips indices past the end of infos, and blocks that share a uid collapse into
        // one set entry.
        word.relativeWord?.indices?.forEach {
            val relativeUid = infos.getOrNull(it)?.uid
            if (relativeUid != null) {
                relativeIds += relativeUid
            }
        }
        return relativeIds
    }



    /**
     *  查找所有兄弟节点中的view
     */
    fun findAllWordSiblingView(group: ViewGroup, word: Word): List<View> {
        val results = mutableListOf<View>()
        word.relativeWord?.apply {
            indices.forEach {
                group.getChildAt(it)?.apply {
                    results += this
                }
            }
        } ?: return emptyList()
        return results

    }

    /**
     *  查找所有兄弟节点中的word
     */
    fun findAllWordSiblingWords(sentence: Sentence2, word: Word): List<Word> {
        val results = mutableListOf<Word>()
        word.relativeWord?.apply {
            indices.forEach {
                sentence.Words.getOrNull(it)?.apply {
                    results += this
                }
            }
        }
        return results

    }
}
