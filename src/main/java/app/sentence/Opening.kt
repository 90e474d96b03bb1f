/*
 * Describes a scene's opening card, which has text, a title, a picture and a background but no
 * sentence; SceneItem builds it for type 0, and the review list shows only its text.
 */
package app.sentence

import com.zalsalix.ext.toPicture
import com.dorsara.cn.bean.unproguard.Sentence
import com.dorsara.cn.bean.unproguard.word.CHWord
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import java.io.Serializable

class Opening : SentenceSource, Serializable {
    var text: String = ""
    var title: String = ""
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
