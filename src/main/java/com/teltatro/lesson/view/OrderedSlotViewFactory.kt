/*
 * Builds and re-binds LabelButton slots, word-list buttons and clickable word views, and matches
 * answer-area heights to the pick area. Slot buttons start as type 2 with the textSize label
 * state. bindWords switches a button to type 4, state 9 with words, and resetButton clears the
 * words and restores type 2, so one slot can be filled and emptied repeatedly. showPinyin and
 * displaySetting affect only createWordView, while compact affects only createSlotButton.
 */
package com.teltatro.lesson.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.utils.TextFlowUtils
import com.teltatro.utils.WordLayoutFactory
import com.teltatro.views.widgets.LabelButton
import com.teltatro.views.widgets.WordLayout
import com.teltatro.views.widgets.WordRectData
import com.zalsalix.ext.getDp
import app.prefs.AppSettings

class OrderedSlotViewFactory(private val context: Context,
                             private val showPinyin: Boolean,
                             private val displaySetting: TextFlowUtils.WordClickOptions? = null,
                             private val compact: Boolean = false) {

    /**
     * Uses the measured height of the pick area's first child as the reference, and returns at
     * once if the pick area is empty. If that child is not laid out yet, or has a layout pending,
     * the work waits for its next layout.
     */
    fun matchAnswerHeights(answerArea: ViewGroup, pickArea: ViewGroup) {
        val firstButton = pickArea.getChildAt(0) ?: return
        if (!firstButton.isLaidOut || firstButton.isLayoutRequested) {
            firstButton.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // The listener removes itself first, so it runs only once.
                    v.removeOnLayoutChangeListener(this)
                    val height = v.measuredHeight
                    for (child in answerArea.children) {
                        if (child is LabelButton) {
                            // LabelButton containers only grow, so a larger existing minimum is
                            // kept. WordLayout children always get the height plus 5dp, for
                            // example 120 px at density 3 becomes 135 px. Other children are left
                            // untouched.
                            if (height > child.mContainer.minimumHeight) {
                                child.mContainer.minimumHeight = height
                            }
                        } else if (child is WordLayout) {
                            child.minimumHeight = height + 5.getDp()
                        }
                    }
                }
            })
            return
        }
        // Applies the same rule as the deferred path, immediately, because the measured height is
        // already final.
        val height = firstButton.measuredHeight
        for (child in answerArea.children) {
            if (child is LabelButton) {
                if (height > child.mContainer.minimumHeight) {
                    child.mContainer.minimumHeight = height
                }
            } else if (child is WordLayout) {
                child.minimumHeight = height + 5.getDp()
            }
        }
    }

    fun createSlotButton(): LabelButton {
        // compact selects the one-argument constructor, a 62dp width and a 5dp top margin.
        // Otherwise it uses the two-argument form, 60dp and 10dp.
        val firstOrderButton = if (compact) {
            LabelButton(context)
        } else {
            LabelButton(context, false)
        }
        firstOrderButton.layoutDirection = View.LAYOUT_DIRECTION_LTR
        firstOrderButton.fixedWidth = if (compact) 62.getDp() else 60.getDp()
        // resetButton restores this same type and label state but leaves width and layout params
        // as they are.
        firstOrderButton.setType(2)
            .setLabelState(textSize)

        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.topMargin = if (compact) 5.getDp() else 10.getDp()
        firstOrderButton.layoutParams = params
        firstOrderButton.setWordLayoutMarginBotton(0)
        firstOrderButton.setWordLayoutPaddingBottom(0)
        return firstOrderButton
    }

    fun createWordListButton(words: List<Word>): LabelButton {
        val button = LabelButton(context)
        button.layoutDirection = View.LAYOUT_DIRECTION_LTR
        // Uses label state 1, unlike the state 9 set by bindWords. The second list in WordRectData
        // is empty.
        button.setType(4).setLabelState(1)
            .setWords(WordRectData(words, emptyList()))
        val pickparams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        pickparams.topMargin = 5.getDp()
        button.layoutParams = pickparams
        return button
    }

    fun createWordView(word: Word): View {
        // The display setting is read from application-wide settings on each call.
        val wordView = WordLayoutFactory.createClickableWordLayout(
            context,
            word,
            AppSettings.getInstanceFromContext(MainApplication.getContext()).getDisplaySetting(),
            showPinyin,
            displaySetting
        )
        // Type 1 words use the MODE_TWO layout, and all other words keep the factory default.
        if (word.Type == 1) {
            wordView.setLayoutType(WordLayout.MODE_TWO)
        }
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The vertical-center gravity takes effect only when the parent is a FrameLayout.
        params.gravity = Gravity.CENTER_VERTICAL
        wordView.layoutParams = params
        return wordView
    }

    fun bindWords(button: LabelButton, words: WordRectData) {
        button.setType(4)
            .setLabelState(9)
            .setWords(words)
    }

    fun bindWordList(button: LabelButton, words: List<Word>) {
        bindWords(button, WordRectData(words, emptyList()))
    }

    fun resetButton(button: LabelButton) {
        // Clears the words first, then restores the empty-slot type and state that
        // createSlotButton sets.
        button.setWords(null)
        button.setType(2).setLabelState(textSize)
    }

    /**
     * Fixed at 25 and shared by createSlotButton and resetButton, so a reset slot gets the same
     * label state as a new one.
     */
    private val textSize: Int
        get() = 25
}
