/*
 * Holds a choice question's model, parsed from JSON when a question's mid is 2: a sentence plus
 * answer options, each option a word list.
 */
package app.sentence

import com.dorsara.cn.bean.unproguard.Sentence
import com.dorsara.cn.bean.unproguard.word.CHWord
import java.io.Serializable

class ChoiceQuestion : SentenceHolder, Serializable {
    lateinit var sentence: Sentence<CHWord>
    var options: List<List<CHWord>> = listOf()

    override fun provideCharIds(): Set<String> {
        return charIdsOfModel()
    }

    override fun requireSentence(): Sentence<CHWord> {
        return sentence
    }
}
