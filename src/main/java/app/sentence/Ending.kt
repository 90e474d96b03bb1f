/*
 * Describes a scene's closing card, which has text, a picture and a background but no sentence of
 * its own; SceneItem builds it for type 4, and the review list shows its text.
 */
package app.sentence

import com.zalsalix.ext.toPicture
import com.dorsara.cn.bean.unproguard.Sentence
import com.dorsara.cn.bean.unproguard.word.CHWord
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import java.io.Serializable

class Ending : SentenceSource, Serializable {
    var text: String = ""
    var pic: String = ""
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
        // Reports both pictures so that lesson parsing can gather them into its shared resource
        // list.
        return setOf(pic.toPicture(), bg.toPicture())
    }
}
