/*
 * Tone-marking question over a list of PinyinItem entries, plus one Word whose pronunciation audio
 * is the only media it supplies. checkState delegates to evaluate, which compares a list of given
 * tones index by index with each item's answerTone and reports a state together with the wrong
 * positions.
 */
package zalnevio

import com.fasterxml.jackson.annotation.JsonIgnore
import com.teltatro.data.bean.unproguard.common.PathUrlPair
import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.zalnevio.ZalneVioAssets2

class Tone7Model: BaseDao {
    var word: Word = Word()
    var words: List<PinyinItem> = emptyList()

    override fun getAllKps(): List<String> {
        return ArrayList<String>()
    }

    override fun provideResources(): List<MediaSource> {
        return listOf(getAudioResource())
    }

    @JsonIgnore
    fun getAudioResource(): PathUrlPair {
        return ZalneVioAssets2.pronunciationAssets(word.wordDisplayPron)
    }

    override fun checkState(data: Any?): Int {
        return evaluate(data).state
    }

    data class Evaluation(val state: Int, val wrongIndices: List<Int>)

    /**
     * Example: item states [1,0,0], expected tones 3,2,4 and data [5,2,1] give wrongIndices [2]
     * and state 2. Data that is not a List marks every non-preset item wrong. answerTone runs only
     * for items whose state isn't 1, so only those can throw.
     */
    fun evaluate(data: Any?): Evaluation {
        val values = data as? List<*>
        // A word is wrong unless it is preset (state 1) or the given tone matches its expected tone.
        val wrongIndices = words.indices.filter {
            words[it].state != 1 && (values == null || values.getOrNull(it) != words[it].answerTone())
        }
        /**
         * A list of the wrong length fails here even when every compared tone matches.
         */
        val hasEveryAnswer = values != null && values.size == words.size
        val state = when {
            words.isEmpty() || !hasEveryAnswer || wrongIndices.isNotEmpty() -> 2
            else -> 0
        }
        return Evaluation(state, wrongIndices)
    }

    /**
     * Joins all pinyin with spaces and brackets the pinyin of state-0 items, e.g. "ma [ma]".
     */
    fun createQuestionUid(): String = words.joinToString(" ") {
        if (it.state == 0) "[${it.word.Pinyin}]" else it.word.Pinyin
    }

    override fun getDisplayedAnswer(): WordEntry = WordEntry().apply {
        Pinyin = word.Pinyin
    }
}
