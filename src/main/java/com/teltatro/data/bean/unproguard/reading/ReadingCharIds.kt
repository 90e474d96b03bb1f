/*
 * Gathers the character ids of every sentence in a reading lesson's detail content into one set,
 * with duplicates removed.
 */
package com.teltatro.data.bean.unproguard.reading

object ReadingCharIds {
    fun collectCharIds(content: ReadingLessonModel.DetailContent): Set<String> {
        val ids = mutableListOf<String>()
        for (sentence in content.provideSentences()) {
            ids += sentence.provideCharIds()
        }
        // Ids shared by several sentences are kept once from here on, in the order they were first
        // seen.
        return ids.toMutableSet()
    }

    fun collectCharIdsSet(content: ReadingLessonModel.DetailContent): Set<String> {
        return collectCharIds(content)
    }
}
