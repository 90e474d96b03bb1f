/*
 * Runs a typed-answer review over words loaded on the IO dispatcher from the comma-joined kp ids
 * in the intent. Each card is taken from the front of deck and checked through normalize, and
 * answer records the result with SRS2Utils and moves on. A missed card goes back to the end of
 * deck and its uid is kept in wrongUids. items holds every card in load order, so when deck runs
 * empty finishSession counts the right ones, records the daily goal and opens the finish page.
 * While a missed answer is on screen, the check button's listener is swapped and then restored
 * before the next card.
 */
package com.teltatro.review.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.list.callback.ReviewFinishAdapter
import app.review2.SubKpDimensions
import app.review2.WordEntry
import com.teltatro.BackNavigationHandler
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.databinding.TypingInputBinding2
import com.teltatro.kotlin.utils.KtReviewUtils
import com.teltatro.kotlin.utils.PageNavigator
import com.teltatro.mission.dailyquest.DailyQuestProgressTracker
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.bussiness.KpResourceManager
import com.zalsalix.ext.getFloatMapExtra
import com.zalsalix.utils.SRS2Utils
import java.text.Normalizer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Typing review of HC3 words: each card shows a word's translation and the learner types the
 * word, in characters or in pinyin (tone marks and spaces are ignored). The hint button shows the
 * answer and counts the word as wrong. Each answer updates the SRS record; a wrong word comes back
 * at the end, and the review finish page follows the last word.
 */
class HC3TypingActivity : MainActivity(), BackNavigationHandler {
    /**
     * The layout is inflated on first access, which onCreate makes before any view is touched.
     */
    val binding: TypingInputBinding2 by lazy { DataBindingUtil.setContentView(this, R.layout.activity_hc3_typing) }
    val cid = CourseUtils.getCurrentCourseId()

    /**
     * Defaults to 5 when the intent carries no type; finishSession attaches initialMasteryMap only
     * for type 5.
     */
    private var reviewType = 5
    private var fromDailyQuest = false
    private var initialMasteryMap: HashMap<String, Float> = HashMap()

    private val items = mutableListOf<ReviewFinishAdapter.ReviewItem2>()
    private val deck = ArrayDeque<ReviewFinishAdapter.ReviewItem2>()
    private var current: ReviewFinishAdapter.ReviewItem2? = null
    /**
     * A uid stays here once missed, so a word that is repeated and then answered right still
     * counts as wrong at the end.
     */
    private val wrongUids = mutableSetOf<String>()
    private lateinit var promptView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTimeEngagementStatic()
        binding.lifecycleOwner = this

        // The ids come joined into one string, as for the matching screen.
        val kpids = (intent.getStringExtra("intent_kp_id") ?: "").split(",").filter { it.isNotEmpty() }
        reviewType = intent.getIntExtra("intent_review_type", 5)
        initialMasteryMap = intent.getFloatMapExtra("intent_initial_mastery_map")
        fromDailyQuest = intent.getStringExtra("INTENT_DAILY_QUEST_SOURCE") == "daily_quest_word_review"

        promptView = TextView(this).apply { gravity = Gravity.CENTER; textSize = 22f }
        binding.typingLayout.addView(
            promptView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        )
        binding.header.setBackAction { handleBackNavigation() }
        binding.actionLayout.setText(R.string.check)
        binding.actionLayout.setOnClickListener { check(binding.hideOne.text?.toString() ?: "") }
        binding.hintBtn.setOnClickListener { showAnswer() }

        launch {
            val words = withContext(Dispatchers.IO) {
                if (kpids.isEmpty()) emptyList<WordEntry>() else KpResourceManager(this@HC3TypingActivity).loadSentenceDetails(
                    CourseConfig.getCourseInfoById(cid).courseTypePrefix,
                    LanguageUtils.getAppCurrentLanguage(),
                    kpids
                )
            }
            // No words means nothing to review, so the screen closes instead of showing an empty
            // deck.
            if (words.isEmpty()) {
                finish(2)
                return@launch
            }
            items.addAll(words.map { KtReviewUtils.createWordItem(it, reviewType) })
            deck.addAll(items)
            showNextCard()
        }
    }

    private fun showNextCard() {
        // An empty deck ends the session, which happens only after the last card left, including
        // re-queued ones, is answered right.
        val next = deck.removeFirstOrNull()
        if (next == null) {
            finishSession()
            return
        }
        current = next
        // Counts cards taken so far: with 5 items the first card leaves 4 in deck and shows "1 /
        // 5"; a missed card goes back into deck, so the next title repeats "1 / 5".
        binding.header.setTitle("${items.size - deck.size} / ${items.size}")
        promptView.text = next.word?.Trans ?: ""
        binding.hideOne.setText("")
    }

    private fun showAnswer() {
        // With no current card, because it was already answered, the tap does nothing.
        val word = current?.word ?: return
        promptView.text = "${word.Trans ?: ""}\n${word.getValidText() ?: ""}  ${word.getValidPinyin() ?: ""}"
        answer(false)
    }

    private fun check(input: String) {
        val word = current?.word ?: return
        // Blank input is ignored rather than counted as wrong, so an empty check tap keeps the
        // card.
        if (input.isBlank()) {
            return
        }
        if (isRightAnswer(input, word)) answer(true) else showAnswer()
    }

    /** Right when the input is the word's text (simplified or traditional) or its pinyin. */
    private fun isRightAnswer(input: String, word: WordEntry): Boolean {
        // Both sides go through normalize, and null forms are skipped: "Nǐ hǎo" and "ni3 hao3"
        // both become "nihao" and match a pinyin of "nǐ hǎo".
        val typed = normalize(input)
        return listOfNotNull(word.Txt, word.Txt_Trad, word.Pinyin).any { normalize(it) == typed }
    }

    private fun normalize(s: String): String {
        // NFD splits a toned vowel into its letter plus combining marks, and u followed by the
        // diaeresis becomes v before \p{Mn} strips the remaining marks. Whitespace, apostrophes
        // and digits are then removed, and the result is lowercased: "Lǜ sè" gives "lvse".
        val noMarks = Normalizer.normalize(s, Normalizer.Form.NFD).replace(Regex("[uU]\u0308"), "v").replace(Regex("\\p{Mn}+"), "")
        return noMarks.replace(Regex("[\\s'’\\d]"), "").replace('ü', 'v').lowercase()
    }

    private fun answer(isRight: Boolean) {
        val item = current ?: return
        // current is cleared first, so a hint or check tap while a missed answer is displayed
        // finds no card and returns.
        current = null
        if (!isRight) {
            wrongUids.add(item.uid)
            deck.addLast(item)
        }
        val dimensions = if (isRight) SubKpDimensions(2, 0, 1) else SubKpDimensions(1, 0, 1)
        SRS2Utils.updateSRS(cid, item.uid, dimensions, isRight)
        if (isRight) {
            showNextCard()
        } else {
            // The answer stays on screen until the next check or hint tap moves on.
            binding.actionLayout.setOnClickListener {
                binding.actionLayout.setOnClickListener { check(binding.hideOne.text?.toString() ?: "") }
                showNextCard()
            }
        }
    }

    private fun finishSession() {
        if (fromDailyQuest) {
            DailyQuestProgressTracker.recordWordReview(cid, items.size)
        }
        val dataStore = UserLearningDataStore(this)
        // For example, with 10 words of which 7 were never missed, right / 2 is 3 by integer
        // division and the daily goal progress is recorded as 13.
        val right = items.count { it.uid !in wrongUids }
        val result = LessonSummary(
            dataStore.currentDailyGoal.xp, items.size, right / 2,
            dataStore.recordDailyGoalProgress(items.size + right / 2),
            dataStore.defaultXp, payload = KtReviewUtils.sortByMastery(items)
        )
        if (reviewType == 5) {
            result.initialMasteryMap = initialMasteryMap
        }
        // The last argument is 0, the word kp type in FlashCardActivity's numbering.
        PageNavigator.openReviewFinish(reviewType, result, 0)
        finish(2)
    }

    override fun handleBackNavigation() {
        finish(2)
    }

    override fun onBackPressed() {
        handleBackNavigation()
    }
}
