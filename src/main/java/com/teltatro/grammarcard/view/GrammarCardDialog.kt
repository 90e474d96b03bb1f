/*
 * Shows a bottom-anchored dialog that lists grammar cards, optionally preceded by a word section.
 * Callers set data, word, showWord and isInit before it is shown. initView reads these fields,
 * binds the word through bindWordContent and buildSizedText, then rebuilds contentLayout with a
 * CardSectionView header per card followed by that card's own views. On dismissal, dismissCB runs
 * after the base onDismiss handling.
 */
package com.teltatro.grammarcard.view

import android.content.DialogInterface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.databinding.WordDialogBinding
import com.teltatro.kotlin.utils.PosCache
import com.teltatro.utils.ChineseTextUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.TextColorUtils
import com.teltatro.utils.WordTextUtils
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.toColorHexString
import com.zalsalix.ext.visible
import com.zalsalix.ui.base.BaseDialogFragment
import com.dorsara.cn.bean.unproguard.word.RelativeWord
import app.course2.GrammarCard
import app.prefs.AppSettings

/**
 * Configured through public fields rather than arguments, so they must be assigned before initView
 * runs.
 */
class GrammarCardDialog : BaseDialogFragment<WordDialogBinding>() {

    var data = listOf<GrammarCard>()
    /**
     * Only an explicit true, together with a non-null word, shows the word section; null and false
     * both hide it.
     */
    var showWord: Boolean? = null
    /**
     * When false, initView closes the dialog at once without binding anything.
     */
    var isInit = true
    var word: Word? = null
    /**
     * Called from onDismiss, so it also runs when the OK button or the isInit early exit closes
     * the dialog.
     */
    var dismissCB: (() -> Unit)? = null

    /**
     * Fills the part-of-speech label, the sized word text, the translation and the optional
     * hanViet line, then schedules the width check.
     */
    private fun bindWordContent(ml: WordDialogBinding, displaySetting: Int, dialog: GrammarCardDialog, word: Word) {
        // With no Pos entries the right label keeps its layout-defined visibility and text.
        if (word.Pos != null && word.Pos.isNotEmpty()) {
            ml.right.visible()
            val posNames = word.Pos
            ml.right.text = formatPosLabels(posNames)
        }

        val text = ChineseTextUtils.chooseChineseText(word.Txt, word.Txt_Trad)
        ml.left.text = buildSizedText(displaySetting, text, word.sepPinyin)
        // Posted so the width comparison in adjustWordLayout runs after the new text has been
        // through layout, when left and right report real widths.
        ml.left.post {
            scheduleWordLayout(ml)
        }
        ml.wordTrans.text = word.Trans
        // The hanViet line appears only when hanyueci is non-null; both color arguments receive
        // the same app_black2 hex value.
        word.hanyueci?.let {
            ml.hanViet.visible()
            ml.hanViet.text = TextColorUtils.buildLocalizedTrans(
                dialog.context,
                it,
                dialog.requireContext().requireAttrColor(R.attr.app_black2).toColorHexString(),
                dialog.requireContext().requireAttrColor(R.attr.app_black2).toColorHexString()
            )
        }
    }

    private fun scheduleWordLayout(ml: WordDialogBinding) {
        adjustWordLayout(ml)
    }

    // Moves the part-of-speech label below the word when both do not fit on one line.
    private fun adjustWordLayout(ml: WordDialogBinding) {
        // Keeps getDp(60) of the container as reserved space. For example, a 400-wide wordLayout
        // with getDp(60) giving 120 leaves a limit of 280.
        val containerWidth = ml.wordLayout.width - getDp(60)
        val leftWidth = ml.left.width
        val rightWidth = ml.right.width
        val constraintSet = ConstraintSet()
        constraintSet.clone(ml.wordLayout)
        // Continuing the example, left 200 plus right 100 is 300, which exceeds 280, so right is
        // re-anchored under left's start and top. When the two fit, the cloned constraints are
        // applied unchanged.
        if (leftWidth + rightWidth > containerWidth) {
            constraintSet.connect(ml.right.id, ConstraintSet.START, ml.left.id, ConstraintSet.START)
            constraintSet.connect(ml.right.id, ConstraintSet.TOP, ml.left.id, ConstraintSet.BOTTOM)
            constraintSet.setHorizontalBias(ml.right.id, 0.0f)
            constraintSet.setMargin(ml.right.id, ConstraintSet.TOP, getDp(10))
            constraintSet.clear(ml.right.id, ConstraintSet.END)
        }
        constraintSet.applyTo(ml.wordLayout)
    }

    /**
     * Builds the word text with the Chinese part at getDp(24) and the pinyin at getDp(18), each
     * span covering its whole string.
     */
    private fun buildSizedText(displaySetting: Int, text: String, pinyin: String): SpannedString {
        val chineseSpan = SpannableString(text).apply {
            setSpan(AbsoluteSizeSpan(getDp(24)), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val pinyinSpan = SpannableString(pinyin).apply {
            setSpan(AbsoluteSizeSpan(getDp(18)), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Display setting 0 shows only the pinyin line.
        return if (displaySetting == 0) {
            // TextUtils.concat returns a SpannedString when any piece carries spans, which is what
            // makes both casts succeed.
            TextUtils.concat(pinyinSpan, "") as SpannedString
        } else {
            TextUtils.concat(chineseSpan, " ", pinyinSpan) as SpannedString
        }
    }

    /**
     * Ids missing from the language's label map are dropped. For example, [1, 3, 9] with only 1
     * and 3 mapped gives two labels joined with " | ", and a fully unmapped list gives an empty
     * string.
     */
    private fun formatPosLabels(posNames: List<Int>): String {
        val currentLang = LanguageUtils.getAppCurrentLanguage()
        val posMap = PosCache.loadLabels(currentLang)
        return posNames
            .mapNotNull { posMap[it] }
            .joinToString(" | ")
    }

    private fun dismissOnClick(dialog: GrammarCardDialog, view: View) {
        dialog.dismiss()
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): WordDialogBinding {
        return WordDialogBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        if (!isInit) {
            dismiss()
            return
        }
        val displaySetting = AppSettings.getInstance().displaySetting
        val info = word
        var hasWord = false
        // vb may be null; in that case no word binding happens and hasWord stays false.
        vb?.run {
            if (showWord == true && info != null) {
                hasWord = true
                wordDivider.visible()
                wordLayout.visible()
                wordTrans.visible()

                // A separable relative word is bound through bindWordContent. A parse type sets
                // only the translation and left text, so the Pos label, hanViet and width check
                // are skipped. Any other type, or no relative word at all, binds the word itself.
                val w = info.relativeWord
                if (w != null) {
                    if (RelativeWord.isSeparableWord(w.type)) {
                        bindWordContent(this, displaySetting, this@GrammarCardDialog, w.word.toWord())
                    } else if (RelativeWord.isParse(w.type)) {
                        wordTrans.text = w.word.trans

                        val pharseWords = info.pharseWords
                        if (pharseWords != null) {
                            // Sizes 24 and 18 match those used by buildSizedText, so parsed
                            // phrases look like ordinary words.
                            left.text = RelativeWord.toStyledString(displaySetting, pharseWords, 24, 18)
                        } else {
                            left.text = WordTextUtils.getChineseWordText(w.word.toWord())
                        }
                    } else {
                        bindWordContent(this, displaySetting, this@GrammarCardDialog, info)
                    }
                } else {
                    bindWordContent(this, displaySetting, this@GrammarCardDialog, info)
                }
            }
        }
        vb?.run {
            (outsideContentLayout.layoutParams as FrameLayout.LayoutParams).topMargin = getDp(44)
            okButton.setOnClickListener { dismissOnClick(this@GrammarCardDialog, it) }
            // Cleared first, so running initView again rebuilds the cards instead of duplicating
            // them.
            contentLayout.removeAllViews()

            // A lone card shows its plain title. With several cards each title is numbered from 1,
            // for example "1. title" and "2. title".
            val singleCard = data.size == 1
            for ((index, item) in data.withIndex()) {
                val cardContainer = CardSectionView(requireContext()).apply {
                    // The wider header margins are used only when the word section is shown above
                    // the cards.
                    if (hasWord) {
                        applyMargins()
                    }
                    if (singleCard) {
                        setHeader(item.title)
                    } else {
                        setHeader("${index + 1}. " + item.title)
                    }
                }
                contentLayout.addView(cardContainer)
                // The header is added before addToView is handed contentLayout, so anything
                // addToView appends follows that header.
                item.addToView(requireContext(), contentLayout)
            }


        }

    }

    /**
     * The base handling runs first, then the caller's callback, if one is set.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCB?.invoke()
    }

    /**
     * Anchors the dialog to the bottom of the screen.
     */
    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

}
