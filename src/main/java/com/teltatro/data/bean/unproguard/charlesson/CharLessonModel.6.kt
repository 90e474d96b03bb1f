package com.teltatro.data.bean.unproguard.charlesson

import com.teltatro.data.bean.unproguard.common.ComponentInfo
import com.teltatro.data.bean.unproguard.common.Mnemonic
import com.teltatro.data.bean.unproguard.common.TextTranslation
import com.teltatro.data.bean.unproguard.common.WordEntry2
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.interfaces.ResourceGetter
import com.teltatro.data.bean.unproguard.interfaces.ResourceProvider
import java.io.Serializable
import app.recycler.ItemResource

class CharLessonModel: Serializable, ResourceGetter {

    var id: String = ""
    var type: Int = 0
    var next: String? = null
    var nextTitle: String? = null
    var cid: String = ""
    /**
     * Starts empty. A lesson with no questions provides no resources.
     */
    var questions: MutableList<QuestionModelBase> = mutableListOf()

    companion object {

        // Each factory keys the new resource with cid via setKey, so resources from one lesson
        // share the same key.
        fun getAnimationResource(animation: String, cid: String): MediaSource {
            return AnimationResource().apply {
                srcUrl = animation
                setKey(cid)
            }
        }

        fun getMnemonicResource(src: Mnemonic, cid: String): MediaSource {
            return MnemonicResource().apply {
                srcItem = src
                setKey(cid)
            }
        }

        // The pronunciation comes from requireValidPinyin(), not from a raw pron field.
        fun getCharResource(char: WordEntry2, cid: String): MediaSource {
            return CharResource().apply {
                this.char = char.hanzi
                this.pron = char.requireValidPinyin()
                setKey(cid)
            }
        }

        fun getPronResource(pron: String, cid: String): MediaSource {
            return PronResource().apply {
                this.pron = pron
                setKey(cid)
            }
        }
    }

    open class QuestionModelBase: ResourceProvider {
        /**
         * Every resource built by the question types below is keyed with this id.
         */
        protected var currentCid: String = ""

        /**
         * Subclasses grade with 0 for a match and 2 for a mismatch; question types without an
         * override stay neutral whatever the answer.
         */
        open fun checkState(answer: Any?): Int {
            return CHECK_NEUTRAL
        }

        override fun provideResources(): List<MediaSource> {
            return mutableListOf()
        }
    }

    class CharIntro(
        var char: WordEntry2 = WordEntry2(),
        var intro1 : String = "",
        var intro2 : String = ""
    ): QuestionModelBase() {

        override fun provideResources(): List<MediaSource> {
            return listOf(getCharResource(char, currentCid))
        }
    }

    class AnimationIntro(
        var animation: String = "",
        var intro1: String = "",
        var intro2: String = ""
    ): QuestionModelBase() {

        override fun provideResources(): List<MediaSource> {
            return listOf(getAnimationResource(animation, currentCid))
        }
    }

    class ComponentDisplayModel(
        var component: ComponentInfo = ComponentInfo()
    ): QuestionModelBase()

    class MnemonicIntro(
        var component: ComponentInfo = ComponentInfo(),
        var mnemonic: Mnemonic = Mnemonic(),
        var title: String = "",
        var intro: String = ""
    ): QuestionModelBase() {

        override fun provideResources(): List<MediaSource> {
            return listOf(getMnemonicResource(mnemonic, currentCid))
        }
    }

    class StrokeItem(
        var stroke : TextTranslation = TextTranslation()
    ): QuestionModelBase()

    class StrokeDisplayQ(
        var stroke : TextTranslation = TextTranslation()
    ): QuestionModelBase()

    class WordPron(
        var word: CharPracticeWord = CharPracticeWord()
    ): QuestionModelBase() {

        /**
         * Words for which checkComponent() is true get no pronunciation audio, so the list is
         * empty.
         */
        override fun provideResources(): List<MediaSource> {
            return  if (word.checkComponent()) {
                emptyList()
            }
            else {
                listOf(getPronResource(word.pron, currentCid))
            }
        }
    }

    class WordChoice(
        var word: CharPracticeWord = CharPracticeWord(),
        var options: List<String> = emptyList()
    ): QuestionModelBase() {

        override fun provideResources(): List<MediaSource> {
            return  if (word.checkComponent()) {
                emptyList()
            }
            else {
                listOf(getPronResource(word.pron, currentCid))
            }
        }

        /**
         * Exact string match against the word's translation returns 0; any other value, including
         * null or a non-String, returns 2.
         */
        override fun checkState(answer: Any?): Int {
            return if (answer is String && answer == word.trans) {
                0
            }
            else {
                2
            }
        }
    }

    class WordComposite(
        var word: CharPracticeWord = CharPracticeWord(),
        var options: List<CharPracticeWord> = emptyList()
    ): QuestionModelBase() {

        /**
         * The main word's resources come first, then each option's full resource set in list
         * order. Duplicates across options are kept.
         */
        override fun provideResources(): List<MediaSource> {
            val vocabRes = word.provideResources(currentCid)
            val optionRes: MutableList<MediaSource> = mutableListOf()
            for (op in options) {
                optionRes.addAll(op.provideResources(currentCid))
            }
            return vocabRes + optionRes
        }

        /**
         * The answer must equal the word's pinyin from requireValidPinyin(); any other value,
         * including null, returns 2.
         */
        override fun checkState(answer: Any?): Int {
            return if (answer is String && answer == word.requireValidPinyin()) {
                0
            }
            else {
                2
            }
        }
    }

    class WordOptions(
        var word: CharPracticeWord = CharPracticeWord(),
        var options: List<CharPracticeWord> = emptyList()
    ): QuestionModelBase() {

        /**
         * Unlike WordComposite, options add only a pronunciation clip each, not their full
         * resource set.
         */
        override fun provideResources(): List<MediaSource> {
            val vocabRes = word.provideResources(currentCid)
            val optionRes: MutableList<MediaSource> = mutableListOf()
            for (op in options) {
                optionRes.add(getPronResource(op.pron, currentCid))
            }
            return vocabRes + optionRes
        }

        /**
         * The choice is graded by the selection flag on the tapped item, not by its content; a
         * null or non-ItemResource answer returns 2.
         */
        override fun checkState(answer: Any?): Int {
            return if (answer is ItemResource && answer.isSelected) {
                0
            }
            else {
                2
            }
        }
    }

    class ComponentAnimation(
        var component: ComponentInfo = ComponentInfo(),
        var animation: String = "",
        var intro: String = ""
    ) : QuestionModelBase() {

        override fun provideResources(): List<MediaSource> {
            return listOf(getAnimationResource(animation, currentCid))
        }
    }

}
