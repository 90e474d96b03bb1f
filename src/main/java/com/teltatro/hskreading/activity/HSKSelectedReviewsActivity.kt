/*
 * Shows the reviews of one lesson, identified by the "intent_l_id" extra, in a list, and lets the
 * user like or unlike them or open a rating dialog. It reads the lesson's review items and the
 * user's reading progress from HSKReadingRepository and HskReadingUtils. The progress decides
 * whether writing a review is allowed. Like toggles from the adapter are collected in two sets
 * during the visit. Those sets are uploaded in one batch when the activity is destroyed.
 */
package com.teltatro.hskreading.activity

import adapters.LikeAdapter
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.decoration.DividerDecoration
import app.decoration.FirstItemSpacingDecoration
import app.decoration.ItemSpacingDecoration
import app.lesson.Comment
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.data.business.repo.HSKReadingRepository
import com.teltatro.databinding.CommentEditBinding
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.hskreading.fragments.HSKRateDialog
import com.zalsalix.ext.getDp
import com.zalsalix.ext.toast

class HSKSelectedReviewsActivity : MainActivity() {

    lateinit var binding: CommentEditBinding
    var dialog: HSKRateDialog? = null

    /**
     * Together with cancelLikeMap, this holds only the net change against the server state. A like
     * followed by an unlike of the same review leaves both sets without that id.
     */
    val likeMap = mutableSetOf<String>()
    val cancelLikeMap = mutableSetOf<String>()
    var hasCommentAuth = false
    /**
     * Number of progress units still missing to reach the 30% mark. It stays 0 when there is no
     * progress data, so the content click falls through to the dialog in that case.
     */
    var lack = 0

    private fun onBackClick(@Suppress("UNUSED_PARAMETER") view: View) {
        finish()
    }

    /**
     * A toggle first cancels any pending opposite action for the id and only otherwise records a
     * new one. For example, like(a) puts a in likeMap, and a following unlike(a) removes it again
     * instead of adding it to cancelLikeMap.
     */
    private fun toggleLike(id: String, like: Boolean) {
        if (like) {
            if (cancelLikeMap.contains(id)) {
                cancelLikeMap.remove(id)
            } else {
                likeMap.add(id)
            }
        } else {
            if (likeMap.contains(id)) {
                likeMap.remove(id)
            } else {
                cancelLikeMap.add(id)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hsk_selected_reviews)
        // Without a lesson id there is nothing to load, so the screen closes right away after a
        // toast.
        val lessonId = intent.getStringExtra("intent_l_id")
        if (lessonId == null) {
            toast(R.string.string_params_error)
            finish()
            return
        }
        val lesson = HSKReadingRepository().findLessonInfo(id = lessonId)
        binding.header.setTitle(R.string.hsk_reading_reviews)
        binding.header.setBackAction {
            onBackClick(it)
        }

        val comments = arrayListOf<Comment>()

        lesson?.requireReviewItems()?.let {
            comments.addAll(it)
        }

        // Writing a review requires reaching 30% of the lesson's progress
        lesson?.getSelfProgressAboveMarkRead(HskReadingUtils.getProgressCache())?.current?.let {
            // The threshold truncates toward zero. With second = 20, cut is 6, so first = 4 gives
            // lack = 2, while first = 6 grants permission.
            val cut: Int = (it.second * 0.3f).toInt()
            if (it.first >= cut) {
                hasCommentAuth = true
            } else {
                lack = cut - it.first
            }
        }


        binding.recyclerView.addItemDecoration(FirstItemSpacingDecoration(getDp(20)))
        binding.recyclerView.addItemDecoration(DividerDecoration(getDp(40)))
        binding.recyclerView.addItemDecoration(ItemSpacingDecoration(getDp(20)))
        binding.recyclerView.adapter = LikeAdapter().apply {
            likeCall = { id: String, like: Boolean ->
                toggleLike(id, like)
            }
            replaceItems(comments)
        }
        binding.content.setOnClickListener {
            // Both conditions must hold to block. Missing progress (hasCommentAuth false, lack 0)
            // therefore does not block the dialog.
            if (!hasCommentAuth && lack > 0) {
                toast(String.format(getString(R.string.string_reading_comment_rate), "30", lack.toString()), false)
                return@setOnClickListener
            }
            // The last created dialog is kept in a field so onDestroy can dismiss it.
            dialog = HSKRateDialog().apply {
                arguments = Bundle().apply {
                    putString("intent_l_id", lessonId)
                    putInt("intent_score", 0)
                }
            }
            dialog?.show(supportFragmentManager)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
        // Pending like and unlike changes are sent only here, once, after the dialog is dismissed.
        HskReadingUtils.uploadLikeAndUnLike(likeMap, cancelLikeMap)
    }
}
