/*
 * Describes one spoken line in a scene: who speaks, an optional picture, a background and the
 * sentence itself. Its resources feed the lesson's resource list, and the review list compares
 * role.name and pic with earlier scenes to decide when to insert spacers and picture pages.
 */
package app.sentence

import com.teltatro.data.bean.unproguard.common.MediaResource
import com.zalsalix.ext.toPicture
import com.dorsara.cn.bean.unproguard.Sentence
import com.dorsara.cn.bean.unproguard.word.CHWord
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import java.io.Serializable

class RoleLine : SentenceSource, Serializable {
    var pic: String? = null
    var role: Role = Role()
    var bg: String = ""
    var sentence: Sentence<CHWord> = Sentence()

    override fun provideCharIds(): Set<String> {
        return sentenceCharIds()
    }

    override fun requireSecentence(): Sentence<CHWord>? {
        return sentence
    }

    override fun requireBg(): String? {
        return bg
    }

    override fun requireResource(): Set<MediaSource> {
        // A linked set keeps insertion order. pic is skipped when null, while the avatar,
        // background, role picture and sentence audio are always added.
        return linkedSetOf<MediaSource>().apply {
            pic?.let { add(it.toPicture()) }
            add(role.avatar.toPicture())
            add(bg.toPicture())
            add(role.pic.toPicture())
            add(sentence.requireSceneLessonAudio())
        }
    }


    class Role : Serializable {
        var name: String = ""
        var pic: String = ""
        var avatar: String = ""

        fun requireAvatar(): MediaResource {
            return avatar.toPicture()
        }

        fun requirePic(): MediaResource {
            return pic.toPicture()
        }
    }

}
