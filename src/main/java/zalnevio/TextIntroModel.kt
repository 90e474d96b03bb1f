/*
 * Base for question models that carry only a list of content strings: they report no knowledge
 * points, an empty displayed answer, no media and state 0 from checkState. A companion factory
 * maps a question type number to a new concrete subclass.
 */
package zalnevio

import com.fasterxml.jackson.annotation.JsonIgnore
import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.data.bean.unproguard.interfaces.MediaSource

abstract class TextIntroModel: BaseDao {
    var content: List<String> = emptyList()

    /**
     * JsonIgnore keeps Jackson from writing these get-prefixed methods out as properties of the
     * serialized model.
     */
    @JsonIgnore
    override fun getAllKps(): List<String> = emptyList()

    @JsonIgnore
    override fun getDisplayedAnswer(): WordEntry = WordEntry()

    override fun provideResources(): List<MediaSource> = emptyList()

    /**
     * Always 0 whatever data is passed, the same state Tone7Model.evaluate gives an answer with
     * nothing wrong.
     */
    override fun checkState(data: Any?): Int = 0

    companion object {
        /**
         * Types 5, 6 and 7 are not text intros and raise an error. Keep this list in step with
         * isTextQuestion in ZalneVioModel.
         */
        fun create(type: Int): TextIntroModel = when (type) {
            1 -> ImageQuestion()
            2 -> WordGridQuestion()
            3 -> HighlightRange()
            4 -> PlaceholderQuestion()
            8 -> Tone8Model()
            9 -> EmptyQuestion()
            else -> error("Not a text-based intro model: $type")
        }
    }
}
