package com.teltatro.review.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.prefs.AppSettings
import app.review.hc3.HC3KpUtils
import com.teltatro.BackNavigationHandler
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.databinding.LessonStartBinding
import com.teltatro.review.kotlin.activities.FlashCardActivity
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.bussiness.LessonUidHelper
import com.zalsalix.utils.SRS2Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Start page of an HC3 review, from the practice tab's word card (intent_payload true) or grammar
 * card (false). It picks the learned words or grammar points most due for review, as many as the
 * review count setting allows, shows how many, and the start button opens the review: words in the
 * chosen HC3 review mode, grammar as flash cards.
 */
class HC3StartReviewActivity : MainActivity(), BackNavigationHandler {
    val binding: LessonStartBinding by lazy { DataBindingUtil.setContentView(this, R.layout.activity_hc3_start_review) }
    val cid = CourseUtils.getCurrentCourseId()

    private var isWord = true
    private var selected: List<String> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.lifecycleOwner = this
        isWord = intent.getBooleanExtra("intent_payload", true)

        binding.headerBar.setBackAction { handleBackNavigation() }
        binding.reviewText.setText(if (isWord) R.string.review_title_word else R.string.review_title_grammar)
        binding.startBtn.isEnabled = false
        binding.startBtn.setOnClickListener { startReview() }

        launch {
            selected = withContext(Dispatchers.IO) { pickDueKps() }
            binding.modeSelectButton.setCountRange(selected.size, 0, selected.size) {}
            binding.startBtn.isEnabled = selected.isNotEmpty()
        }
    }

    /** The learned kps of the chosen kind, most due first, cut to the review count setting. */
    private fun pickDueKps(): List<String> {
        val all = SRS2Utils.getSRSIDs(cid)
        val kps = if (isWord) LessonUidHelper.filterWordUids(all) else LessonUidHelper.filterGrammarUids(all)
        val count = if (isWord) AppSettings.getInstance().getWordReviewCount(cid) else AppSettings.getInstance().getGrammarReviewCount(cid)
        return SRS2Utils.sort(cid, kps).map { it.uid }.take(count)
    }

    private fun startReview() {
        if (selected.isEmpty()) {
            return
        }
        if (isWord) {
            HC3KpUtils.startReview(this, AppSettings.getInstance().getHC3ReviewMode(), selected)
        } else {
            FlashCardActivity.start(this, 5, FlashCardActivity.KP_TYPE_GRAMMAR, selected)
        }
        finish()
    }

    override fun handleBackNavigation() {
        finish(2)
    }

    override fun onBackPressed() {
        handleBackNavigation()
    }
}
