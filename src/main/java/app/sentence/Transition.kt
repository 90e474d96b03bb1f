/*
 * Describes a text card between scenes with a background; it has no sentence, and SceneItem builds
 * it for type 1.
 */
package app.sentence

import com.zalsalix.ext.toPicture
import com.dorsara.cn.bean.unproguard.Sentence
import com.dorsara.cn.bean.unproguard.word.CHWord
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import java.io.Serializable

class Transition : SentenceSource, Serializable {
    var text: String = ""
    var bg: String = ""

    override fun provideCharIds(): Set<String> {
        return sentenceCharIds()
    }

    override fun requireSecentence(): Sentence<CHWord>? {
        return null
    }

    override fun requireBg(): String? {
        return bg
    }

    override fun requireResource(): Set<MediaSource> {
        // Only the background counts as a resource, unlike Opening and Ending, which also report a
        // picture.
        return setOf(bg.toPicture())
    }
}
