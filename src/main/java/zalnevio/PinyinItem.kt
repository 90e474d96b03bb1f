/*
 * Wraps a Word with an integer state.
 */
package zalnevio

import com.teltatro.data.bean.unproguard.common.Word
import java.io.Serializable

class PinyinItem: Serializable {
    var word: Word = Word()
    var state: Int = 0

    /**
     * Returns the first digit found in Pron, throwing IllegalArgumentException when Pron has none.
     */
    fun answerTone(): Int {
        return Regex("[0-9]").find(word.Pron)?.value?.toInt()
            ?: throw IllegalArgumentException("Tone7 expects one tone digit per Word")
    }
}
