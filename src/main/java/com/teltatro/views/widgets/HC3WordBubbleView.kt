/*
 * Renders one vocabulary word as a bubble: headword, pinyin, translation, part-of-speech tags,
 * tone-change rule and explanatory text, with the layout chosen by the type of the word's relative
 * word. Alongside the text binding, it loads character decomposition trees on a background
 * dispatcher, shows them in a component view, and then posts a ready callback to the main looper.
 * One generation counter is shared by every bind, cancel and detach path. Each of these increments
 * it, and a load result or posted callback is dropped unless the number it captured still matches,
 * so work from an earlier bind never lands on a later one.
 */
package com.teltatro.views.widgets

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.business.repo.GlobalCharResourceRepository
import com.teltatro.databinding.WordDetailBinding4
import com.teltatro.immerse.layouts.StateLabelText
import com.teltatro.kotlin.utils.PosCache
import com.teltatro.utils.bussiness.ToneChangeUtils
import com.teltatro.utils.ChineseTextUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.TextColorUtils
import com.teltatro.views.widgets.charactertree.CharacterDecompositionNode
import com.zalsalix.download.HC3WordBubbleCharResourceRecovery
import com.zalsalix.ext.alpha
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.localeChina
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible
import com.zalsalix.utils.SpannableUtils
import com.zalsalix.utils.interfaces.WordSiblingRegister
import com.dorsara.cn.bean.unproguard.word.RelativeWord
import app.review.hc3.HC3WordCharacterDataResolver
import app.prefs.AppSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class HC3WordBubbleView : FrameLayout {
    private companion object {
        const val DEFAULT_MARGIN = 15
    }

    /**
     * Inflated in the constructor and attached to this view, so every child view lives inside this
     * FrameLayout.
     */
    private val binding: WordDetailBinding4
    /**
     * Created on the first tree load and handed to the tree resolver on each load.
     */
    private val characterResourceRepository by lazy(LazyThreadSafetyMode.NONE) {
        GlobalCharResourceRepository()
    }
    /**
     * SupervisorJob keeps one failed load from cancelling the scope; Main.immediate means code
     * after withContext resumes on the main thread, where the generation check and view updates
     * run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Posting through the main looper means ready callbacks never run inside the bind call itself,
     * only on a later message.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The tree-loading coroutine in flight, cancelled before a new one starts.
     */
    private var pendingJob: kotlinx.coroutines.Job? = null
    /**
     * Staleness token; a captured value equal to this means the work still belongs to the latest
     * bind.
     */
    private var generation = 0L

    constructor(context: Context) : this(context, null)

    /**
     * The layout is inflated with attachToRoot set to true, so the binding's root is added as a
     * child here.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        binding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.layout_hc3_word_bubble_view, this, true
        )
        binding.hanzi.localeChina()
    }

    /**
     * Complete carries the resolver's trees, Missing means the resolver returned null and triggers
     * a resource recovery request, and Empty stands for a load that threw.
     */
    private sealed class TreeResult {
        data class Complete(val trees: List<CharacterDecompositionNode>) : TreeResult()
        object Missing : TreeResult()
        object Empty : TreeResult()
    }

    /**
     * Raised when a phrase separator index cannot be inserted into the sibling word list; it
     * records the index and list size and keeps the original out-of-bounds error as the cause.
     */
    class PhraseSeparatorException(
        separatorIndex: Int,
        wordCount: Int,
        cause: IndexOutOfBoundsException
    ) : IllegalStateException(
        "Phrase separator index=$separatorIndex, wordCount=$wordCount",
        cause
    )

    /**
     * Invalidates everything pending: the job is cancelled, and the generation bump makes posted
     * callbacks and in-flight results stale. The shown components are also cleared.
     */
    fun cancelPendingLoad() {
        pendingJob?.cancel()
        pendingJob = null
        generation++
        resetComponents()
    }

    /**
     * Same invalidation as cancelPendingLoad, but the components already on screen are left in
     * place.
     */
    override fun onDetachedFromWindow() {
        pendingJob?.cancel()
        pendingJob = null
        generation++
        super.onDetachedFromWindow()
    }

    fun bindWord(word: Word, views: List<View>) {
        bindWordWithCallback(word, views, null)
    }

    /**
     * Sibling words are gathered only for parse-type relative words; views that do not implement
     * WordSiblingRegister, or that return null, are skipped. The list is mutable because
     * bindWordDetails inserts separators into it.
     */
    fun bindWordWithCallback(word: Word, views: List<View>, callback: Runnable?) {
        val wordRegisters = if (word.relativeWord?.let { RelativeWord.isParse(it.type) } == true) {
            views.mapNotNull { (it as? WordSiblingRegister)?.provideWordRegister() }.toMutableList()
        } else {
            mutableListOf()
        }
        // A null callback becomes a no-op lambda, so the ready path is the same either way.
        bindWordDetails(word, wordRegisters, isChat = false, onCharacterComponentsReady = { callback?.run() })
    }

    /**
     * The branch is chosen by the relative word: none (plain word), parse, separable,
     * negative-affirmative, or reduplicated adjective/separable. A relative type matching none of
     * these only clears the POS tags and handles components.
     */
    fun bindWordDetails(
        word: Word,
        words: MutableList<Word>,
        isChat: Boolean,
        onCharacterComponentsReady: () -> Unit = {}
    ) {
        val displaySetting = AppSettings.getInstance(context).displaySetting
        val isReduplicatedSeparable =
            word.relativeWord?.let { RelativeWord.isReduplicatedSeparable(it.type) } == true
        // When components are skipped, runWhenCurrent still cancels any earlier load and posts the
        // callback, so callers always get exactly one ready signal per bind that is not
        // superseded.
        val hasCharacterComponents = displaySetting != 0 && !isReduplicatedSeparable
        if (hasCharacterComponents) {
            prepareCharacterComponents(word, onCharacterComponentsReady)
        } else {
            runWhenCurrent(onCharacterComponentsReady)
        }
        if (isChat) {
            binding.outerFrame.setPadding(0, 0, 0, 0)
        }
        // Tags from a previous bind are removed before new ones are appended.
        binding.posLayout.removeAllViews()
        val relative = word.relativeWord
        if (relative == null) {
            binding.hanzi.text = ChineseTextUtils.chooseChineseText(word.Txt, word.Txt_Trad)

            // 设置拼音
            binding.pinyin.text =
                if (displaySetting == 0) word.getSepPinyin(true) else word.getWordDisplayPinyin()

            // 设置翻译
            binding.trans.text = word.Trans

            // Foreign words hide the Chinese text and show only pinyin at 24dp, whatever the
            // display setting.
            if (word.isForeignWord()) {
                gone(binding.hanzi)
                visible(binding.pinyin)
                binding.pinyin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
            } else {
                updatePinyinVisibility(displaySetting)
            }
            showLiteralTranslation(word.LiteralTrans)

            // 设置汉越词
            word.hanyueci?.let {
                visible(binding.hanViet)
                binding.hanViet.text =
                    TextColorUtils.buildLocalizedTrans(context, it, "#CBCBCB", "#CBCBCB")
            }

            // 设置词性
            val posList = word.Pos
            val hasPos = posList?.isNotEmpty() == true
            binding.posLayout.changVisible(hasPos)
            if (hasPos) {
                posList?.forEach {
                    val currentLang = LanguageUtils.getAppCurrentLanguage()
                    val labelMap = PosCache.loadLabels(currentLang)
                    // POS codes with no label for the current language are skipped silently.
                    labelMap[it]?.let { label ->
                        addPosTag(label)
                    }
                }
            }

            // 设置变调规则
            val toneChangRes =
                ToneChangeUtils.getToneResId(word.toneChangedRule)
            // getToneResId returns -1 when the word has no tone-change rule.
            if (toneChangRes != -1) {
                visible(binding.toneChangeRule)
                val toneChangeStr = context.getString(toneChangRes)
                binding.toneChangeRule.text = toneChangeStr
            } else {
                gone(binding.toneChangeRule)
            }
        } else if (RelativeWord.isParse(relative.type)) {
            // 从后往前插入省略号分隔
            relative.seps.reversed().forEach {
                val index = it
                // Example: words [A, B, C] with seps [1, 2]. Inserting at 2 gives [A, B, …, C],
                // then at 1 gives [A, …, B, …, C]; going front-first would shift the later index.
                // An index above words.size throws, and it is rethrown with context.
                try {
                    words.add(index, Word().apply { Txt = "\u2026"; Type = 1 })
                } catch (e: IndexOutOfBoundsException) {
                    throw PhraseSeparatorException(index, words.size, e)
                }
            }
            binding.hanzi.text = RelativeWord.toStyledString(displaySetting, words, 24, 18)
            gone(binding.pinyin)
            gone(binding.posLayout)

            // translation
            binding.trans.text = relative.word.trans
        } else if (RelativeWord.isSeparableWord(relative.type)) {
            // Headword, pinyin, translation and tags come from the separable word's own entry; the
            // tapped word appears only in the detail sentence below.
            val separableWord = relative.word.toWord()
            binding.hanzi.text =
                ChineseTextUtils.chooseChineseText(separableWord.Txt, separableWord.Txt_Trad)

            // 设置拼音
            binding.pinyin.text = separableWord.sepPinyin

            // 设置翻译
            binding.trans.text = separableWord.Trans

            updatePinyinVisibility(displaySetting)

            // 设置词性
            val posList = separableWord.Pos
            val hasPos = posList?.isNotEmpty() == true
            binding.posLayout.changVisible(hasPos)
            if (hasPos) {
                posList?.forEach {
                    val currentLang = LanguageUtils.getAppCurrentLanguage()
                    val labelMap = PosCache.loadLabels(currentLang)
                    labelMap[it]?.let { label ->
                        addPosTag(label)
                    }
                }
            }

            // 详细解释
            visible(binding.detail)
            // True only when the relative word's text starts with the tapped word. Not found (-1)
            // or found later both select the "behind" template.
            val posBefore = relative.word.text.indexOf(word.Txt) == 0
            val wordTxt =
                ChineseTextUtils.chooseChineseText(word.Txt, word.Txt_Trad)
            val sepTxt =
                ChineseTextUtils.chooseChineseText(separableWord.Txt, separableWord.Txt_Trad)
            val wordPinYin = word.getSepPinyin(true)
            // Display setting 0 is pinyin-only, so the Chinese text is left out of both parts.
            val textP1 = if (displaySetting == 0) "$wordPinYin" else "$wordTxt $wordPinYin"
            val sepPinYin = separableWord.sepPinyin
            val textP2 = if (displaySetting == 0) "$sepPinYin" else "$sepTxt $sepPinYin"
            val formatText = if (posBefore) {
                String.format(
                    context.getString(R.string.separable_word_position_before_string), textP1, textP2
                )
            } else {
                String.format(
                    context.getString(R.string.separable_word_position_behind_string), textP1, textP2
                )
            }
            // Both the tapped text and the separable text must be found in the formatted sentence
            // to size them at 18; if either is missing, the sentence is shown unstyled.
            val wordIndex = SpannableUtils.getIndexRange(formatText, wordTxt, false)
            val relativeIndex = SpannableUtils.getIndexRange(formatText, sepTxt, false)
            if (wordIndex == null || relativeIndex == null) {
                binding.detail.text = formatText
            } else {
                binding.detail.text = SpannableUtils.sizeString(
                        formatText,
                        listOf(wordIndex, relativeIndex),
                        18
                    )
            }
        } else if (RelativeWord.negativeAffirmtive(relative.type)) {
            val separableWord = relative.word.toWord()
            // The headword view shows a fixed label at 18dp instead of the word, and the
            // explanation goes to detail while pinyin, translation and tags are hidden.
            binding.hanzi.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            binding.hanzi.setText(R.string.negative_affirmative)
            visible(binding.detail)
            binding.detail.text = RelativeWord.requireAffirmnegativeExplain(
                displaySetting, context, word, separableWord
            )
            gone(binding.pinyin)
            gone(binding.trans)
            gone(binding.posLayout)
        } else if (RelativeWord.isReduplicatedAdj(relative.type) || RelativeWord.isReduplicatedSeparable(relative.type)) {
            val separableWord = relative.word.toWord()

            // The reduplicated separable form hides every headword view and drops detail's top
            // margin so the explanation sits at the top. The adjective form shows the tapped
            // word's text and pinyin with the separable word's translation.
            val isSepWord = RelativeWord.isReduplicatedSeparable(relative.type)
            if (isSepWord) {
                gone(binding.hanzi)
                gone(binding.pinyin)
                gone(binding.trans)
                gone(binding.posLayout)
                binding.detail.updateLayoutParams<MarginLayoutParams> {
                    topMargin = 0
                }
            } else {
                binding.hanzi.text = ChineseTextUtils.chooseChineseText(word.Txt, word.Txt_Trad)

                // 设置拼音
                binding.pinyin.text = word.getSepPinyin(true)

                // 设置翻译
                binding.trans.text = separableWord.Trans

                updatePinyinVisibility(displaySetting)

                // 设置词性
                val posList = word.Pos
                val hasPos = posList?.isNotEmpty() == true
                binding.posLayout.changVisible(hasPos)
                if (hasPos) {
                    posList?.forEach {
                        val currentLang = LanguageUtils.getAppCurrentLanguage()
                        val labelMap = PosCache.loadLabels(currentLang)
                        labelMap[it]?.let { label ->
                            addPosTag(label)
                        }
                    }
                }
            }
            visible(binding.detail)

            binding.detail.text = if (isSepWord) {
                RelativeWord.requireReduplicatedSeparableExplain(
                    displaySetting, context, word, separableWord
                )
            } else {
                RelativeWord.requireReduplicatedAdjExplain(
                    displaySetting, context, word, separableWord
                )
            }
        }
    }

    /**
     * Cancels the previous load, claims a new generation, clears old components, then either posts
     * the callback directly when there is nothing to load or launches a background tree load.
     */
    private fun prepareCharacterComponents(word: Word, onCharacterComponentsReady: () -> Unit) {
        pendingJob?.cancel()
        pendingJob = null
        // Pre-increment: the captured value is the new generation, so anything captured earlier
        // now fails its check.
        val expectedGeneration = ++generation
        resetComponents()

        // Null for foreign words, non-zero Type, or relative types other than separable and
        // reduplicated; the callback is still posted.
        val wordForTree = resolveSeparableWord(word)
        if (wordForTree == null) {
            handler.post { runIfCurrentEmpty(expectedGeneration, onCharacterComponentsReady) }
            return
        }

        // A null id list counts as empty and blank ids are dropped, so a word with only blank ids
        // takes the no-chars path.
        val charIds = wordForTree.charIds.orEmpty().filter { it.isNotBlank() }
        if (charIds.isEmpty()) {
            handler.post { runIfCurrentNoChars(expectedGeneration, onCharacterComponentsReady) }
            return
        }

        // The language is read on the main thread before switching dispatchers and reused for the
        // recovery request.
        val currentLanguage = LanguageUtils.getAppCurrentLanguage()
        pendingJob = scope.launch {
            val result = try {
                withContext(Dispatchers.Default) {
                    loadTrees(currentLanguage, charIds)
                }
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                TreeResult.Empty
            }

            // Back on the main thread, both cancellation and a newer bind are checked before
            // touching views; a stale result posts no callback.
            if (!isActive || expectedGeneration != generation) return@launch
            when (result) {
                is TreeResult.Complete -> {
                    val sourceTrees = result.trees
                    // Despite its name this is a Boolean: true only for a single character whose
                    // root has no children, so there is nothing to decompose. Example: charIds
                    // ["x"] with an empty children list hides the view, while two ids always show.
                    // A single id with an empty tree list gives false and shows an empty list.
                    val trees = if (charIds.size == 1) {
                        sourceTrees.firstOrNull()?.children?.isEmpty() == true
                    } else {
                        false
                    }
                    if (trees) {
                        resetComponents()
                    } else {
                        setCharacterComponents(sourceTrees)
                    }
                }
                TreeResult.Missing -> {
                    resetComponents()
                    // The view is cleared and the recovery helper is asked for the same language
                    // and ids.
                    HC3WordBubbleCharResourceRecovery.request(currentLanguage, charIds)
                }
                TreeResult.Empty -> {
                    resetComponents()
                }
            }
            // Posted for all three outcomes, but only after the staleness check passed.
            handler.post { runIfCurrent(expectedGeneration, onCharacterComponentsReady) }
        }
    }

    /**
     * A word with no relative word is used as is; a separable or reduplicated relative uses its
     * own word's character ids.
     */
    private fun resolveSeparableWord(word: Word): Word? {
        if (word.isForeignWord() || word.Type != 0) return null

        val relativeWord = word.relativeWord ?: return word
        return if (RelativeWord.isSeparableWord(relativeWord.type) ||
            RelativeWord.isReduplicatedAdj(relativeWord.type) ||
            RelativeWord.isReduplicatedSeparable(relativeWord.type)
        ) {
            relativeWord.word.toWord()
        } else {
            null
        }
    }

    /**
     * Runs on Dispatchers.Default; a null from the resolver maps to Missing.
     */
    private fun loadTrees(currentLanguage: String, charIds: List<String>): TreeResult {
        val trees = HC3WordCharacterDataResolver.buildTrees(
            charIds = charIds,
            lang = currentLanguage,
            repository = characterResourceRepository,
            allowDerivedComponents = true
        ) ?: return TreeResult.Missing
        return TreeResult.Complete(trees)
    }

    /**
     * cancelPendingLoad increments the generation and clears components first, so the value
     * captured afterwards belongs to this bind only.
     */
    private fun runWhenCurrent(callback: () -> Unit) {
        cancelPendingLoad()
        val expectedGeneration = generation
        handler.post { runIfCurrent(expectedGeneration, callback) }
    }

    /**
     * The same comparison guards every posted ready callback, including the no-word and no-chars
     * paths below.
     */
    private fun runIfCurrent(expectedGeneration: Long, callback: () -> Unit) {
        if (expectedGeneration == generation) {
            callback()
        }
    }

    private fun runIfCurrentEmpty(expectedGeneration: Long, callback: () -> Unit) {
        if (expectedGeneration == generation) {
            callback()
        }
    }

    private fun runIfCurrentNoChars(expectedGeneration: Long, callback: () -> Unit) {
        if (expectedGeneration == generation) {
            callback()
        }
    }

    /**
     * The divider is shown only when showTrees reports that something is visible. This does not
     * touch the generation, so it can be overwritten by a pending load.
     */
    fun setCharacterComponents(trees: List<CharacterDecompositionNode>) {
        val visible = binding.characterComponentView.showTrees(trees)
        binding.characterComponentDivider.changVisible(visible)
    }

    private fun resetComponents() {
        binding.characterComponentView.clear()
        gone(binding.characterComponentDivider)
    }

    /**
     * Setting 0 shows pinyin alone at 20dp; any other value shows both, with pinyin at 16dp.
     */
    private fun updatePinyinVisibility(displaySetting: Int) {
        visible(binding.pinyin)
        visible(binding.hanzi)
        // 0：只显示拼音，隐藏汉字
        if (displaySetting == 0) {
            visible(binding.pinyin)
            binding.pinyin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
            gone(binding.hanzi)
        } else {
            visible(binding.pinyin)
            visible(binding.hanzi)
            binding.pinyin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        }
    }

    private fun showLiteralTranslation(literalTrans: String?) {
        // Shown only for non-empty text with chineseDisplay equal to 1; otherwise the method
        // returns without changing the view's visibility.
        if (literalTrans.isNullOrEmpty() || AppSettings.getInstance().chineseDisplay != 1) return
        visible(binding.literalTrans)
        binding.literalTrans.text =
            TextColorUtils.buildTransWithColors(context, literalTrans, "#cbcbcb", "#FFFFFF")
    }

    /**
     * Spacing goes only between tags: the previous last tag gets a 15dp end margin, and the new
     * one starts at 0. With tags A then B, A gets its margin only when B is added.
     */
    private fun addPosTag(posString: String) {
        val layout = binding.posLayout
        val lastChild = layout.getChildAt(layout.childCount - 1)
        if (lastChild != null) {
            // The cast holds for labels made by createPosLabel, whose FrameLayout.LayoutParams
            // extend MarginLayoutParams.
            val lp = lastChild.layoutParams as MarginLayoutParams
            lp.setMarginEnd(getDp(15))
            lastChild.layoutParams = lp
        }
        val labelText = createPosLabel(posString, Color.parseColor("#cbcbcb"))
        layout.addView(labelText)
    }

    /**
     * Builds one 22dp-high tag with a 30dp minimum width and a background of the primary color at
     * 6% alpha.
     */
    fun createPosLabel(content: String, textColor: Int): StateLabelText {
        val result = StateLabelText(context, getDp(3))
        result.layoutParams =
            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getDp(22)).apply {
                marginEnd = 0
                bottomMargin = getDp(0)
            }
        result.setTextSize(getDp(12))
        result.applyBold()
        result.setLabelMinWidth(getDp(30))
        result.setLabelMinHeight(getDp(22))
        result.setTextColor(textColor)
        result.setLabelPadding(getDp(5), getDp(0))
        result.setLabelBg(alpha(context.requireColor(R.color.colorPrimary), 0.06f))
        result.content = content

        return result
    }
}
