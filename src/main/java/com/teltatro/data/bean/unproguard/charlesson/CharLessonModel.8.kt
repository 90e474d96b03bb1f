package com.teltatro.data.bean.unproguard.charlesson

import com.teltatro.data.bean.unproguard.common.CharacterInfo2
import com.teltatro.data.bean.unproguard.common.ComponentInfo
import com.teltatro.data.bean.unproguard.common.TextTranslation
import com.teltatro.data.bean.unproguard.common.WordEntry2
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.interfaces.ResourceGetter
import java.io.Serializable

// Holds the nested question and resource classes that build the media lists for a character lesson.
data class CharLessonModel(
    var intro: List<String> = emptyList(),
    var questions: List<QuestionModelBase> = emptyList(),
) : Serializable, ResourceGetter {

    var usedChars: List<CharacterInfo2> = emptyList()

    /**
     * The type selects which resource getter the header file is passed to.
     */
    class FileReference(
        var type: Int = 1, // 1 animation, 2 image
        var filename: String = "",
    ) : Serializable

    class HeaderTextsResource(
        var header: FileReference? = null,
        var texts: List<String> = emptyList()
    ) : QuestionModelBase() {
        override fun provideResources(): List<MediaSource> {
            // A null header, or a header type other than 1 or 2, yields an empty list.
            return mutableListOf<MediaSource>().apply {
                header?.let {
                    if (it.type == 1) {
                        add(getAnimationResource(it.filename, getCurrentCid()))
                    } else if (it.type == 2) {
                        add(getImageResource(it.filename, getCurrentCid()))
                    }
                }
            }
        }
    }

    class StrokeItem(var stroke: TextTranslation = TextTranslation()) : QuestionModelBase()

    class ComponentDisplayModel(
        var component: ComponentInfo = ComponentInfo()
    ) : QuestionModelBase()

    class CharWithMnemonic(var char: WordEntry2 = WordEntry2()) : QuestionModelBase() {
        override fun provideResources(): List<MediaSource> {
            return listOf(
                getMnemonicResource(com.teltatro.data.bean.unproguard.common.Mnemonic, getCurrentCid()),
                getCharResource(char, getCurrentCid())
            )
        }
    }

    class CharWithMnemonicAlt(var char: WordEntry2 = WordEntry2()) :
        QuestionModelBase() {
        override fun provideResources(): List<MediaSource> {
            return listOf(
                getMnemonicResource(com.teltatro.data.bean.unproguard.common.Mnemonic, getCurrentCid()),
                getCharResource(char, getCurrentCid())
            )
        }
    }

    class TextAnimationResource(var text: String = "", var animation: String = "") :
        QuestionModelBase() {
        override fun provideResources(): List<MediaSource> {
            return mutableListOf<MediaSource>().apply {
                add(getAnimationResource(animation, getCurrentCid()))
            }
        }
    }

    class TextListResource(var text: List<String> = emptyList()) :
        QuestionModelBase()

    class CharSampleResources(
        var char: CharacterInfo2 = CharacterInfo2(),
        var usedChars: List<CharacterInfo2> = emptyList()
    ) : QuestionModelBase() {
        override fun provideResources(): List<MediaSource> {
            return mutableListOf<MediaSource>().apply {
                // A blank pronunciation adds nothing, so the list starts with the character's own
                // audio only when it exists.
                char.pron.takeIf { it.isNotBlank() }?.let {
                    add(getPronResource(it, getCurrentCid()))
                }
                char.sampleWords?.forEach { w ->
                    w.pron?.takeIf { it.isNotBlank() }?.let {
                        val get = getPronResource(it, getCurrentCid())
                        // A null lookup result is skipped rather than added to the list.
                        if (get != null){
                            add(get)
                        }
                    }
                }
                // Sentences without an audio filename are dropped before requireAudio is called,
                // and any null result is discarded by mapNotNull.
                char.sampleSents?.filter { s ->
                    !s.audioFilename.isNullOrBlank()
                }?.mapNotNull { s ->
                    s?.requireAudio()
                }?.let {
                    addAll(it)
                }
                // Character ids from all sample words are merged into a set, so an id shared by
                // several words is looked up once; only entries of usedChars with a matching id
                // contribute, and their pronunciations are appended after the sentence audio.
                char.sampleWords?.flatMap { w ->
                    w.toWord().charIds ?: emptyList()
                }?.toSet()?.let { cids ->
                    val other = usedChars.filter { c -> cids.contains(c.id) }
                    other.mapNotNull {
                        // Related characters with a blank pronunciation are skipped.
                        it.pron.takeIf { it.isNotBlank() }?.let {
                            getPronResource(it, getCurrentCid())
                        }
                    }.let {
                        addAll(it)
                    }
                }
            }.toList()
        }
    }

    class CharMnemonicResources(
        var char: CharacterInfo2 = CharacterInfo2()
    ) : QuestionModelBase() {
        override fun provideResources(): List<MediaSource> {
            return mutableListOf<MediaSource>().apply {
                // The character resource is added only when its pronunciation is non-blank.
                char.pron.takeIf { it.isNotBlank() }?.let {
                    add(getCharResource(char, getCurrentCid()))
                }
                char.mnemonic.apply {
                    // The mnemonic resource is added only when the mnemonic has a non-blank image.
                    image?.takeIf { it.isNotBlank() }?.let {
                        add(getMnemonicResource(this, getCurrentCid()))
                    }
                }
            }.toList()
        }
    }

    class WritingPracticeResource(
        var char: CharacterInfo2 = CharacterInfo2()
    ) : QuestionModelBase() {
        override fun provideResources(): List<MediaSource> {
            return getWritingPracticeResources(char, getCurrentCid())
        }
    }

    class WritingPracticeAltResource(
        var char: CharacterInfo2 = CharacterInfo2()
    ) : QuestionModelBase() {
        /**
         * Both writing-practice variants request the same resource set for their character.
         */
        override fun provideResources(): List<MediaSource> {
            return getWritingPracticeResources(char, getCurrentCid())
        }
    }

}
