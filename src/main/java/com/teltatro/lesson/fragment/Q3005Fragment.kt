/*
 * Builds a two-column matching exercise: the left column shows each option's character text and
 * the right column shows the same options' translations in a different shuffled order. bindModel
 * reads the mnemonic-options model, creates a MatchingController and registers item sizing on the
 * title's first layout; the columns are filled only at that point, once item width and height are
 * known. Taps on either column go to the controller as a side flag plus an index, with optional
 * slow audio. The controller turns each attempted pair into an answer action through
 * buildSessionAction and, once every item is matched, enables the check state.
 */
package com.teltatro.lesson.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.PathUrlPair
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.common.WordEntry2
import com.teltatro.databinding.ToolTipPageBinding
import com.teltatro.lesson.utils.MatchingController
import com.teltatro.utils.ChineseTextUtils
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.common.NumberUtils
import com.zalsalix.ext.getDp
import com.zalsalix.ext.realText
import com.zalsalix.ui.MatchingItem
import java.util.Collections
import kotlin.math.max
import app.data.session.Fragment2
import app.data.session.AnswerResult as MatchAnswerAction

class Q3005Fragment : BaseFragment() {
    private var charModel: CharLessonModel.MnemonicOptionsQuestion? = null
    private var sessionManager: MatchingController? = null
    private lateinit var binding: ToolTipPageBinding
    /**
     * Default height used until the title layout callback computes a size from the screen; never
     * set below 60dp.
     */
    private var itemHeight: Int = getDp(60)
    /**
     * Zero until the layout callback sets it, which is why items are only created inside that
     * callback.
     */
    private var itemWidth: Int = 0
    private var answerEnabled = true
    private var questions: List<WordEntry2> = emptyList()
    /**
     * Registers a one-shot layout listener that copies the left column's measured height into the
     * minimum height of both columns, so the two columns line up even if one is shorter.
     */
    private fun syncMinimumHeights() {
        binding.leftContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (!isAdded) {
                    return
                }
                binding.leftContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val leftHeight = binding.leftContainer.measuredHeight
                binding.leftContainer.minimumHeight = leftHeight
                binding.rightContainer.minimumHeight = leftHeight
            }
        })
    }

    /**
     * Does nothing when questions is empty, as on the first call from bindModel; the real call
     * comes after sizing. The left and right columns are filled in that order, and each item is
     * registered with the controller in the same order it is added, so the loop index matches the
     * controller's index for that item.
     */
    private fun populateItems() {
        val ctx = context ?: return

        // Shuffles questions in place, so the later comparison checks the translations against the
        // order shown in the left column, not the model's order.
        Collections.shuffle(questions, NumberUtils.getRandomSeed())
        for (i in questions.indices) {
            val question = questions[i]
            val width = createMatchingItem(ctx)
            val subtype = charModel?.subtype ?: 1

            width.setSubType(subtype, true, question)
            width.showHanzi()
            // The left item gets only the display text; Pinyin and Pron are left empty on this
            // Word.
            val itemText = Word()
            itemText.Txt = question.realText
            itemText.Pinyin = ""
            itemText.Pron = ""
            width.setWord(true, itemText)
            width.setTag(question)
            width.setOnClickListener { v -> onWordItemClick(question, i, v) }
            binding.leftContainer.addView(width)
            sessionManager?.addLeftItems(width)
        }

        // For example, with a left order of A, B and a copy shuffled to A, B, every field matches
        // at every index, so the first two translations are swapped to give B, A; with a single
        // option no swap is possible.
        val originalQuestions = questions
        val translations = ArrayList<WordEntry2>(questions.shuffled(NumberUtils.getRandomSeed()))

        // Avoid showing the translations in exactly the same order as the words
        if (translations.size > 1) {
            var allSameOrder = true
            for (i in originalQuestions.indices) {
                val q = originalQuestions[i]

                if (allSameOrder) {
                    val t = translations.getOrNull(i)

                    // Entries count as the same when Txt, Pron, Pinyin and Trans are equal, so two
                    // distinct entries with identical fields also count as a match.
                    if (
                        t == null ||
                        t.Txt != q.Txt ||
                        t.Pron != q.Pron ||
                        t.Pinyin != q.Pinyin ||
                        t.Trans != q.Trans
                    ) {
                        allSameOrder = false
                    }
                }
            }

            if (allSameOrder) {
                Collections.swap(translations, 0, 1)
            }
        }
        for (j in translations.indices) {
            val translation = translations[j]
            val width = createMatchingItem(ctx)
            val subtype = charModel?.subtype ?: 1
            width.setSubType(subtype, false, translation)
            val tx = width.findViewById<TextView>(R.id.translateTxt)
            tx.text = translation.Trans
            width.setTag(translation)
            width.setOnClickListener { v -> onOptionItemClick(j, width, translation, v) }
            binding.rightContainer.addView(width)
            sessionManager?.addRightItems(width)
        }

    }

    /**
     * Ignored while answering is disabled; audio plays only when the entry has a Pron, and
     * charModel must already be bound because it is dereferenced with !!.
     */
    private fun onWordItemClick(question: WordEntry2, position: Int, v: View?) {
        if (!answerEnabled) {
            return
        }
        if (!question.Pron.isNullOrEmpty()) {
            playWithSlow(getCharResource(question, charModel!!.currentCid), true)
        }

        sessionManager?.select(true, position)
    }

    /**
     * Reads itemWidth and itemHeight at call time, so items created before the layout callback
     * would get the default sizes; 7.5dp margins are applied on all four sides.
     */
    private fun createMatchingItem(ctx: Context): MatchingItem {
        val item = MatchingItem(ctx)

        val itemLayoutParams = LinearLayout.LayoutParams(itemWidth, itemHeight)
        itemLayoutParams.topMargin = ScreenUtils.dpToPx(7.5f)
        itemLayoutParams.bottomMargin = ScreenUtils.dpToPx(7.5f)
        itemLayoutParams.leftMargin = ScreenUtils.dpToPx(7.5f)
        itemLayoutParams.rightMargin = ScreenUtils.dpToPx(7.5f)
        item.layoutParams = itemLayoutParams

        return item
    }

    /**
     * Unlike the word column, the selection is sent before audio, and audio also depends on the
     * item itself allowing it.
     */
    private fun onOptionItemClick(position: Int, item: MatchingItem, translation: WordEntry2, v: View?) {

        if (!answerEnabled) {
            return
        }

        sessionManager?.select(false, position)

        if (item.allowAudio() && !translation.Pron.isNullOrEmpty()) {
            playWithSlow(getCharResource(translation, charModel!!.currentCid), true)
        }
    }

    /**
     * A model of the wrong type is rethrown as a ClassCastException with a fixed message, so the
     * fragment fails at creation and never shows a partially built screen.
     */
    private fun bindModel() {
        try {
            charModel = questionModel.Model as CharLessonModel.MnemonicOptionsQuestion
            questionId = questionModel.MId.toString()
        } catch (ex: ClassCastException) {
            ex.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }

        clearPlayUnits()

        val model = charModel ?: return
        // These first minimum heights subtract only fixed offsets; the itemContainer value is
        // replaced in the layout callback once the title height is known.
        binding.scrollView.minimumHeight = ScreenUtils.getScreenHeight(true) - getDp(48)
        binding.itemContainer.minimumHeight =
            ScreenUtils.getWindowHeight(requireContext(), true) -
                getDp(48) -
                ScreenUtils.dpToPx(74f)

        sessionManager = MatchingController(context).also { controller ->
            controller.setSupportCharacterTranslationFeature(model.subtype == 1)
            controller.setSessionActionFactory { left, right, isCorrect ->
                buildSessionAction(
                    model = model,
                    rawLeft = left,
                    rawRight = right,
                    isCorrect = isCorrect
                )
            }
        }
        populateItems()

        // Size the items once the title has been measured, then fill the columns
        binding.title.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.title.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val windowHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    val windowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat((requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).currentWindowMetrics.windowInsets)
                    val systemBarHeight = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                    ScreenUtils.getWindowHeight(requireContext(), true) -
                        ScreenUtils.getStatusBarHeight() -
                        ScreenUtils.getLessonActionBarHeight() -
                        ScreenUtils.dpToPx(74f) -
                        binding.title.measuredHeight -
                        systemBarHeight
                } else {
                    ScreenUtils.getScreenHeight(true) -
                        ScreenUtils.getLessonActionBarHeight() -
                        ScreenUtils.dpToPx(74f) -
                        binding.title.measuredHeight
                }
                // Fewer than four options are sized as if there were four, so a short list does
                // not get oversized items.
                val optionCount = max(4, model.options.size)

                binding.itemContainer.minimumHeight = windowHeight
                // Example: a windowHeight of 1600px at a density where 85dp is 170px gives (1600 -
                // 170) / 4 = 357px, which is kept because it is above 60dp; a very short window
                // falls back to 60dp.
                itemHeight = max(
                    getDp(60),
                    (
                        (windowHeight - ScreenUtils.dpToPx(7f + 78f) * 1f) /
                            optionCount
                        ).toInt()
                )
                // Two columns share the screen width minus 55dp of padding; for example (1080 -
                // 110) / 2 = 485px.
                itemWidth = ((ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(20f + 35f)) / 2f).toInt()
                questions = model.options
                populateItems()
            }
        })
        syncMinimumHeights()

        // Runs once the controller reports every item selected: it marks the question finished,
        // allows checking and enables the check state, which starts disabled just below.
        sessionManager!!.setOnAllAnswerSelected {
            fragmentListener.onQuestionFinished()
            fragmentListener.setCheckable(true)
            setPanelHidden(false)
            changeCheckState(true)
        }
        setPanelHidden(false)
        changeCheckState(false)
    }

    override fun onQuestionReady() {
    }

    override fun getCurrentQuestionActions(): List<Fragment2>? {
        return sessionManager?.getSessionActions()
    }

    override fun onNextStep() {
    }

    override fun buildKpList(answer: AnswerResult?): List<KnowledgePointState> {
        return ArrayList<KnowledgePointState>()
    }

    /**
     * Locks the fragment as a side effect and always reports status 0; this exercise's result
     * comes from the session actions instead.
     */
    override fun getAnswerStatus(): Int {
        lockFragment()
        return 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding and rootView must be set before bindModel, because bindModel reads the binding's
        // views and registers listeners on them.
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q3005, container, false)
        rootView = binding.baseContainer
        bindModel()
        return rootView
    }

    /**
     * Only subtypes 1 and 3 produce an action, and only when both sides are WordEntry2; anything
     * else yields null. The code is 1 for a correct pair and 2 for a wrong one. The first text is
     * the left entry's simplified or traditional text. For example, a wrong pair in subtype 1
     * gives code 2, the left text and the right entry's Trans, while subtype 3 reports the right
     * entry's Txt instead and a correct pair carries no second text.
     */
    private fun buildSessionAction(
        model: CharLessonModel.MnemonicOptionsQuestion,
        rawLeft: Any?,
        rawRight: Any?,
        isCorrect: Boolean
    ): MatchAnswerAction? {
        return when (model.subtype) {
            1, 3 -> {
                val left = rawLeft as? WordEntry2 ?: return null
                val right = rawRight as? WordEntry2 ?: return null
                val firstChoice = ChineseTextUtils.chooseChineseText(left.Txt, left.Txt_Trad)
                val secondChoice = if (isCorrect) {
                    null
                } else if (model.subtype == 3) {
                    right.Txt
                } else {
                    right.Trans
                }
                return MatchAnswerAction(
                    if (isCorrect) 1 else 2,
                    firstChoice!!,
                    secondChoice
                )
            }

            else -> null
        }
    }

    /**
     * Delegates to CharLessonModel to get the audio resource for the entry under the current cid.
     */
    fun getCharResource(char: WordEntry2, cid: String): PathUrlPair {
        return CharLessonModel.getCharResource(char, cid)
    }
}
