/*
 * One comment row with avatar, name, text and a like control. bind fills it from a Comment, reads
 * the liked state from UserRepository and the like count from HSKReadingRepository. A tap on the
 * like view flips liked, updates the view, reports the comment id and new state to likeCall, and
 * adds or removes that id in UserRepository.
 */
package com.teltatro.hskreading.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.business.repo.HSKReadingRepository
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.CommentItemBinding2
import com.teltatro.utils.ResourceUrlUtils
import app.lesson.Comment

class ReviewItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var d:Comment? = null
    var likeCall: ((String, Boolean) -> Unit)? = null
    var liked = false
    /**
     * Each item creates its own repository instances.
     */
    val userRepository = UserRepository()
    val repo = HSKReadingRepository()
    private val binding: CommentItemBinding2 = DataBindingUtil.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        R.layout.layout_review_item,
        this,
        true
    )

    private fun onLikeClick(comment:Comment, v: View) {
            liked = !liked
            // Order per tap: the like view first, then the caller's callback, then the repository
            // write.
            if(liked) binding.likeView.addThumb() else binding.likeView.cancelThumb()
            likeCall?.invoke(comment.id,liked)
            if(liked){
                userRepository.addHskReview(comment.id);
            }else{
                userRepository.removeHskReview(comment.id)
            }
    }

    fun bind(data: Comment,likeCall: ((String, Boolean) -> Unit)?){
        this.d = data
        this.likeCall = likeCall
        // Read again on every bind, so a reused row does not keep the previous comment's state.
        this.liked = userRepository.hasReviewed(data.id);
        binding.avatar.setAvatar(ResourceUrlUtils.getPicUrlPath(data.avatar))
        // The count is looked up by id in HSKReadingRepository rather than read from the Comment.
        binding.likeView.setNum(repo.getLikes(data.id))
        binding.title.text = data.name
        binding.content.text = data.content
        // State 1 means not liked and 0 means liked.
        binding.likeView.setState(if(!liked) 1 else 0)
        binding.likeView.setOnClickListener (){v-> onLikeClick(data,v) }
    }

}
