/*
 * Runs a flash-card session over words or grammar points loaded on the IO dispatcher from the kp
 * ids in the intent. showNextCard takes cards from the front of deck and shows only the front.
 * reveal fills in the back and swaps the reveal button for the rating buttons, and answer rates a
 * card only once it has been revealed. A forgotten card goes back to the end of deck with its uid
 * kept in wrongUids, while items keeps the full set. The session ends when deck is empty, and
 * finishSession then scores the cards that were never forgotten. start builds the intent that
 * onCreate reads back key by key.
 */
package com.teltatro.review.kotlin.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.list.callback.ReviewFinishAdapter
import app.review2.LessonEntry
import app.review2.SubKpDimensions
import app.review2.WordEntry
import com.teltatro.BackNavigationHandler
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.databinding.FlashcardBinding
import com.teltatro.kotlin.utils.KtReviewUtils
import com.teltatro.kotlin.utils.PageNavigator
import com.teltatro.mission.dailyquest.DailyQuestProgressTracker
import com.teltatro.utils.ChineseTextUtils
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.bussiness.KpResourceManager
import com.zalsalix.ext.getFloatMapExtra
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible
import com.zalsalix.utils.SRS2Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Flash-card review of words (kp type 0) or grammar points (kp type 2). The front shows the
 * Chinese, the reveal button turns the card, and remember or forget rates it and updates the SRS
 * record. A forgotten card comes back at the end of the deck; after the last card the review
 * finish page opens with the cards sorted by mastery.
 */
class FlashCardActivity : MainActivity(), BackNavigationHandler {

    companion object {
        const val KP_TYPE_WORD = 0
        const val KP_TYPE_GRAMMAR = 2

        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context,
            reviewType: Int,
            kpType: Int,
            kpids: List<String>,
            topicIds: List<String>? = null,
            dailyQuestSource: String? = null,
            initialMasteryMap: HashMap<String, Float>? = null
        ) {
            val intent = Intent(context, FlashCardActivity::class.java)
            intent.putStringArrayListExtra("intent_kp_id", ArrayList(kpids))
            topicIds?.let { intent.putStringArrayListExtra("intent_t_id", ArrayList(it)) }
            intent.putExtra("intent_review_type", reviewType)
            intent.putExtra("intent_kp_type", kpType)
            dailyQuestSource?.let { intent.putExtra("INTENT_DAILY_QUEST_SOURCE", it) }
            initialMasteryMap?.let { intent.putExtra("intent_initial_mastery_map", it) }
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /** Same as [start] for callers that pass the selected topics. */
        @JvmStatic
        fun launch(context: Context, reviewType: Int, kpType: Int, kpids: List<String>, topicIds: List<String>?) {
            start(context, reviewType, kpType, kpids, topicIds)
        }
    }

    val binding: FlashcardBinding by lazy { DataBindingUtil.setContentView(this, R.layout.activity_flash_card_2) }
    val cid = CourseUtils.getCurrentCourseId()

    /**
     * Defaults to 2 when the intent has no type; after the mapping in onCreate it is also the type
     * that openReviewFinish receives.
     */
    private var reviewType = 2
    private var kpType = KP_TYPE_WORD
    private var fromDailyQuest = false
    private var initialMasteryMap: HashMap<String, Float> = HashMap()

    /** Every card of the session, in load order, for the finish page. */
    private val items = mutableListOf<ReviewFinishAdapter.ReviewItem2>()
    /** Cards still to show; a forgotten card is put back at the end. */
    private val deck = ArrayDeque<ReviewFinishAdapter.ReviewItem2>()
    private var current: ReviewFinishAdapter.ReviewItem2? = null
    /** Uids answered wrong at least once: they stay wrong for the session. */
    private val wrongUids = mutableSetOf<String>()
    /**
     * Set by reveal and reset by showNextCard; answer ignores taps while it is false, so a card
     * cannot be rated before its back is shown.
     */
    private var revealed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTimeEngagementStatic()
        binding.lifecycleOwner = this

        // The AI review's endless cards come as 4; they finish as the endless review (3), as
        // FlashCardWritingActivity's do: 4 on the finish page is the HSK reading review.
        reviewType = intent.getIntExtra("intent_review_type", 2).let { if (it == 4) 3 else it }
        kpType = intent.getIntExtra("intent_kp_type", KP_TYPE_WORD)
        initialMasteryMap = intent.getFloatMapExtra("intent_initial_mastery_map")
        fromDailyQuest = intent.getStringExtra("INTENT_DAILY_QUEST_SOURCE") == "daily_quest_word_review"
        // A missing list becomes empty, which loadItems turns into no cards, and the screen then
        // closes.
        val kpids = intent.getStringArrayListExtra("intent_kp_id") ?: arrayListOf()

        binding.headerBar.setLeftAction { handleBackNavigation() }
        binding.revealButton.setOnClickListener { reveal() }
        binding.rememberLayout.setOnClickListener { answer(true) }
        binding.forget.setOnClickListener { answer(false) }

        // The mask covers the screen while cards load and is hidden before the empty check, so it
        // is gone whichever way loading ends.
        binding.progressMask.visible()
        launch {
            val loaded = withContext(Dispatchers.IO) { loadItems(kpids) }
            binding.progressMask.gone()
            if (loaded.isEmpty()) {
                finish(2)
                return@launch
            }
            items.addAll(loaded)
            deck.addAll(loaded)
            showNextCard()
        }
    }

    /**
     * Any kp type other than KP_TYPE_GRAMMAR loads words, including unknown values. Grammar
     * entries come from loadCharDetails and words from loadSentenceDetails, and each is mapped
     * into a review item with the session's review type.
     */
    private fun loadItems(kpids: List<String>): List<ReviewFinishAdapter.ReviewItem2> {
        if (kpids.isEmpty()) {
            return emptyList()
        }
        val courseInfo = CourseConfig.getCourseInfoById(cid)
        val lang = LanguageUtils.getAppCurrentLanguage()
        val repo = KpResourceManager(this)
        return if (kpType == KP_TYPE_GRAMMAR) {
            val grammars: List<LessonEntry> = repo.loadCharDetails(courseInfo.courseTypePrefix, lang, kpids)
            grammars.map { KtReviewUtils.createGrammarItem(it, reviewType) }
        } else {
            val words: List<WordEntry> = repo.loadSentenceDetails(courseInfo.courseTypePrefix, lang, kpids)
            words.map { KtReviewUtils.createWordItem(it, reviewType) }
        }
    }

    private fun showNextCard() {
        val next = deck.removeFirstOrNull()
        if (next == null) {
            finishSession()
            return
        }
        current = next
        revealed = false
        // For example, with 8 cards the first one shows "1 / 8"; a forgotten card re-enters deck,
        // so the count can repeat.
        binding.headerBar.setTitle("${items.size - deck.size} / ${items.size}")
        binding.rememberLayout.gone()
        binding.forget.gone()
        binding.revealButton.visible()
        val word = next.word
        val grammar = next.grammar
        // grammar is checked first, so an item with both shows the grammar front; an item with
        // neither leaves both fronts as the previous card set them.
        if (grammar != null) {
            binding.frontLayout.gone()
            binding.grammarFrontLayout.visible()
            binding.grammarTitle.text = grammar.getValidTitle()
            // The back's text is cleared here and filled in only by reveal, so the answer stays
            // hidden until the card is turned.
            binding.grammarHint.text = ""
        } else if (word != null) {
            binding.grammarFrontLayout.gone()
            binding.frontLayout.visible()
            binding.wordHint.text = ChineseTextUtils.getDisplayChinese(word.Txt, word.Txt_Trad)
            binding.fWordTrans.text = ""
        }
    }

    private fun reveal() {
        val item = current ?: return
        revealed = true
        binding.revealButton.gone()
        binding.rememberLayout.visible()
        binding.forget.visible()
        // A word shows its pinyin above its translation, and a grammar point its explanation; null
        // fields show as empty text.
        item.word?.let { binding.fWordTrans.text = "${it.getValidPinyin() ?: ""}\n${it.Trans ?: ""}" }
        item.grammar?.let { binding.grammarHint.text = it.getDExplanation(this) ?: "" }
    }

    private fun answer(remember: Boolean) {
        val item = current ?: return
        if (!revealed) {
            return
        }
        if (!remember) {
            wrongUids.add(item.uid)
            // A forgotten card is asked again at the end of the deck.
            deck.addLast(item)
        }
        val dimensions = if (remember) SubKpDimensions(2, 2, 1) else SubKpDimensions(1, 1, 1)
        // The SRS record is updated on every rating, so a card forgotten once and then remembered
        // is updated twice in one session.
        SRS2Utils.updateSRS(cid, item.uid, dimensions, remember)
        showNextCard()
    }

    private fun finishSession() {
        if (fromDailyQuest) {
            DailyQuestProgressTracker.recordWordReview(cid, items.size)
        }
        val dataStore = UserLearningDataStore(this)
        val maxExp = dataStore.currentDailyGoal.xp
        val right = items.count { it.uid !in wrongUids }
        // For example, with 12 cards of which 9 were never forgotten, right / 2 is 4 by integer
        // division and earnedXp is 16.
        val earnedXp = items.size + right / 2
        val result = LessonSummary(
            maxExp, items.size, right / 2, dataStore.recordDailyGoalProgress(earnedXp),
            dataStore.defaultXp, payload = KtReviewUtils.sortByMastery(items)
        )
        // The mastery map is attached whenever the intent carried one, whatever the review type.
        if (initialMasteryMap.isNotEmpty()) {
            result.initialMasteryMap = initialMasteryMap
        }
        // kpType is passed as the third argument, alongside the review type as mapped in onCreate.
        PageNavigator.openReviewFinish(reviewType, result, kpType)
        finish(2)
    }

    override fun handleBackNavigation() {
        finish(2)
    }

    override fun onBackPressed() {
        handleBackNavigation()
    }
}
