/*
 * Holds a sentence question's model, parsed from JSON when a question's mid is 1; its sentence
 * must be set before it is read.
 */
package app.sentence

import com.dorsara.cn.bean.unproguard.Sentence
import com.dorsara.cn.bean.unproguard.word.CHWord
import java.io.Serializable

class SentenceQuestion : SentenceHolder, Serializable {
    lateinit var sentence: Sentence<CHWord>

    override fun provideCharIds(): Set<String> {
        return charIdsOfModel()
    }

    override fun requireSentence(): Sentence<CHWord> {
        return sentence

    }

}
