/*
 * Builds the finish-page word list from id/state records and posts it to the view model. For each
 * record it looks up the character lesson for the given language and wraps it in a revealed word
 * item. The record's state is copied into answerRight, and graphic data is attached when withDatum
 * is set. The whole list is posted once, after the loop.
 */
package com.teltatro.charlesson.vm

import com.teltatro.MainApplication
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.charlesson.adapter.CharWordListAdapter
import com.teltatro.data.bean.unproguard.IdStateRecord
import com.teltatro.data.business.CharacterGraphicStore
import com.teltatro.data.business.repo.CharacterRepository

class AssembleFinishPageJob (private val items: List<IdStateRecord>,
                               private val viewModel: CharInfoViewModel,
                               private val language: String,
                               private val withDatum: Boolean) {

    fun execute() {
        val characterRepository = CharacterRepository()
        val words = mutableListOf<CharWordListAdapter.WordItem>()
        for (item in items) {
            val w = characterRepository.getCharLesson(item.id, language)
            // A null lesson skips the record, so the posted list can be shorter than items; for
            // example, three records with one unknown id give two word items.
            w?.let {
                val newWordItem = CharWordListAdapter.WordItem(w)
                newWordItem.setRevealed(true)
                newWordItem.answerRight = item.state
                if (withDatum) {
                    // A new CharacterGraphicStore is created for each word, and the lookup key is
                    // the char code derived from the lesson's text.
                    val datum = CharacterGraphicStore(MainApplication.getContext())
                        .findByCode(CharLessonManager.getCharCode(w.text))
                    newWordItem.datum = datum
                }
                words.add(newWordItem)
            }
        }
        // This is posted even when no lesson was found, in which case observers receive an empty
        // list.
        viewModel.finishPageDataSender.postValue(words)
    }


}
