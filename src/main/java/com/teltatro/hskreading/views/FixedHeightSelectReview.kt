/*
 * Shows one review comment, filling its views from the comment and from two repositories created
 * for each view instance.
 */
package com.teltatro.hskreading.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.business.repo.HSKReadingRepository
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.CommentItemBinding5
import com.teltatro.utils.ResourceUrlUtils
import app.lesson.Comment

class FixedHeightSelectReview : FrameLayout {
    private val binding: CommentItemBinding5
    val userRepository = UserRepository()
    val repo = HSKReadingRepository()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_fixed_height_select_review, this, true)
    }

    /**
     * Can be called again on the same view; each field set here is overwritten, so no earlier
     * comment's data stays visible in them.
     */
    fun bindReview(data: Comment) {
        val hasReviewed = userRepository.hasReviewed(data.id)
        binding.avatar.setAvatar(ResourceUrlUtils.getPicUrlPath(data.avatar))
        binding.likeView.setNum(repo.getLikes(data.id))
        binding.title.setText(data.name)
        binding.content.setText(data.content)
        // The like view gets state 0 when the user has already reviewed this comment id and 1
        // otherwise, using the check made before any view was filled.
        binding.likeView.setState(if (hasReviewed) 0 else 1)
    }
}
